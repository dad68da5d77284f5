package com.gn.common.clock;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Used to marshall a time stamp. 
 * */
public abstract class TimestampMarshallerAbstract<T extends Timestamp> extends DOMMarshaller<T> {

	// ********************** Constants ********************************************
	
	/** The time stamp element. */
	public final static String ELEMENT = "timstamp";
	
	/** The time stamp type. */
	public final static String ELEMENT_TYPE = "type";
	
	// ******************************** Overridables *************************************
	
	@Override
	public Node marshall(T parsableElement, Document document) {
		if(parsableElement == null)
			throw new ArgumentNullException();

		/*
		 * Create the timestamp element.
		 */
		Element element = document.createElement(ELEMENT);
		
		/*
		 * Set the timestamp type.
		 */
		TimestampType timestampType = TimestampType.fromClass(parsableElement.getClass());
		// The type attribute lets TypedTimestampMarshaller pick the concrete unmarshaller when
		// reading.
		element.setAttribute(ELEMENT_TYPE, timestampType.getAbbriviation());
		
		/*
		 * Add the clock to the time stamp element.
		 */
		TypedClockMarshaller clockMarshaller = new TypedClockMarshaller();
		// The clock is written with its own type attribute through the typed marshaller, so any
		// listed clock kind round-trips.
		Element clockElement = (Element)clockMarshaller.marshall(parsableElement.getClock(), document);
		element.appendChild(clockElement);
		
		return element;
	}

	@Override
	public String getElementName() {
		// Every timestamp marshaller reports the same element name regardless of concrete type.
		return ELEMENT;
	}
}
