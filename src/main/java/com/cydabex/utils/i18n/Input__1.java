package com.cydabex.utils.i18n;

/**
 * Labels for number, amount and date, a hint, and Validation__17 texts.
 */
public class Input__1 {

    public String number;

    public String amount;

    public String date;

    public String hint;

    public Validation__17 validation;

}
