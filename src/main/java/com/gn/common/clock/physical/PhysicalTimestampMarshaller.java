/*
 * Writes a PhysicalTimestamp as the element from TimestampMarshallerAbstract plus a time attribute
 * in epoch milliseconds. Reads it back by checking the type attribute, rebuilding the clock from
 * the clock child and parsing the time attribute.
 */
package com.gn.common.clock.physical;

import com.gn.common.clock.TimestampMarshallerAbstract;
import com.gn.common.clock.TimestampType;
import com.gn.common.clock.TypedClockMarshaller;
import com.gn.common.exception.ArgumentNullException;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PhysicalTimestampMarshaller extends TimestampMarshallerAbstract<PhysicalTimestamp>
{
	private static final String ELEMENT_TIME = "time";
	
	@Override
	public Node marshall(PhysicalTimestamp parsableElement, Document document)
	{
        if(parsableElement == null) { throw new ArgumentNullException(); }
		
		//Attribut 'type'
		Element element = (Element)super.marshall(parsableElement, document);
		
		Date date = parsableElement.time();
		// Epoch milliseconds as decimal text: a Date whose getTime is 1234 is written as
		// time="1234", which unmarshall turns back into the same instant.
		String dateTimeString = String.valueOf(date.getTime());
		
		//Attribut 'time'
	    element.setAttribute(ELEMENT_TIME, dateTimeString);
	    
	    return element;
	}
	
	@Override
	public PhysicalTimestamp unmarshall(Node node)
	{
        if(node == null) { throw new ArgumentNullException(); }
        if(!(node instanceof Element)) { throw new IllegalArgumentException("Ein Argument ist vom falschen Typ"); }
        
        //Attribut 'type'
        Element element = (Element)node;
        String typeAbbriviation = element.getAttribute("type");
        TimestampType type = TimestampType.fromAbbreviation(typeAbbriviation);
        
        //Attribut 'type'
        if(type != TimestampType.PHYSICAL ) { throw new RuntimeException("Die unmarshall-Operation ist fehlgeschlagen, da die übergebenen Informationen keine physische Uhr darstellen."); }
        
		//Element 'clock'
		TypedClockMarshaller clockMarshaller = new TypedClockMarshaller();
		
		Element clockElement = getElementByName(element, "clock");
		// The cast expects the clock child to yield a PhysicalClock; any other clock class
		// returned here raises ClassCastException.
		PhysicalClock clock = (PhysicalClock) clockMarshaller.unmarshall(clockElement);
        
		//Attribut 'time'
		String dateTimeString = element.getAttribute(ELEMENT_TIME);
		// Long.valueOf throws NumberFormatException when the time attribute is absent or is not a
		// decimal long.
		Date date = new Date(Long.valueOf(dateTimeString));
		
		//Instanz erzeugen
		PhysicalTimestamp timestamp = new PhysicalTimestamp(clock, date); 
		return timestamp;
	}

	@Override
	public String getElementName()
	{
		return "timstamp";
	}

}
