package com.cydabex.utils.i18n;

/**
 * Two strings and one nested RequestMoney holder as public fields.
 */
public class Managed {

    public String creditRequired;

    public String waitingRequest;

    public RequestMoney requestMoney;
}
