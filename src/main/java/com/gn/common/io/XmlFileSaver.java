package com.gn.common.io;

import com.gn.common.exception.ArgumentNullException;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Abstraktion einer Xml-Datei, die speicherbar ist. <br>
 * <img align="top" src="../../../../resources/doc-files/fileIO/XmlFileSaver.png">
 * 
 * <p class="fLeft">Objektbezogen:</p>
 * <p class="fLeft">
 * Diese Klasse ist zustandsbehaftet. Alle benötigen Eingabeparameter werden initial über den Kontruktor übergeben
 * und i.d.R. als variable in dieser Klasse selbst abgespeichert
 * </p>
 * <p class="fLeft">Thread safety:</p>
 * <p class="fLeft">
 * <ul>
 * <li>[Teilweise] Threadsicher<br>
 * Diese Klasse bietet prinzipiell Methoden, die auch im Nebenbenenfeld auf der gespeicherten Datei arbeiten können.
 * Da eine spezifische {@link File} Abstraktion gebunden wird ist auf Ebene der Datei die Threadsicherheit nicht
 * mehr garantiert!
 * </ul>
 * </p>
 * 
 * <p class="fLeft">
 * Hinweis:</p>
 * <ul class="fLeft">
 * <li>Erbt von {@link FileIO}
 * </ul>
 * 
 * 
 * 
 */
public abstract class XmlFileSaver<T> extends FileIO
{
	/**
	 * This Xalan-specific output key sets the indent width; other Transformer implementations may
	 * ignore or reject it.
	 */
	public static final String	INDENT_PROPERTY_NAME	= "{http://xml.apache.org/xslt}indent-amount";
	public static final String	INDENT_PROPERTY_VALUE	= "4";
	/**
	 * Public constant only; save never applies it or defaultNamespace itself, which is left to
	 * createDocument implementations.
	 */
	public static final String	DEFAULT_XML_NAMESPACE	= "http://www.gn.com";

	private final boolean		indentedOutput;
	private final String		defaultNamespace;

	public XmlFileSaver(final File file)
	{
		super(file);
		this.defaultNamespace=null;
		// Indentation is on by default for both shorter constructors.
		this.indentedOutput=true;
	}

	public XmlFileSaver(final File file,
			final String xmlDefaultNamespace)
	{
		super(file);
		this.defaultNamespace=xmlDefaultNamespace;
		this.indentedOutput=true;
	}

	public XmlFileSaver(final File file,
			final String xmlDefaultNamespace,
			final boolean indentedOutput)
	{
		super(file);
		this.defaultNamespace=xmlDefaultNamespace;
		this.indentedOutput=indentedOutput;
	}

	public String getDefaultNamespace()
	{
		return this.defaultNamespace;
	}

	public boolean isIndentedOutput()
	{
		return this.indentedOutput;
	}

	/**
	 * Speichert {@code objectToSave} in der Xml-Datei {@code this.getFile()} ab
	 * 
	 * @throws IOException
	 *             Eine {@code IOException} wird geworfen, wenn bei der Konvertierung des Objekts zu einem {@code Document} ein
	 *             Fehler oder bei der Ausgabe des {@code Document} in die Datei ein Fehler auf
	 *             Eingabe/Ausgabe-Ebene entsteht.
	 */
	public void save(T objectToSave) throws IOException
	{
		if (objectToSave==null)
			throw new ArgumentNullException();

		// Creating the file first means an existing directory or other non-file path is rejected
		// before any document is built.
		if (getFile().exists())
		{
			// File existiert => ist das File eine Datei?
			if (!getFile().isFile())
				throw new RuntimeException("Die Datei konnte nicht gespeichert werden, da der übergebene Pfad keiner Datei entspricht.");
		} else
			// Es ist noch keine Datei existent
			getFile().createNewFile();

		// Vorbereiten
		Document document;
		try
		{
			// Parser configuration failures are rewrapped as IOException, so callers only handle
			// one checked type.
			document=createDocument(objectToSave);

		} catch (ParserConfigurationException e)
		{
			throw new IOException(e.getMessage(), e);
		}
		TransformerFactory tFactory=TransformerFactory.newInstance();

		// Output-Transformer erstellen
		Transformer transformer;
		try
		{
			transformer=tFactory.newTransformer();
		} catch (TransformerConfigurationException e)
		{
			throw new IOException(e.getMessage(), e);
		}
		// >> Optionale Settings
		// Einrücken gemäß Eingabe
		transformer.setOutputProperty(OutputKeys.INDENT, this.indentedOutput ? "yes" : "no");
		// Applied even when indenting is off; in that case the width has no visible effect.
		transformer.setOutputProperty(INDENT_PROPERTY_NAME, INDENT_PROPERTY_VALUE);
		// << Optionale Settings

		// Transformation durchführen
		try
		{
			// StreamResult on the File overwrites the whole content. If the transform fails
			// partway, the file may be left empty or truncated because it was created or opened
			// beforehand.
			transformer.transform(new DOMSource(document), new StreamResult(getFile()));

		} catch (TransformerException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	protected abstract Document createDocument(T objectToSave) throws ParserConfigurationException;

}
