/*
 * Registers two in-memory H2 data stores, then checks the registry by key, charset-dependent
 * hashing, entitlement lookups and password authentication against the users table. It also checks
 * that the RPC router drops a refused request's context. The tests expect a user named
 * "integration" with a granted default entitlement in the schema script.
 */
package blackboard.platform.security.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import blackboard.data.user.User;
import blackboard.db.BbDatabase;
import blackboard.db.DataStoreDescriptor;
import blackboard.persist.user.UserDbLoader;
import blackboard.platform.BbServiceManager;
import blackboard.platform.context.ContextManagerFactory;
import blackboard.platform.security.Entitlement;
import blackboard.platform.security.SecurityUtil;
import blackboard.platform.soap.service.BbRpcRouterServlet;
import blackboard.xml.XmlUtil;

import java.lang.reflect.Proxy;
import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The data stores, the users table and the rules that authenticate and authorize against it.
 */
public class SoapAuthModuleTest
	{
	@BeforeClass
	public static void registerDataStores()
	throws Exception
		{
		// DB_CLOSE_DELAY=-1 keeps the default in-memory database alive between connections, and
		// INIT runs the schema script on each connect. The "other" store gets no schema.
		String doc = "<db-param-config>"
			+ "<data-store key='default' driver='org.h2.Driver' user='sa' password=''"
			+ " url=\"jdbc:h2:mem:default;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:/schema.sql'\"/>"
			+ "<data-store key='other' driver='org.h2.Driver' url='jdbc:h2:mem:other' user='sa' password=''/>"
			+ "</db-param-config>";
		for (DataStoreDescriptor dsd : DataStoreDescriptor.parseConfigDocument(XmlUtil.createDocFromString(doc)))
			{
			BbDatabase.registerContext(dsd);
			}
		}

	private static HttpServletRequest requestWithPassword(String password)
		{
		// A request stub where any method returning int gives 80 and every other method gives the
		// password string. Header and parameter lookups therefore all yield it, and getServerName
		// does too.
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
			new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> method.getReturnType() == int.class ? 80 : password);
		}

	@Test
	public void dataStoresAreRegisteredByKey()
	throws Exception
		{
		try (Connection def = BbDatabase.getDefaultInstance().getConnection();
			Connection other = BbDatabase.getInstance("other").getConnection())
			{
			// The reported URL leaves out the settings after the semicolon, so only the key-based
			// base URL is compared.
			assertEquals("jdbc:h2:mem:default", def.getMetaData().getURL());
			assertEquals("jdbc:h2:mem:other", other.getMetaData().getURL());
			}
		}

	@Test
	public void hashDependsOnTheCharset()
		{
		// The ä is two bytes in UTF-8 but one in ISO-8859-1, so the digested bytes and the hashes
		// differ.
		assertNotEquals(SecurityUtil.getHashValue("pässword"), SecurityUtil.getHashValue("pässword", "ISO-8859-1"));
		}

	@Test
	public void onlyTheGrantedEntitlementIsHeld()
	throws Exception
		{
		User user = UserDbLoader.Default.getInstance().loadByUserName("integration");
		// The membership argument is not read, so null is accepted here.
		assertTrue(SecurityUtil.userHasEntitlement(user, null, BbRpcRouterServlet.DEFAULT_ENTITLEMENT));
		assertFalse(SecurityUtil.userHasEntitlement(user, null, new Entitlement("system.other.EXECUTE")));
		}

	@Test
	public void acceptsOnlyTheStoredPasswordHash()
	throws Exception
		{
		SoapAuthModule module = new SoapAuthModule();
		assertTrue(module.doAuthenticate(requestWithPassword(SecurityUtil.getHashValue("changeme"))));
		assertFalse(module.doAuthenticate(requestWithPassword(SecurityUtil.getHashValue("wrong"))));
		// An empty password yields no params, so doAuthenticate returns false without querying the
		// users table.
		assertNull(module.getDoAuthenticateParams(requestWithPassword("")));
		assertFalse(module.doAuthenticate(requestWithPassword("")));
		}

	@Test
	public void rpcRouterReleasesTheContextOfARefusedRequest()
	throws Exception
		{
		// Init puts a ConfigurationService in the manager. Without it, getContext's fallback would
		// call getBbProperty on null.
		BbServiceManager.init("target/classes/service-config.properties");
		try
			{
			new BbRpcRouterServlet().doPost(requestWithPassword("wrong"), null);
			fail();
			}
		catch (SecurityException e)
			{
			// If the request's context were still held, the host would read "wrong:80", because
			// the stub answers getServerName with the password. The fallback gives the configured
			// virtual host instead.
			assertEquals("localhost:80", ContextManagerFactory.getInstance().getContext().getVirtualHost().getHostname());
			}
		}
	}
