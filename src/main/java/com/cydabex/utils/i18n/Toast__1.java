package com.cydabex.utils.i18n;

/**
 * Four independent Strings, public and mutable; none is set here.
 */
public class Toast__1 {
    public String registerdUser;
    public String userIsUnderAge;
    public String idCardExpired;
    public String cannotRecognize;
}
