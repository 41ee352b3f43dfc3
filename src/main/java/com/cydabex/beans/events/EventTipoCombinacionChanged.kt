/*
 * Carries one read-only Boolean, mustRedrawPager, fixed at construction.
 */
package com.cydabex.beans.events

class EventTipoCombinacionChanged(val mustRedrawPager: Boolean)
