/*
 * Service contract for reaching registered databases, either the default one or one by key.
 */
package blackboard.platform.db;

import blackboard.db.BbDatabase;
import blackboard.platform.CorePlatformService;

/**
 * Gives the registered databases.
 */
public interface JdbcService extends CorePlatformService
	{

	BbDatabase getDefaultDatabase();

	BbDatabase getDatabaseByKey(String key);

	}
