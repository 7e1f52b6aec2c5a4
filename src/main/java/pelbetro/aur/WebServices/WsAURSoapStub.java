/*
 * Turns each typed AUR operation into one document/literal wrapped SOAP request through Apache
 * Axis: every public method passes its own name and its arguments, in declaration order, to
 * invoke. invoke gets a new Call from createCall, which a subclass may extend, and reads the
 * WsAURSoap method of that name by reflection. Its parameter names become the element names, its
 * holder parameters become OUT parameters and its Java types choose the XSD types. Only the plain
 * arguments are sent. The Result element of the reply is returned, and the output elements are
 * copied into the caller's holders. The endpoint and service given to the constructor live in the
 * inherited Stub fields that createCall reads.
 */
package pelbetro.aur.WebServices;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.Holder;
import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.StringHolder;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.XMLType;

public class WsAURSoapStub extends org.apache.axis.client.Stub implements WsAURSoap {
    /**
     * Used for the SOAPAction, the operation element, every parameter element and the Result
     * element, so it must equal the service's target namespace, as AurServer's NAMESPACE does.
     */
    private static final String NAMESPACE = "http://wsaur-host.example/aur/WebServices/";

    public WsAURSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        // Read by createCall on every invoke, not only once here.
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    protected Call createCall() throws ServiceException {
        Call _call = super._createCall();
        // The endpoint is set on each new Call, so a changed cachedEndpoint takes effect on the
        // next operation.
        _call.setTargetEndpointAddress(super.cachedEndpoint);
        return _call;
    }

    /**
     * Maps a parameter or return type to its XSD type: int and IntHolder give xsd:int, boolean
     * gives xsd:boolean, Calendar gives xsd:dateTime and long gives xsd:long. Anything else,
     * String and StringHolder included, gives xsd:string.
     */
    private static QName xmlType(Class type) {
        return type == int.class || type == IntHolder.class ? XMLType.XSD_INT : type == boolean.class ? XMLType.XSD_BOOLEAN
            : type == Calendar.class ? XMLType.XSD_DATETIME : type == long.class ? XMLType.XSD_LONG : XMLType.XSD_STRING;
    }

