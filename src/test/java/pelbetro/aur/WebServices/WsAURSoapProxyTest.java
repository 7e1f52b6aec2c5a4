/*
 * Starts one AurServer on a free loopback port, loaded from stubs/aur-data.xml, and drives each
 * operation of WsAURSoapProxy against it, checking status codes, counts and fragments of the
 * returned XML. The server and the proxy are static and shared by all tests, so records changed by
 * the Set tests stay changed for the rest of the run. Each Set test reads back what it wrote
 * through the matching Get.
 */
package pelbetro.aur.WebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.StringHolder;

import org.apache.axis.soap.SOAPConstants;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.AurServer;

/** The operations through WsAURSoapProxy, against the stand-in service of stubs/ on this machine. */
public class WsAURSoapProxyTest {
    /**
     * These credentials are passed to every call; the errors test swaps the password to get -1.
     */
    private static final String U = "asl01", P = "aur2026";
    private static HttpServer server;
    private static String endpoint;
    private static WsAURSoapProxy aur;
    /**
     * These holders are fresh for each test, because JUnit 4 makes a new instance per test method.
     */
    private final StringHolder xml = new StringHolder();
    private final IntHolder count = new IntHolder();

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line so that
        // runs do not collide.
        server = AurServer.start(0, "stubs/aur-data.xml");
        endpoint = "http://localhost:" + server.getAddress().getPort() + AurServer.PATH;
        aur = new WsAURSoapProxy(endpoint);
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /**
     * The failure message is the whole reply XML, so a failed check shows what came back.
     */
    private void has(String... parts) {
        for (String part : parts)
            assertTrue(xml.value, xml.value.contains(part));
    }

    @Test
    public void testConnessione() throws Exception {
        assertTrue(aur.testConnessione().contains("AurServer"));
    }

    @Test
    public void elencoFornitoriTakesAPartOfTheNameInAnyCase() throws Exception {
        // Upper case MEDICA still matches because ragSoc is compared as a part, in any case; the
        // empty filters are skipped, which leaves F001 and F003.
        assertEquals(0, aur.AUR_GetElencoFornitori(U, P, "SA01", "MEDICA", "", "", "", xml, count));
        assertEquals(2, count.value);
        has("F001", "F003");
    }

    @Test
    public void elencoProdottiFornitoreMatchesEveryFilter() throws Exception {
        // Filters combine: a part of descrAgg equal to siringa together with codFornitore F002
        // leaves only P002.
        assertEquals(0, aur.AUR_GetElencoProdottiFornitore(U, P, "SA01", "siringa", "", "", "F002", "", "", xml, count));
        assertEquals(1, count.value);
        has("P002");
    }

    @Test
    public void elencoCarrelliOfTheStationAndSupply() throws Exception {
        // Carts must match both codiceSA SA01 and tipoFornitura DM.
        assertEquals(0, aur.AUR_GetElencoCarrelli(U, P, "SA01", "DM", xml, count));
        assertEquals(1, count.value);
        has("C001");
    }

    @Test
    public void dettaglioFornitore() throws Exception {
        assertEquals(0, aur.AUR_GetDettaglioFornitore(U, P, "SA01", "F001", xml));
        has("Medica Forniture Srl");
    }

    @Test
    public void dettaglioProdottoFornitore() throws Exception {
        assertEquals(0, aur.AUR_GetDettaglioProdottoFornitore(U, P, "SA01", "P001", xml));
        has("Siringa sterile 5 ml");
    }

    @Test
    public void dettaglioCodiceAURHoldsItsProducts() throws Exception {
        // The detail of code A01 appends the products whose codiceAUR is A01, so P001 and P002
        // appear and P003 must not.
        assertEquals(0, aur.AUR_GetDettaglioCodiceAUR(U, P, "SA01", "A01", xml));
        has("Siringhe monouso", "P001", "P002");
        assertFalse(xml.value.contains("P003"));
    }

    @Test
    public void dettaglioCarrelloHoldsItsOffers() throws Exception {
        assertEquals(0, aur.AUR_GetDettaglioCarrello(U, P, "SA01", "C002", xml));
        has("P003");
    }

    @Test
    public void dettaglioOffertaFornitore() throws Exception {
        // The offer is found by cart C001 and supplier F002 together, so the offer of F002 leaves
        // out P001.
        assertEquals(0, aur.AUR_GetDettaglioOffertaFornitore(U, P, "C001", "F002", xml));
        has("P002");
        assertFalse(xml.value.contains("P001"));
    }

