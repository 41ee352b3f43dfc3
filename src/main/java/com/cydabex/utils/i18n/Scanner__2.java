package com.cydabex.utils.i18n;

/**
 * Holds twenty-one public string fields and one nested camera-permission object, with no methods,
 * defaults or validation; every field is null until some caller assigns it, and nothing here
 * relates one field to another.
 */
public class Scanner__2 {
    public String bonoloto;
    public String checkYourTicket;
    public String elGordo;
    public String euroMillones;
    public String fraction;
    public String joker;
    public String loteriaNacional;
    public String million;
    public String modalScannerSubtitle;
    public String primitiva;
    public String selvilix;
    public String selvilixPerfectBid;
    public String refund;
    public String resultWithPrize;
    public String scan;
    public String scanTickedStoredOk;
    public String scanYourTicket;
    public String set;
    public String storingTicket;
    public String storingTicketAlt;
    public String title;
    /**
     * The only nested object in this class; a caller must check it for null before reading its
     * fields, even when all the strings above are set.
     */
    public CameraPermission cameraPermission;
}
