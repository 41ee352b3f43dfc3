/*
 * Builds the list of phone regions known to libphonenumber, pairing each region code with its
 * calling code and a country name in the JVM's default display locale. The list is sorted by that
 * name; in the USA variant, US, CA and MX are then moved to the front. Equality and hashing cover
 * all three fields. The same region therefore gives unequal objects when built under different
 * default locales.
 */
package com.cydabex.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class TelephoneCountry {
    private String countryCode;
    private int telephoneCode;
    private String displayCountry;

    public TelephoneCountry(String countryCode, int telephoneCode) {
        this.countryCode = countryCode;
        this.telephoneCode = telephoneCode;
        displayCountry = (new Locale("", getCountryCode()).getDisplayCountry());
    }

    public static List<TelephoneCountry> getCountriesOrderedByName() {
        return getCountriesOrderedByName(false);
    }

    /**
     * Copies the list and walks the original in index order, moving each US, CA or MX entry to
     * index 0. Each move only shifts entries at or before the removed index, so a later match
     * still sits at its original index. With English names sorted as Canada, Mexico, United
     * States, the front ends up as United States, Mexico, Canada.
     */
    private static List<TelephoneCountry> sortCountriesForUSA(List<TelephoneCountry> countries) {
        List<TelephoneCountry> newList = new ArrayList<>(countries);
        for (TelephoneCountry country : countries) {
            if (country.getCountryCode().equals("US") ||
                    country.getCountryCode().equals("CA") ||
                    country.getCountryCode().equals("MX"))
                // Put USA, Canada and Mexico at the top
                newList.add(0, newList.remove(countries.indexOf(country)));
        }
        return newList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TelephoneCountry that = (TelephoneCountry) o;
        return telephoneCode == that.telephoneCode &&
                Objects.equals(countryCode, that.countryCode) &&
                Objects.equals(displayCountry, that.displayCountry);
    }

    @Override
    public int hashCode() {
        return Objects.hash(countryCode, telephoneCode, displayCountry);
    }

    public static List<TelephoneCountry> getCountriesOrderedByName(boolean isForUSAPlayers) {
        List<TelephoneCountry> list = new ArrayList<TelephoneCountry>();

        PhoneNumberUtil countries = PhoneNumberUtil.getInstance();

        for (String country : countries.getSupportedRegions()) {
            int telephoneCode = countries.getCountryCodeForRegion(country);

            TelephoneCountry telephoneCountry = new TelephoneCountry(country, telephoneCode);

            list.add(telephoneCountry);
        }


        sortCountries(list);
        return isForUSAPlayers ? sortCountriesForUSA(list) : list;
    }

    public static void sortCountries(List<TelephoneCountry> countries) {
        Collections.sort(countries, new Comparator<TelephoneCountry>() {
            // Plain String.compareTo orders by UTF-16 code units, so case and accents matter: a
            // name starting with Å sorts after Zimbabwe.
            public int compare(TelephoneCountry lhs, TelephoneCountry rhs) {
                return lhs.getDisplayCountry().compareTo(rhs.getDisplayCountry());
            }
        });
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDisplayCountry() {
        return displayCountry;
    }

    public int getTelephoneCode() {
        return telephoneCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDisplayCountry(String displayCountry) {
        this.displayCountry = displayCountry;
    }

    public void setTelephoneCode(int telephoneCode) {
        this.telephoneCode = telephoneCode;
    }
}
