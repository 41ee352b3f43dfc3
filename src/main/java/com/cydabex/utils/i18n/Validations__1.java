/*
 * Holds a title and six rule message strings, from minChars to allOk, with no logic.
 */
package com.cydabex.utils.i18n;

public class Validations__1 {
 public String title;
 public String minChars;
 public String lowerCase;
 public String upperCase;
 public String number;
 public String specialChar;
 public String allOk;
}
