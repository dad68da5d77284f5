/*
 * Base for set marshallers that writes any Set as a set element whose direct children are the
 * elements the item marshaller produces, one per item in iteration order; subclasses add
 * unmarshall.
 */
package com.gn.common.marshalling.set;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;

import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class SetMarshaller<SetType extends Set<ItemType>, ItemType> extends DOMMarshaller<SetType> {

	protected static final String ELEMENT = "set";

	/**
	 * The constructor requires this marshaller because marshall calls it for every item without a
	 * further check.
	 */
	private final DOMMarshaller<ItemType> itemMarshaller;

	public SetMarshaller(DOMMarshaller<ItemType> itemMarshaller) {
		if (itemMarshaller == null) {
			throw new ArgumentNullException();
		}

		this.itemMarshaller = itemMarshaller;
	}

	public DOMMarshaller<ItemType> getItemMarshaller() {
		return itemMarshaller;
	}

	@Override
	public Node marshall(final SetType parsableElement, final Document document) {
		if (parsableElement == null) {
			throw new ArgumentNullException();
		}
		if (document == null) {
			throw new ArgumentNullException();
		}

		// No per-item wrapper is added, so unmarshall must find items by the item marshaller's
		// element name.
		Element element = document.createElement(ELEMENT);

		for (ItemType object : parsableElement) {
			element.appendChild(getItemMarshaller().marshall(object, document));
		}

		return element;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}
}
