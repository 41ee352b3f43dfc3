package com.cydabex.utils.i18n;

/**
 * Root of the Kyc text tree, nesting groups for the banner, dialogs, user profile, play, withdraw,
 * steps and each outcome, plus a genericRequired string. It has no logic, and the nested groups
 * start as null.
 */
public class Kyc__1 {

    public Banner__1 banner;

    public String genericRequired;

    public DesktopNoCamera desktopNoCamera;

    public ModalKycNeeded modalKycNeeded;

    public UserProfile__1 userProfile;

    public ModalKycInProgress modalKycInProgress;

    public Play__2 play;

    public Withdraw__3 withdraw;

    public KycFromBackendDialog kycFromBackendDialog;

    public KycSuccess kycSuccess;

    public Steps steps;

    public KycKo kycKo;

    public KycNone kycNone;

    public KycOk kycOk;

    public KycDeposit kycDeposit;

}
