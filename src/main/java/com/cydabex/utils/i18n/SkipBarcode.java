/*
 * Twelve public String fields plus one nested Validation__32 object, all public and non-final;
 * none has a default value, so each is null until assigned.
 */
package com.cydabex.utils.i18n;

public class SkipBarcode {
    public String title;
    public String subtitle;
    public String note;
    public String back;
    public String saveAndContinue;
    public Validation__32 validation;
    public String firstName;
    public String middleName;
    public String lastName;
    public String suffix;
    public String emptySuffix;
    public String dlIdNumber;
    public String birthDate;
}
