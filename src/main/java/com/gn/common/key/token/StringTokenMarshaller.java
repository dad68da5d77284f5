/*
 * Converts StringTokens to and from a token element, adding an isNull attribute to the inherited
 * type and value so that a null value and an empty string stay distinct. unmarshall checks the
 * type through TokenType and reads isNull only when value is empty.
 */
package com.gn.common.key.token;

import com.gn.common.exception.ArgumentNullException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StringTokenMarshaller extends TokenMarshallerAbstract<StringToken> {
    private static final String ELEMENT_IS_NULL = "isNull";

    @Override
    public Node marshall(StringToken parsableElement, Document document) {
        if (parsableElement == null) {
            throw new ArgumentNullException();
        }

        Element element = document.createElement(ELEMENT);

        // Writes the runtime simple class name, normally "StringToken", which unmarshall maps back
        // through TokenType.
        String type = parsableElement.getClass().getSimpleName();
        element.setAttribute(ELEMENT_TYPE, type);

        String value = parsableElement.getValue();

        // A null value is written as an empty value flagged by isNull
        if (value == null) {
            element.setAttribute(ELEMENT_IS_NULL, "true");
            value = "";
        }
        else {
            element.setAttribute(ELEMENT_IS_NULL, "false");
        }

        element.setAttribute(ELEMENT_VALUE, value);

        return element;
    }

    @Override
    public StringToken unmarshall(Node node) {
        if (node == null) {
            throw new ArgumentNullException();
        }

        if (!(node instanceof Element)) {
            throw new IllegalArgumentException("Ein Argument ist vom falschen Typ");
        }

        Element element = (Element)node;
        String typeString = element.getAttribute(ELEMENT_TYPE);
        TokenType type = TokenType.fromTokenClassName(typeString);

        // An unknown name gives null from fromTokenClassName, which also fails this test, so wrong
        // and unknown types end alike.
        if (type != TokenType.STRING) {
            throw new RuntimeException("Die unmarshall-Operation ist fehlgeschlagen, da der Typ des Token-Wertes " +
                "ungültig ist.");
        }

        String valueString = element.getAttribute(ELEMENT_VALUE);

        // Trace: value "" with isNull "true" gives null; with "false" or no isNull attribute,
        // Boolean.valueOf gives false and "" stays; a non-empty value ignores isNull.
        if (valueString.length() == 0) {
            boolean isNull = Boolean.valueOf(element.getAttribute(ELEMENT_IS_NULL));

            if (isNull) {
                valueString = null;
            }
        }

        StringToken result = new StringToken(valueString);

        return result;
    }
}
