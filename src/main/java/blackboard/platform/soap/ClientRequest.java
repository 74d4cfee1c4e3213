package blackboard.platform.soap;

import java.util.Vector;

/**
 * Client Request for use by the SOAP client API.
 */
public interface ClientRequest
	{

	public String getObjectNameSpace();

	public String getMethodName();

	public Vector<String> getArguments();

	}
