/*
 * Two strings keyed one and other, both null until assigned.
 */
package com.cydabex.utils.i18n;

public class AddDecimoToReservation {
    public String one;
    public String other;
}
