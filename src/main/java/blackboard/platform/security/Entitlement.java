package blackboard.platform.security;

/**
 * A right that the database grants to users.
 */
public class Entitlement
	{
	private final String _uid;

	public Entitlement(String uid)
		{
		_uid = uid;
		}

	public String getUid()
		{
		return _uid;
		}
	}
