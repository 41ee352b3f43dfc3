/*
 * Sits at the top of the tree. Each of its fifty-four public fields is a nested section object,
 * none is a plain string, and there are no methods. Every section starts null, so if a section is
 * unassigned, any chain through it, such as reading a string under groups, throws
 * NullPointerException. Several fields use numbered classes such as Header__8, Error__5, Kyc__1,
 * Terms__1 and Scanner__2, each a class of its own.
 */
package com.cydabex.utils.i18n;

public class EnUS {

    public Menu menu;
    public NotAvailableLoadPlayDialogs notAvailableLoadPlayDialogs;
    public Check check;
    public AppInstall appInstall;
    public FooterDesktop footerDesktop;
    public AndroidVersionDeprecation androidVersionDeprecation;
    public Suggestions suggestions;
    public PageNotFound pageNotFound;
    public Rate rate;
    public Header__8 header;
    public AppDownload appDownload;
    public Error__5 error;
    public Share__2 share;
    public Notifications__1 notifications;
    public AvailableStatesDialog availableStatesDialog;
    public TitleBar titleBar;
    public Pwa pwa;
    public Payments payments;
    public MiddlePrize middlePrize;
    public FacebookDisabled facebookDisabled;
    public Global global;
    public Games games;
    public Results results;
    public Security security;
    public TrustToPlay trustToPlay;
    public Acknowledge acknowledge;
    public VersionLite versionLite;
    public Authentication authentication;
    public UserDataDisclosureDialog userDataDisclosureDialog;
    public Groups groups;
    public CompanyRegister companyRegister;
    public Apk apk;
    public LocalDeliveryInfo localDeliveryInfo;
    public VersionInvalidation versionInvalidation;
    public Geolocation geolocation;
    /**
     * This tickets field uses Tickets__2, while Detail__1 nests a plain Tickets; the two are
     * different classes.
     */
    public Tickets__2 tickets;
    public SearchLottery searchLottery;
    public ElroRo elroRo;
    public UserProfile userProfile;
    public SetLocation setLocation;
    public Ranking ranking;
    public Kyc__1 kyc;
    public BankTransfer bankTransfer;
    public AdministrationOffice administrationOffice;
    public Faq faq;
    public Syrelix syrelix;
    public BigPrize bigPrize;
    public Terms__1 terms;
    public Scanner__2 scanner;
    public Promotions promotions;

    public BottomTabs bottomTabs;
    public ExplanationsForUsersInGooglePlayInUsa explanationsForUsersInGooglePlayInUsa;
    public LanguageSelector languageSelector;
    public NotificationPermissions notificationPermissions;
}
