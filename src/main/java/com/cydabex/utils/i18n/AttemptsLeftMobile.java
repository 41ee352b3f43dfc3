/*
 * Holds only one and other strings, with no zero field, unlike the desktop type.
 */
package com.cydabex.utils.i18n;

public class AttemptsLeftMobile {
    public String one;
    public String other;
}
