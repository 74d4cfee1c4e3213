package blackboard.platform.security;

import blackboard.data.course.CourseMembership;
import blackboard.data.user.User;
import blackboard.db.BbDatabase;
import blackboard.persist.Id;
import blackboard.platform.context.ContextManagerFactory;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HexFormat;

public class SecurityUtil
	{

	/**
	 * @return the hex SHA-256 digest of the string's UTF-8 bytes, as the users table stores it
	 */
	public static String getHashValue(String value)
		{
		return getHashValue(value, "UTF-8");  //$NON-NLS-1$
		}

	/**
	 * @return the hex SHA-256 digest of the string's bytes in the named charset
	 */
	public static String getHashValue(String value, String charsetName)
		{
		try
			{
			MessageDigest md = MessageDigest.getInstance("SHA-256");  //$NON-NLS-1$
			return HexFormat.of().formatHex(md.digest(value.getBytes(Charset.forName(charsetName))));
			}
		catch (NoSuchAlgorithmException e)
			{
			throw new IllegalStateException(e);
			}
		}

	/**
	 * @return whether the database grants the entitlement to the user of the current context
	 */
	public static boolean userHasEntitlement(Entitlement entitlement)
		{
		return hasEntitlement(ContextManagerFactory.getInstance().getContext().getUserId(), entitlement);
		}

	/**
	 * @return whether the database grants the entitlement to the user; the membership is not read
	 */
	public static boolean userHasEntitlement(User user, CourseMembership membership, Entitlement entitlement)
		{
		return hasEntitlement(user.getId(), entitlement);
		}

	private static boolean hasEntitlement(Id userId, Entitlement entitlement)
		{
		try (Connection con = BbDatabase.getDefaultInstance().getConnection();
			PreparedStatement ps = con.prepareStatement(
				"SELECT 1 FROM user_entitlements WHERE users_pk1 = ? AND entitlement_uid = ?"))
			{
			ps.setString(1, userId.toExternalString());
			ps.setString(2, entitlement.getUid());
			return ps.executeQuery().next();
			}
		catch (SQLException e)
			{
			throw new SecurityException("Could not read the entitlements.", e);  //$NON-NLS-1$
			}
		}
	}
