/*
 * Sends a ClientRequest to an Axis service on a host and wraps the String reply in a
 * BbSoapResponse. Both processRequest overloads build the endpoint URL from the client service's
 * secure flag, a host name and the request's namespace, choose a password, and hand off to
 * processAxisBundle. That method sets the operation and arguments and puts two hashes of the
 * password in the call's credentials. Each request creates a new Call from the one Service held by
 * the session.
 */
package blackboard.platform.soap.service;

import blackboard.persist.PersistenceException;
import blackboard.platform.BbServiceManager;
import blackboard.platform.config.ConfigurationService;
import blackboard.platform.config.ConfigurationServiceFactory;
import blackboard.platform.context.Context;
import blackboard.platform.context.ContextManager;
import blackboard.platform.context.ContextManagerFactory;
import blackboard.platform.intl.BbResourceBundle;
import blackboard.platform.intl.BundleManager;
import blackboard.platform.intl.BundleManagerFactory;
import blackboard.platform.security.SecurityUtil;
import blackboard.platform.soap.BbAuthentication;
import blackboard.platform.soap.ClientRequest;
import blackboard.platform.soap.ServerResponse;
import blackboard.platform.soap.SoapSession;
import blackboard.platform.soap.data.BaseSoapClientUtility;
import blackboard.platform.soap.data.BbSoapResponse;
import blackboard.platform.soap.data.BbSoapUser;

import java.net.URL;
import java.util.Vector;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * BbAxis Session
 *
 *
 */
