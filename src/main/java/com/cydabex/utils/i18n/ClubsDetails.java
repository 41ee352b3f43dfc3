/*
 * Holds the texts for the club detail screens in one flat object: mostly strings, with nested
 * group objects for tickets, participations, editing, joining, the rocket and sharing. It has no
 * constructor or methods; each field is public, mutable and starts null until something assigns
 * it, so reading a field of a group that was never set throws NullPointerException. Renaming any
 * field breaks every reference to it.
 */
package com.cydabex.utils.i18n;

public class ClubsDetails {
    public String abonoExplanationSyrelix;
    public String abonoSyrelix;
    public String abonoSyrelixExplanation;
    public String addLongDescDesktop;
    public String addRemoveDesktop;
    public String addReturnTickets;
    public String addShortDescDesktop;
    public String addTickets;
    public String adminFilterWithAdminSelected;
    public String availableSharesDesktop;
    public AvailableTickets availableTickets;
    /**
     * availableTicketsDesktop is a string separate from the availableTickets group; the same split
     * holds for soldTickets and soldTicketsDesktop, and setting one never fills the other.
     */
    public String availableTicketsDesktop;
    public AvailiableParticipations availiableParticipations;
    public BannerReservas bannerReservas;
    public String buttonSave;
    public String chatInTicket;
    public String closeDeadlineReached;
    public String closedMessage;
    public String clubDoesNotExist;
    public String companiesListButton;
    public String companiesListContact;
    public String companiesListHaveCode;
    public String companiseListHint;
    public String createFirstSyrelix;
    public String createSyrelixAction;
    public String depositDeleted;
    public String depositReturnModal;
    public String descriptionDesktop;
    /**
     * edit is a group, while editDesktop, editErrorUpdate and editSucessUpdate are strings beside
     * it, not inside it.
     */
    public Edit edit;
    public String editDesktop;
    public String editErrorUpdate;
    public String editSucessUpdate;
    public String emptyList;
    public String emptyListPrivate;
    public String errorCreate;
    public String errorInsuficientBalance;
    public String errorListLoad;
    public String errorPlay;
    public String errorRemove;
    public String errorShare;
    public String errorSharesUnavailable;
    public String errorUpload;
    public String gameNotFoundError;
    public String goBack;
    public String groupCreateEmptyHintAdmin;
    public String groupGameEmptyAction;
    /**
     * help is typed Help__2, not String, unlike peyasHelp and the other help texts.
     */
    public Help__2 help;
    public HideSyrelixModal hideSyrelixModal;
    public String imgEditPrompt;
    public String imgEditTitle;
    public Join join;
    public String joinButton;
    public String joinEmpresasHelp;
    public String joinPrivateHelp;
    public String juegoNoPermiteSyrelix;
    public String jugarAbonarSyrelix;
    public String lessInfo;
    /**
     * limitMaxParticipacionesPerson is a group, while syrelixUserLimitReached is a plain string.
     */
    public LimitMaxParticipacionesPerson limitMaxParticipacionesPerson;
    /**
     * With no import, List resolves to a class in this package, not java.util.List; adding import
     * java.util.List would change this field's type.
     */
    public List list;
    public MoneyBar moneyBar;
    public String moreInfo;
    public String newButton;
    public NewClubs newClubs;
    /**
     * Three header variants, plain, number and ticket, are separate strings; a caller picks which
     * one to show.
     */
    public String numberHeader;
    public String numberHeaderNumber;
    public String numberHeaderTicket;
    public String open;
    public String participationsNumber;
    public String syrelixCreateYourOwnPrivate;
    public String syrelixEditBooking;
    public String syrelixEditBookingDescription;
    public String syrelixEditBookingHelp;
    public String syrelixEmpresaInfo;
    public String syrelixExpandClick;
    public String syrelixFixedInfo;
    public String syrelixGameAlreadyPlayed;
    public String syrelixHide;
    public String syrelixHideError;
    public String syrelixLabel;
    public String syrelixReservaConfirm;
    public String syrelixRocketInfo;
    public String syrelixSetup;
    public String syrelixSingleLabel;
    public String syrelixSoldOut;
    /**
     * syrelixStatus and syrelixType are groups; syrelixTypeNonExistent beside them is a plain string.
     */
    public SyrelixStatus syrelixStatus;
    public SyrelixType syrelixType;
    public String syrelixTypeNonExistent;
    public String syrelixUserLimitReached;
    /**
     * quadalio is a plain string, while quadalioFilter is a group and the other quadalio texts are
     * strings.
     */
    public String quadalio;
    public QuadalioFilter quadalioFilter;
    public String quadalioFixedInfoTitle;
    public String quadalioInfoTitle;
    public String quadalioMaxNumQuadalioToPlay;
    public String quadalioPrivateInfoSubtitle;
    public String quadalioPrivateInfoTitle;
    public String quadalioRocketInfoTitle;
    public String quadalioSolidarityInfoSubtitle;
    public String quadalioSolidaryInfoTitle;
    public String quadalioSubtitle;
    public String peyasHelp;
    public String playSuccess;
    public String playable;
    public String privateSyrelixEmpty;
    public String raffleDate;
    /**
     * remainingShareCount is a group, but remainingShares next to it is a plain string.
     */
    public RemainingShareCount remainingShareCount;
    public String remainingShares;
    public String requiredFieldSyndicateEmpresasCode;
    public String requiredFieldSyndicatePrivateCode;
    public ReserveHelpModal reserveHelpModal;
    public ReservedTickets reservedTickets;
    /**
     * rocket and rocketStatus are both groups; the rocket info texts for syrelix and quadalio are
     * strings held elsewhere in this class.
     */
    public Rocket rocket;
    public RocketStatus rocketStatus;
    public String saveDesktop;
    public String shareCode;
    public ShareComponent shareComponent;
    public SoldParticipations soldParticipations;
    public String soldSharesDesktop;
    public SoldTickets soldTickets;
    public String soldTicketsDesktop;
    public String sorteoClosedButQuadalioOpenNonLottery;
    public String summaryTitleDesktop;
    public String syncBeforeShare;
    public String title;
    /**
     * untilDay and untilHour are two separate strings, one per unit.
     */
    public String untilDay;
    public String untilHour;
    public String uploadImgDesktop;
}
