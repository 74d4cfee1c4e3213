package blackboard.platform.soap.service;

import blackboard.db.BbDatabase;
import blackboard.db.DataStoreDescriptor;
import blackboard.platform.BbServiceManager;
import blackboard.xml.XmlUtil;

import java.io.File;
import java.sql.Connection;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Starts the SOAP server webapp: initializes the service manager with the server's config,
 * registers the data stores of its db param config file and lays the database schema.
 */
public class SoapServerListener implements ServletContextListener
	{

	public void contextInitialized(ServletContextEvent event)
		{
		try
			{
			BbServiceManager.init(new File(getClass().getResource("/service-config.properties").toURI()).getPath());
			for (DataStoreDescriptor dsd : DataStoreDescriptor.parseConfigDocument(
					XmlUtil.createDocFromString(BaseSoapServerUtility.getRegisteredDataStoreDescriptors())))
				{
				BbDatabase.registerContext(dsd);
				}
			try (Connection con = BbDatabase.getDefaultInstance().getConnection())
				{
				con.createStatement().execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
				}
			}
		catch (Exception e)
			{
			throw new IllegalStateException(e);
			}
		}

	public void contextDestroyed(ServletContextEvent event)
		{
		}
	}
