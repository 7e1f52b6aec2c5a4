/*
 * Stand-in for the real AUR service (WebServiceAur.asmx), which can't be reached from here.
 * It answers the operations of pelbetro.aur.WebServices.WsAURSoap in SOAP 1.1 or 1.2, as asked,
 * from the records of stubs/aur-data.xml; the changes last as long as the process.
 * Start from the project's root: java stubs/AurServer.java [port]
 */
package stubs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class AurServer {
    public static final String PATH = "/aur/WebServices/WebServiceAur.asmx";
    static final String NAMESPACE = "http://wsaur-host.example/aur/WebServices/";
    static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    // Operation, the records it reads or changes, the parameters that find them (parameter:attribute
    // where the names differ), and for a list its count. A Get answers retXML<name less "AUR_">; a Set
    // sets its other parameters on the records.
    static final String[][] OPERATIONS = {
        {"AUR_GetElencoFornitori", "fornitore", "ragSoc codiceFornitore CF PI", "retNumFornitori"},
        {"AUR_GetElencoProdottiFornitore", "prodotto", "descrAgg codiceProdotto nomeMarchio codFornitore nomeFunzionale codRepertorioDM", "retNumProd"},
        {"AUR_GetElencoCarrelli", "carrello", "codiceSA tipoFornitura", "retNumCarrelli"},
        {"AUR_GetDettaglioFornitore", "fornitore", "codiceFornitore"},
        {"AUR_GetDettaglioProdottoFornitore", "prodotto", "codiceProdotto"},
        {"AUR_GetDettaglioCodiceAUR", "codice", "codiceAUR"},
        {"AUR_GetDettaglioCarrello", "carrello", "codiceSA codiceCarrello"},
        {"AUR_GetDettaglioOffertaFornitore", "offerta", "cod_Carrello:codiceCarrello cod_Fornitore:codFornitore"},
        {"AUR_SetGaraCarrello", "carrello", "codiceSA codiceCarrello"},
        {"AUR_SetProdottoConforme", "prodotto", "codiceFornitore:codFornitore codiceProdotto"},
        {"AUR_SetGaraAggiudicata", "carrello", "codiceSA codiceGara"},
        {"AUR_SetFornitoreEscluso", "fornitore", "codiceFornitore"},
    };

    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, "stubs/aur-data.xml");
        System.out.println("AUR stand-in at http://localhost:" + server.getAddress().getPort() + PATH);
    }

    public static HttpServer start(int port, String dataFile) throws Exception {
        Document data = builder().parse(new FileInputStream(dataFile));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    static DocumentBuilder builder() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder();
    }

    static void answer(HttpExchange exchange, Document data) throws IOException {
        String soap = SOAP11, reply;
        int status = 200;
        try {
            // A GET such as a ?wsdl request has no body to parse, so it gets a 500 fault here. An
            // ASP.NET .asmx service answers such a request with its WSDL instead.
            Element request = builder().parse(exchange.getRequestBody()).getDocumentElement();
            soap = SOAP12.equals(request.getNamespaceURI()) ? SOAP12 : SOAP11;
            Element call = null;
            // The operation is taken only from the first element inside Body, and the SOAPAction
            // header is never read. ASP.NET .asmx services route calls by SOAPAction by default.
            for (Element part : children(request))
                if ("Body".equals(part.getLocalName()))
                    call = children(part).get(0);
            reply = operation(data, call);
        }
        catch (Exception e) {
            status = 500;
            reply = "<soap:Fault>" + (soap == SOAP12
                ? "<soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason>" + element("soap:Text xml:lang=\"en\"", e) + "</soap:Reason>"
                : "<faultcode>soap:Client</faultcode>" + element("faultstring", e)) + "</soap:Fault>";
        }
        byte[] bytes = ("<soap:Envelope xmlns:soap=\"" + soap + "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (soap == SOAP12 ? "application/soap+xml" : "text/xml") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static String element(String name, Object text) {
        return "<" + name + ">" + String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;") + "</" + name.split(" ")[0] + ">";
    }

    static String operation(Document data, Element call) throws Exception {
        String name = call.getLocalName();
        String[] operation = null;
        for (String[] known : OPERATIONS)
            if (known[0].equals(name))
                operation = known;
        if (!NAMESPACE.equals(call.getNamespaceURI()) || operation == null && !name.equals("testConnessione"))
            throw new IllegalArgumentException("Unknown operation: " + name);
        String response = "<" + name + "Response xmlns=\"" + NAMESPACE + "\">";
        if (operation == null)
            return response + element(name + "Result", "AUR stand-in (AurServer) answering at " + new Date()) + "</" + name + "Response>";
        Map<String, String> params = new HashMap<String, String>();
        for (Element param : children(call))
            params.put(param.getLocalName(), param.getTextContent());
        boolean list = operation.length > 3;
        List<Element> found = select(data, operation[1], operation[2], params, list);
        long result = 0;
        String xml = "";
        if (select(data, "utente", "utente password", params, false).isEmpty())
            result = -1;
        else if (found.isEmpty() && !list)
            result = -2;
        else if (name.contains("Set")) {
            String keys = " utente password codiceSA " + operation[2].replaceAll(":\\w+", "") + " ";
            for (Element record : found)
                for (Map.Entry<String, String> param : params.entrySet())
                    if (!keys.contains(" " + param.getKey() + " "))
                        record.setAttribute(param.getKey(), param.getValue());
        }
        else if (!list) {
            Element record = (Element) found.get(0).cloneNode(true);
            if (operation[1].equals("codice"))
                for (Element product : select(data, "prodotto", "codiceAUR", params, false))
                    record.appendChild(product.cloneNode(true));
            xml = xml(record);
        }
        else {
            for (Element record : found)
                xml += xml(record);
            xml = "<elenco>" + xml + "</elenco>";
        }
        response += element(name + "Result", result);
        if (name.contains("Get"))
            response += element("retXML" + name.substring(4), xml);
        if (list)
            response += element(operation[3], result == 0 ? found.size() : 0);
        return response + "</" + name + "Response>";
    }

    // The records of that tag whose attributes (or their parent's) hold the values of the
    // parameters named; a list passes over the empty ones but codiceSA, and takes a part of
    // ragSoc or descrAgg in any case.
    static List<Element> select(Document data, String tag, String keys, Map<String, String> params, boolean list) {
        List<Element> found = new ArrayList<Element>();
        NodeList records = data.getElementsByTagName(tag);
        next:
        for (int i = 0; i < records.getLength(); i++) {
            Element record = (Element) records.item(i);
            for (String key : keys.split(" ")) {
                String param = key.split(":")[0];
                String value = params.getOrDefault(param, "");
                String held = attribute(record, key.substring(key.indexOf(':') + 1));
                if (list && value.isEmpty() && !param.equals("codiceSA"))
                    continue;
                boolean part = list && (param.equals("ragSoc") || param.equals("descrAgg"));
                if (part ? !held.toLowerCase().contains(value.toLowerCase()) : !held.equals(value))
                    continue next;
            }
            found.add(record);
        }
        return found;
    }

    static String attribute(Element record, String name) {
        Node parent = record.getParentNode();
        return record.hasAttribute(name) || !(parent instanceof Element) ? record.getAttribute(name) : attribute((Element) parent, name);
    }

    static List<Element> children(Node node) {
        List<Element> children = new ArrayList<Element>();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            if (child instanceof Element)
                children.add((Element) child);
        return children;
    }

    static String xml(Node node) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter out = new StringWriter();
        transformer.transform(new DOMSource(node), new StreamResult(out));
        return out.toString();
    }
}
