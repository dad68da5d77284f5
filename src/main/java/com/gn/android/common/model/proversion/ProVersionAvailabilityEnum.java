package com.gn.android.common.model.proversion;

import com.gn.common.exception.ArgumentNullException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Lists the countries where the pro version is available. Countries that are not listed are
 * treated as unavailable.
 */
public enum ProVersionAvailabilityEnum {
  ALBANIA(new Locale("", "AL")), AUSTRIA(new Locale("", "AT")), BELGIUM(new Locale("", "BE")), BULGARIA(new Locale("", "BG")), CROATIA(new Locale("", "HR")), CYPRUS(new Locale("", "CY")), CZECH_REPUBLIC(new Locale("", "CZ")), DENMARK(new Locale("", "DK")),
  ESTONIA(new Locale("", "EE")), FINLAND(new Locale("", "FI")), FRANCE(new Locale("", "FR")), GERMANY(new Locale("", "DE")),
  GREECE(new Locale("", "GR")), HUNGARY(new Locale("", "HU")), IRELAND(new Locale("", "IE")), ITALY(new Locale("", "IT")), LATVIA(new Locale("", "LV")), LITHUANIA(new Locale("", "LT")), LUXEMBOURG(new Locale("", "LU")), MALTA(new Locale("", "MT")),
  MOROCCO(new Locale("", "MA")),
  NETHERLANDS(new Locale("", "NL")), NORWAY(new Locale("", "NO")), POLAND(new Locale("", "PL")), PORTUGAL(new Locale("", "PT")),
  ROMANIA(new Locale("", "RO")), SLOVAKIA(new Locale("", "SK")), SLOVENIA(new Locale("", "SI")), SOUTH_KOREA(new Locale("", "KR")), SPAIN(new Locale("", "ES")), SWEDEN(new Locale("", "SE")), UNITED_KINGDOM(new Locale("", "GB"));
  
  //// MEMBERS
  
  private static Map<Locale, Boolean> localeToAvailabilityMap;
  
  private final Locale countryLocale;
  private final boolean proVersionAvailableInCountry;
  
  //// CONSTRUCTION
  
  private ProVersionAvailabilityEnum(final Locale countryLocale) {
    this.countryLocale = countryLocale;
    // Every constant is marked available. Unavailability comes only from a country being absent
    // from the enum.
    this.proVersionAvailableInCountry = true;
  }

  //// METHODS
  
  /** Returns whether the pro version is available in the country of the passed locale.
   * @param deviceCountry The device locale, from which only the country is used.
   * @return True, if the pro version is available in the country, otherwise false.
   * @throws ArgumentNullException If the passed device locale is null.
   */
  public static boolean isProVersionAvailableInCountry(final Locale deviceCountry) {
    if (deviceCountry == null) throw new ArgumentNullException();
    
    final Locale deviceLocale = new Locale("", deviceCountry.getCountry()); // Only the country is used, so that the lookup matches the country locales of the map.
    // Locale equality also compares language and variant. Both are empty here and in the map keys,
    // so only the country code decides the match.
    Boolean proVersionAvailableInCountry = getLocaleToAvailabilityMap().get(deviceLocale);
    // A country without an entry gives null from the map, which is returned as false.
    if (proVersionAvailableInCountry == null) proVersionAvailableInCountry = false;
    return proVersionAvailableInCountry;
  }
  
  /** Returns the locale mapping.
   * @return The map.
   */
  private static Map<Locale, Boolean> getLocaleToAvailabilityMap() {
    // Built once from all constants and wrapped unmodifiable, so the shared map cannot be changed
    // through this getter. A lookup uses the local copy, so it always sees a complete map.
    Map<Locale, Boolean> currentLocaleToAvailabilityMap = localeToAvailabilityMap;
    
    if (currentLocaleToAvailabilityMap == null) {
      final Map<Locale, Boolean> newLocaleToAvailabilityMap = new HashMap<>();
      for (ProVersionAvailabilityEnum instance : ProVersionAvailabilityEnum.values()) newLocaleToAvailabilityMap.put(instance.countryLocale, instance.proVersionAvailableInCountry);
      currentLocaleToAvailabilityMap = Collections.unmodifiableMap(newLocaleToAvailabilityMap);
      localeToAvailabilityMap = currentLocaleToAvailabilityMap;
    }
    
    return currentLocaleToAvailabilityMap;
  }
}
