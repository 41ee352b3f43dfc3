/*
 * Holds title, hint, invalid text and confirmButtom, all plain strings.
 */
package com.cydabex.utils.i18n;

public class CcvRequest {
    public String confirmButtom;
    public String hint;
    public String invalid;
    public String title;
}
