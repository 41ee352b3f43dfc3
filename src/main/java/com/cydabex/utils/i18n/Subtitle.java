/*
 * Two String fields, one and other; nothing here picks between them.
 */
package com.cydabex.utils.i18n;

public class Subtitle {
    public String one;
    public String other;
}
