/*
 * Writes a VersionVector as a vv element with an ownCounter child that wraps the own counter and a
 * counters child that lists every counter, the own one included, each in CounterMarshaller form.
 * Unmarshalling first builds a vector around the own counter's id, then puts every listed counter
 * into it.
 */
package com.gn.common.clock.versionvector;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class VersionVectorMarshaller extends DOMMarshaller<VersionVector> {

	static final String ELEMENT = "vv";

	private static final String ELEMENT_COUNTERS = "counters";
	private static final String ELEMENT_OWN_COUNTER = "ownCounter";

	@Override
	public Node marshall(VersionVector parsableElement, Document document) {
		if (parsableElement == null) {
			throw new ArgumentNullException();
		}

		Element element = document.createElement(ELEMENT);

		CounterMarshaller marshaller = new CounterMarshaller();

		// Das eigene abspeichern!

		Element ownCounterParent = document.createElement(ELEMENT_OWN_COUNTER);
		Element ownCounter = (Element) marshaller.marshall(
				parsableElement.getOwnCounter(), document);

		ownCounterParent.appendChild(ownCounter);
		element.appendChild(ownCounterParent);

		// Die restlichen counter abspeichern!

		Element counterParent = document.createElement(ELEMENT_COUNTERS);
		element.appendChild(counterParent);

		// The map holds the own counter too, so it appears both under ownCounter and under
		// counters.
		for (Counter c : parsableElement.cloneVersionVectorMap().values()) {
			Element counter = (Element) marshaller.marshall(c, document);
			counterParent.appendChild(counter);
		}

		return element;
	}

	@Override
	public VersionVector unmarshall(Node node) {

		if (node == null) {
			throw new ArgumentNullException();
		}

		if (!(node instanceof Element))
			throw new IllegalArgumentException(
					"Ein Argument ist vom falschen Typ");

		CounterMarshaller marshaller = new CounterMarshaller();

		Element element = (Element) node;

		// Das eigene counter element unmarshallen!

		Element ownCounterParentElement = getElementByName(element,
				ELEMENT_OWN_COUNTER);

		Element ownCounterElement = getElementByName(ownCounterParentElement,
				CounterMarshaller.ELEMENT);
		Counter ownCounter = marshaller.unmarshall(ownCounterElement);

		// The new vector starts the own counter at zero; its stored value comes back only when the
		// same id turns up in the counters list below.
		VersionVector versionVector = new VersionVector(ownCounter.getId());

		// Die restlichen Counter unmarshallen
		Element countersParentElement = getElementByName(element,
				ELEMENT_COUNTERS);
		Element[] counterElements = getElementsByName(countersParentElement,
				CounterMarshaller.ELEMENT);
		for (int i = 0; i < counterElements.length; i++) {
			Element counterElement = counterElements[i];
			Counter counter = marshaller.unmarshall(counterElement);
			// putCounterID updates the own counter in place when its id comes up and adds any
			// other id as a new entry.
			versionVector.putCounterID(counter.getId(), counter.getValue());
		}

		return versionVector;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}
}
