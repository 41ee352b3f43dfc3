/*
 * Wraps only a Validation__29 group; every text is reached through it.
 */
package com.cydabex.utils.i18n;

public class CcvField {
    public Validation__29 validation;
}
