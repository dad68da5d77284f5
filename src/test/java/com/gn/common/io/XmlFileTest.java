/*
 * Saves Properties as XML through an XmlFileSaver subclass, loads them back through an
 * XmlFileLoader subclass and checks that the result is equal. Each subclass supplies only the
 * mapping: the saver builds a DOM document, and the loader reads the nodes from the document the
 * base class loads. A file that does not exist must make loading fail.
 */
package com.gn.common.io;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Saves properties as &lt;properties&gt;&lt;property name=".." value=".."/&gt;...&lt;/properties&gt;. */
	static class PropertiesSaver extends XmlFileSaver<Properties> {
		PropertiesSaver(File file) {
			super(file);
		}

		@Override
		protected Document createDocument(Properties properties) throws ParserConfigurationException {
			// One child element per property, with name and value stored as attributes.
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("properties");
			document.appendChild(root);
			// stringPropertyNames has no fixed order, which does not matter because Properties are
			// compared as maps.
			for (String name : properties.stringPropertyNames()) {
				Element property = document.createElement("property");
				property.setAttribute("name", name);
				property.setAttribute("value", properties.getProperty(name));
				root.appendChild(property);
			}
			return document;
		}
	}

	static class PropertiesLoader extends XmlFileLoader<Properties> {
		PropertiesLoader(File file) {
			super(file);
		}

		@Override
		public Properties load() throws Exception {
			Properties properties = new Properties();
			// The document is parsed by the base class, and only the property elements are read
			// from it.
			NodeList nodes = loadDocument().getElementsByTagName("property");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element property = (Element) nodes.item(i);
				properties.setProperty(property.getAttribute("name"), property.getAttribute("value"));
			}
			return properties;
		}
	}

	@Test
	public void savedXmlFileIsLoadedBack() throws Exception {
		File file = new File(folder.getRoot(), "settings.xml");
		Properties properties = new Properties();
		// The ampersand must be escaped when written and restored when read, or the round trip
		// would not be equal.
		properties.setProperty("colour", "red & blue");
		properties.setProperty("size", "12");

		new PropertiesSaver(file).save(properties);

		assertEquals(properties, new PropertiesLoader(file).load());
		try {
			// A path inside the temporary folder that was never created.
			new PropertiesLoader(new File(folder.getRoot(), "missing.xml")).load();
			throw new AssertionError("a missing file must fail");
		} catch (FileNotFoundException expected) {
		}
	}
}
