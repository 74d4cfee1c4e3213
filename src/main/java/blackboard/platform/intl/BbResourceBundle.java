package blackboard.platform.intl;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * A resource bundle whose messages take arguments.
 */
public class BbResourceBundle
	{
	private final ResourceBundle _bundle;

	public BbResourceBundle(ResourceBundle bundle)
		{
		_bundle = bundle;
		}

	/**
	 * @return the message of the key, formatted with the arguments by MessageFormat
	 */
	public String getString(String key, Object... args)
		{
		return MessageFormat.format(_bundle.getString(key), args);
		}
	}
