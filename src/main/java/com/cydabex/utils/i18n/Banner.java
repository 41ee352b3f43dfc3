/*
 * Wraps one Kyc reference; Balance holds this type in its banner field.
 */
package com.cydabex.utils.i18n;

public class Banner {
    public Kyc kyc;
}
