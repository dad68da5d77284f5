/*
 * Orders counters by the text form of their UUIDs, which gives the fixed order used when printing
 * vectors.
 */
package com.gn.common.clock.versionvector;

import java.util.Comparator;

public class CouterComparator implements Comparator<Counter> {

	@Override
	public int compare(Counter o1, Counter o2) {
		return o1.getId().getId().toString()
				.compareTo(o2.getId().getId().toString());
	}
}
