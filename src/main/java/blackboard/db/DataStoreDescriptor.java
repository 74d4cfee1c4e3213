package blackboard.db;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Describes how to connect to one data store.
 */
public class DataStoreDescriptor
	{
	final String _key;
	final String _driver;
	final String _url;
	final String _user;
	final String _password;

	private DataStoreDescriptor(Element e)
		{
		_key = e.getAttribute("key");
		_driver = e.getAttribute("driver");
		_url = e.getAttribute("url");
		_user = e.getAttribute("user");
		_password = e.getAttribute("password");
		}

	/**
	 * @param doc the db param config, a <code>data-store</code> element with the attributes
	 *            key, driver, url, user and password for each data store
	 * @return a descriptor for each data store
	 */
	public static Vector<DataStoreDescriptor> parseConfigDocument(Document doc)
		{
		Vector<DataStoreDescriptor> v = new Vector<DataStoreDescriptor>();
		NodeList nodes = doc.getElementsByTagName("data-store");
		for (int i = 0; i < nodes.getLength(); i++)
			{
			v.add(new DataStoreDescriptor((Element) nodes.item(i)));
			}
		return v;
		}
	}
