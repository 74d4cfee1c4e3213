/*
 * Parses XML text into a DOM document, such as the db param config read for data-store
 * descriptors.
 */
package blackboard.xml;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlUtil
	{
	/**
	 * Parses the string into a DOM document.
	 */
	public static Document createDocFromString(String xml)
	throws ParserConfigurationException, SAXException, IOException
		{
		// Each call builds a fresh default factory and builder; malformed text fails with
		// SAXException.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		}
	}
