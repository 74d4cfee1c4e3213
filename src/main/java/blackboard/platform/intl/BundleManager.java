package blackboard.platform.intl;

import java.util.ResourceBundle;

/**
 * Loads the resource bundles shipped on the class path.
 */
public class BundleManager
	{
	/**
	 * @param name the base name of the bundle, e.g. "soap" for soap.properties
	 */
	public BbResourceBundle getBundle(String name)
		{
		return new BbResourceBundle(ResourceBundle.getBundle(name));
		}
	}
