/*
 * Like Capture without passport fields: one subtitle and five titles, a default plus four document
 * cases.
 */
package com.cydabex.utils.i18n;

public class CaptureBasic {
    public String subtitle;
    public String title;
    public String titleNieEuropeanUnion;
    public String titleNieNonEuropeanUnion;
    public String titleNonResident;
    public String titleUsa;
}
