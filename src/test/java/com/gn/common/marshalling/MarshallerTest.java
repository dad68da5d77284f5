package com.gn.common.marshalling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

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

public class MarshallerTest {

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
		map.put(address, new LongVersion((short) 1, (short) 2, (short) 3, (short) 4, (short) 5));
		map.put(address(2, 80), new LongVersion((short) 2, (short) 0, (short) 0, (short) 0, (short) 1));
		HashMapMarshaller<InetSocketAddress, Version> mapMarshaller =
				new HashMapMarshaller<InetSocketAddress, Version>(addressMarshaller, new LongVersionMarshaller());
		assertEquals(map, mapMarshaller.unmarshall(mapMarshaller.marshall(map, document)));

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
		assertEquals(1, setCopy.size());
		assertArrayEquals(new short[] { 1, 7 }, setCopy.iterator().next().getTokens());
	}
}
