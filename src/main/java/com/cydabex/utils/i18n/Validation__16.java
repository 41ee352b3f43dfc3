package com.cydabex.utils.i18n;

/**
 * Seventeen Strings and three nested holders. The type only stores text: it counts no attempts,
 * runs no timer and checks no characters. attemptsLeftDesktop and attemptsLeftMobile are separate
 * references, so each needs its own null check before use.
 */
public class Validation__16 {
    public String errorSpecialChars;
    public ErrorCharsNotAllowed errorCharsNotAllowed;
    public String errorPasswordTooShort;
    public String attemptsHint;
    public String failedAttemptTitle;
    public AttemptsLeftDesktop attemptsLeftDesktop;
    public String errorFieldRequired;
    public String errorWhitespacesNotAllowed;
    public String noAttemptsTitle;
    public String errorInsecurePassword;
    public String errorEmailOrPhoneNotValid;
    public String errorIncorrectPassword;
    public String errorConnection;
    public AttemptsLeftMobile attemptsLeftMobile;
    public String errorPasswordHasInvalidChars;
    public String timerHint;
    public String errorAuthentication;
    public String errorResetPassword;
    public String blockedHint;
    public String errorNotSpecialChars;
}
