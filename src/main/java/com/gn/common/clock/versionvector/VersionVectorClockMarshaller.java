/*
 * Writes a VersionVectorClock as the element built by the base marshaller with a vv child from
 * VersionVectorMarshaller appended. It rebuilds a clock from the type attribute, the clockID child
 * and the vv child.
 */
package com.gn.common.clock.versionvector;

import com.gn.common.clock.ClockID;
import com.gn.common.clock.ClockIDMarshaller;
import com.gn.common.clock.ClockMarshallerAbstract;
import com.gn.common.clock.ClockType;
import com.gn.common.exception.ArgumentNullException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class VersionVectorClockMarshaller extends
		ClockMarshallerAbstract<VersionVectorClock> {

	@Override
	public Node marshall(VersionVectorClock parsableElement, Document document) {

		if (parsableElement == null) {
			throw new ArgumentNullException();
		}
		
		Element element = (Element) super.marshall(parsableElement, document);
		VersionVectorMarshaller marshaller = new VersionVectorMarshaller();

		// Marshalls the vector of a fresh timestamp, which is a copy of the clock's vector.
		Element vectorElement = (Element) marshaller.marshall(parsableElement
				.currentTime().cloneVersionVector(), document);

		element.appendChild(vectorElement);

		return element;
	}

	@Override
	public VersionVectorClock unmarshall(Node node) {
		if (node == null) {
			throw new ArgumentNullException();
		}

		if (!(node instanceof Element))
			throw new IllegalArgumentException(
					"Ein Argument ist vom falschen Typ");

		Element element = (Element) node;
		String typeAbbriviation = element.getAttribute("type");
		ClockType type = ClockType.fromAbbreviation(typeAbbriviation);

		// A clock of any other type is refused with a plain RuntimeException.
		if (type != ClockType.VERSION_VECTOR) {
			throw new RuntimeException(
					"Die unmarshall-Operation ist fehlgeschlagen, da die übergebenen Informationen keine VV-Uhr darstellen.");
		}

		Element idElement = getElementByName(element, "clockID");

		ClockIDMarshaller idMarshaller = new ClockIDMarshaller();
		ClockID id = idMarshaller.unmarshall(idElement);

		Element vectorElement = getElementByName(element, "vv");

		VersionVectorMarshaller vectorMarshaller = new VersionVectorMarshaller();
		VersionVector vector = vectorMarshaller.unmarshall(vectorElement);

		// The unmarshalled vector goes to the clock without a further copy, and its own counter
		// becomes the clock's own counter.
		VersionVectorClock clock = new VersionVectorClock(id, vector);

		return clock;
	}
}
