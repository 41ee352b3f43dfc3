/*
 * Three String fields with no logic; the two warning entries are separate values, both null until
 * set.
 */
package com.cydabex.utils.i18n;

public class Filter__1 {

    public String buttonText;
    public String warningNoAdminTitle;
    public String warningNoAdminMsg;
}
