/*
 * Observations field label and placeholder strings, with no validation messages.
 */
package com.cydabex.utils.i18n;

public class InputObservations {

    public String label;

    public String placeholder;

}
