/*
 * Holds a default title plus one title per document case, such as passport, NIE, non-resident and
 * USA, and two subtitles.
 */
package com.cydabex.utils.i18n;

public class Capture {
    public String subtitle;
    public String subtitlePassport;
    public String title;
    public String titleNieEuropeanUnion;
    public String titleNieNonEuropeanUnion;
    public String titleNonResident;
    public String titleNonResidentPassport;
    public String titlePassport;
    public String titleUsa;
}
