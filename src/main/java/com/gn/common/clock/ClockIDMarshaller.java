/*
 * Converts a ClockID to and from a DOM element named clockID that carries the UUID as text in its
 * id attribute; marshall creates the element in the caller's document, and unmarshall parses that
 * attribute back into a new ClockID.
 */
package com.gn.common.clock;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;

import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Used to marshall an ID of a clock.
 * */
public class ClockIDMarshaller extends DOMMarshaller<ClockID> {

	// ********************************** Constants *************************************
	
	/** The clock ID element. */
	public final static String ELEMENT = "clockID";
	
	/**
	 * This name is used as an attribute on the clockID element, not as a child element.
	 */
	private final static String ELEMENT_ID = "id";
	
	// *************************************** Marshalling ******************************
	
	@Override
	public Node marshall(ClockID parsableElement, Document document) {
		if(parsableElement == null)
			throw new ArgumentNullException();

		Element element = document.createElement(ELEMENT);
		
		String id = parsableElement.getId().toString();
		element.setAttribute(ELEMENT_ID, id);
		return element;
	}

	@Override
	public ClockID unmarshall(Node node) {
		if(node == null)
			throw new ArgumentNullException();
		
		// Only Element nodes have attributes, so other node types are rejected before the cast
		// below.
		if(!(node instanceof Element)) {
			String message = "Ein Argument ist vom falschen Typ"; //TODO: translation
			throw new IllegalArgumentException(message);
		}
		
			ClockID id;
			Element element = (Element)node;
			
			String idString = element.getAttribute(ELEMENT_ID);
			// A missing or malformed id attribute makes UUID.fromString throw
			// IllegalArgumentException.
			UUID uuid = UUID.fromString(idString);
			id = new ClockID(uuid);
			
			return id;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}
}
