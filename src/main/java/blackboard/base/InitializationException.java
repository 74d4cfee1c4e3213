package blackboard.base;

/**
 * Communicates that a service or a resource could not be initialized.
 */
public class InitializationException extends NestedException
	{
	private static final long serialVersionUID = 1L;

	public InitializationException(String msg, Exception nested)
		{
		super(msg, nested);
		}
	}
