package com.gn.common.io;

import com.gn.common.exception.ArgumentNullException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Binds one file and optional schema; subclasses turn the parsed Document into T in load().
 */
public abstract class XmlFileLoader<T> extends FileIO
{
	private final Schema schema;

	public XmlFileLoader(final File file)
	{
		super(file);
		// Without a schema, loadDocument skips validation and validateXML throws.
		this.schema=null;
	}

	public XmlFileLoader(final File file,
			final Schema schema)
	{
		super(file);
		this.schema=schema;
	}

	public XmlFileLoader(final File file,
			final File schema) throws SAXException,
							  FileNotFoundException
	{
		super(file);
		// Fails early at construction if the schema file is missing or invalid, rather than on
		// first load.
		this.schema=loadCompatibleSchema(schema);
	}

	public Schema getSchema()
	{
		return this.schema;
	}

	/**
	 * Erstellt ein für Xml-Validierung verwendbare Schema. Eine {@link ArgumentNullException} wird geworfen, wenn
	 * {@code null} übergeben wird (also {@code schemaFile==null}). Ansonten wird bei nicht existierender Datei
	 * {@code schemaFile} eine {@link FileNotFoundException} geworfen. Eine zu tiefst SAXException wird geworfen,
	 * wenn bei der Fehlersuche eine solche entsteht.
	 * 
	 * @param schemaFile
	 *            Datei, welche gelesen werden soll
	 * @throws SAXException
	 * @throws FileNotFoundException
	 * @return gibt ein {@link Schema} zurück, welches entsprechend zur Initialisierung der DocumentBuilderFactory
	 *         das setzen des Schemas (DocumentBuilderFactory.setSchema(Schema)) geeignet ist
	 */
	public static Schema loadCompatibleSchema(final File schemaFile) throws SAXException,
																	FileNotFoundException
	{
		if (schemaFile==null)
		{
			throw new ArgumentNullException("Die Schema-Datei konnte nicht geladen werden, da "
					+ "die übergebene Parametervariable [null] ist.");
		}
		// Checks existence only, not that the path is a regular, readable file; SchemaFactory
		// reports other problems as SAXException.
		if (!schemaFile.exists())
		{
			throw new FileNotFoundException("Die Schema-Datei konnte nicht geladen werden, da "
					+ "sie nicht gefunden werden konnte.");
		}

		return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schemaFile);
	}

	/**
	 * Validiert die XML-Datei anhand des Schemas
	 * 
	 * @throws IOException
	 * @throws SAXException
	 * @throws SAXParseException
	 * @throws NullPointerException
	 *             Eine {@link NullPointerException} wird geworfen, wenn die Validierung nicht durchgeführt werden
	 *             kann, da kein Schema vorliegt.
	 */
	public void validateXML() throws IOException,
						 SAXException
	{
		// NullPointerException is thrown deliberately as a signal that no schema is set; callers
		// that check getSchema first avoid it.
		if (getSchema()==null)
			throw new NullPointerException("Die Validierung kann nicht durchgeführt werden, da kein XML-Schema vorliegt.");

		StreamSource streamSource=new StreamSource(getFile());
		// A fresh Validator per call, because Validator instances are not thread-safe while a
		// Schema can be shared.
		Validator validator=getSchema().newValidator();
		// Externe DTDs/Entities nicht nachladen
		validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		// Reads the file separately from loadDocument, so a validated load parses the file twice;
		// the file must not change in between.
		validator.validate(streamSource);

	}

	/**
	 * Lädt das {@link Document}-Objekt der XML-Datei und validiert dieses ggf.
	 * 
	 * @throws IOException
	 * @throws SAXException
	 * @throws SAXParseException
	 * @throws ParserConfigurationException
	 */
	public Document loadDocument() throws IOException,
							  SAXException,
							  ParserConfigurationException
	{
		// Validieren
		if (getSchema()!=null)
			validateXML();

		DocumentBuilderFactory documentFactory=DocumentBuilderFactory.newInstance();
		// Namespace awareness is off, so element lookups must use unprefixed qualified names, not
		// namespace URIs.
		documentFactory.setNamespaceAware(false);
		// Externe DTDs/Entities nicht nachladen
		documentFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		DocumentBuilder documentBuilder=documentFactory.newDocumentBuilder();
		File file=getFile();
		// Throws SAXException for malformed XML and IOException if the file cannot be read.
		Document document=documentBuilder.parse(file);

		return document;
	}
	
	public abstract T load() throws Exception;

}
