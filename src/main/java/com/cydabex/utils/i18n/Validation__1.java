package com.cydabex.utils.i18n;

/**
 * Five message Strings; the type stores them but validates nothing.
 */
public class Validation__1 {
    public String emailNotValid;
    public String required;
    public String emailCanNotStartWithDot;
    public String duplicate;
    public String requirements;
}
