/*
 * Calls the service at the URL given as the first argument, prints the connection test's reply,
 * then asks for the suppliers of codiceSA SA01 with the credentials shown.
 */
import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.StringHolder;

import pelbetro.aur.WebServices.WsAURSoapProxy;

/** Calls the AUR service at the endpoint given: java -cp "target/classes:target/dependency/*" examples/Example.java URL */
public class Example {
    public static void main(String[] args) throws Exception {
        WsAURSoapProxy aur = new WsAURSoapProxy(args[0]);
        System.out.println(aur.testConnessione());
        StringHolder xml = new StringHolder();
        IntHolder count = new IntHolder();
        // The return value is the status code, and the XML and the supplier count arrive in the
        // two holders.
        long result = aur.AUR_GetElencoFornitori("asl01", "aur2026", "SA01", "", "", "", "", xml, count);
        System.out.println("result " + result + ", " + count.value + " suppliers: " + xml.value);
    }
}
