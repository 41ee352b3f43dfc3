/*
 * Wraps one InputMessage group as its only member.
 */
package com.cydabex.utils.i18n;

public class Chat {
    public InputMessage inputMessage;
}
