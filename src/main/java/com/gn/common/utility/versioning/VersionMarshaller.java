/*
 * Converts a Version to and from a DOM element named version with one token child per number, each
 * carrying the number in a value attribute. unmarshall and subclasses share parseTokens, so a
 * subclass only has to choose which Version type to build from the parsed tokens.
 */
package com.gn.common.utility.versioning;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.marshalling.DOMMarshaller;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class VersionMarshaller extends DOMMarshaller<Version> {

    // /////
    // Elements
    // /////

    protected static final String ELEMENT = "version";
    private static final String ELEMENT_TOKEN = "token";
    private static final String ELEMENT_TOKEN_VALUE = "value";

    // /////
    // Überschriebene Methoden
    // /////

    @Override
    public Node marshall(Version parsableElement, Document document) {
        if (parsableElement == null) {
            throw new ArgumentNullException();
        }

        if (document == null) {
            throw new ArgumentNullException();
        }

        // The element is created by the document but not appended to it, so the caller must attach
        // the returned node. For tokens {1, 2} the result is a version element with two token
        // children whose value attributes are 1 and 2.
        Element node = document.createElement(ELEMENT);

        short[] tokens = parsableElement.getTokens();
        for (int i = 0; i < tokens.length; i++) {
            Element tokenElement = document.createElement(ELEMENT_TOKEN);
            tokenElement.setAttribute(ELEMENT_TOKEN_VALUE, String.valueOf(tokens[i]));

            node.appendChild(tokenElement);
        }

        return node;
    }

    @Override
    public Version unmarshall(Node node) {
        if (node == null) {
            throw new ArgumentNullException();
        }
        if (!(node instanceof Element)) {
            throw new IllegalArgumentException("Ein Argument ist vom falschen Typ");
        }

        Element nodeE = (Element) node;

        short[] tokens = parseTokens(nodeE);
        return new Version(tokens);
    }

    // /////
    // Methoden
    // /////

    protected short[] parseTokens(Element nodeE) {
        if (nodeE == null) {
            throw new ArgumentNullException();
        }

        Element[] nodeE_tokens = getElementsByName(nodeE, ELEMENT_TOKEN);
        short[] tokens = new short[nodeE_tokens.length];

        // Each value is parsed with Short.valueOf, so a non-numeric value or one outside
        // -32768..32767 throws NumberFormatException; tokens keep the order getElementsByName
        // returns them in.
        for (int i = 0; i < nodeE_tokens.length; i++) {
            tokens[i] = Short.valueOf(nodeE_tokens[i].getAttribute(ELEMENT_TOKEN_VALUE));
        }

        return tokens;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

}
