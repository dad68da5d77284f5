/*
 * Writes a Counter as a counter element whose value attribute holds the number and whose single
 * child is the counterID element from CounterIDMarshaller. Unmarshall reverses this by reading the
 * child through that marshaller and parsing the attribute as a long.
 */
package com.gn.common.clock.versionvector;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CounterMarshaller extends DOMMarshaller<Counter> {

	static final String ELEMENT = "counter";

	private static final String ELEMENT_COUNTER_VALUE = "value";

	@Override
	public Node marshall(Counter parsableElement, Document document) {
		if (parsableElement == null) {
			throw new ArgumentNullException();
		}

		Element element = document.createElement(ELEMENT);

		CounterIDMarshaller marshaller = new CounterIDMarshaller();
		// The child is created through the same Document, so appending it below is legal in the
		// DOM.
		Element counterID = (Element) marshaller.marshall(
				parsableElement.getId(), document);

		element.appendChild(counterID);

		// Wert über Attribute

		String counter = String.valueOf(parsableElement.getValue());
		element.setAttribute(ELEMENT_COUNTER_VALUE, counter);

		return element;
	}

	@Override
	public Counter unmarshall(Node node) {
		if (node == null) {
			throw new ArgumentNullException();
		}
		if (!(node instanceof Element))
			throw new IllegalArgumentException(
					"Ein Argument ist vom falschen Typ");

		Element element = (Element) node;

		CounterIDMarshaller marshaller = new CounterIDMarshaller();

		Element idElement = getElementByName(element,
				CounterIDMarshaller.ELEMENT);
		VersionVectorCounterID id = marshaller.unmarshall(idElement);

		// Wert über ein Attribut

		String counterValue = element.getAttribute(ELEMENT_COUNTER_VALUE);
		// Non-numeric text throws NumberFormatException; a negative number passes here but is
		// rejected by the Counter constructor.
		long counterValueLong = Long.valueOf(counterValue);
		
		Counter counter = new Counter(id, counterValueLong);

		return counter;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}
}
