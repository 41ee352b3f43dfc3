/*
 * Two String fields, prize and sharedBy, with no logic; both start null.
 */
package com.cydabex.utils.i18n;

public class Footer__13 {

    public String prize;
    public String sharedBy;
}
