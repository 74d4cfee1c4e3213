package blackboard.platform.soap.data;

import blackboard.platform.soap.BbAuthentication;

public class BbSoapUser implements BbAuthentication
	{

	/**
	 * Global String of hostname for this domain.  
	 * Values are virtual and are by configuration. 
	 */
	private String _strHostName;
	
    /**
     * Global String for the remote service password.
     */
    private String _strPassword;
	
	/**
	 * Constructor
	 *
	 */
	public BbSoapUser()
		{
		;	//not much to do for this one.
		}
	
	public void setPassword(String val)
		{
		_strPassword = val;
		}

	public String getPassword()
		{
		return _strPassword;
		}

	public void setVirtualHostName(String val)
		{
		_strHostName = val;
		}

	public String getVirtualHostName()
		{
		return _strHostName;
		}

	}
