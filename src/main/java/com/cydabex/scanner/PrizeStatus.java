/*
 * Outcome of a checked ticket: prize won, no prize, or no result yet.
 */
package com.cydabex.scanner;

public enum PrizeStatus {

    PREMIADO,
    NO_PREMIADO,
    FUTURO
}
