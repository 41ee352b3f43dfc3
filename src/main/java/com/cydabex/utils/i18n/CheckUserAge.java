/*
 * Holds an age question title and content plus yes and no texts.
 */
package com.cydabex.utils.i18n;

public class CheckUserAge {
    public String mas18Content;
    public String mas18Title;
    public String no;
    public String yes;
}
