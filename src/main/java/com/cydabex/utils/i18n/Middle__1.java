package com.cydabex.utils.i18n;

/**
 * Three strings and one nested ExtraInformation holder; Managed__2 embeds this type.
 */
public class Middle__1 {

    public String title;

    public String subtitle;

    public String amountExplanation;

    public ExtraInformation extraInformation;
}
