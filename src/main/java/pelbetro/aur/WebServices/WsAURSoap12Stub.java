/*
 * Gives the SOAP 1.2 port: every operation is inherited unchanged from WsAURSoapStub, and only the
 * Call that invoke gets through createCall is switched to SOAP 1.2 envelopes.
 */
package pelbetro.aur.WebServices;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.soap.SOAPConstants;

/**
 * The SOAP 1.2 port: the operations of WsAURSoapStub, sent in a SOAP 1.2 envelope.
 */
public class WsAURSoap12Stub extends WsAURSoapStub implements WsAURSoap {

    public WsAURSoap12Stub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super(endpointURL, service);
    }

    protected Call createCall() throws ServiceException {
        Call _call = super.createCall();
        // Runs after super.createCall has set the endpoint and before invoke sets up the
        // operation.
        _call.setSOAPVersion(SOAPConstants.SOAP12_CONSTANTS);
        return _call;
    }
}
