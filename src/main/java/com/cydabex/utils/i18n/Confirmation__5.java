/*
 * Holds two public strings, created and membersAdded, both null until assigned.
 */
package com.cydabex.utils.i18n;

public class Confirmation__5 {

    public String created;
    public String membersAdded;
}
