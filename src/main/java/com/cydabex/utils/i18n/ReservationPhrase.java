package com.cydabex.utils.i18n;

/**
 * Two public strings, one and other; SearchLottery refers to this type.
 */
public class ReservationPhrase {
    public String one;
    public String other;
}
