package com.cydabex.utils.i18n;

/**
 * Holds twenty-five public string fields and two nested objects, with no methods, defaults or
 * checks; each field is null until assigned, and the class keeps no relation between its fields.
 */
public class Security
{
    public String appBarName;
    public String biometricHint;
    public String codeSaved;
    public String codesMismatch;
    public String configurePin;
    public String confirmCode;
    public String confirmNewPin;
    public String correctCode;
    public String infoAskData;
    public String insertCode;
    public String insertNewPin;
    public String invalidPin;
    public String message;
    public String minTimeWait;
    public String minTimeWaitSummary;
    public String noFingerprintSetup;
    public String padTitle;
    public String promptVerificationCode;
    public String setupFingerprint;
    public String smsNotReceived;
    public String unlockNow;
    public String unlockWithCode;
    public String unlockWithFingerprintDisabled;
    public String useFingerprint;
    public String verifyCode;
    /**
     * Nested object; unlike the strings above, it must be checked for null before its own fields
     * are read.
     */
    public Error__4 error;
    /**
     * Second nested object; it is assigned independently of error and may be null while error is
     * set.
     */
    public Preferences preferences;
}
