/*
 * Rebuilds a token of any TokenType kind from the element that TokenMarshallerAbstract.marshall
 * writes: the type attribute, the token's simple class name, selects the kind, and the value
 * attribute is parsed by the matching wrapper's valueOf. Marshalling is inherited unchanged, and
 * TokenType registers this class for every kind except STRING.
 */
package com.gn.common.key.token;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.CharacterUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PrimitiveTokenMarshaller extends TokenMarshallerAbstract<Token<?>> {
    @Override
    public Token<?> unmarshall(Node node) {
        if (node == null) {
            throw new ArgumentNullException();
        }

        if (!(node instanceof Element)) {
            throw new IllegalArgumentException("Ein Argument ist vom falschen Typ");
        }

        Element element = (Element)node;
        String typeString = element.getAttribute(ELEMENT_TYPE);
        // An unknown name such as "DateToken" yields null here, and switching on a null enum
        // throws NullPointerException instead of reaching default.
        TokenType type = TokenType.fromTokenClassName(typeString);

        String valueString = element.getAttribute(ELEMENT_VALUE);

        Token<?> result;
        switch(type) {
            case BOOLEAN:
                // Never fails: any text other than "true", ignoring case, gives false.
                result = new BooleanToken(Boolean.valueOf(valueString));
                break;
            case BYTE:
                result = new ByteToken(Byte.valueOf(valueString));
                break;
            case CHAR:
                result = new CharToken(CharacterUtilities.valueOf(valueString));
                break;
            case DOUBLE:
                result = new DoubleToken(Double.valueOf(valueString));
                break;
            case FLOAT:
                result = new FloatToken(Float.valueOf(valueString));
                break;
            case INTEGER:
                result = new IntegerToken(Integer.valueOf(valueString));
                break;
            case LONG:
                result = new LongToken(Long.valueOf(valueString));
                break;
            case SHORT:
                result = new ShortToken(Short.valueOf(valueString));
                break;
            case STRING:
                // Taken verbatim without consulting an isNull flag, so an empty attribute gives an
                // empty string.
                result = new StringToken(valueString);
                break;
            // Reached only by a constant without a case; all nine current constants have one.
            default:
                throw new RuntimeException("Die unmarshall-Operation konnte nicht durchgeführt werden, " +
                    "da der Wert des token kein nicht von einem primitiven Datentyp ist.");
        }

        return result;
    }
}
