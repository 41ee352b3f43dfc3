/*
 * Three String fields with no logic; each starts null and none depends on another.
 */
package com.cydabex.utils.i18n;

public class Faq {

    public String title;
    public String helpWhenNavigating;
    public String contactUsForHelp;
}
