package blackboard.platform.context;

import blackboard.persist.Id;

/**
 * The virtual host and the user that a thread works for.
 */
public class Context
	{
	private final VirtualHost _virtualHost;

	private final Id _userId;

	Context(VirtualHost virtualHost, Id userId)
		{
		_virtualHost = virtualHost;
		_userId = userId;
		}

	public VirtualHost getVirtualHost()
		{
		return _virtualHost;
		}

	public Id getUserId()
		{
		return _userId;
		}

	/**
	 * A virtual host, identified by its host name (host:port).
	 */
	public static class VirtualHost
		{
		private final String _hostname;

		VirtualHost(String hostname)
			{
			_hostname = hostname;
			}

		public String getHostname()
			{
			return _hostname;
			}

		public Id getId()
			{
			return new Id(_hostname);
			}
		}
	}
