package blackboard.platform.soap.service;

import blackboard.data.user.User;
import blackboard.persist.Id;
import blackboard.persist.user.UserDbLoader;
import blackboard.platform.context.Context;
import blackboard.platform.context.ContextManagerFactory;
import blackboard.platform.security.SecurityUtil;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;

/**
 * An Axis Handler that authenticates and authorizes the integration user.
 */
public class AxisAuthenticationHandler extends BasicHandler
	{

	private static final long serialVersionUID = 1L;

	public void invoke(MessageContext msgContext)
		throws AxisFault
		{

		try
			{
			String passwd=msgContext.getPassword();
			// the Latin-1 password hash is carried in the user name field
			String latin1Password = msgContext.getUsername();
			authenticate(passwd,latin1Password);
			authorize();			
			}
		catch(Exception e)
			{
			throw AxisFault.makeFault(e);
			}


		}


	/**
	* @param password 
	* @param latin1Password 
	* @throws SecurityException
	*/
	public void authenticate(String password, String latin1Password) 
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

		if(!user.getPassword().equals(password) && !user.getPassword().equals(latin1Password))
			{
			throw new SecurityException("Incorrect password for integration user.");  //$NON-NLS-1$
			}
	}

	/**
	 * Perform the authorization of account
	 * @throws SecurityException
	 */
	public void authorize() 
	throws SecurityException
	{
		User user = null;
		Context ctx = ContextManagerFactory.getInstance().getContext();

		try
			{
			UserDbLoader userDbLoader = UserDbLoader.Default.getInstance();
			user = userDbLoader.loadByUserName("integration");

			// Switch the current context to the integration user's context
			// to verify their entitlements.
			ContextManagerFactory.getInstance().setContext(
				ctx.getVirtualHost().getId(),
				Id.UNSET_ID,
				user.getId(),
				Id.UNSET_ID,
				Id.UNSET_ID);

			if(!SecurityUtil.userHasEntitlement(BbRpcRouterServlet.DEFAULT_ENTITLEMENT))
				{
				throw new SecurityException("Action not authorized.");  //$NON-NLS-1$
				}
			}
		catch (SecurityException se)
			{
			throw se;
			}
		catch (Exception e)
			{
			throw new SecurityException("Could not load integration user from the database.");  //$NON-NLS-1$
			}

	}


	}
