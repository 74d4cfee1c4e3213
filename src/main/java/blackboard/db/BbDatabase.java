package blackboard.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

/**
 * A registered data store, by key.
 */
public class BbDatabase
	{
	/**
	 * the key of the default data store
	 */
	public static final String DEFAULT_KEY = "default";  //$NON-NLS-1$

	private static final Map<String, BbDatabase> _databases = new Hashtable<String, BbDatabase>();

	private final DataStoreDescriptor _descriptor;

	private BbDatabase(DataStoreDescriptor descriptor)
		{
		_descriptor = descriptor;
		}

	/**
	 * Registers the data store under its key.
	 */
	public static void registerContext(DataStoreDescriptor dsd)
		{
		_databases.put(dsd._key, new BbDatabase(dsd));
		}

	public static BbDatabase getDefaultInstance()
		{
		return getInstance(DEFAULT_KEY);
		}

	/**
	 * @return the data store registered under the key, or null
	 */
	public static BbDatabase getInstance(String key)
		{
		return _databases.get(key);
		}

	public Connection getConnection()
	throws SQLException
		{
		try
			{
			Class.forName(_descriptor._driver);
			}
		catch (ClassNotFoundException e)
			{
			throw new SQLException(e);
			}
		return DriverManager.getConnection(_descriptor._url, _descriptor._user, _descriptor._password);
		}
	}
