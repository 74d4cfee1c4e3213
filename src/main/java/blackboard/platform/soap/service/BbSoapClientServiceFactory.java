package blackboard.platform.soap.service;

import blackboard.platform.BbServiceManager;

/**
 * The factory to provide an instance of the <code>BbSoapClientService</code>.
 */
public class BbSoapClientServiceFactory
	{
	public static final BbSoapClientService getInstance()
		{
		return (BbSoapClientService)BbServiceManager.safeLookupService(BbSoapClientService.class);

		}
	}
