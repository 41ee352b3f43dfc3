package com.cydabex.utils.i18n;

/**
 * maxlength, notFound and empty Strings; no length limit is stored.
 */
public class Validation__26 {
    public String maxlength;
    public String notFound;
    public String empty;
}
