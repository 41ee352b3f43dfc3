/*
 * Three public String fields with no behaviour; each starts out null.
 */
package com.cydabex.utils.i18n;

public class Social {
    public String googleButton;
    public String appleButton;
    public String facebookButton;
}
