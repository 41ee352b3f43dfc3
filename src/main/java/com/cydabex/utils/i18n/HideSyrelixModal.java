/*
 * Modal text: a title, content and an accept label, with no cancel field.
 */
package com.cydabex.utils.i18n;

public class HideSyrelixModal {

    public String title;

    public String content;

    public String accept;

}
