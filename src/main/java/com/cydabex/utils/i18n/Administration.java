/*
 * Four public strings with no methods, each null until written.
 */
package com.cydabex.utils.i18n;

public class Administration {
    public String administrationForValidation;
    public String selectTitle;
    public String random;
    public String favorite;
}
