package blackboard.platform.soap.service;

import blackboard.base.InitializationException;
import blackboard.platform.config.ConfigurationServiceFactory;
import blackboard.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Server side support methods of the Bb SOAP Session.
 * 
 */
public class BaseSoapServerUtility
	{
    /**
     * Returns the contents of the configured database parameter file.
     */
    public static String getRegisteredDataStoreDescriptors()
    throws IOException, InitializationException
    	{
		File f = ConfigurationServiceFactory
				.getInstance()
				.getConfiguredFile("blackboard.service.db.param.config", true);
		
		return FileUtil.convertFileToAscii(f);
    	}

	}
