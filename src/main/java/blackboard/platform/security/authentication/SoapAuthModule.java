package blackboard.platform.security.authentication;

import blackboard.util.StringUtil;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * A basic authentication module for the purpose of SOAP authentication.
 * 
 * A user name of integration is used, and password must be provided. No further
 * user validation is completed.
 */
public class SoapAuthModule extends BaseAuthenticationModule
  {

  //the default user id
  private static final String SOAP_USER_DEFAULT_USER_ID = "integration";

  /**
   * No initialization is performed.
   * @param props
   */
  public void init(Properties props)
    {
    ;
    }


	/**
	 * The following password and username is used for SOAP authentication:
	 *    username: integration
	 *    password: must be provided
	 *    
	 * If no password is provided, null is returned.
	 */
  protected Map<String, String> getDoAuthenticateParams(HttpServletRequest request)
    {
    //local variables
    String currentKey = null;
    String currentValue = null;

    //create a Map object to contain the authentication parameters
    Map<String, String> authParams = new Hashtable<String, String>();

    //input user_id
    authParams.put("user_id", SOAP_USER_DEFAULT_USER_ID);

    //input password
    currentKey = "password";
    currentValue = request.getParameter(currentKey);

    //the password cannot be null or empty
    if(StringUtil.isEmpty(currentValue))
      return null;

    authParams.put("encoded_pw", currentValue);

    //return the parameters
    return authParams;
    }

  }
