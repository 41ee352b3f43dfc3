package com.cydabex.utils.i18n;

/**
 * Seventeen public fields: numbered section titles and texts plus title, subtitle and accept.
 * Section five uses a Section5Table holder and a note instead of body text. Section seven has text
 * but no title field. Multiplier embeds this type.
 */
public class MoreInfo {

    public String title;

    public String section1Title;

    public String section1Text;

    public String section2Title;

    public String section2Text;

    public String section3Title;

    public String section3Text;

    public String section4Title;

    public String section4Text;

    public String section5Title;

    public Section5Table section5Table;

    public String section5Note;

    public String section6Title;

    public String section6Text;

    public String section7Text;

    public String subtitle;

    public String accept;
}
