package blackboard.platform;

import blackboard.base.InitializationException;
import blackboard.platform.config.ConfigurationService;
import blackboard.util.StringUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * Creates, starts and looks up the platform services.
 */
public class BbServiceManager
	{
	/**
	 * the key for the comma separated class names of the services, in start order
	 */
	private static final String SERVICES = "blackboard.services";  //$NON-NLS-1$

	private static Map<Class<?>, Object> _services = new Hashtable<Class<?>, Object>();

	/**
	 * Reads the service config file, makes the configuration service from it, then creates,
	 * initializes and starts each listed service in order.
	 * @param serviceConfigFile the path of the properties file
	 */
	public static void init(String serviceConfigFile)
	throws IOException, InitializationException
		{
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(serviceConfigFile))
			{
			props.load(in);
			}
		ConfigurationService config = new ConfigurationService(props);
		_services = new Hashtable<Class<?>, Object>();
		_services.put(ConfigurationService.class, config);
		for (String name : config.getBbProperty(SERVICES, "").trim().split("\\s*,\\s*"))
			{
			if (StringUtil.isEmpty(name))
				continue;
			CorePlatformService svc;
			try
				{
				svc = (CorePlatformService) Class.forName(name).getDeclaredConstructor().newInstance();
				}
			catch (ReflectiveOperationException e)
				{
				throw new InitializationException(name, e);
				}
			svc.serviceInit(config);
			svc.serviceStartup();
			_services.put(svc.getServiceInterface(), svc);
			}
		}

	/**
	 * @return the service kept under that type, or null when there is none
	 */
	public static Object safeLookupService(Class<?> type)
		{
		return _services.get(type);
		}
	}
