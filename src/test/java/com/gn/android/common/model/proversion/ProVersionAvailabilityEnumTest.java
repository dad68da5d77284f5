/*
 * Plain JUnit with no Robolectric runner, since only Locale values are checked. Availability
 * depends on the country alone: English in Germany qualifies, while the United States and a locale
 * with no country do not.
 */
package com.gn.android.common.model.proversion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Locale;

/** The pro version is offered only in the listed countries, whatever the language. */
public class ProVersionAvailabilityEnumTest {

	@Test
	public void onlyListedCountriesGetTheProVersion() {
		assertTrue(ProVersionAvailabilityEnum.isProVersionAvailableInCountry(Locale.GERMANY));
		assertTrue(ProVersionAvailabilityEnum.isProVersionAvailableInCountry(new Locale("en", "DE")));
		assertFalse(ProVersionAvailabilityEnum.isProVersionAvailableInCountry(Locale.US));
		assertFalse(ProVersionAvailabilityEnum.isProVersionAvailableInCountry(Locale.ENGLISH));
	}
}