public class BbAxisSession implements SoapSession
	{

	private static String HTTP_NON_SECURE = "http";   //$NON-NLS-1$
	private static String HTTP_SECURE = "https";   //$NON-NLS-1$

	private final BbResourceBundle _bundle;
	private final Service _service;

	/**
	 * Initializes resource bundle and creates a new SOAP Service object
	 */
	protected BbAxisSession()
		{
		// The soap bundle supplies the message used when a request fails; both fields are final,
		// so a session reuses one Axis Service for all its calls.
		BundleManager bundleManager = BundleManagerFactory.getInstance();
		_bundle = bundleManager.getBundle("soap");
		_service = new Service();
		}

	/**
	 * Without credentials, the host comes from the current context and the password from
	 * remote.access.password, defaulting to empty. Any failure, even a malformed URL, is thrown as
	 * SoapRequestException.
	 */
	public ServerResponse processRequest(ClientRequest request)
	throws SoapRequestException
		{

		BbSoapResponse resp = null;
		String sResp = null;
    	try
    		{
    		String invUrl = createConnectionUrl(null, request);
	    	Call tmpCall = (Call)_service.createCall();
	    	tmpCall.setTargetEndpointAddress(new URL(invUrl));
	    	ConfigurationService cfg = ConfigurationServiceFactory.getInstance();
	    	String password = cfg.getBbProperty("remote.access.password", "");
	    	sResp = processAxisBundle(tmpCall, invUrl, request, password);
			resp = new BbSoapResponse(sResp);
			return(resp);
    		}
    	catch(Exception exc)
    		{
    		throw new SoapRequestException(_bundle.getString("soap.bundle.failure"), exc);   //$NON-NLS-1$
    		}
		}

	/**
	 * A failure creating the call or building the URL is thrown as RemoteCallException; any later
	 * failure, including the remote invocation, is thrown as SoapRequestException.
	 */
	public ServerResponse processRequest(BbAuthentication auth, ClientRequest request)
	throws RemoteCallException, SoapRequestException
		{
		BbSoapResponse resp = null;
		String invUrl = null;
		Call tmpCall = null;
		try
			{
			tmpCall = (Call)_service.createCall();
			invUrl = createConnectionUrl(auth, request);
			}
		catch(Exception pe)
			{
			throw new RemoteCallException("", pe);
			}
		try
			{
	    	tmpCall.setTargetEndpointAddress(new URL(invUrl));
	    	String sResp = null;
	    	//load the password
	    	String password = "";

	    	//without authentication credentials, the configured password is used
	    	if(auth == null)
	    		{
				// A null auth falls back to the configured password, as in the single-argument
				// overload.
				ConfigurationService cfg = ConfigurationServiceFactory.getInstance();
				password = cfg.getBbProperty("remote.access.password", "");
	    		}
	    	//if you have authentication credentials, use the credentialed password
	    	else
	    		password = auth.getPassword();

	    	//invoke the call
			sResp = processAxisBundle(tmpCall, invUrl, request, password);

			//load the response object
			resp = new BbSoapResponse(sResp);

			//complete SOAP request
		    return(resp);
	    	}
	    catch(Exception exc)
	    	{
	    	throw new SoapRequestException(_bundle.getString("soap.bundle.failure"), exc);   //$NON-NLS-1$
	    	}
		}

	private String processAxisBundle(
		Call sCall, String sUrl, ClientRequest req, String password)
	throws Exception
    	{
    	sCall.setOperationName(req.getMethodName());
    	Vector<String> vArgs = req.getArguments();
    	// Empty arguments leave a zero-length array, so invoke never gets null; otherwise the
    	// strings are copied in order.
    	Object params[] = new Object[0];
    	if (!vArgs.isEmpty())
	    	{
	    	params = new Object[vArgs.size()];
	    	vArgs.copyInto(params);
	    	}

		//set the password to its hash value and the username to its Latin-1 hash value.
		sCall.setPassword(SecurityUtil.getHashValue(password));
		// The Axis authentication handler reads the password field as the hash and the user name
		// field as the Latin-1 hash, accepting either if it equals the integration user's stored
		// password.
		sCall.setUsername(SecurityUtil.getHashValue(password,"ISO-8859-1"));

		// A non-String reply raises ClassCastException, which both callers wrap in
		// SoapRequestException.
		return (String)sCall.invoke(params);
    	}

	/**
	 * Creates a path to the SOAP service target.
	 *
	 * @param auth the credentials, whose host is called; without them, the context's host
	 * @param request the request to create a path for
	 * @return the url
	 * @throws PersistenceException
	 */
	private String createConnectionUrl(BbAuthentication auth, ClientRequest request)
	throws PersistenceException
		{
		StringBuilder sb = new StringBuilder();
		ContextManager cm = ContextManagerFactory.getInstance();
		Context ctx = cm.getContext();
		BbSoapClientService svc = BbSoapClientServiceFactory.getInstance();
		if(svc.isSecure())
			{
			sb.append(HTTP_SECURE);
			}
		else
			{
			sb.append(HTTP_NON_SECURE);
			}
		sb.append("://");   //$NON-NLS-1$
		// With credentials the host is theirs; otherwise it is the current context's virtual host.
		sb.append(auth == null ? ctx.getVirtualHost().getHostname() : auth.getVirtualHostName());
		sb.append("/webapps/axis/services/");   //$NON-NLS-1$
		sb.append(request.getObjectNameSpace());

		return sb.toString();
		}

	/**
	 * Sends one registered-data-store-descriptors request to a fixed host through the client
	 * service and prints the result; any exception is printed, not rethrown.
	 */
	public static void main(String[] args) throws Exception {
		try
			{
			System.out.println("Beginning test");   //$NON-NLS-1$

			BbServiceManager.init("c:/blackboard/config/service-config-snapshot-soap.properties");   //$NON-NLS-1$

			BbSoapClientService svc = BbSoapClientServiceFactory.getInstance();

			BbSoapUser bUser = new BbSoapUser();
		
			bUser.setVirtualHostName("devhost.example");   //$NON-NLS-1$
			bUser.setPassword("PASSWORD_PLACEHOLDER");   //$NON-NLS-1$
		
			BaseSoapClientUtility uReq = new BaseSoapClientUtility();
			uReq.getRegisteredDataStoreDescriptors();
		
			ServerResponse bResp = svc.processRequest(bUser, uReq);

			System.out.println("value: "+bResp.getResults());   //$NON-NLS-1$

			System.out.println("Successful Terminus");   //$NON-NLS-1$
			}
		catch (Exception exc)
			{
			System.out.println("failure: "+exc.toString());   //$NON-NLS-1$
			}

		}
	}
