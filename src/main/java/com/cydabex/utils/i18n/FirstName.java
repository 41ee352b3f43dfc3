/*
 * Two String fields with no logic; neither enforces the rule it names, both start null.
 */
package com.cydabex.utils.i18n;

public class FirstName {

    public String required;
    public String specialCharsNotAllowed;
}
