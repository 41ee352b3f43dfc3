package com.cydabex.utils.i18n;

/**
 * Eleven Strings and one nested object with no logic; gpsPermissionRationale is the only nested
 * member, so reading its title or msg needs it assigned first.
 */
public class Global__1 {

    public String errorActivityDetailsCopied;
    public String openingUrl;
    public String emailClient;
    public String messageGpsSettingTitle;
    public String messageGpsSettingAction;
    public GpsPermissionRationale gpsPermissionRationale;
    public String noWritePermissionsConceded;
    public String notEnoughSpaceForUpdate;
    public String unknownError;
    public String dataInput;
    public String errorActivityDetailsTitle;
    public String errorActivityDetailsClipboardLabel;
}
