/*
 * Strings keyed zero, one and other; unlike AttemptsLeftMobile, it has a zero field.
 */
package com.cydabex.utils.i18n;

public class AttemptsLeftDesktop {
    public String zero;
    public String one;
    public String other;
}
