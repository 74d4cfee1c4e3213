package blackboard.platform;

import blackboard.base.InitializationException;
import blackboard.platform.config.ConfigurationService;

/**
 * A service created and started by the {@link BbServiceManager}.
 */
public interface CorePlatformService
	{

	void serviceInit(ConfigurationService config)
	throws InitializationException;

	void serviceStartup();

	void serviceShutdown();

	/**
	 * @return the type the service is looked up by
	 */
	Class<?> getServiceInterface();

	}
