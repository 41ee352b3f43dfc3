/*
 * Only three nested holders: PersonalData, VerifyIdentity and VerifyMobile.
 */
package com.cydabex.utils.i18n;

public class Steps {
    public PersonalData personalData;
    public VerifyIdentity verifyIdentity;
    public VerifyMobile verifyMobile;
}
