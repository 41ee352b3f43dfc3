/*
 * Six strings plus a Validation__24 reference; callers must null-check validation before reaching
 * inside it.
 */
package com.cydabex.utils.i18n;

public class Action__5 {
    public String cancel;
    public String accept;
    public String amountLabel;
    public Validation__24 validation;
    public String text;
    public String textWithAmount;
    public String placeholder;
}
