/*
 * Base for map marshallers, holding a key marshaller and a value marshaller. It writes any Map as
 * a map element with one entry element per mapping; each entry has a key wrapper and a value
 * wrapper around the element the respective marshaller produces. Subclasses supply unmarshall,
 * which must read this same nesting; HashMapMarshaller does so by finding the wrapped elements
 * through the marshallers' getElementName.
 */
package com.gn.common.marshalling.map;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class MapMarshaller<MapType extends Map<KeyType, ValueType>, KeyType, ValueType> extends
		DOMMarshaller<MapType> {

	protected static final String ELEMENT = "map";
	protected static final String ELEMENT_ENTRY = "entry";
	protected static final String ELEMENT_KEY = "key";
	protected static final String ELEMENT_VALUE = "value";

	private final DOMMarshaller<KeyType> keyMarshaller;
	private final DOMMarshaller<ValueType> valueMarshaller;

	/**
	 * Both marshallers are required up front, because marshall and subclass unmarshall call them
	 * without further null checks.
	 */
	public MapMarshaller(DOMMarshaller<KeyType> keyMarshaller, DOMMarshaller<ValueType> valueMarshaller) {
		if (keyMarshaller == null) {
			throw new ArgumentNullException();
		}
		if (valueMarshaller == null) {
			throw new ArgumentNullException();
		}

		this.keyMarshaller = keyMarshaller;
		this.valueMarshaller = valueMarshaller;
	}

	public DOMMarshaller<KeyType> getKeyMarshaller() {
		return keyMarshaller;
	}

	public DOMMarshaller<ValueType> getValueMarshaller() {
		return valueMarshaller;
	}

	@Override
	public Node marshall(final MapType parsableElement, final Document document) {
		if (parsableElement == null) {
			throw new ArgumentNullException();
		}
		if (document == null) {
			throw new ArgumentNullException();
		}

		Element element = document.createElement(ELEMENT);

		// Entries appear in the map's iteration order; keys and values, including null ones, go
		// unchanged to the key and value marshallers.
		for (Map.Entry<KeyType, ValueType> entry : parsableElement.entrySet()) {
			Element entryElement = document.createElement(ELEMENT_ENTRY);

			Element parent = document.createElement(ELEMENT_KEY);
			parent.appendChild(getKeyMarshaller().marshall(entry.getKey(), document));
			entryElement.appendChild(parent);

			parent = document.createElement(ELEMENT_VALUE);
			parent.appendChild(getValueMarshaller().marshall(entry.getValue(), document));
			entryElement.appendChild(parent);

			element.appendChild(entryElement);
		}

		return element;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}
}
