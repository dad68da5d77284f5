/*
 * Lists Android API levels with their release number, codename and release month, plus two
 * sentinels with null release numbers and codenames. CUR_DEVELOPMENT sits at 10000 and UNKNOWN at
 * Integer.MAX_VALUE. findFromSdkVersion maps a device's level to an entry and falls back to
 * UNKNOWN. getVersions lists the released entries from a level upward. Release dates are parsed
 * while the enum initializes, so a bad date string would fail class initialization.
 */
package com.gn.android.common.model.version;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public enum AndroidVersionType {

    SDK01_BASE(1, "1.0", "Base", createDate("10.2008")),
    SDK02_BASE_1_1(2, "1.1", "Base 1.1", createDate("02.2009")),
    SDK03_CUPCAKE(3, "1.5", "Cupcake", createDate("05.2009")),
    SDK04_DONUT(4, "1.6", "Donut", createDate("09.2009")),
    SDK05_ECLAIR(5, "2.0", "Eclair", createDate("11.2009")),
    SDK06_ECLAIR_0_1(6, "2.0.1", "Eclair 0.1", createDate("12.2009")),
    SDK07_ECLAIR_MR1(7, "2.1", "Eclair MR1", createDate("01.2010")),
    SDK08_FROYO(8, "2.2", "FROYO", createDate("06.2010")),
    SDK09_GINGERBREAD(9, "2.3", "Gingerbread", createDate("11.2010")),
    SDK10_GINGERBREAD_MR1(10, "2.3.3", "Gingerbread MR1", createDate("02.2011")),
    SDK11_HONEYCOMB(11, "3.0", "Honeycomb", createDate("02.2011")),
    SDK12_HONEYCOMB_MR1(12, "3.1", "Honeycomb MR1", createDate("05.2011")),
    SDK13_HONEYCOMB_MR2(13, "3.2", "Honeycomb MR2", createDate("06.2011")),
    /**
     * From this entry on, getReleaseDate returns null.
     */
    SDK14_ICE_CREAM_SANDWICH(14, "4.0", "Ice Cream Sandwich", null),
    SDK15_ICE_CREAM_SANDWICH_MR1(15, "4.0.3", "Ice Cream Sandwich MR1", null),
    SDK16_JELLY_BEAN(16, "4.1", "Jelly Bean", null),
    SDK17_JELLY_BEAN_MR1(17, "4.2", "Jelly Bean MR1", null),
    SDK18_JELLY_BEAN_MR2(18, "4.3", "Jelly Bean MR2", null),
    SDK19_KITKAT(19, "4.4", "KitKat", null),
    CUR_DEVELOPMENT(10_000, "none", "Cur Development", null),
	UNKNOWN(Integer.MAX_VALUE, null, null, null);
	
	private final int sdkNumber;
	private final String releaseNumber;
	private final String codename;
	private final Date releaseDate;
	
	private AndroidVersionType(final int sdkNumber, final String releaseNumber, String name, final Date releaseDate) {
		this.sdkNumber = sdkNumber;
		this.releaseNumber = releaseNumber;
		this.codename = name;
		this.releaseDate = releaseDate;
	}
	
	public int getSdkNumber() {
		return sdkNumber;
	}
	
	public String getReleaseNumber() {
		return releaseNumber;
	}

	public String getCodename() {
		return codename;
	}
	
	public Date getReleaseDate() {
		return releaseDate;
	}
	
	private static Date createDate(final String date) {
		try {
			// "MM.yyyy" yields the first day of the month at midnight in the default time zone.
			// For example, "06.2010" becomes 1 June 2010, 00:00.
			return new SimpleDateFormat("MM.yyyy", Locale.ENGLISH).parse(date);
		} catch (final ParseException e) {
			// Wrapping the error as unchecked lets constant initializers call this method. A
			// failure surfaces as a class initialization error.
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	/**
	 * A linear search over all entries: 19 gives SDK19_KITKAT, 10000 gives CUR_DEVELOPMENT, and 20
	 * gives UNKNOWN.
	 */
	public static AndroidVersionType findFromSdkVersion(final int sdkVersion) {
		AndroidVersionType found = null;
		for(final AndroidVersionType version : AndroidVersionType.values()) {
			if (version.getSdkNumber() == sdkVersion) {
				found = version;
				break;
			}
		}
		if (found == null) {
			found = AndroidVersionType.UNKNOWN;
		}
		return found;
	}
	
	/**
	 * @return Returns a new list with all known released versions from the given SDK number on, without the development and unknown entries.
	 */
	public static List<AndroidVersionType> getVersions(final int startingAtSDKVersion) {
		final LinkedList<AndroidVersionType> versions = new LinkedList<>();
		for(final AndroidVersionType version : AndroidVersionType.values()) {
			if (version.getSdkNumber() >= startingAtSDKVersion) {
				versions.add(version);
			}
		}
		// Both sentinels have the highest numbers, so they pass any threshold up to 10000 and must
		// be removed after filtering. getVersions(17) yields JELLY_BEAN_MR1, JELLY_BEAN_MR2 and
		// KITKAT. A start of 1 or less yields all 19 released entries, and a start above 19 yields
		// an empty list.
		versions.remove(AndroidVersionType.CUR_DEVELOPMENT);
		versions.remove(AndroidVersionType.UNKNOWN);
		return versions;
	}
	
}
