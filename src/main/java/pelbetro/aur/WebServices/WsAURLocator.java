/*
 * Builds client stubs for the two WsAUR ports. Each stub is bound to a stored endpoint address and
 * to a port name, and setters may change both before a stub is made. The getters that take no URL
 * parse the stored address and delegate to the URL overloads. Those overloads create the stub with
 * this locator as its service and stamp it with the current port name. The generic getPort and
 * setEndpointAddress methods route by interface or by port local name onto the same fields, so a
 * value set through either path reaches every stub created afterwards.
 */
package pelbetro.aur.WebServices;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class WsAURLocator extends Service implements WsAUR {

    /**
     * Default address for the first port, replaced by setWsAURSoapEndpointAddress or
     * setEndpointAddress("WsAURSoap", ...). It is parsed into a URL only when a stub is requested,
     * so a malformed value surfaces then, as a ServiceException.
     */
    private String WsAURSoap_address = "http://203.0.113.10/aur/WebServices/WebServiceAur.asmx";
    /**
     * Port name stamped on each first-port stub; changing it affects only stubs created
     * afterwards.
     */
    private String WsAURSoapWSDDServiceName = "WsAURSoap";
    /**
     * Starts at the same address as the first port but is stored separately, so changing one
     * leaves the other as it is.
     */
    private String WsAURSoap12_address = "http://203.0.113.10/aur/WebServices/WebServiceAur.asmx";
    private String WsAURSoap12WSDDServiceName = "WsAURSoap12";
    /**
     * Cache of the two port QNames, built on the first getPorts call and reused after that.
     */
    private HashSet ports = null;


    public WsAURLocator() {
    }


    /**
     * Hands an Axis engine configuration to the base service; the address and port-name fields
     * keep their defaults.
     */
    public WsAURLocator(EngineConfiguration config) {
        super(config);
    }

    /**
     * Lets the base service load a WSDL for the named service, while port lookup here still uses
     * the fields above.
     */
    public WsAURLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    public String getWsAURSoapAddress() {
        return WsAURSoap_address;
    }

    public String getWsAURSoapWSDDServiceName() {
        return WsAURSoapWSDDServiceName;
    }

    public void setWsAURSoapWSDDServiceName(String name) {
        WsAURSoapWSDDServiceName = name;
    }

    public WsAURSoap getWsAURSoap() throws ServiceException {
       URL endpoint;
        try {
            // A malformed stored address is wrapped in a ServiceException rather than returned as
            // null.
            endpoint = new URL(WsAURSoap_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getWsAURSoap(endpoint);
    }

    /**
     * Returns null instead of throwing when the stub constructor raises AxisFault, so callers such
     * as WsAURSoapProxy must check for null.
     */
    public WsAURSoap getWsAURSoap(URL portAddress) throws ServiceException {
        WsAURSoapStub _stub;
        try {
            _stub = new WsAURSoapStub(portAddress, this);
            // Reads the current field value, so setWsAURSoapWSDDServiceName must run before this
            // call to take effect.
            _stub.setPortName(getWsAURSoapWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    public void setWsAURSoapEndpointAddress(String address) {
        WsAURSoap_address = address;
    }

    public String getWsAURSoap12Address() {
        return WsAURSoap12_address;
    }

    public String getWsAURSoap12WSDDServiceName() {
        return WsAURSoap12WSDDServiceName;
    }

    public void setWsAURSoap12WSDDServiceName(String name) {
        WsAURSoap12WSDDServiceName = name;
    }

    public WsAURSoap getWsAURSoap12() throws ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(WsAURSoap12_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getWsAURSoap12(endpoint);
    }

    /**
     * Mirrors the first port but builds a WsAURSoap12Stub with the second port's name and address;
     * an AxisFault here likewise yields null.
     */
    public WsAURSoap getWsAURSoap12(URL portAddress) throws ServiceException {
        WsAURSoap12Stub _stub;
        try {
            _stub = new WsAURSoap12Stub(portAddress, this);
            _stub.setPortName(getWsAURSoap12WSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    public void setWsAURSoap12EndpointAddress(String address) {
        WsAURSoap12_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        // Any Throwable raised in this block, including one from a malformed address or a null
        // interface class, comes back as a ServiceException wrapping it.
        try {
            // Any subtype of WsAURSoap is served by the first port, built directly rather than
            // through getWsAURSoap, so an AxisFault here becomes an exception instead of null.
            if (pelbetro.aur.WebServices.WsAURSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                WsAURSoapStub _stub = new WsAURSoapStub(new URL(WsAURSoap_address), this);
                _stub.setPortName(getWsAURSoapWSDDServiceName());
                return _stub;
            }
            if (pelbetro.aur.WebServices.WsAURSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                WsAURSoap12Stub _stub = new WsAURSoap12Stub(new URL(WsAURSoap12_address), this);
                _stub.setPortName(getWsAURSoap12WSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        // Reached when the class is neither WsAURSoap nor a subtype of it.
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // Without a port name, the choice falls back to the interface.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        // Only the local part is compared, so the namespace is ignored; for example, a QName with
        // any namespace and local part WsAURSoap12 selects the second port.
        String inputPortName = portName.getLocalPart();
        if ("WsAURSoap".equals(inputPortName)) {
            // Can return null when stub creation fails, as getWsAURSoap does.
            return getWsAURSoap();
        }
        else if ("WsAURSoap12".equals(inputPortName)) {
            return getWsAURSoap12();
        }
        else  {
            // Any other name gets the stub from the interface lookup, relabelled with the full
            // given QName.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        // A new QName is built on each call, using the same namespace as the port names in
        // getPorts.
        return new QName("http://wsaur-host.example/aur/WebServices/", "WsAUR");
    }

    public Iterator getPorts() {
        // Built lazily once; each later call returns a fresh iterator over the same set.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://wsaur-host.example/aur/WebServices/", "WsAURSoap"));
            ports.add(new QName("http://wsaur-host.example/aur/WebServices/", "WsAURSoap12"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        
// Port names must match exactly, including case; anything else throws.
if ("WsAURSoap".equals(portName)) {
            setWsAURSoapEndpointAddress(address);
        }
        else 
if ("WsAURSoap12".equals(portName)) {
            setWsAURSoap12EndpointAddress(address);
        }
        else { 
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Delegates on the local part only; a null portName throws NullPointerException before any
        // lookup.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
