package blackboard.platform.intl;

/**
 * The factory to provide the <code>BundleManager</code>.
 */
public class BundleManagerFactory
	{
	private static final BundleManager _instance = new BundleManager();

	public static BundleManager getInstance()
		{
		return _instance;
		}
	}
