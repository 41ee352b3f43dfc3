package com.cydabex.utils.i18n;

/**
 * Holds two public strings and nine nested objects, with no methods or checks; each reference is
 * null until assigned, so callers must test it before reading deeper.
 */
public class RequiredData
{
    public String subtitle;
    public String title;
    public InputBirthday inputBirthday;
    public InputEmail inputEmail;
    public InputId inputId;
    public InputIdentityDocument inputIdentityDocument;
    public InputName inputName;
    public InputPassword inputPassword;
    public InputPhone inputPhone;
    public InputSurname inputSurname;
    /**
     * Unlike the eight input fields above, this holds a validation object; it is also null until
     * set.
     */
    public ValidationAlert validationAlert;
}
