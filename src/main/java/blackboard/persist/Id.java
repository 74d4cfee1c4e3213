/*
 * Wraps an identifier string; UNSET_ID wraps null, and toExternalString returns the wrapped string
 * unchanged.
 */
package blackboard.persist;

/**
 * Identifies a persisted object.
 */
public class Id
	{
	public static final Id UNSET_ID = new Id(null);

	private final String _value;

	public Id(String value)
		{
		_value = value;
		}

	public String toExternalString()
		{
		return _value;
		}
	}
