/*
 * Remote operations of one SOAP port. There is a connection test returning a String, and
 * operations prefixed AUR_ that each return a long and may throw RemoteException. The AUR_Get
 * operations deliver data through StringHolder and IntHolder out-parameters, while the AUR_Set
 * operations take only input values.
 */
package pelbetro.aur.WebServices;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.StringHolder;

public interface WsAURSoap extends Remote {
    /**
     * The only operation without credentials, and the only one returning a String instead of a
     * long.
     */
    String testConnessione() throws RemoteException;
    // Servizi di gestione dei Fornitori
    long AUR_GetElencoFornitori(String utente, String password, String codiceSA, String ragSoc, String codiceFornitore, String CF, String PI, StringHolder retXMLGetElencoFornitori, IntHolder retNumFornitori) throws RemoteException;
    /**
     * The caller passes a StringHolder, and its value field receives the result string once the
     * call returns.
     */
    long AUR_GetDettaglioFornitore(String utente, String password, String codiceSA, String codiceFornitore, StringHolder retXMLGetDettaglioFornitore) throws RemoteException;
    // Servizi di gestione dei Prodotti
    long AUR_GetDettaglioProdottoFornitore(String utente, String password, String codiceSA, String codiceProdotto, StringHolder retXMLGetDettaglioProdottoFornitore) throws RemoteException;
    /**
     * Takes seven String inputs before its holders; list operations also pass an IntHolder whose
     * value is set alongside the string.
     */
    long AUR_GetElencoProdottiFornitore(String utente, String password, String codiceSA, String descrAgg, String codiceProdotto, String nomeMarchio, String codFornitore, String nomeFunzionale, String codRepertorioDM, StringHolder retXMLGetElencoProdottiFornitore, IntHolder retNumProd) throws RemoteException;
    long AUR_GetDettaglioCodiceAUR(String utente, String password, String codiceSA, String codiceAUR, StringHolder retXMLGetDettaglioCodiceAUR) throws RemoteException;
    long AUR_GetElencoCarrelli(String utente, String password, String codiceSA, String tipoFornitura, StringHolder retXMLGetElencoCarrelli, IntHolder retNumCarrelli) throws RemoteException;
    long AUR_GetDettaglioCarrello(String utente, String password, String codiceSA, String codiceCarrello, StringHolder retXMLGetDettaglioCarrello) throws RemoteException;
    /**
     * Unlike the others, takes no codiceSA, so the two codes follow the credentials directly.
     */
    long AUR_GetDettaglioOffertaFornitore(String utente, String password, String cod_Carrello, String cod_Fornitore, StringHolder retXMLGetDettaglioOffertaFornitore) throws RemoteException;
    long AUR_SetGaraCarrello(String utente, String password, String codiceSA, String codiceGara, String codiceCarrello) throws RemoteException;
    /**
     * Several adjacent parameters are Strings that the compiler cannot tell apart, so argument
     * order must match exactly.
     */
    long AUR_SetProdottoConforme(String utente, String password, String codiceSA, String codiceFornitore, String codiceProdotto, boolean conforme, String codiceGara, String codiceLotto, int tipoMotivo, String descrizioneMotivo) throws RemoteException;
    /**
     * The date travels as a Calendar.
     */
    long AUR_SetGaraAggiudicata(String utente, String password, String codiceSA, String codiceGara, Calendar dataAggiudicazione) throws RemoteException;
    /**
     * Has two int parameters, tipoAzione and tipoMotivo, separated by three Strings.
     */
    long AUR_SetFornitoreEscluso(String utente, String password, String codiceSA, String codiceFornitore, int tipoAzione, String codiceGara, String codiceLotto, int tipoMotivo, String descrizioneMotivo) throws RemoteException;
}
