/*
 * Checks DOM marshallers: a marshaller turns an object into an element, and unmarshall turns it
 * back into an equal object. The map and set marshallers are built from the marshallers of their
 * entries, so socket addresses, versions and keys are tried both alone and inside collections. The
 * last test checks that each marshaller's root tag is the name it reports.
 */
package com.gn.common.marshalling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.gn.common.clock.ClockID;
import com.gn.common.clock.ClockIDMarshaller;
import com.gn.common.clock.TypedClockMarshaller;
import com.gn.common.clock.versionvector.Counter;
import com.gn.common.clock.versionvector.CounterIDMarshaller;
import com.gn.common.clock.versionvector.CounterMarshaller;
import com.gn.common.clock.versionvector.VersionVector;
import com.gn.common.clock.versionvector.VersionVectorClock;
import com.gn.common.clock.versionvector.VersionVectorCounterID;
import com.gn.common.clock.versionvector.VersionVectorMarshaller;
import com.gn.common.key.Key;
import com.gn.common.key.KeyMarshaller;
import com.gn.common.key.token.IntegerToken;
import com.gn.common.key.token.StringToken;
import com.gn.common.key.token.TypedTokenMarshaller;
import com.gn.common.marshalling.map.HashMapMarshaller;
import com.gn.common.marshalling.set.HashSetMarshaller;
import com.gn.common.utility.versioning.LongVersion;
import com.gn.common.utility.versioning.LongVersionMarshaller;
import com.gn.common.utility.versioning.Version;
import com.gn.common.utility.versioning.VersionMarshaller;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MarshallerTest {

	/**
	 * The empty document only creates elements; nothing is appended to it.
	 */
	private static Document newDocument() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	private static InetSocketAddress address(int last, int port) throws Exception {
		return new InetSocketAddress(InetAddress.getByAddress(new byte[] { 127, 0, 0, (byte) last }), port);
	}

	@Test
	public void mapSetAndSocketAddressSurviveDomRoundTrip() throws Exception {
		Document document = newDocument();
		InetSocketAddress address = address(1, 8080);
		InetSocketAddressMarshaller addressMarshaller = new InetSocketAddressMarshaller();
		assertEquals(address, addressMarshaller.unmarshall(addressMarshaller.marshall(address, document)));

		HashMap<InetSocketAddress, Version> map = new HashMap<InetSocketAddress, Version>();
		// Two entries with different addresses and different five-part versions, so keys and
		// values must both round-trip.
		map.put(address, new LongVersion((short) 1, (short) 2, (short) 3, (short) 4, (short) 5));
		map.put(address(2, 80), new LongVersion((short) 2, (short) 0, (short) 0, (short) 0, (short) 1));
		// The map marshaller is composed from the address marshaller for keys and the version
		// marshaller for values.
		HashMapMarshaller<InetSocketAddress, Version> mapMarshaller =
				new HashMapMarshaller<InetSocketAddress, Version>(addressMarshaller, new LongVersionMarshaller());
		assertEquals(map, mapMarshaller.unmarshall(mapMarshaller.marshall(map, document)));

		// The set holds the two map keys.
		HashSet<InetSocketAddress> set = new HashSet<InetSocketAddress>(map.keySet());
		HashSetMarshaller<InetSocketAddress> setMarshaller = new HashSetMarshaller<InetSocketAddress>(addressMarshaller);
		assertEquals(set, setMarshaller.unmarshall(setMarshaller.marshall(set, document)));
	}

	@Test
	public void plainVersionsAreFoundInsideASet() throws Exception {
		Document document = newDocument();
		HashSet<Version> set = new HashSet<Version>();
		set.add(new Version((short) 1, (short) 7));
		HashSetMarshaller<Version> setMarshaller = new HashSetMarshaller<Version>(new VersionMarshaller());
		HashSet<Version> setCopy = setMarshaller.unmarshall(setMarshaller.marshall(set, document));
		// The copy must contain exactly the one version with tokens 1 and 7.
		assertEquals(1, setCopy.size());
		assertArrayEquals(new short[] { 1, 7 }, setCopy.iterator().next().getTokens());
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void assertTagIsElementName(DOMMarshaller marshaller, Object object, Document document) {
		assertEquals(marshaller.getElementName(), ((Element) marshaller.marshall(object, document)).getTagName());
	}

	@Test
	public void keysAreFoundInsideSetsAndMapsAndEachMarshallerNamesItsOwnTag() throws Exception {
		Document document = newDocument();
		// Two keys that differ in both tokens, so equality inside the set must compare tokens.
		HashSet<Key> keys = new HashSet<Key>();
		keys.add(new Key(new StringToken("a"), new IntegerToken(1)));
		keys.add(new Key(new StringToken("b"), new IntegerToken(2)));
		HashSetMarshaller<Key> setMarshaller = new HashSetMarshaller<Key>(new KeyMarshaller());
		assertEquals(keys, setMarshaller.unmarshall(setMarshaller.marshall(keys, document)));

		HashMap<InetSocketAddress, Key> map = new HashMap<InetSocketAddress, Key>();
		// Any one of the keys will do; the iterator picks it.
		map.put(address(1, 80), keys.iterator().next());
		HashMapMarshaller<InetSocketAddress, Key> mapMarshaller =
				new HashMapMarshaller<InetSocketAddress, Key>(new InetSocketAddressMarshaller(), new KeyMarshaller());
		assertEquals(map, mapMarshaller.unmarshall(mapMarshaller.marshall(map, document)));

		// Each marshaller is given a fresh object of the type it handles.
		assertTagIsElementName(new TypedClockMarshaller(), new VersionVectorClock(), document);
		assertTagIsElementName(new VersionVectorMarshaller(), new VersionVector(new VersionVectorCounterID()), document);
		assertTagIsElementName(new CounterMarshaller(), new Counter(), document);
		assertTagIsElementName(new ClockIDMarshaller(), new ClockID(), document);
		assertTagIsElementName(new CounterIDMarshaller(), new VersionVectorCounterID(), document);
		assertTagIsElementName(new TypedTokenMarshaller(), new IntegerToken(1), document);
		// The set marshaller's own tag is checked too, not just the tags of the entry marshallers.
		assertTagIsElementName(setMarshaller, keys, document);
	}
}
