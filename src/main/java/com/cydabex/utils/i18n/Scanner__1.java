package com.cydabex.utils.i18n;

/**
 * Holds ten public strings and five nested objects, with no methods; every field is null until
 * assigned.
 */
public class Scanner__1 {
    public String camError;
    public String exit;
    public String header;
    public String hint;
    public String hintCodebar;
    public String hintQr;
    public String manualCheck;
    public String notDetected;
    public String price;
    public String scannQr;
    public Codes codes;
    public Help__4 help;
    public LeftButton leftButton;
    public Notifications notifications;
    /**
     * Typed as RightButton, which declares four plain strings; this reference also starts out
     * null.
     */
    public RightButton rightButton;
}
