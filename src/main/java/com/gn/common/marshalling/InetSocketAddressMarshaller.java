/*
 * Converts an InetSocketAddress to a DOM element and back. marshall writes the port as an
 * attribute of a socketAddress element, and the raw address as an address child holding one byte
 * child per address byte. unmarshall reads the same layout through the lookup helpers of
 * DOMMarshaller. The element name is exposed through getElementName, so map and set marshallers
 * can locate these elements.
 */
package com.gn.common.marshalling;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.PrimitiveConversionUtilities;
import com.gn.common.utility.array.ArrayConverter;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.LinkedList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class InetSocketAddressMarshaller extends DOMMarshaller<InetSocketAddress> {

	/**
	 * This hides the base class ELEMENT; only the getElementName override makes lookups use this
	 * name.
	 */
	private static final String ELEMENT = "socketAddress";

	private static final String ELEMENT_ADDRESS = "address";
	private static final String ELEMENT_ADDRESS_BYTE = "byte";

	private static final String ELEMENT_PORT = "port";

	public InetSocketAddressMarshaller() {
	}

	@Override
	public Node marshall(final InetSocketAddress parsableElement, final Document document) {
		if (parsableElement == null) {
			throw new ArgumentNullException();
		}
		if (document == null) {
			throw new ArgumentNullException();
		}

		Element element = document.createElement(ELEMENT);

		Element addressElement = document.createElement(ELEMENT_ADDRESS);
		// An IPv4 address gives four bytes and an IPv6 address sixteen; the order of the byte
		// children is the byte order that unmarshall relies on.
		byte[] address = parsableElement.getAddress().getAddress();
		for (int i = 0; i < address.length; i++) {
			Element byteElement = document.createElement(ELEMENT_ADDRESS_BYTE);
			byteElement.setAttribute("value", String.valueOf(PrimitiveConversionUtilities.toUnsignedByte(address[i])));
			addressElement.appendChild(byteElement);
		}

		element.appendChild(addressElement);

		element.setAttribute(ELEMENT_PORT, String.valueOf(parsableElement.getPort()));

		return element;
	}

	@Override
	public InetSocketAddress unmarshall(final Node node) {
		if (node == null) {
			throw new ArgumentNullException();
		}
		if (!(node instanceof Element)) {
			throw new IllegalArgumentException("Ein Argument ist vom falschen Typ");
		}
		Element element = (Element) node;

		Element addressElement = getElementByName(element, ELEMENT_ADDRESS);
		// All byte descendants are collected in document order, so the rebuilt array keeps the
		// byte order that marshall wrote.
		Element[] addressBytes = getElementsByName(addressElement, ELEMENT_ADDRESS_BYTE);
		LinkedList<Byte> addressByteList = new LinkedList<Byte>();
		for (int i = 0; i < addressBytes.length; i++) {
			String addressByteString = addressBytes[i].getAttribute("value");
			byte addressByte = PrimitiveConversionUtilities.fromUnsignedByte((Integer.parseInt(addressByteString)));
			addressByteList.add(addressByte);
		}
		byte[] addressPrimitives = ArrayConverter.bytePrimitives(addressByteList.toArray(new Byte[0]));
		// A missing port attribute yields an empty string, which makes Integer.valueOf throw
		// NumberFormatException.
		int port = Integer.valueOf(element.getAttribute(ELEMENT_PORT));

		InetAddress address;
		try {
			// getByAddress accepts only 4 or 16 bytes; any other count raises
			// UnknownHostException, which is rethrown unchecked.
			address = InetAddress.getByAddress(addressPrimitives);
		} catch (UnknownHostException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		InetSocketAddress socketAddress = new InetSocketAddress(address, port);

		return socketAddress;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}
}
