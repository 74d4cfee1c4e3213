package blackboard.platform.security.authentication;

import blackboard.data.user.User;
import blackboard.persist.PersistenceException;
import blackboard.persist.user.UserDbLoader;

import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Authenticates a request against the stored password hash of a user.
 */
public abstract class BaseAuthenticationModule
	{

	public abstract void init(Properties props);

	/**
	 * @return the "user_id" and "encoded_pw" of the request, or null when it carries none
	 */
	protected abstract Map<String, String> getDoAuthenticateParams(HttpServletRequest request);

	/**
	 * @return whether the request's encoded password equals the stored hash of its user
	 */
	public boolean doAuthenticate(HttpServletRequest request)
	throws PersistenceException
		{
		Map<String, String> params = getDoAuthenticateParams(request);
		if (params == null)
			return false;
		User user = UserDbLoader.Default.getInstance().loadByUserName(params.get("user_id"));
		return user != null && user.getPassword().equals(params.get("encoded_pw"));
		}
	}
