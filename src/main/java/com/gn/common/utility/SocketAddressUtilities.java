/*
 * Copies a socket address by rebuilding its InetAddress from the raw address bytes and reusing the
 * port, giving a new, separate object.
 */
package com.gn.common.utility;

import com.gn.common.exception.ArgumentNullException;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public class SocketAddressUtilities {
  public static InetSocketAddress clone(InetSocketAddress inetSocketAddress) {
    if (inetSocketAddress == null) {
      throw new ArgumentNullException();
    }

    InetAddress inetAddressClone;
    try {
      inetAddressClone = InetAddress.getByAddress(inetSocketAddress.getAddress().getAddress());
    } catch (UnknownHostException e) {
      // The checked exception is rewrapped as unchecked, so callers need no throws clause.
      throw new RuntimeException(e.getMessage(), e);
    }

    return new InetSocketAddress(inetAddressClone, inetSocketAddress.getPort());
  }
}
