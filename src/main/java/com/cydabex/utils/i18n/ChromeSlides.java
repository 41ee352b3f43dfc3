/*
 * Holds seven numbered slide texts, _1 to _7; Java names cannot start with a digit.
 */
package com.cydabex.utils.i18n;

public class ChromeSlides {
    public String _1;
    public String _2;
    public String _3;
    public String _4;
    public String _5;
    public String _6;
    public String _7;
}
