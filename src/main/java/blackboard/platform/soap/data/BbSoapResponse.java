package blackboard.platform.soap.data;

import blackboard.platform.soap.ServerResponse;

/**
 * This is the response given back for SOAP calls.
 * 
 * @see ServerResponse
 */
public class BbSoapResponse implements ServerResponse
	{

    /**
     * the method urn to be invoked
     */
    private String _strMethodUrn;
	
    /**
     * the data that was returned
     */
    private final Object _data;
    
	/**
	 * Constructor
	 * @param results - the server response object
	 */
	public BbSoapResponse(Object results)
		{
		_data = results;
		}

	public String getMethodUrn()
	throws IllegalArgumentException
		{
		return _strMethodUrn;
		}

	/**
	 * returns the data passed back by the server.
	 * @see blackboard.platform.soap.ServerResponse#getResults()
	 */
	public Object getResults()
	throws IllegalArgumentException
		{
		return (_data);
		}
	}
