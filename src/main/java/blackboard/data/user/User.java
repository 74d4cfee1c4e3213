/*
 * Holds a user's id and stored password hash, both fixed at construction.
 */
package blackboard.data.user;

import blackboard.persist.Id;

public class User
	{
	private final Id _id;

	/**
	 * the stored password hash
	 */
	private final String _password;

	public User(Id id, String password)
		{
		_id = id;
		_password = password;
		}

	public Id getId()
		{
		return _id;
		}

	/**
	 * Compared as-is with the request's encoded password when authenticating.
	 */
	public String getPassword()
		{
		return _password;
		}
	}
