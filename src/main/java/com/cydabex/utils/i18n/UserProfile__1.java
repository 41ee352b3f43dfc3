package com.cydabex.utils.i18n;

/**
 * Ten Strings and two nested holders. Eight kycText variants sit side by side, told apart by
 * suffixes such as Usa, Period and Christmas. Nothing here picks a variant, so that choice rests
 * entirely with the caller.
 */
public class UserProfile__1 {
    public String emailPendingVerification;
    public PhoneVerified phoneVerified;
    public String tryAgain;
    public String kycTextVerificationInProgress;
    public String kycTextVerificationInProgressUsa;
    public String kycTextVerificationKo;
    public String kycTextVerificationStartedButNotFinishedUsa;
    public String kycTextVerificationInProgressPeriod;
    public String kycTextVerificationInProgressPeriodChristmas;
    public String kycTextVerificationStartedButNotFinished;
    public String kycTextVerificationInProgressChristmas;
    public PhoneNotVerified phoneNotVerified;
}
