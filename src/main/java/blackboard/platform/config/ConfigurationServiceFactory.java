package blackboard.platform.config;

import blackboard.platform.BbServiceManager;

/**
 * The factory to provide the <code>ConfigurationService</code> of the service manager.
 */
public class ConfigurationServiceFactory
	{
	public static final ConfigurationService getInstance()
		{
		return (ConfigurationService)BbServiceManager.safeLookupService(ConfigurationService.class);
		}
	}
