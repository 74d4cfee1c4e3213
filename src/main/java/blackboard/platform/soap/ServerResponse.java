package blackboard.platform.soap;

/**
 *
 * Server Response for use by the SOAP client API.
 *
 *
 */
public interface ServerResponse
	{

	public Object getResults();

	}
