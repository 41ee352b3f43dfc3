/*
 * Holds four public age and validity message strings with no checks or defaults.
 */
package com.cydabex.utils.i18n;

public class Validation__7 {
 public String eighteenYearsRequired;
 public String legalAge;
 public String invalid;
 public String required;

}
