/*
 * Football, matches and check strings, all public and null by default.
 */
package com.cydabex.utils.i18n;

public class Buttons {
    public String football;
    public String matches;
    public String check;
}
