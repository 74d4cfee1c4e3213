package blackboard.platform.config;

import blackboard.base.InitializationException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Properties;

/**
 * The properties of the service config file.
 */
public class ConfigurationService
	{
	private final Properties _props;

	public ConfigurationService(Properties props)
		{
		_props = props;
		}

	public String getBbProperty(String key, String defaultValue)
		{
		return _props.getProperty(key, defaultValue);
		}

	public Properties getBbProperties()
		{
		return _props;
		}

	/**
	 * @param key the property naming the file
	 * @param mustExist whether a missing file is an error
	 * @return the file that the property names
	 * @throws InitializationException when the file must exist and does not
	 */
	public File getConfiguredFile(String key, boolean mustExist)
	throws InitializationException
		{
		File f = new File(getBbProperty(key, ""));
		if (mustExist && !f.isFile())
			{
			throw new InitializationException(key, new FileNotFoundException(f.getPath()));
			}
		return f;
		}
	}
