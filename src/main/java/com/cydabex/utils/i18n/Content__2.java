/*
 * Holds deposit and transfer strings, both null until a caller assigns them.
 */
package com.cydabex.utils.i18n;

public class Content__2 {

    public String deposit;
    public String transfer;
}
