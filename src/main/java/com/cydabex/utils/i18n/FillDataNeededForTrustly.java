/*
 * Four independent String fields with no logic; each is null until assigned.
 */
package com.cydabex.utils.i18n;

public class FillDataNeededForTrustly {

    public String title;
    public String subtitle;
    public String personalInformation;
    public String contactAddress;
}
