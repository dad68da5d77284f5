package com.gn.common.clock;

import com.gn.common.exception.ArgumentNullException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Used to marshall a {@link Clock} type specific, depending on its type.
 * */
public class TypedClockMarshaller extends ClockMarshallerAbstract<Clock<?>> {

	// ********************** Marshalling **********************************
	
	@Override
	public Node marshall(Clock<?> parsableElement, Document document) {
		if(parsableElement == null)
			throw new ArgumentNullException();

		// Dispatches on the runtime class, so only clocks whose exact class is listed in ClockType
		// can be marshalled.
		ClockMarshallerAbstract marshaller = ClockType.marshallerForClass((Class<? extends Clock<?>>)parsableElement.getClass());
		// A raw marshaller is needed because the concrete clock type is known only at run time.
		@SuppressWarnings("unchecked") Element element = (Element)marshaller.marshall(parsableElement, document);
		return element;
	}

	@Override
	public Clock<?> unmarshall(Node node) {
		if(node == null)
			throw new ArgumentNullException();

		/*
		 * Check, if the given node is of type element. If not, throw an exception.
		 */
		if(!(node instanceof Element)) {
			String message = "Ein Argument ist vom falschen Typ"; //TODO: translation
			throw new IllegalArgumentException(message);
		}
		
		Element element = (Element)node;
		
		/*
		 * Get the clock type.
		 */
		String typeAttribute = element.getAttribute(ELEMENT_TYPE);
		
		/*
		 * Unmarshall the clock.
		 */
		ClockMarshallerAbstract<?> marshaller = ClockType.marshallerForAbbriviation(typeAttribute);
		// The whole element is handed over, so the concrete unmarshaller reads the ID child and
		// its own data itself.
		Clock<?> clock = marshaller.unmarshall(element);
		return clock;
	}
}
