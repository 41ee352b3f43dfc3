/*
 * Title, confirm and ok strings, all public and initially null.
 */
package com.cydabex.utils.i18n;

public class Alert {
    public String title;
    public String confirm;
    public String ok;
}
