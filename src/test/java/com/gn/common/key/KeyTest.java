package com.gn.common.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.gn.common.key.token.BooleanToken;
import com.gn.common.key.token.IntegerToken;
import com.gn.common.key.token.StringToken;

import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class KeyTest {

	@Test
	public void keySurvivesDomRoundTrip() throws Exception {
		Key key = new Key(new StringToken("a"), new IntegerToken(3), new BooleanToken(true));
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

		Key copy = new KeyMarshaller().unmarshall(new KeyMarshaller().marshall(key, document));

		assertNotSame(key, copy);
		assertEquals(key, copy);
		assertEquals("a.3.true", copy.toTokenSequence());
		// equal keys (their tokens are an array) hash alike, so a set finds the copy
		HashSet<Key> keys = new HashSet<Key>();
		keys.add(key);
		assertTrue(keys.contains(copy));
		assertEquals(key, key.createClone());
	}
}
