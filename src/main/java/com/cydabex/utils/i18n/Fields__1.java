/*
 * One nested phone object of type Phone__1, with no logic; null until assigned.
 */
package com.cydabex.utils.i18n;

public class Fields__1 {

    public Phone__1 phone;
}
