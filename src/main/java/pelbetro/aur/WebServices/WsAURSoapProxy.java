/*
 * Wraps a WsAURSoap stub obtained from WsAURLocator so callers can use the remote operations
 * without handling the locator. It can also point the stub at an endpoint the caller gives.
 * Construction tries to build the stub once, and each operation, like getWsAURSoap, retries that
 * build while the stub is still null. Operations then forward arguments and holders unchanged and
 * return the remote result. The _endpoint field and the stub's endpoint property are kept in step:
 * a given endpoint is pushed into the stub, and otherwise the stub's own value is read back.
 */
package pelbetro.aur.WebServices;

import java.rmi.RemoteException;
import java.util.Calendar;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.StringHolder;

public class WsAURSoapProxy implements WsAURSoap {
    /**
     * Null until set by a constructor or setEndpoint, or until it is read from the stub after a
     * successful build.
     */
    private String _endpoint = null;
    /**
     * Stub for the first locator port; it stays null when the locator throws or returns null, and
     * later calls detect that and retry.
     */
    private WsAURSoap wsAURSoap = null;

    /**
     * Leaves _endpoint null, so a successful build copies the stub's reported address into it.
     */
    public WsAURSoapProxy() {
        _initWsAURSoapProxy();
    }

    public WsAURSoapProxy(String endpoint) {
        _endpoint = endpoint;
        _initWsAURSoapProxy();
    }

    private void _initWsAURSoapProxy() {
        // A ServiceException, which the locator raises for a malformed stored address, is
        // swallowed here and leaves wsAURSoap null.
        try {
            // A fresh locator is made each time, so settings changed on any other locator do not
            // apply here.
            wsAURSoap = (new WsAURLocator()).getWsAURSoap();
            if (wsAURSoap != null) {
                // Example: a proxy built with endpoint string E sets the stub's standard
                // endpoint-address property to E, while one built with no endpoint reads that
                // property into _endpoint instead.
                if (_endpoint != null)
                    ((javax.xml.rpc.Stub)wsAURSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
                else
                    _endpoint = (String)((javax.xml.rpc.Stub)wsAURSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
            }

        } catch (ServiceException serviceException) {}
    }

    public String getEndpoint() {
        // Can return null when no endpoint was given and no stub could be built.
        return _endpoint;
    }

    public void setEndpoint(String endpoint) {
        // If the stub is still null, the value is only stored; the next successful build applies
        // it, because _endpoint is no longer null.
        _endpoint = endpoint;
        if (wsAURSoap != null)
            ((javax.xml.rpc.Stub)wsAURSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    }

    public WsAURSoap getWsAURSoap() {
        // Retries the build on demand and may still return null if it fails again.
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        return wsAURSoap;
    }

    public String testConnessione() throws RemoteException{
        // Same lazy retry as every operation below; if the rebuild also fails, the dereference
        // throws NullPointerException rather than RemoteException.
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        return wsAURSoap.testConnessione();
    }

    public long AUR_GetElencoFornitori(String utente, String password, String codiceSA, String ragSoc, String codiceFornitore, String CF, String PI, StringHolder retXMLGetElencoFornitori, IntHolder retNumFornitori) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        // The holders are forwarded as given, so the stub writes results into the caller's own
        // objects; the long return passes back unchanged.
        return wsAURSoap.AUR_GetElencoFornitori(utente, password, codiceSA, ragSoc, codiceFornitore, CF, PI, retXMLGetElencoFornitori, retNumFornitori);
    }

    public long AUR_GetDettaglioFornitore(String utente, String password, String codiceSA, String codiceFornitore, StringHolder retXMLGetDettaglioFornitore) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        return wsAURSoap.AUR_GetDettaglioFornitore(utente, password, codiceSA, codiceFornitore, retXMLGetDettaglioFornitore);
    }

    public long AUR_GetDettaglioProdottoFornitore(String utente, String password, String codiceSA, String codiceProdotto, StringHolder retXMLGetDettaglioProdottoFornitore) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        return wsAURSoap.AUR_GetDettaglioProdottoFornitore(utente, password, codiceSA, codiceProdotto, retXMLGetDettaglioProdottoFornitore);
    }

