/*
 * Writes a VersionVectorTimestamp into a DOM element and reads it back. marshall adds a "time"
 * child holding the marshalled vector to the node the base class builds. unmarshall reads the
 * "type" attribute and the "clock" child itself, then the vector under "time", and builds the
 * timestamp from the two.
 */
package com.gn.common.clock.versionvector;

import com.gn.common.clock.TimestampMarshallerAbstract;
import com.gn.common.clock.TimestampType;
import com.gn.common.clock.TypedClockMarshaller;
import com.gn.common.exception.ArgumentNullException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class VersionVectorTimestampMarshaller extends
		TimestampMarshallerAbstract<VersionVectorTimestamp> {
	private static final String ELEMENT_TIME = "time";

	@Override
	public Node marshall(VersionVectorTimestamp parsableElement, Document document) {
		Node node;
		VersionVector time;
		Element timeElement;
		Element vectorElement;
		VersionVectorMarshaller marshaller;
		Element element;

		if(parsableElement == null)
			throw new ArgumentNullException();

		node = super.marshall(parsableElement, document);
		// The base class's node is cast straight to Element, so it must return an Element for the
		// appendChild calls below.
		element = (Element) node;

		marshaller = new VersionVectorMarshaller();
		timeElement = document.createElement(ELEMENT_TIME);
		element.appendChild(timeElement);

		time = parsableElement.cloneVersionVector();

		// unmarshall looks for a "vv" element inside "time", so this nesting and the vector
		// marshaller's element name must stay in step.
		vectorElement = (Element) marshaller.marshall(time, document);
		timeElement.appendChild(vectorElement);

		return (element);
	}

	@Override
	public VersionVectorTimestamp unmarshall(Node node) {
		Element element;
		String typeAbbriviation;
		TimestampType type;
		TypedClockMarshaller clockMarshaller;
		VersionVectorClock clock;
		Element clockElement;
		VersionVectorMarshaller vectorMarshaller;
		VersionVector vector;
		Element timeElement;
		Element vectorElement;
		VersionVectorTimestamp timestamp;

		if(node == null)
			throw new ArgumentNullException();
		else if(!(node instanceof Element))
			throw new IllegalArgumentException("Ein Argument ist vom falschen Typ");

		element = (Element) node;
		typeAbbriviation = element.getAttribute("type");
		type = TimestampType.fromAbbreviation(typeAbbriviation);

		// Any other timestamp type is rejected before any child element is read.
		if(type != TimestampType.VERSION_VECTOR)
			throw new RuntimeException("Die unmarshall-Operation ist fehlgeschlagen, da die übergebenen Informationen keine VV-Uhr darstellen.");

		clockMarshaller = new TypedClockMarshaller();
		clockElement = getElementByName(element, "clock");
		// The cast means a clock element of another clock kind fails here with a
		// ClassCastException.
		clock = (VersionVectorClock) clockMarshaller.unmarshall(clockElement);

		vectorMarshaller = new VersionVectorMarshaller();
		timeElement = getElementByName(element, ELEMENT_TIME);
		vectorElement = getElementByName(timeElement, "vv");
		vector = vectorMarshaller.unmarshall(vectorElement);

		// The constructor throws IllegalArgumentException when the clock's counter ID differs from
		// the vector's own counter ID, so a mismatched clock and vector in the XML fail here.
		timestamp = new VersionVectorTimestamp(clock, vector);

		return (timestamp);
	}
}
