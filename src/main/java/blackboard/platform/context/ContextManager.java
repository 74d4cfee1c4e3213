package blackboard.platform.context;

import blackboard.persist.Id;
import blackboard.platform.config.ConfigurationServiceFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * Keeps the context of each thread.
 */
public class ContextManager
	{
	/**
	 * the key for the configured virtual host, as host:port
	 */
	public static final String VIRTUAL_HOST = "virtual.host.name";  //$NON-NLS-1$

	private final ThreadLocal<Context> _context = new ThreadLocal<Context>();

	/**
	 * @return the thread's context; with none set, one for the configured virtual host and no user
	 */
	public Context getContext()
		{
		Context ctx = _context.get();
		if (ctx == null)
			{
			String host = ConfigurationServiceFactory.getInstance().getBbProperty(VIRTUAL_HOST, "");
			ctx = new Context(new Context.VirtualHost(host), Id.UNSET_ID);
			}
		return ctx;
		}

	/**
	 * Sets the context of a request: the virtual host it was sent to, and no user.
	 */
	public void setContext(HttpServletRequest req)
		{
		_context.set(new Context(new Context.VirtualHost(req.getServerName() + ":" + req.getServerPort()), Id.UNSET_ID));
		}

	public void setContext(Id virtualHostId, Id courseId, Id userId, Id groupId, Id membershipId)
		{
		_context.set(new Context(new Context.VirtualHost(virtualHostId.toExternalString()), userId));
		}

	public void releaseContext()
		{
		_context.remove();
		}
	}
