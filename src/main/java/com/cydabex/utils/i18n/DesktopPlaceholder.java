/*
 * Holds five independent strings, each null until assigned; none falls back to another.
 */
package com.cydabex.utils.i18n;

public class DesktopPlaceholder {

    public String passport;
    public String foreignIdentificationCard;
    public String identityCard;
    public String residentCard;
    public String citizenCard;
}
