/*
 * Reads a physical clock from a DOM element: the type attribute must map to ClockType.PHYSICAL.
 * Then the clockID child is parsed by ClockIDMarshaller and wrapped in a new PhysicalClock.
 * Writing is left to ClockMarshallerAbstract.marshall.
 */
package com.gn.common.clock.physical;

import com.gn.common.clock.ClockID;
import com.gn.common.clock.ClockIDMarshaller;
import com.gn.common.clock.ClockMarshallerAbstract;
import com.gn.common.clock.ClockType;
import com.gn.common.exception.ArgumentNullException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PhysicalClockMarshaller extends ClockMarshallerAbstract<PhysicalClock>
{
	@Override
	public Node marshall(PhysicalClock parsableElement, Document document)
	{
		//Keine Implementierung notwendig
		return super.marshall(parsableElement, document);
    }

	@Override
	public PhysicalClock unmarshall(Node node)
	{
        if(node == null) { throw new ArgumentNullException(); }
        // Only an Element has attributes and child elements, so any other kind of DOM node is
        // rejected before the cast below.
        if(!(node instanceof Element)) { throw new IllegalArgumentException("Ein Argument ist vom falschen Typ"); }
        
        //Attribute 'type'
        Element element = (Element)node;
        String typeAbbriviation = element.getAttribute("type");
        // The type is checked before the clockID lookup, so an element describing another clock
        // kind fails with RuntimeException before its children are read.
        ClockType type = ClockType.fromAbbreviation(typeAbbriviation);
        
        //Attribut 'type'
        if(type != ClockType.PHYSICAL ) { throw new RuntimeException("Die unmarshall-Operation ist fehlgeschlagen, da die übergebenen Informationen keine physikalische Uhr darstellen."); }
		
        //Element 'clockID'
		Element idElement = getElementByName(element, "clockID");
		ClockIDMarshaller idMarshaller = new ClockIDMarshaller();
		ClockID id = idMarshaller.unmarshall(idElement);
		
		PhysicalClock clock = new PhysicalClock(id);
		return clock;
	}
}
