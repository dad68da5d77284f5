package com.gn.common.clock;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Used to marshall a clock. 
 * */
public abstract class ClockMarshallerAbstract<T extends Clock<?>> extends DOMMarshaller<T> {

	// ********************************** Constants ***********************************
	
	/** The clock element. */
	public final static String ELEMENT = "clock";
	
	/** The clock type. */
	public final static String ELEMENT_TYPE = "type";
	
	// ************************************* Marshalling **********************************
	
	@Override
	public Node marshall(T parsableElement, Document document) {
		if(parsableElement == null)
			throw new ArgumentNullException();
		
		/*
		 * Create the clock element.
		 */
		Element element = document.createElement(ELEMENT);
		
		/*
		 * Append the clock ID to the clock element.
		 */
		ClockIDMarshaller idMarshaller = new ClockIDMarshaller();
		// The ID is written as a child element while the type goes in an attribute; subclass
		// unmarshallers must read both from these places.
		Element idElement = (Element)idMarshaller.marshall(parsableElement.getId(), document);
		element.appendChild(idElement);
		
		/*
		 * Set the clock type.
		 */
		ClockType clockType = ClockType.fromClass((Class<? extends Clock<?>>)parsableElement.getClass());
		// The stored abbreviation is what TypedClockMarshaller later uses to choose the concrete
		// unmarshaller.
		element.setAttribute(ELEMENT_TYPE, clockType.getAbbriviation());
		
		return element;
	}

	@Override
	public abstract T unmarshall(Node node);

	@Override
	public String getElementName() {
		return ELEMENT;
	}
}
