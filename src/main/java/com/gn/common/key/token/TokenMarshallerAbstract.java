/*
 * Base for the token marshallers: marshall writes one token element with the token's runtime
 * simple class name as type and String.valueOf of its value as value, which each subclass's
 * unmarshall reads back through these shared constants.
 */
package com.gn.common.key.token;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class TokenMarshallerAbstract<T extends Token<?>> extends DOMMarshaller<T> {
    public static final String ELEMENT = "token";
    public static final String ELEMENT_TYPE = "type";
    public static final String ELEMENT_VALUE = "value";

    @Override
    public Node marshall(T parsableElement, Document document) {
        if (parsableElement == null) {
            throw new ArgumentNullException();
        }

        Element element = document.createElement(ELEMENT);

        String type = parsableElement.getClass().getSimpleName();
        element.setAttribute(ELEMENT_TYPE, type);

        // A null value becomes the text "null"; StringTokenMarshaller overrides marshall to keep
        // null apart.
        String value = String.valueOf(parsableElement.getValue());
        element.setAttribute(ELEMENT_VALUE, value);

        return element;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }
}
