package blackboard.base;

/**
 * An exception that carries the exception that caused it.
 */
public class NestedException extends Exception
	{
	private static final long serialVersionUID = 1L;

	public NestedException(String msg)
		{
		super(msg);
		}

	public NestedException(String msg, Exception nested)
		{
		super(msg, nested);
		}

	/**
	 * Also shows the nested exception, if any.
	 */
	@Override
	public String toString()
		{
		return (getCause() == null) ? super.toString() : super.toString() + " | " + getCause();
		}
	}
