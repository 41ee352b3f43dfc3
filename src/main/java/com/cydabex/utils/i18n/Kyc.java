package com.cydabex.utils.i18n;

/**
 * Status strings for denied and pending, a pendingChristmas variant, and a cta.
 */
public class Kyc {

    public String denied;

    public String pendingChristmas;

    public String cta;

    public String pending;

}
