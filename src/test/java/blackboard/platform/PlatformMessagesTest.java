/*
 * Tests that a configured file which must exist is refused when absent, and that bundle lookups
 * and exception text carry the expected messages.
 */
package blackboard.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import blackboard.base.InitializationException;
import blackboard.platform.config.ConfigurationService;
import blackboard.platform.soap.SOAPResourceBundle;
import blackboard.platform.soap.service.RemoteCallException;

import java.util.Properties;

import org.apache.soap.Fault;
import org.junit.Test;

/**
 * The configuration's file lookup, the bundles and the exceptions' messages.
 */
public class PlatformMessagesTest
	{
	/**
	 * getConfiguredFile throws when mustExist is true and the named path is not a regular file.
	 */
	@Test(expected = InitializationException.class)
	public void missingConfiguredFileIsRefused()
	throws Exception
		{
		Properties props = new Properties();
		props.setProperty("db.config", "no/such/file.xml");
		new ConfigurationService(props).getConfiguredFile("db.config", true);
		}

	@Test
	public void bundlesGiveTheirMessages()
		{
		assertEquals("Bad content handler defined.", SOAPResourceBundle.getInstance().getString("install.bad.handler"));
		Fault fault = new Fault();
		fault.setFaultString("no such method");
		String text = new RemoteCallException("call failed", fault).toString();
		// The exception's text must hold its message followed by the SOAP fault marker, and must
		// also hold the fault string.
		assertTrue(text, text.contains("call failed| SOAP fault | ") && text.contains("no such method"));
		}
	}
