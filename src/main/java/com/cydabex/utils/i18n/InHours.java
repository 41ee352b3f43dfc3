/*
 * Singular and plural strings, named one and other, for an hours phrase.
 */
package com.cydabex.utils.i18n;

public class InHours {

    public String one;

    public String other;

}
