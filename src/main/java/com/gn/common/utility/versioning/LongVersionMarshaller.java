/*
 * Reads a version element back into a LongVersion rather than a plain Version, reusing the
 * inherited token parsing; marshalling is inherited unchanged.
 */
package com.gn.common.utility.versioning;

import com.gn.common.exception.ArgumentNullException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LongVersionMarshaller extends VersionMarshaller {

    @Override
    public LongVersion unmarshall(Node node) {
        if (node == null) {
            throw new ArgumentNullException();
        }
        // Anything but an Element, such as a text or attribute node, is rejected before the cast.
        if (!(node instanceof Element)) {
            throw new IllegalArgumentException("Ein Argument ist vom falschen Typ");
        }

        Element nodeE = (Element) node;
        short[] tokens = parseTokens(nodeE);
        return new LongVersion(tokens);
    }

    @Override
    public String getElementName() {
        return "version";
    }

}
