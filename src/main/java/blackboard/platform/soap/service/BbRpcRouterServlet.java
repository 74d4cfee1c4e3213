package blackboard.platform.soap.service;

import blackboard.data.user.User;
import blackboard.persist.user.UserDbLoader;
import blackboard.platform.context.ContextManager;
import blackboard.platform.context.ContextManagerFactory;
import blackboard.platform.security.Entitlement;
import blackboard.platform.security.SecurityUtil;
import blackboard.platform.soap.BbAuthenticationServlet;
import blackboard.platform.soap.SoapSession;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.soap.server.http.RPCRouterServlet;

/**
 * SOAP servlet extending the RPCRouterServlet class.  This servlet provides Blackboard's framework for routing SOAP requests.
 * Each request is authenticated and authorized against the integration user before it is routed.
 */
public class BbRpcRouterServlet extends RPCRouterServlet implements BbAuthenticationServlet
	{

	private static final long serialVersionUID = 1L;

	//SOAP entitlement level
    public static final Entitlement DEFAULT_ENTITLEMENT = new Entitlement("system.integration.admin.EXECUTE");

    
	/**
	 * Default constructor, no special construction performed here.
	 */
	public BbRpcRouterServlet()
		{
		super();
		}

	/**
	 * Processes both forms of POST requests.
	 * 
	 * @param req - servlet request.
	 * @param res - servlet response.
	 * 
	 * @throws ServletException
	 * @throws IOException
	 */
  	public void doPost(HttpServletRequest req, HttpServletResponse res)
  	throws ServletException, IOException
    	{
        ContextManager cm = ContextManagerFactory.getInstance();
        cm.setContext(req);

        try
        	{
        	authenticate(req, res);

        	authorize(req, res);

        	super.doPost(req, res);
        	}
        finally
        	{
        	cm.releaseContext();
        	}
    	}

  	
	/**
	 * Check for valid credentials, i.e. most-likely username/password.
	 * @param req
	 * @param res
	 * @throws SecurityException
	 */
	public void authenticate(HttpServletRequest req, HttpServletResponse res) 
	throws SecurityException
	{
	    User user = null;
		try
			{
			UserDbLoader userDbLoader = UserDbLoader.Default.getInstance();
			user = userDbLoader.loadByUserName("integration");
			}
		catch (Exception e)
			{
			throw new SecurityException("Could not load integration user from the database.");  //$NON-NLS-1$
			}

		if(null == user)
			{
			throw new SecurityException("Could not load integration user from the database.");  //$NON-NLS-1$
			}

		String passwordParam = req.getParameter(SoapSession.PASSWORD_PARAM);
		String latin1_passwordParam = req.getParameter(SoapSession.PASSWORD_LATIN1_PARAM);
		// HTTP Basic auth carries the Latin-1 password hash as the user name, and the password hash
		String basicAuth = req.getHeader("Authorization");  //$NON-NLS-1$
		if(basicAuth != null && basicAuth.startsWith("Basic "))  //$NON-NLS-1$
			{
			String[] credentials = new String(Base64.getDecoder().decode(basicAuth.substring(6)), StandardCharsets.ISO_8859_1).split(":", 2);  //$NON-NLS-1$
			latin1_passwordParam = credentials[0];
			passwordParam = credentials[1];
			}
		if(!user.getPassword().equals(passwordParam) && !user.getPassword().equals(latin1_passwordParam))
			{
			throw new SecurityException("Incorrect password for integration user.");  //$NON-NLS-1$
			}
	}

	/**
	 * Perform the authorization of account
	 * @param req
	 * @param res
	 * @throws SecurityException
	 */
	public void authorize(HttpServletRequest req, HttpServletResponse res) 
	throws SecurityException
	{
		User user = null;
		try
			{
			UserDbLoader userDbLoader = UserDbLoader.Default.getInstance();
			user = userDbLoader.loadByUserName("integration");
			}
		catch (Exception e)
			{
			throw new SecurityException("Could not load integration user from the database.");  //$NON-NLS-1$
			}

		if(!SecurityUtil.userHasEntitlement(user, null,DEFAULT_ENTITLEMENT))
			{
			throw new SecurityException("Action not authorized.");  //$NON-NLS-1$
			}
	}

	}
