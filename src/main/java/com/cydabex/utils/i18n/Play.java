/*
 * Holds play screen text, the largest group in this package. Flat strings cover buttons, warnings,
 * errors, game rules and repeat mode, and nested groups cover banners, checks, dialogs, date
 * selectors, shipping, manual screens and the bottom bar. Every field is a public reference with
 * no initializer, so each one starts null until assigned. Nothing here computes or validates
 * anything; the class only holds text.
 */
package com.cydabex.utils.i18n;

public class Play{
public String request;
public BannerShareFree bannerShareFree;
public BannerWeeklyBonoloto bannerWeeklyBonoloto;
public Share share;
public String betTypeSimple;
public String bookFreeNewPlay;
public String from;
public DateSelector dateSelector;
public String potentialPrize;
public String price;
public Multiplier multiplier;
/**
 * The nested check text groups run from here through checkSubscription, and each has its own type.
 */
public CheckNumberOfBetsCounter checkNumberOfBetsCounter;
public CheckBooleanGame checkBooleanGame;
public CheckElige8 checkElige8;
public CheckJoker checkJoker;
public CheckSubscription checkSubscription;
public Shipping shipping;
public String amountPerBet;
public String amountToPlay;
public String amountToPlayWithCurrency;
/**
 * A nested balance warning group; most of the warnings further down are flat strings.
 */
public WarningBalance warningBalance;
public String tooltipSendOrPickUp;
public String ticketsSoldOut;
public String exitWithoutStoring;
public RecoverPlay recoverPlay;
public Services services;
public String warningSharesChanged;
/**
 * Flat check strings hold the multiplier and amount variants, including two tris amount texts: one
 * per bet and one for this bet.
 */
public String checkPlayMultiplier;
public String checkPlayAmount;
public String checkPlayMultiplierTris;
public String checkPlayAmountTrisPerBet;
public String checkPlayAmountTrisThisBet;
public WarningConfirmPlayName warningConfirmPlayName;
public Administrations administrations;
public String checkShare;
public String gameModes;
public String gameModeTooltip;
public String repeatTitle;
public String gameRules;
public String playType;
/**
 * Dialog groups are spread through the class, and more of them sit together near the end from
 * dialogRuleChange on.
 */
public DialogClosedRaffle dialogClosedRaffle;
/**
 * Minimum and maximum bid warnings; minBets further down is a separate string.
 */
public String warningMinBids;
public String warningMaxBids;
public String priceNotEqualsError;
public String defaultError;
public DialogAbort dialogAbort;
public DialogNoMoreTickets dialogNoMoreTickets;
public String errorGeneratingElige8;
public String jackpotMillions;
public String provinceFilterTitleWithProvinceSelected;
public String checkPlayBetMode;
public String gameRulesLoseBets;
/**
 * warningRequiredData and warningPhone are nested groups, unlike the flat warning strings around
 * them.
 */
public WarningRequiredData warningRequiredData;
public String checkPlayAmountSimple;
public String warningNoShare;
public WarningPhone warningPhone;
public String warningSelectDate;
public String modeSameNumbers;
public String gameRulesChange;
public String noTicketsAlt;
public String closedDraw;
public String warningNotAvailableDrawTechProblems;
public PrizeInstructions prizeInstructions;
public String gameRulesChangeConfirmButton;
public String playChooseMode;
public String missingCollectionAdminError;
public String ticketImage;
public String buttonPlay;
public String missingDirectionError;
/**
 * The repeat money bar text is split into two strings, description1 and description2, which are
 * declared apart.
 */
public String repeatMoneyBarDescription1;
public String selectState;
public String repeatMoneyBarDescription2;
public String noDrawsOpenError;
public String limitOfBetsExceeded;
public String jackpotPrize;
public String buttonRandom;
public String repeatExplained;
public String confirmStore;
public String stars;
public String maxPotentialPrize;
public String minBets;
public String buttonOrder;
public String repeatModeHelp;
public String generatingTicket;
public String finishPurchase;
public String buttonSave;
public String buttonCompany;
public String desktopTitleDate;
public String optionalPickElige8;
public String repeatModeTitle;
public String warningSelectGameMode;
public String buttonManual;
public String buttonStore;
public String repeatModeRandom;
public String noStock;
public String buttonDiscard;
/**
 * From here to the end, every field is a nested group except buttonAutomatic.
 */
public DialogRuleChange dialogRuleChange;
public DialogLocationOutsideState dialogLocationOutsideState;
public DialogLocationNeeded dialogLocationNeeded;
public DialogConfirmPlay dialogConfirmPlay;
public DialogFilterAdmin dialogFilterAdmin;
public DialogFilterAdminNoTickets dialogFilterAdminNoTickets;
public DialogFilterAdminNotEnoughTickets dialogFilterAdminNotEnoughTickets;
public TicketsReplaceNumber ticketsReplaceNumber;
public GameInfo gameInfo;
public TypeBetSelector typeBetSelector;
/**
 * Typed ManualScreen__7, which is distinct from the ManualScreen__1 and ManualScreen__4 that
 * Powerball and Pick3 use.
 */
public ManualScreen__7 manualScreen;
public MinimumBetsError minimumBetsError;
public LotteryDesktop lotteryDesktop;
public TicketWithBets ticketWithBets;
public ReserveDialog reserveDialog;
public DateGameSelector dateGameSelector;
public ShipForm shipForm;
public PlayBottomBar playBottomBar;
/**
 * PageTitle holds the play and playGame strings.
 */
public PageTitle pageTitle;
public Validation validation;
public LotteryManualScreen lotteryManualScreen;
    public DialogConfirmDatePlay dialogConfirmDatePlay;
    public String buttonAutomatic;
}
