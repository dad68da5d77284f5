/*
 * Enumerates platform releases with SDK level, release number, codename and optional release
 * month, and offers lookups by SDK level. fromSdkVersion finds one constant by exact level, and
 * getVersions lists the releases from a given level upward. CUR_DEVELOPMENT and UNKNOWN are
 * declared after every release and carry very large levels, but getVersions excludes them.
 */
package com.gn.android.model.version;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public enum AndroidVersion {

	/**
	 * Each release date is built at class load through createDate. Entries from SDK 14 on and both
	 * trailing constants carry a null date, and UNKNOWN also has a null release number and
	 * codename.
	 */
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
	SDK14_ICE_CREAM_SANDWICH(14, "4.0", "Ice Cream Sandwich", null),
	SDK15_ICE_CREAM_SANDWICH_MR1(15, "4.0.3", "Ice Cream Sandwich MR1", null),
	SDK16_JELLY_BEAN(16, "4.1", "Jelly Bean", null),
	SDK17_JELLY_BEAN_MR1(17, "4.2", "Jelly Bean MR1", null),
	CUR_DEVELOPMENT(10000, "none", "Cur Development", null), UNKNOWN(Integer.MAX_VALUE, null, null, null);

	/**
	 * Parses "MM.yyyy" into midnight on the first day of that month in the default time zone, so
	 * "06.2010" gives 1 June 2010. A malformed literal is rethrown unchecked, which aborts the
	 * enum's initialisation.
	 */
	private static Date createDate(String date) {
		try {
			return new SimpleDateFormat("MM.yyyy", Locale.ENGLISH).parse(date);
		} catch (ParseException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Negative levels map to UNKNOWN. A non-negative level with no matching constant, such as 0 or
	 * 18, returns null, which callers must handle.
	 */
	public static AndroidVersion fromSdkVersion(int sdkVersion) {
		if (sdkVersion < 0)
			return AndroidVersion.UNKNOWN;
		AndroidVersion result = null;
		// Linear scan in declaration order; the first constant whose level matches exactly wins.
		for (final AndroidVersion version : AndroidVersion.values())
			if (version.getSdkNumber() == sdkVersion) {
				result = version;
				break;
			}
		return result;
	}

	/**
	 * Keeps declaration order, so getVersions(16) yields SDK16_JELLY_BEAN then
	 * SDK17_JELLY_BEAN_MR1. A start above 17 yields an empty list once the two trailing constants
	 * are removed.
	 */
	public static List<AndroidVersion> getVersions(int startingAtSDKVersion) {
		List<AndroidVersion> versions = new LinkedList<AndroidVersion>();
		for (AndroidVersion version : AndroidVersion.values()) {
			if (version.getSdkNumber() >= startingAtSDKVersion) {
				versions.add(version);
			}
		}
		// The trailing constants have levels 10000 and Integer.MAX_VALUE, so they pass the filter
		// for almost any start and must be removed here.
		versions.remove(CUR_DEVELOPMENT);
		versions.remove(UNKNOWN);
		return versions;
	}

	private final int sdkNumber;
	private final String releaseNumber;
	private final String codename;
	private final Date releaseDate;

	private AndroidVersion(int sdkNumber, String releaseNumber, String codename, Date releaseDate) {
		this.sdkNumber = sdkNumber;
		this.releaseNumber = releaseNumber;
		this.codename = codename;
		this.releaseDate = releaseDate;
	}

	public int getSdkNumber() {
		return this.sdkNumber;
	}

	public String getReleaseNumber() {
		return this.releaseNumber;
	}

	public String getCodename() {
		return this.codename;
	}

	public Date getReleaseDate() {
		return this.releaseDate;
	}
}
