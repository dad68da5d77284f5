/*
 * Writes a VersionVectorCounterID as a counterID element holding the UUID text in its id
 * attribute, and reads such an element back into a new id object.
 */
package com.gn.common.clock.versionvector;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;
import com.gn.common.marshalling.IllegalFormatMarshalException;

import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CounterIDMarshaller extends DOMMarshaller<VersionVectorCounterID> {

	static final String ELEMENT = "counterID";

	private static final String ELEMENT_ID = "id";

	@Override
	public Node marshall(VersionVectorCounterID parsableElement, Document document) {
		if (parsableElement == null) {
			throw new ArgumentNullException();
		}

		Element element = document.createElement(ELEMENT);
		
		// Über Attribute

		element.setAttribute(ELEMENT_ID, parsableElement.getId().toString());

		return element;
	}

	@Override
	public VersionVectorCounterID unmarshall(Node node)
			throws IllegalFormatMarshalException {
		if (node == null) {
			throw new ArgumentNullException();
		}
		// Only an Element can carry the attribute, so text and other DOM nodes are refused.
		if (!(node instanceof Element))
			throw new IllegalArgumentException(
					"Ein Argument ist vom falschen Typ");
		Element element = (Element) node;

		// Über Attribute

		String idString = element.getAttribute(ELEMENT_ID);
		
	    // A missing or malformed id attribute makes UUID.fromString throw IllegalArgumentException
	    // rather than IllegalFormatMarshalException.
	    UUID uuid = UUID.fromString(idString);
		VersionVectorCounterID id = new VersionVectorCounterID(uuid);

		return id;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}
}