    /**
     * Sends the operation of WsAURSoap so named, document/literal wrapped: the inputs under the names
     * that WsAURSoap gives them; reads back <operation>Result, and the outputs into the holders.
     */
    private Object invoke(String operation, Object... args) throws RemoteException {
        Call _call;
        try {
            _call = createCall();
        }
        catch (ServiceException e) {
            // AxisFault is a RemoteException, so the operation methods need to declare only
            // RemoteException.
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        _call.setUseSOAPAction(true);
        // For example, the header is the namespace followed by AUR_SetGaraCarrello.
        _call.setSOAPActionURI(NAMESPACE + operation);
        // No SOAP encoding, no xsi:type attributes and no multiRef href elements, as literal
        // messages require.
        _call.setEncodingStyle(null);
        _call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        // Wrapped means the inputs go as child elements of one element named after the operation,
        // such as AUR_GetDettaglioFornitore in NAMESPACE.
        _call.setOperationStyle(Style.WRAPPED);
        _call.setOperationUse(Use.LITERAL);
        _call.setOperationName(new QName(NAMESPACE, operation));
        Method method = null;
        // operation must name a method of WsAURSoap; the public methods below pass their own
        // names.
        for (Method known : WsAURSoap.class.getMethods())
            if (known.getName().equals(operation))
                method = known;
        // These names come from the class file, so they match the wire names only if WsAURSoap is
        // compiled with javac -parameters; otherwise they read arg0, arg1 and so on.
        Parameter[] params = method.getParameters();
        List<Object> inputs = new ArrayList<Object>();
        // Parameters are added in declaration order and args[i] must line up with params[i]. For
        // AUR_GetElencoCarrelli the six parameters give four IN values sent (utente, password,
        // codiceSA, tipoFornitura) and two holders declared OUT.
        for (int i = 0; i < params.length; i++) {
            boolean output = Holder.class.isAssignableFrom(params[i].getType());
            _call.addParameter(new QName(NAMESPACE, params[i].getName()), xmlType(params[i].getType()), output ? ParameterMode.OUT : ParameterMode.IN);
            if (!output)
                inputs.add(args[i]);
        }
        // The AUR operations return long, which gives xsd:long; testConnessione returns String,
        // which gives xsd:string. The element read is operation plus Result.
        _call.setReturnType(xmlType(method.getReturnType()));
        _call.setReturnQName(new QName(NAMESPACE, operation + "Result"));
        // A SOAP fault in the reply comes back from here as an AxisFault.
        Object _resp = _call.invoke(inputs.toArray());
        Map _output = _call.getOutputParams();
        // Only holder arguments are written. A StringHolder gets null when its element is absent,
        // while an IntHolder keeps its old value, because an xsd:int output arrives as an Integer.
        for (int i = 0; i < params.length; i++) {
            Object value = _output.get(new QName(NAMESPACE, params[i].getName()));
            if (args[i] instanceof StringHolder)
                ((StringHolder) args[i]).value = (String) value;
            else if (args[i] instanceof IntHolder && value != null)
                ((IntHolder) args[i]).value = ((Integer) value).intValue();
        }
        // For the AUR operations this is the deserialized xsd:long, which the callers cast to Long
        // and unbox.
        return _resp;
    }

    public String testConnessione() throws RemoteException {
        return (String) invoke("testConnessione");
    }

    public long AUR_GetElencoFornitori(String utente, String password, String codiceSA, String ragSoc, String codiceFornitore, String CF, String PI, StringHolder retXMLGetElencoFornitori, IntHolder retNumFornitori) throws RemoteException {
        return (Long) invoke("AUR_GetElencoFornitori", utente, password, codiceSA, ragSoc, codiceFornitore, CF, PI, retXMLGetElencoFornitori, retNumFornitori);
    }

    public long AUR_GetDettaglioFornitore(String utente, String password, String codiceSA, String codiceFornitore, StringHolder retXMLGetDettaglioFornitore) throws RemoteException {
        return (Long) invoke("AUR_GetDettaglioFornitore", utente, password, codiceSA, codiceFornitore, retXMLGetDettaglioFornitore);
    }

    public long AUR_GetDettaglioProdottoFornitore(String utente, String password, String codiceSA, String codiceProdotto, StringHolder retXMLGetDettaglioProdottoFornitore) throws RemoteException {
        return (Long) invoke("AUR_GetDettaglioProdottoFornitore", utente, password, codiceSA, codiceProdotto, retXMLGetDettaglioProdottoFornitore);
    }

    public long AUR_GetElencoProdottiFornitore(String utente, String password, String codiceSA, String descrAgg, String codiceProdotto, String nomeMarchio, String codFornitore, String nomeFunzionale, String codRepertorioDM, StringHolder retXMLGetElencoProdottiFornitore, IntHolder retNumProd) throws RemoteException {
        return (Long) invoke("AUR_GetElencoProdottiFornitore", utente, password, codiceSA, descrAgg, codiceProdotto, nomeMarchio, codFornitore, nomeFunzionale, codRepertorioDM, retXMLGetElencoProdottiFornitore, retNumProd);
    }

    public long AUR_GetDettaglioCodiceAUR(String utente, String password, String codiceSA, String codiceAUR, StringHolder retXMLGetDettaglioCodiceAUR) throws RemoteException {
        return (Long) invoke("AUR_GetDettaglioCodiceAUR", utente, password, codiceSA, codiceAUR, retXMLGetDettaglioCodiceAUR);
    }

    public long AUR_GetElencoCarrelli(String utente, String password, String codiceSA, String tipoFornitura, StringHolder retXMLGetElencoCarrelli, IntHolder retNumCarrelli) throws RemoteException {
        return (Long) invoke("AUR_GetElencoCarrelli", utente, password, codiceSA, tipoFornitura, retXMLGetElencoCarrelli, retNumCarrelli);
    }

    public long AUR_GetDettaglioCarrello(String utente, String password, String codiceSA, String codiceCarrello, StringHolder retXMLGetDettaglioCarrello) throws RemoteException {
        return (Long) invoke("AUR_GetDettaglioCarrello", utente, password, codiceSA, codiceCarrello, retXMLGetDettaglioCarrello);
    }

    public long AUR_GetDettaglioOffertaFornitore(String utente, String password, String cod_Carrello, String cod_Fornitore, StringHolder retXMLGetDettaglioOffertaFornitore) throws RemoteException {
        return (Long) invoke("AUR_GetDettaglioOffertaFornitore", utente, password, cod_Carrello, cod_Fornitore, retXMLGetDettaglioOffertaFornitore);
    }

    public long AUR_SetGaraCarrello(String utente, String password, String codiceSA, String codiceGara, String codiceCarrello) throws RemoteException {
        return (Long) invoke("AUR_SetGaraCarrello", utente, password, codiceSA, codiceGara, codiceCarrello);
    }

    public long AUR_SetProdottoConforme(String utente, String password, String codiceSA, String codiceFornitore, String codiceProdotto, boolean conforme, String codiceGara, String codiceLotto, int tipoMotivo, String descrizioneMotivo) throws RemoteException {
        // conforme goes as xsd:boolean and tipoMotivo as xsd:int, chosen by xmlType from the
        // declared types.
        return (Long) invoke("AUR_SetProdottoConforme", utente, password, codiceSA, codiceFornitore, codiceProdotto, conforme, codiceGara, codiceLotto, tipoMotivo, descrizioneMotivo);
    }

    public long AUR_SetGaraAggiudicata(String utente, String password, String codiceSA, String codiceGara, Calendar dataAggiudicazione) throws RemoteException {
        // The Calendar is sent as xsd:dateTime.
        return (Long) invoke("AUR_SetGaraAggiudicata", utente, password, codiceSA, codiceGara, dataAggiudicazione);
    }

    public long AUR_SetFornitoreEscluso(String utente, String password, String codiceSA, String codiceFornitore, int tipoAzione, String codiceGara, String codiceLotto, int tipoMotivo, String descrizioneMotivo) throws RemoteException {
        return (Long) invoke("AUR_SetFornitoreEscluso", utente, password, codiceSA, codiceFornitore, tipoAzione, codiceGara, codiceLotto, tipoMotivo, descrizioneMotivo);
    }
}
