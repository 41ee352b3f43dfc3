package com.cydabex.utils.i18n;

/**
 * Holds thirteen public string fields with no methods, defaults or validation; every field is null
 * until assigned, and nothing here ties the fields to one another.
 */
public class RequestBigPrizeInfo {
    public String city;
    public String curp;
    public String email;
    public String name;
    public String phone;
    public String state;
    public String surname;
    public String termsAndConditions;
    public String rfc;
    public String bigPrizeInfo;
    public String result;
    public String resultSubtitle;
    public String prizeQuantity;
}
