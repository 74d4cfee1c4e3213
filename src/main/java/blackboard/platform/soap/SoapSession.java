/*
 * Declares how a ClientRequest is sent to a remote SOAP service, with the session's own or given
 * credentials, yielding a ServerResponse; the constants name the request parameters
 * BbRpcRouterServlet checks.
 */
package blackboard.platform.soap;

import blackboard.platform.soap.service.RemoteCallException;
import blackboard.platform.soap.service.SoapRequestException;

/**
 * This supports the role for SOAP client API.
 */
public interface SoapSession
	{
	
	public static final String PASSWORD_PARAM = "password";  //$NON-NLS-1$
	public static final String PASSWORD_LATIN1_PARAM = "password_latin1";  //$NON-NLS-1$

	public ServerResponse processRequest(ClientRequest request)
	throws RemoteCallException, SoapRequestException;

	public ServerResponse processRequest(
		BbAuthentication auth, ClientRequest request)
  	throws RemoteCallException, SoapRequestException;

  	}
