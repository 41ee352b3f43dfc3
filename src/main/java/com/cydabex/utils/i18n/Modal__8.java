/*
 * Holds four public strings: title, content, contentAddFundsAndPlay and accept.
 */
package com.cydabex.utils.i18n;

public class Modal__8 {

    public String title;

    public String content;

    public String contentAddFundsAndPlay;

    public String accept;
}
