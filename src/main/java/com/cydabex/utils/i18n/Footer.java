/*
 * Three independent String fields with no logic; each starts null.
 */
package com.cydabex.utils.i18n;

public class Footer {

    public String questions;
    public String contactUsLink;
    public String button;
}
