package com.gn.common.clock;

import com.gn.common.exception.ArgumentNullException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Used to marshall a {@link Timestamp} type specific, depending on its type.
 * */
public class TypedTimestampMarshaller extends TimestampMarshallerAbstract<Timestamp> {

	// ************************************** Marshalling ***********************************
	
	@Override
	public Node marshall(Timestamp parsableElement, Document document) {
		if(parsableElement == null)
			throw new ArgumentNullException();

		// The runtime class picks the marshaller; an unlisted timestamp class throws here.
		TimestampMarshallerAbstract marshaller = TimestampType.marshallerForClass(parsableElement.getClass());
		
		@SuppressWarnings("unchecked") 
		Element timestampElement = (Element)marshaller.marshall(parsableElement, document);
		
		return timestampElement;
	}

	@Override
	public Timestamp unmarshall(Node node) {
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
		 * Get the timestamp type.
		 */
		String typeAttribute = element.getAttribute(ELEMENT_TYPE);
		
		/*
		 * Unmarshall the timestamp.
		 */
		TimestampMarshallerAbstract<?> marshaller = TimestampType.marshallerForAbbriviation(typeAttribute);
		// The concrete marshaller receives the whole element, including the embedded clock
		// element.
		Timestamp timestamp = marshaller.unmarshall(element);
		return timestamp;
	}
}