    @Test
    public void setGaraCarrello() throws Exception {
        // A Set writes its non-key parameters as attributes of the matched record; the Get after
        // it reads them back, and its own status is not checked.
        assertEquals(0, aur.AUR_SetGaraCarrello(U, P, "SA01", "G002", "C002"));
        aur.AUR_GetDettaglioCarrello(U, P, "SA01", "C002", xml);
        has("codiceGara=\"G002\"");
    }

    @Test
    public void setProdottoConforme() throws Exception {
        // false and 2 are stored as the text they were sent as, which is what the attribute checks
        // expect.
        assertEquals(0, aur.AUR_SetProdottoConforme(U, P, "SA01", "F003", "P003", false, "G002", "L1", 2, "Misura errata"));
        aur.AUR_GetDettaglioProdottoFornitore(U, P, "SA01", "P003", xml);
        has("conforme=\"false\"", "tipoMotivo=\"2\"", "Misura errata");
    }

    @Test
    public void setGaraAggiudicata() throws Exception {
        // UTC and clear() zero the time fields. Month 10 is November, since Calendar months count
        // from 0, so the date sent is 2026-11-30T00:00:00. The check stops before any fraction or
        // zone suffix.
        GregorianCalendar date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        date.clear();
        date.set(2026, 10, 30);
        assertEquals(0, aur.AUR_SetGaraAggiudicata(U, P, "SA01", "G001", date));
        // SetGaraAggiudicata changes the carts with codiceSA SA01 and codiceGara G001, so the date
        // is read back through cart C001.
        aur.AUR_GetDettaglioCarrello(U, P, "SA01", "C001", xml);
        has("dataAggiudicazione=\"2026-11-30T00:00:00");
    }

    @Test
    public void setFornitoreEscluso() throws Exception {
        assertEquals(0, aur.AUR_SetFornitoreEscluso(U, P, "SA01", "F002", 1, "G001", "L2", 3, "Documenti mancanti"));
        aur.AUR_GetDettaglioFornitore(U, P, "SA01", "F002", xml);
        has("tipoAzione=\"1\"", "Documenti mancanti");
    }

    @Test
    public void soap12Port() throws Exception {
        WsAURLocator locator = new WsAURLocator();
        // The SOAP 1.2 port is pointed at the local server by its port name. The port returned is
        // cast to WsAURSoapStub, which WsAURSoap12Stub extends.
        locator.setEndpointAddress("WsAURSoap12", endpoint);
        WsAURSoapStub port = (WsAURSoapStub) locator.getWsAURSoap12();
        assertEquals(0, port.AUR_GetDettaglioFornitore(U, P, "SA01", "F001", xml));
        has("F001");
        // _getCall gives the port's last Call. Its response envelope must be SOAP 1.2, which
        // AurServer sends only when the request came in SOAP 1.2.
        assertEquals(SOAPConstants.SOAP12_CONSTANTS, port._getCall().getMessageContext().getResponseMessage().getSOAPEnvelope().getSOAPConstants());
    }

    @Test
    public void setEndpointRetargetsTheCalls() throws Exception {
        // The proxy starts aimed at port 1, where this test runs no server, so the call succeeds
        // only if setEndpoint has moved it to the real endpoint.
        WsAURSoapProxy proxy = new WsAURSoapProxy("http://localhost:1" + AurServer.PATH);
        proxy.setEndpoint(endpoint);
        assertTrue(proxy.testConnessione().contains("AurServer"));
    }

    @Test(expected = ServiceException.class)
    public void setEndpointAddressOfAnUnknownPort() throws Exception {
        // WsAURSoap13 is no port name, and the test expects a ServiceException.
        new WsAURLocator().setEndpointAddress("WsAURSoap13", endpoint);
    }

    @Test
    public void errors() throws Exception {
        // A wrong password gives -1 before any record is looked up.
        assertEquals(-1, aur.AUR_SetGaraCarrello(U, "wrong", "SA01", "G009", "C003"));
        // An unknown supplier in a detail call gives -2.
        assertEquals(-2, aur.AUR_GetDettaglioFornitore(U, P, "SA01", "F999", xml));
        // A list with no matching record is not an error: the status is 0 and the count is 0.
        assertEquals(0, aur.AUR_GetElencoFornitori(U, P, "SA01", "", "", "", "00000000000", xml, count));
        assertEquals(0, count.value);
    }
}
