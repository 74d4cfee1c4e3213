package blackboard.persist;

import blackboard.base.NestedException;

/**
 * Communicates an error while reading or writing persisted data.
 */
public class PersistenceException extends NestedException
	{
	private static final long serialVersionUID = 1L;

	public PersistenceException(String msg, Exception nested)
		{
		super(msg, nested);
		}
	}
