/*
 * Dispatches on token kind in both directions through TokenType: marshall picks the marshaller
 * registered for the token's runtime class, and unmarshall picks one from the element's type
 * attribute, so each kind keeps its own format, such as the isNull flag for strings.
 */
package com.gn.common.key.token;

import com.gn.common.exception.ArgumentNullException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Dieser marshaller führt marshall- und
 * unmarshall-Operationen für <code>Token</code>
 * in Abhängigkeit von der Klasse des
 * zu verarbeitendens <code>Token</code> durch.
 */
public class TypedTokenMarshaller extends TokenMarshallerAbstract<Token<?>> {
    @Override
    public Node marshall(Token<?> parsableElement, Document document) {
        if (parsableElement == null) {
            throw new ArgumentNullException();
        }

        // The raw type lets a Token<?> reach a marshaller of unknown parameter; a class without a
        // TokenType entry throws here.
        TokenMarshallerAbstract marshaller = TokenType.marshallerFor((Class<? extends Token<?>>) parsableElement.getClass());
        Element result = (Element)marshaller.marshall(parsableElement, document);

        return result;
    }

    @Override
    public Token<?> unmarshall(Node node) {
        if (node == null) {
            throw new ArgumentNullException();
        }

        if (!(node instanceof Element)) {
            throw new IllegalArgumentException("Ein Argument ist vom falschen Typ");
        }

        Element element = (Element)node;

        String type = element.getAttribute(ELEMENT_TYPE);
        // A missing or unknown type attribute makes marshallerFor throw before any parsing.
        TokenMarshallerAbstract<?> marshaller = TokenType.marshallerFor(type);
        Token<?> result = marshaller.unmarshall(element);

        return result;
    }
}
