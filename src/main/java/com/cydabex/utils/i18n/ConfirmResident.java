/*
 * Holds a subtitle, default title and four document-case titles, the same set as CaptureBasic.
 */
package com.cydabex.utils.i18n;

public class ConfirmResident {
    public String subtitle;
    public String title;
    public String titleNieEuropeanUnion;
    public String titleNieNonEuropeanUnion;
    public String titleNonResident;
    public String titleUsa;
}
