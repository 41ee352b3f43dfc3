package com.cydabex.utils.i18n;

/**
 * Holds fourteen public string fields with no methods, defaults or checks; nothing here chooses
 * which of the related fields is read, and each is null until assigned.
 */
public class ScanDocument {
    public String inOtherMoment;
    public String noBarcode;
    public String scanDlOrId;
    public String text;
    public String textDlOrIdUsa;
    public String textNieEuropeanUnion;
    public String textNieNonEuropeanUnion;
    public String textNonResident;
    public String textNonResidentPassport;
    public String textPassportUsa;
    public String textUsa;
    public String title;
    public String titleUsa;
    /**
     * Declared last, after title and titleUsa, but otherwise it sits alongside the other text
     * fields; its place in the order has no effect.
     */
    public String textPassport;
}
