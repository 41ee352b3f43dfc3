/*
 * Four String fields plus a nested Bullets object, all null at first.
 */
package com.cydabex.utils.i18n;

public class SucessModal {
    public String title;
    public String content;
    public String accept;
    public String cancel;
    public Bullets bullets;
}
