package blackboard.platform;

/**
 * Marks a service of which the service manager keeps a single instance.
 */
public interface SingletonService
	{
	}
