/*
 * Two Strings, subscribe and subscribed; nothing here picks the one that applies.
 */
package com.cydabex.utils.i18n;

public class Title__4 {
    public String subscribe;
    public String subscribed;
}
