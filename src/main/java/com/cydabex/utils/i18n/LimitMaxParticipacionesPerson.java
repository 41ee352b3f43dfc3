package com.cydabex.utils.i18n;

/**
 * One and other plural-form strings for a per-person participation limit.
 */
public class LimitMaxParticipacionesPerson {

    public String one;

    public String other;

}
