/*
 * Singular and plural strings, named one and other, for a minutes phrase.
 */
package com.cydabex.utils.i18n;

public class InMinutes {

    public String one;

    public String other;

}
