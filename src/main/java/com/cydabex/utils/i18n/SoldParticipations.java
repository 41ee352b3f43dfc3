/*
 * Two String fields, one and other; nothing here chooses between them.
 */
package com.cydabex.utils.i18n;

public class SoldParticipations {
    public String one;
    public String other;
}
