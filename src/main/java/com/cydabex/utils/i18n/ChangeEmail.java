/*
 * Holds title and subtitle strings plus a nested InputNewEmail group.
 */
package com.cydabex.utils.i18n;

public class ChangeEmail {
    public InputNewEmail inputNewEmail;
    public String subtitle;
    public String title;
}
