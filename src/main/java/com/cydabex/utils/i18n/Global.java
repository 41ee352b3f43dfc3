/*
 * A flat set of public fields, mostly String with a few nested objects, and no methods; every
 * field is null until assigned, and nothing here checks for gaps or fills in defaults, so readers
 * get null for anything left unset.
 */
package com.cydabex.utils.i18n;

public class Global {

    public String acceptButton;
    public String cancelButton;
    public String yes;
    public String no;
    public String gotIt;
    public String closeWindowButtonText;
    public String loadingPlays;
    public String copy;
    public String save;
    public String saving;
    public String saved;
    public String errorConnection;
    public String update;
    public String alreadyLoggedIn;
    public String downloadingApp;
    public String liteInstalledWarningTitle;
    public String liteInstalledWarningText;
    public String uninstallLite;
    public String operationOnlyFullVersionInstalled;
    public String operationOnlyFullVersion;
    public String updateToUseFeature;
    public String updateToSeeTicket;
    public String contactSection;
    public String contact;
    public String helpInformationTitle;
    /**
     * combination is the first nested object; unlike the String fields, it must itself be assigned
     * before any of its members are read, or a NullPointerException follows.
     */
    public Combination combination;
    public String free;
    public String optional;
    public String indexHomeTitle;
    public String indexHomeDescription;
    public String ticketsCost;
    public String maxAmount;
    public String dontShowMore;
    public String confirm;
    public String outofstock;
    public String appName;
    public String updateAppNewVersionAvailable;
    public String devDefaultValues;
    public String send;
    public String exit;
    public String keepReading;
    public String contactCydaBex;
    public String operationSuccessful;
    public String operationError;
    public String updateAppInLastVersion;
    public String errorMoreInfo;
    public String updateAppFailed;
    public String errorRebootApp;
    public String select;
    public String searchContact;
    public String loadContacts;
    /**
     * This is a single String, while losingChangeDialog further down is a nested type, so the two
     * are read in different ways.
     */
    public String confirmLosingChanges;
    public String leavePurchase;
    public String continueButton;
    public String restorePurchase;
    public String incorrectLogin;
    /**
     * fields has type Fields__1, not Fields; the two are distinct classes, so this member offers
     * only the phone entry that Fields__1 declares.
     */
    public Fields__1 fields;
    public String introduce;
    public String urlAccessLoginError;
    public String goToSettings;
    public LosingChangeDialog losingChangeDialog;
    public String selectOption;
    public String okButton;
    public String goToMyData;
    public String videoIntroHeadline;
    public String videoIntroText;
    public String pageTitleNotFound;
    public String reservations;
    public String reservationDetails;
    public String laterButton;
    public String selectAnotherDate;
    public String updateWebInProgress;
    public String downloadApp;
    public String downloadNow;
    public String numbers;
    public String deleting;
    public String downloading;
    public String newMessages;
    public String saveFav;
    /**
     * addDecimoToReservation and removeDecimoFromReservation further down are separate nested
     * types, so each needs its own assignment.
     */
    public AddDecimoToReservation addDecimoToReservation;
    public PictureSelection pictureSelection;
    /**
     * stepper, like slider and camera below, is a nested type whose fields live in its own class.
     */
    public Stepper stepper;
    public String dontAskAgain;
    public String yesAndDontAskAgain;
    public String confirmation;
    public String random;
    public String updateReservation;
    public String understood;
    public String remove;
    public Slider slider;
    public String repetition;
    public String participants;
    /**
     * The leading underscore is required because new is a reserved word in Java and cannot be a
     * field name; anything matching fields by name sees _new, not new.
     */
    public String _new;
    public String continuePurchase;
    public Camera camera;
    public String digital;
    public String millions;
    public String errorUnexpected;
    public String and;
    public String collected;
    public String close;
    public String or;
    public String shareAgain;
    public String fav;
    public String filterProvincia;
    public String continueCaps;
    public String removeFav;
    public String errorUpdatingUserInfo;
    public String newUpdate;
    public String newUpdateGplay;
    public String newUpdateGplayGo;
    public String totalPrize;
    public String errorSendingMessage;
    public String infoDialogRecoverPlay;
    public String warnRecoverIncompletePlay;
    public String selected;
    /**
     * redirect is another nested object; if it is null, any read of its members fails instead of
     * yielding empty text.
     */
    public Redirect redirect;
    public String noPrizes;
    public RemoveDecimoFromReservation removeDecimoFromReservation;
    public String loginGoogleButton;
    public String newFeature;
    public String activateAnyway;
    public String adminInvitationRule;
    public String adminShort;
    public String back;
    public String deleted;
    public String footballRound;
    public String help;
    public String longDescription;
    public String noTicketsFound;
    public String noTicketsSearch;
    public String processing;
    public String registerPromo;
    public String registerPromoOptional;
    public String search;
    public String selfie;
    public String shortDescription;
    public String updateCheckResult;
    public String updateOkMessage;
    public String updateOkTitle;
    public String updateToPlay;
    public String useSameNumber;
    public String without;
    public String youCouldWin;
    public String continuar;
    public String invalidDate;
}
