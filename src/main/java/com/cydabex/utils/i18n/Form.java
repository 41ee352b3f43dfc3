package com.cydabex.utils.i18n;

/**
 * Seventeen String fields with no logic or validation; each Required entry is plain text beside
 * its input and enforces nothing itself, and every field is null until assigned.
 */
public class Form {

    public String location;
    public String email;
    public String name;
    public String nameRequired;
    public String surname;
    public String surnameRequired;
    public String phone;
    public String state;
    public String city;
    public String amount;
    public String formRequired;
    public String rfc;
    public String rfcRequired;
    public String curp;
    public String curpRequired;
    public String hint;
    public String terms;
}
