/*
 * Holds at and fromYou strings; no distance is computed here.
 */
package com.cydabex.utils.i18n;

public class Distance {

    public String at;
    public String fromYou;
}
