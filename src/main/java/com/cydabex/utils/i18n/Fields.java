/*
 * Four nested objects with no logic; code has type CodeInput, and all start null.
 */
package com.cydabex.utils.i18n;

public class Fields {

    public CodeInput code;
    public Countdown countdown;
    public Foreign foreign;
    public Phone phone;
}
