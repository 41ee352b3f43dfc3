/*
 * Like Subtitle, but with an extra zero field beside one and other.
 */
package com.cydabex.utils.i18n;

public class Subtitle__1 {
    public String zero;
    public String one;
    public String other;
}
