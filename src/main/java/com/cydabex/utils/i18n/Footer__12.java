/*
 * One String field, backButton, with no logic; it starts null.
 */
package com.cydabex.utils.i18n;

public class Footer__12 {

    public String backButton;
}
