/*
 * Carries a single read-only Int, maxNumBets, supplied at construction.
 */
package com.cydabex.beans.events

class EventShowToastMaxNumBetsExceeded(val maxNumBets: Int) {
}
