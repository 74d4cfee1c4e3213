/*
 * Runs the client classes end to end against the SOAP webapp on port 80, once per client config.
 * Each test re-inits the service manager from a temporary copy of a config with the password
 * overridden. BbServiceManager.init replaces its whole service map, so each init discards the
 * services of the previous one. Tests that revoke the default entitlement grant it again in a
 * finally block so later tests see it.
 */
package blackboard.platform.soap.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import blackboard.base.InitializationException;
import blackboard.db.BbDatabase;
import blackboard.platform.BbServiceManager;
import blackboard.platform.db.JdbcService;
import blackboard.platform.soap.SoapSession;
import blackboard.platform.soap.data.BaseSoapClientUtility;
import blackboard.platform.soap.data.BbSoapUser;
import blackboard.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * End to end through the client classes, against the webapp that the build serves on port 80.
 */
public class SoapServerIT
	{
	private static final String STANDALONE = "target/classes/service-config-standalone.properties";
	private static final String SNAPSHOT = "target/classes/service-config-snapshot-soap.properties";

	/**
	 * Initializes the service manager with the client config, its remote.access.password replaced.
	 */
	private static void init(String config, String password)
	throws Exception
		{
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(config))
			{
			props.load(in);
			}
		// Only this key differs from the shipped config, so the same file can be tried with right
		// and wrong passwords.
		props.setProperty("remote.access.password", password);
		File f = File.createTempFile("service-config", ".properties");
		f.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(f))
			{
			props.store(out, null);
			}
		// init reads the temporary copy, never the original file, so the shipped configs stay
		// unchanged.
		BbServiceManager.init(f.getPath());
		}

	private static BaseSoapClientUtility request()
		{
		BaseSoapClientUtility req = new BaseSoapClientUtility();
		req.getRegisteredDataStoreDescriptors();
		return req;
		}

	private static void assertServes(String config, SoapSession session)
	throws Exception
		{
		init(config, "changeme");
		// The expected result is the build's bb-db-config.xml text, read as ASCII.
		String descriptors = FileUtil.convertFileToAscii(new File("target/classes/bb-db-config.xml"));
		BbSoapUser user = new BbSoapUser();
		user.setVirtualHostName("localhost:80");
		user.setPassword("changeme");
		// The factory path takes its host and password from the user object. The session path
		// below must return the same text.
		assertEquals(descriptors, BbSoapClientServiceFactory.getInstance().processRequest(user, request()).getResults());
		assertEquals(descriptors, session.processRequest(request()).getResults());
		}

	private static void assertInitRefused(String password, String reason)
	throws Exception
		{
		// Both configs must refuse init the same way.
		for (String config : new String[] {STANDALONE, SNAPSHOT})
			{
			try
				{
				init(config, password);
				fail(config);
				}
			catch (InitializationException e)
				{
				// NestedException.toString appends the cause, so the reason matches even when it
				// sits in a nested exception.
				assertTrue(e.toString(), e.toString().contains(reason));
				}
			}
		}

	@Test
	public void eachSessionClassReturnsTheDescriptors()
	throws Exception
		{
		assertServes(STANDALONE, new BbSoapSession());
		assertServes(SNAPSHOT, new BbAxisSession());
		}

	@Test
	public void callsTheHostOfTheCredentialsWithNoPasswordInTheUrl()
	throws Exception
		{
		List<String> paths = new Vector<String>();
		// Port 0 picks a free port. The handler records each request URI and answers 500 with no
		// body, so every client call fails.
		HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
		server.createContext("/", exchange -> {
			paths.add(exchange.getRequestURI().toString());
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
			});
		server.start();
		try
			{
			BbSoapUser user = new BbSoapUser();
			user.setVirtualHostName("localhost:" + server.getAddress().getPort());
			user.setPassword("changeme");
			for (String config : new String[] {STANDALONE, SNAPSHOT})
				{
				init(config, "changeme");
				try
					{
					BbSoapClientServiceFactory.getInstance().processRequest(user, request());
					fail(config);
					}
				catch (SoapRequestException e)
					{
					}
				}
			}
		finally
			{
			// Stopped in finally so the port is freed even when an assertion fails.
			server.stop(0);
			}
		// The recorded URIs include any query string, so bare paths show no password in the URL.
		// The standalone config goes first and calls the rpcrouter path; the snapshot config then
		// calls the Axis path.
		assertEquals(Arrays.asList("/webapps/soap/servlet/rpcrouter", "/webapps/axis/services/BaseSoapServerUtility"), paths);
		}

	@Test
	public void remoteJdbcServiceRegistersTheServerDataStores()
	throws Exception
		{
		init(STANDALONE, "changeme");
		JdbcService svc = (JdbcService) BbServiceManager.safeLookupService(JdbcService.class);
		// BbDatabase does not override equals, so this holds only if both calls return the same
		// registered instance.
		assertEquals(svc.getDefaultDatabase(), svc.getDatabaseByKey("default"));
		try (Connection con = svc.getDefaultDatabase().getConnection())
			{
			ResultSet rs = con.createStatement().executeQuery("SELECT user_name FROM users");
			assertTrue(rs.next());
			assertEquals("integration", rs.getString(1));
			}
		}

	@Test
	public void refusedForAWrongPasswordOrWithoutTheEntitlement()
	throws Exception
		{
		assertInitRefused("wrong", "Incorrect password");
		// Runs a successful init before the default data store is used below.
		init(STANDALONE, "changeme");
		String uid = BbRpcRouterServlet.DEFAULT_ENTITLEMENT.getUid();
		try (Connection con = BbDatabase.getDefaultInstance().getConnection())
			{
			PreparedStatement revoke = con.prepareStatement("DELETE FROM user_entitlements WHERE entitlement_uid = ?");
			revoke.setString(1, uid);
			revoke.execute();
			try
				{
				// With the entitlement revoked, the right password is still refused, and with a
				// different reason.
				assertInitRefused("changeme", "not authorized");
				}
			finally
				{
				// Values go in column order (users_pk1, entitlement_uid), restoring the grant for
				// the user with pk1 1.
				PreparedStatement grant = con.prepareStatement("INSERT INTO user_entitlements VALUES (1, ?)");
				grant.setString(1, uid);
				grant.execute();
				}
			}
		}
	}
