/*
 * Reads an IntegerToken from a DOM element: the node must be an Element whose type attribute is
 * exactly "IntegerToken", and its value attribute is parsed as an int; marshalling is inherited
 * unchanged.
 */
package com.gn.common.key.token;

import com.gn.common.exception.ArgumentNullException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IntegerTokenMarshaller extends TokenMarshallerAbstract<IntegerToken> {
    @Override
    public IntegerToken unmarshall(Node node) {
        if (node == null) {
            throw new ArgumentNullException();
        }

        if (!(node instanceof Element)) {
            throw new IllegalArgumentException("Ein Argument ist vom falschen Typ");
        }

        Element element = (Element)node;
        String type = element.getAttribute(ELEMENT_TYPE);

        // A missing type attribute reads as an empty string and fails this check too.
        if (!type.equals(IntegerToken.class.getSimpleName())) {
            throw new RuntimeException("Die unmarshall-Operation ist fehlgeschlagen, " +
                "da die übergebenen Informationen keinen NumberToken darstellen.");
        }

        String valueString = element.getAttribute(ELEMENT_VALUE);
        // Throws NumberFormatException for text like "abc" or "3000000000", which exceeds int
        // range.
        int value = Integer.valueOf(valueString);

        IntegerToken result = new IntegerToken(value);

        return result;
    }
}
