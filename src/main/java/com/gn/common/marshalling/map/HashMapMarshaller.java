/*
 * Rebuilds a HashMap from the map element written by MapMarshaller.marshall, delegating each key
 * and value to the marshallers passed to the constructor.
 */
package com.gn.common.marshalling.map;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HashMapMarshaller<KeyType, ValueType> extends MapMarshaller<HashMap<KeyType, ValueType>, KeyType, ValueType> {

	public HashMapMarshaller(DOMMarshaller<KeyType> keyMarshaller, DOMMarshaller<ValueType> valueMarshaller) {
		super(keyMarshaller, valueMarshaller);
	}

	@Override
	public HashMap<KeyType, ValueType> unmarshall(Node node) {
		if (node == null) {
			throw new ArgumentNullException();
		}
		if (!(node instanceof Element)) {
			throw new IllegalArgumentException("Ein Argument ist vom falschen Typ");
		}
		Element element = (Element) node;

		// Entry descendants are read in document order; a map element without entries gives an
		// empty HashMap.
		Element[] entryElements = getElementsByName(element, ELEMENT_ENTRY);
		HashMap<KeyType, ValueType> map = new HashMap<KeyType, ValueType>();
		for (Element entry : entryElements) {
			Element parent = getElementByName(entry, ELEMENT_KEY);
			DOMMarshaller<KeyType> keyMarshaller = getKeyMarshaller();
			// The key marshaller's own element is found inside the key wrapper by its
			// getElementName, so that name must match the element its marshall writes.
			Element keyElement = getElementByName(parent, keyMarshaller.getElementName());
			KeyType key = keyMarshaller.unmarshall(keyElement);

			parent = getElementByName(entry, ELEMENT_VALUE);
			DOMMarshaller<ValueType> valueMarshaller = getValueMarshaller();
			Element valueElement = getElementByName(parent, valueMarshaller.getElementName());
			ValueType value = valueMarshaller.unmarshall(valueElement);

			// If two entries unmarshall to equal keys, the later entry overwrites the earlier one.
			map.put(key, value);
		}

		return map;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}
}
