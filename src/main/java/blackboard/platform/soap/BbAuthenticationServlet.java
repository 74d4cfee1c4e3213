package blackboard.platform.soap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Authentication role to be filled by servlets in
 * order to perform their own authentication.
 */
public interface BbAuthenticationServlet
	{

	/**
	 * @param req
	 * @param res
	 * @throws SecurityException
	 */
	void authenticate(HttpServletRequest req, HttpServletResponse res)
	throws SecurityException;

	/**
	 * @param req
	 * @param res
	 * @throws SecurityException
	 */
	void authorize(HttpServletRequest req, HttpServletResponse res)
	throws SecurityException;

	}
