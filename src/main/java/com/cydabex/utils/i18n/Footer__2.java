/*
 * Three independent String fields with no logic; each is null until set.
 */
package com.cydabex.utils.i18n;

public class Footer__2 {

    public String description;
    public String haveAccount;
    public String loginLink;
}
