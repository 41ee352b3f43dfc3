/*
 * A single String field, success, with no behaviour.
 */
package com.cydabex.utils.i18n;

public class Steps__2 {
    public String success;
}
