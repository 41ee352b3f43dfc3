package com.cydabex.utils.i18n;

/**
 * Groups the upload dialogs. Every nested holder is null until set, so check it before reading its
 * title or description.
 */
public class Dialogs__3 {
    /**
     * Cancel current upload dialog
     */
    public CancelCurrentUpload cancelCurrentUpload;

    /**
     * Sent successfully dialog
     */
    public SentSuccessfully sentSuccessfully;

    /**
     * Error file duplicated
     */
    public ErrorDuplicated errorDuplicated;

    /**
     * Error format
     */
    public ErrorFormat errorFormat;

    /**
     * Error file size
     */
    public ErrorFileSize errorFileSize;

    /**
     * Error general
     */
    public ErrorGeneral errorGeneral;

    /**
     * Text of ok buttons
     */
    public String okButtonText;
}
