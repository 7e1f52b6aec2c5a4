/*
 * Service interface with two ports. Each port has an address getter and two factories returning a
 * WsAURSoap, one using the stored address and one using a given URL.
 */
package pelbetro.aur.WebServices;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface WsAUR extends Service {

    String getWsAURSoapAddress();

    WsAURSoap getWsAURSoap() throws ServiceException;

    WsAURSoap getWsAURSoap(URL portAddress) throws ServiceException;

    String getWsAURSoap12Address();

    WsAURSoap getWsAURSoap12() throws ServiceException;

    WsAURSoap getWsAURSoap12(URL portAddress) throws ServiceException;
}
