package blackboard.persist.user;

import blackboard.data.user.User;
import blackboard.db.BbDatabase;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Loads users from the users table of the default database.
 */
public class UserDbLoader
	{

	public static class Default
		{
		public static UserDbLoader getInstance()
			{
			return new UserDbLoader();
			}
		}

	/**
	 * @return the user of that name, or null when there is none
	 */
	public User loadByUserName(String userName)
	throws PersistenceException
		{
		try (Connection con = BbDatabase.getDefaultInstance().getConnection();
			PreparedStatement ps = con.prepareStatement("SELECT pk1, passwd FROM users WHERE user_name = ?"))
			{
			ps.setString(1, userName);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? new User(new Id(rs.getString(1)), rs.getString(2)) : null;
			}
		catch (SQLException e)
			{
			throw new PersistenceException(userName, e);
			}
		}
	}
