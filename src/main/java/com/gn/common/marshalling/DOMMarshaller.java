package com.gn.common.marshalling;

import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Diese Klasse stellt (un)marshall-Funktionen für verschiedene Objekte bereit.
 *
 * @param <T>
 *            Der Typ des zu (un)marshallenden Objekts.
 */
public abstract class DOMMarshaller<T> {

	/**
	 * Default tag name that subclasses return from getElementName; parent marshallers look up a
	 * child's element by that name, so it must match the tag the subclass's marshall creates.
	 */
	protected static final String ELEMENT = "element";

	/**
	 * Diese Methode wandelt das übergebene Element in ein Node um.
	 *
	 * @param parsableElement
	 *            Das Element, welches umgewandelt werden soll.
	 * @param document
	 *            Eine DOM-Struktur, die für das Erzeugen von DOM-Elementen gebraucht wird.
	 *
	 * @return Das umgewandelte Element.
	 */
	public abstract Node marshall(T parsableElement, Document document);

	/**
	 * Diese Methode wandelt das übergebene Element in ein anderes Objekt um.
	 *
	 * @param element
	 *            Das Element, welches in ein anderes Objekt umgewandelt werden soll.
	 *
	 * @return Das umgewandelte Element.
	 */
	public abstract T unmarshall(Node element);

	/**
	 * Diese Methode stellt eine Dienstfunktion bereit, die es erleichter DOM-Elemente zu analysieren.
	 *
	 * @param source
	 *            Das Parent-Element des gesuchten Elements
	 * @param name
	 *            der Name des gesuchten Elements
	 * @return das gesuchte Element
	 *
	 * @throws MissingElementMarshalException
	 *             Wenn das gesuchte Element nicht existiert
	 */
	protected Element getElementByName(final Element source, final String name) throws MissingElementMarshalException,
			IllegalFormatMarshalException {
		if (source == null) {
			throw new ArgumentNullException();
		}
		if (name == null) {
			throw new ArgumentNullException();
		}
		if (name.length() == 0) {
			throw new IllegalArgumentException(
					"Das Element konnte nicht abgefragt werden, da der übergebene Name keine Zeichen enthält.");
		}

		// getElementsByTagName searches all descendants, not only direct children, so a nested
		// element with the same name deeper in the tree can be returned.
		NodeList nodes = source.getElementsByTagName(name);
		if (nodes.getLength() == 0) {
			throw new MissingElementMarshalException();
		}

		// Only the first match in document order is used; any further elements with this name are
		// ignored.
		Node node = nodes.item(0);
		// The cast holds because getElementsByTagName returns only Element nodes.
		Element element = (Element) node;
		return element;
	}

	/**
	 * Diese Methode stellt eine Dienstfunktion bereit, die es erleichter gleichartige DOM-Elemente zu analysieren.
	 *
	 * @param source
	 *            Das Parent-Element der gesuchten Elementen
	 * @param name
	 *            der Name der gesuchten Elementen
	 * @return die gesuchte Elementen
	 */
	protected Element[] getElementsByName(final Element source, final String name)
			throws MissingElementMarshalException, IllegalFormatMarshalException {
		if (source == null) {
			throw new ArgumentNullException();
		}
		if (name == null) {
			throw new ArgumentNullException();
		}
		if (name.length() == 0) {
			throw new IllegalArgumentException(
					"Die Elemente konnten nicht abgefragt werden, da der übergebene Name keine Zeichen enthält.");
		}

		// An empty NodeList yields an empty array rather than an exception, unlike
		// getElementByName.
		LinkedList<Element> elements = new LinkedList<Element>();
		NodeList nodes = source.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			Element element = (Element) node;
			elements.add(element);
		}

		Element[] array = elements.toArray(new Element[0]);
		return array;
	}

	public String getElementName() {
		return ELEMENT;
	}
}
