/*
 * Holds increase and decrease strings; it is a separate class from Disabled.
 */
package com.cydabex.utils.i18n;

public class Enabled {

    public String increase;
    public String decrease;
}
