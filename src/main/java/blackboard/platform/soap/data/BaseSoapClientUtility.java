package blackboard.platform.soap.data;

import blackboard.platform.soap.ClientRequest;

import java.util.Vector;

/**
 * Client request for the registered data store descriptors
 * of the BaseSoapServerUtility service.
 * 
 */
public class BaseSoapClientUtility implements ClientRequest
	{
    /**
     * name space of the SOAP service
     */
    private static final String SOAP_URN = "BaseSoapServerUtility";  //$NON-NLS-1$
    
    /**
     * name of the remote method returning the data store descriptors
     */
	private static final String DBCONNECTIVITY="getRegisteredDataStoreDescriptors";
	
	/**
	 * string data member of the method name to be invoked
	 */
	private String _sMethod;
	
	/**
	 * This method does not take any arguments so this is left blank
	 */
	private final Vector<String> _vArgs = new Vector<String>();

	/**
	 * default constructor
	 *
	 */
	public BaseSoapClientUtility()
		{
		}
	
	/**
	 * returns the name space of the SOAP service
	 */
	public String getObjectNameSpace()
		{
		return SOAP_URN;
		}

	/**
	 * Sets up this request to fetch the registered data store descriptors.
	 */
	public void getRegisteredDataStoreDescriptors()
		{
		_sMethod = DBCONNECTIVITY;
		_vArgs.removeAllElements();
		}

	/**
	 * return the string representation of the method name
	 */
	public String getMethodName()
		{
		return _sMethod;
		}

	/**
	 * Returns the static arguments for this method
	 */
	public Vector<String> getArguments()
		{
		return _vArgs;
		}

	}
