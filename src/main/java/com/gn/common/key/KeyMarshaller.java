/*
 * Converts a Key to and from a DOM element named "key". Marshalling works on a deep copy of the
 * tokens. For each token it picks a marshaller from TokenType by the token's simple class name and
 * appends the result as a child, keeping token order. Unmarshalling reads the "token" elements in
 * order through a TypedTokenMarshaller and rebuilds the Key from them.
 */
package com.gn.common.key;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.key.token.Token;
import com.gn.common.key.token.TokenMarshallerAbstract;
import com.gn.common.key.token.TokenType;
import com.gn.common.key.token.TypedTokenMarshaller;
import com.gn.common.marshalling.DOMMarshaller;

import java.util.LinkedList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class KeyMarshaller extends DOMMarshaller<Key>
{
	public static final String ELEMENT = "key";

	@Override
	public Node marshall(Key parsableElement, Document document)
	{
		if (parsableElement == null)
			throw new ArgumentNullException();

		Element element = document.createElement(ELEMENT);

		Token[] tokens = parsableElement.tokens();
		for (int i = 0; i < tokens.length; i++)
		{
			Token<?> token = tokens[i];
			
			// Lookup is by simple name, so token classes with the same simple name in different
			// packages resolve to the same marshaller.
			String className = token.getClass().getSimpleName();
			TokenMarshallerAbstract marshaller = TokenType.marshallerFor(className);
	
			Element tokenElement = (Element) marshaller.marshall(token, document);
			element.appendChild(tokenElement);
		}

		return element;
	}

	@Override
	public Key unmarshall(Node node)
	{		
		if (node == null)
			throw new ArgumentNullException();

		if (!(node instanceof Element))
			throw new IllegalArgumentException("Ein Argument ist vom falschen Typ");

		Element element = (Element) node;
		
		LinkedList<Token<?>> tokens = new LinkedList<>();
		
		Element[] tokenElements = getElementsByName(element, "token");
		for (int i = 0; i < tokenElements.length; i++)
		{
			Element tokenElement = tokenElements[i];
			TypedTokenMarshaller marshaller = new TypedTokenMarshaller();
			Token<?> token = marshaller.unmarshall(tokenElement);
			tokens.add(token);
		}		
		// If there are no token elements, the array is empty and the Key constructor throws
		// IllegalArgumentException.
		Key key = new Key(tokens.toArray(new Token[] {}));
		return key;		
	}

	@Override
	public String getElementName()
	{
		return ELEMENT;
	}
}
