package com.cydabex.utils.i18n;

/**
 * Dialog title, text and button label, plus nested Pending__1 and Withdraw groups.
 */
public class KycFromBackendDialog {

    public String title;

    public String text;

    public String buttonText;

    public Pending__1 pending;

    public Withdraw withdraw;

}
