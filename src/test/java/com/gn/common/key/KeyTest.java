/*
 * Checks that a Key of string, integer and boolean tokens survives a DOM round trip and cloning as
 * an equal object.
 */
package com.gn.common.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.gn.common.key.token.BooleanToken;
import com.gn.common.key.token.IntegerToken;
import com.gn.common.key.token.StringToken;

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
		// The tokens are joined with dots in the order they were given.
		assertEquals("a.3.true", copy.toTokenSequence());
		assertEquals(key, key.createClone());
	}
}
