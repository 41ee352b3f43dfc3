package com.cydabex.utils.i18n;

/**
 * Holds two public strings and five nested objects, with no methods; the request field is typed as
 * Request, which holds one title string.
 */
public class Selfie {
    public String pageTitle;
    public String uploadingImages;
    public CaptureSimple capture;
    public ConfirmTitle confirm;
    public ConfirmationBarcode confirmationBarcode;
    public ConfirmationInProgress confirmationInProgress;
    public Request request;
}
