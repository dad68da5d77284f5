package com.gn.common.marshalling.set;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;

import java.util.HashSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Rebuilds a HashSet from a set element by unmarshalling every descendant that carries the item
 * marshaller's element name.
 */
public class HashSetMarshaller<ItemType> extends SetMarshaller<HashSet<ItemType>, ItemType> {

	public HashSetMarshaller(DOMMarshaller<ItemType> itemMarshaller) {
		super(itemMarshaller);
	}

	@Override
	public HashSet<ItemType> unmarshall(Node node) {
		if (node == null) {
			throw new ArgumentNullException();
		}
		if (!(node instanceof Element)) {
			throw new IllegalArgumentException("Ein Argument ist vom falschen Typ");
		}
		Element element = (Element) node;

		HashSet<ItemType> set = new HashSet<ItemType>();
		// Items have no wrapper, so they are matched only by this name; if none are found the set
		// stays empty, and items that unmarshall to equal values collapse into one.
		Element[] items = getElementsByName(element, getItemMarshaller().getElementName());
		for (Element item : items) {
			set.add(getItemMarshaller().unmarshall(item));
		}

		return set;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}
}
