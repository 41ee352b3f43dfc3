/*
 * Holds a subtitle, default title and one title per document case, including a non-resident
 * passport USA variant.
 */
package com.cydabex.utils.i18n;

public class ConfirmDocument {
    public String subtitle;
    public String title;
    public String titleNieEuropeanUnion;
    public String titleNieNonEuropeanUnion;
    public String titleNonResident;
    public String titleNonResidentPassport;
    public String titleNonResidentPassportUsa;
    public String titleUsa;
}
