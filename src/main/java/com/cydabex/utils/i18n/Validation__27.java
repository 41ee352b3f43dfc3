package com.cydabex.utils.i18n;

/**
 * Two email message Strings; no email parsing happens here.
 */
public class Validation__27 {
    public String emailNotValid;
    public String emailRequired;
}