    public long AUR_GetElencoProdottiFornitore(String utente, String password, String codiceSA, String descrAgg, String codiceProdotto, String nomeMarchio, String codFornitore, String nomeFunzionale, String codRepertorioDM, StringHolder retXMLGetElencoProdottiFornitore, IntHolder retNumProd) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        // All filters go through in declared order, and the proxy adds no checks or defaults for
        // null values.
        return wsAURSoap.AUR_GetElencoProdottiFornitore(utente, password, codiceSA, descrAgg, codiceProdotto, nomeMarchio, codFornitore, nomeFunzionale, codRepertorioDM, retXMLGetElencoProdottiFornitore, retNumProd);
    }

    public long AUR_GetDettaglioCodiceAUR(String utente, String password, String codiceSA, String codiceAUR, StringHolder retXMLGetDettaglioCodiceAUR) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        return wsAURSoap.AUR_GetDettaglioCodiceAUR(utente, password, codiceSA, codiceAUR, retXMLGetDettaglioCodiceAUR);
    }

    public long AUR_GetElencoCarrelli(String utente, String password, String codiceSA, String tipoFornitura, StringHolder retXMLGetElencoCarrelli, IntHolder retNumCarrelli) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        return wsAURSoap.AUR_GetElencoCarrelli(utente, password, codiceSA, tipoFornitura, retXMLGetElencoCarrelli, retNumCarrelli);
    }

    public long AUR_GetDettaglioCarrello(String utente, String password, String codiceSA, String codiceCarrello, StringHolder retXMLGetDettaglioCarrello) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        return wsAURSoap.AUR_GetDettaglioCarrello(utente, password, codiceSA, codiceCarrello, retXMLGetDettaglioCarrello);
    }

    public long AUR_GetDettaglioOffertaFornitore(String utente, String password, String cod_Carrello, String cod_Fornitore, StringHolder retXMLGetDettaglioOffertaFornitore) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        // Passes cod_Carrello and cod_Fornitore straight after the credentials, matching the
        // interface, which has no codiceSA here.
        return wsAURSoap.AUR_GetDettaglioOffertaFornitore(utente, password, cod_Carrello, cod_Fornitore, retXMLGetDettaglioOffertaFornitore);
    }

    public long AUR_SetGaraCarrello(String utente, String password, String codiceSA, String codiceGara, String codiceCarrello) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        // Set operations have no holders, so the returned long is the only result.
        return wsAURSoap.AUR_SetGaraCarrello(utente, password, codiceSA, codiceGara, codiceCarrello);
    }

    public long AUR_SetProdottoConforme(String utente, String password, String codiceSA, String codiceFornitore, String codiceProdotto, boolean conforme, String codiceGara, String codiceLotto, int tipoMotivo, String descrizioneMotivo) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        // The boolean and int values are passed as primitives, with no conversion.
        return wsAURSoap.AUR_SetProdottoConforme(utente, password, codiceSA, codiceFornitore, codiceProdotto, conforme, codiceGara, codiceLotto, tipoMotivo, descrizioneMotivo);
    }

    public long AUR_SetGaraAggiudicata(String utente, String password, String codiceSA, String codiceGara, Calendar dataAggiudicazione) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        // The Calendar is handed over as the same object reference the caller supplied.
        return wsAURSoap.AUR_SetGaraAggiudicata(utente, password, codiceSA, codiceGara, dataAggiudicazione);
    }

    public long AUR_SetFornitoreEscluso(String utente, String password, String codiceSA, String codiceFornitore, int tipoAzione, String codiceGara, String codiceLotto, int tipoMotivo, String descrizioneMotivo) throws RemoteException{
        if (wsAURSoap == null)
            _initWsAURSoapProxy();
        // tipoAzione and tipoMotivo keep their fifth and eighth positions, matching the interface.
        return wsAURSoap.AUR_SetFornitoreEscluso(utente, password, codiceSA, codiceFornitore, tipoAzione, codiceGara, codiceLotto, tipoMotivo, descrizioneMotivo);
    }


}
