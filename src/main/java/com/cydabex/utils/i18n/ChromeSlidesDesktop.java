/*
 * Holds two numbered slide texts, _1 and _2, like ChromeSlides.
 */
package com.cydabex.utils.i18n;

public class ChromeSlidesDesktop {
    public String _1;
    public String _2;
}
