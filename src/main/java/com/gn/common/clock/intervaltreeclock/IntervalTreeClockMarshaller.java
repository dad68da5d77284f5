/*
 * Converts between an IntervalTreeClock and a DOM node under the ClockMarshallerAbstract contract;
 * marshall and unmarshall both throw UnsupportedOperationException for every input.
 */
package com.gn.common.clock.intervaltreeclock;

import com.gn.common.clock.ClockMarshallerAbstract;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class IntervalTreeClockMarshaller extends ClockMarshallerAbstract<IntervalTreeClock>
{
	@Override
	public Node marshall(IntervalTreeClock parsableElement, Document document)
	{
		throw new UnsupportedOperationException();
    }

	@Override
	public IntervalTreeClock unmarshall(Node node)
	{
		throw new UnsupportedOperationException();
	}
}
