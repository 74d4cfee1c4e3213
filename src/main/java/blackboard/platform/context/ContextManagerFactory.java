package blackboard.platform.context;

/**
 * The factory to provide the <code>ContextManager</code>.
 */
public class ContextManagerFactory
	{
	private static final ContextManager _instance = new ContextManager();

	public static ContextManager getInstance()
		{
		return _instance;
		}
	}
