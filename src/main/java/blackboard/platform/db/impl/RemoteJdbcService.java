package blackboard.platform.db.impl;

import blackboard.base.InitializationException;
import blackboard.db.BbDatabase;
import blackboard.db.DataStoreDescriptor;
import blackboard.platform.config.ConfigurationService;
import blackboard.platform.db.JdbcService;
import blackboard.platform.soap.ServerResponse;
import blackboard.platform.soap.data.BaseSoapClientUtility;
import blackboard.platform.soap.data.BbSoapUser;
import blackboard.platform.soap.service.BbSoapClientService;
import blackboard.platform.soap.service.BbSoapClientServiceFactory;
import blackboard.xml.XmlUtil;

import java.util.Iterator;
import java.util.Vector;

public class RemoteJdbcService implements JdbcService
	{

	private BbSoapClientService _svc;
	
	private String _hostName;

	private String _password;
	
	  /**
	   * Reads the remote access host name and password from the configuration and
	   * registers the data stores reported by the remote server.
	   * @param config
	   * @throws InitializationException
	   * @see interface blackboard.platform.CorePlatformService
	   */	
	public void serviceInit(ConfigurationService config)
	throws InitializationException
		{
		_svc = BbSoapClientServiceFactory.getInstance();		
		_hostName = config.getBbProperty("remote.access.domain", "");
		_password = config.getBbProperty("remote.access.password", "");
		try
			{
			remoteDatabaseRegistration();
			}
		catch(Exception e)
			{
			throw new InitializationException("", e);
			}
		}
	
	/**
	 * Obligatory stub method.
	 * @see interface blackboard.platform.CorePlatformService
	 */
	public void serviceShutdown()
		{
		;
		}
	  
	/**
	 * Obligatory stub method.
	 * @see interface blackboard.platform.CorePlatformService
	 */
	public void serviceStartup()
		{;}
	
	/**
	 * @see interface blackboard.platform.CorePlatformService
	 */
	public Class<JdbcService> getServiceInterface()
		{
		return JdbcService.class;
		}
	
	/**
	 * @see blackboard.platform.db.JdbcService#getDefaultDatabase()
	 */
	public BbDatabase getDefaultDatabase()
		{
	    return BbDatabase.getDefaultInstance();
		}

  /**
   * @see blackboard.platform.db.JdbcService#getDatabaseByKey(java.lang.String)
   */
  public BbDatabase getDatabaseByKey(String key)
  	{
    return BbDatabase.getInstance(key);
  	}

	/**
	 * Requests the data store descriptors from the remote server and registers each of them.
	 * @throws Exception
	 */
	private void remoteDatabaseRegistration()
	throws Exception
		{

		BbSoapUser bUser = new BbSoapUser();
		
		bUser.setVirtualHostName(_hostName);
		bUser.setPassword(_password);
		
		BaseSoapClientUtility uReq = new BaseSoapClientUtility();
		uReq.getRegisteredDataStoreDescriptors();
		
		ServerResponse bResp = _svc.processRequest(bUser, uReq);
		
		Vector<DataStoreDescriptor> v = DataStoreDescriptor.parseConfigDocument(
					XmlUtil.createDocFromString((String) bResp.getResults()));
		if (v == null) 
			return;			
		Iterator<DataStoreDescriptor> iter = v.iterator();
		while (iter.hasNext()){
			DataStoreDescriptor dsd = iter.next();
			BbDatabase.registerContext(dsd);
			
		}

		
		}
	}
