/*
 * Holds admin and notAdmin strings; no role check happens here.
 */
package com.cydabex.utils.i18n;

public class Empty__1 {

    public String admin;
    public String notAdmin;
}
