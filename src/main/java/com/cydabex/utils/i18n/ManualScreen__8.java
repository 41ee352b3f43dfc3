package com.cydabex.utils.i18n;

/**
 * Holds the texts of a manual play screen. Nested holders such as dialogs, status and bottomBar
 * stay null until set, so check each level before reading a string through it. The strings are
 * independent fields; warningDoubles, warningTriples and warningMultiples are separate, not a
 * list.
 */
public class ManualScreen__8 {

    /**
     * Dialogs
     */
    public Dialogs dialogs;

    /**
     * Tooltip
     */
    public Tooltips tooltips;

    /**
     * Warning for incomplete manual bet
     */
    public IncompleteBet incompleteBet;

    /**
     * Warning for doubles
     */
    public String warningDoubles;

    /**
     * Warning for triples
     */
    public String warningTriples;

    /**
     * Bet field of Elige8
     */
    public String elige8;

    /**
     * Text for Numero Clave
     */
    public String numClave;

    /**
     * Matches Label
     */
    public String matchesExtraInfoLabel;

    /**
     * Play type Pleno15
     */
    public String pleno15;

    /**
     * text visit
     */
    public String visit;

    /**
     * text multiples
     */
    public String warningMultiples;

    /**
     * text loading matches
     */
    public String loadingMatches;

    /*
     *
     * text the
     */
    public String the;

    /**
     * text tie
     */
    public String tie;

    /**
     * text local
     */
    public String local;

    /**
     * text without touch
     */
    public String withoutTouch;

    /**
     * euromillones star
     */
    public EuromillonesStars euromillonesStars;

    /**
     * text initial touch
     */
    public String initialTouch;

    /**Text status*/
    public Status status;

    /**
     * Error bet max num
     */
    public ErrorMaxNumBets errorMaxNumBets;

    /**
     * Title of the multiples dialog
     */
    public String multiplesDialogTitle;

    /**
     * Help multiple selector text (needed)
     */
    public String helpMoreBetsNeeded;

    /**
     * Help multiple selector text (optional)
     */
    public String helpMoreBetsOptional;

    /**
     * Help multiple selector text (needed) Pairs
     */
    public String helpPairBetsNeeded;

    /**
     * Help multiple selector text (finish play selection)
     */
    public String helpFinishPlay;

    /**
     * Label of the bet selection
     */
    public String betSelectLabel;

    /**
     * Label of the board play
     */
    public String boardPlay;

    /**
     * Warning for not allowing pleno 15
     */
    public String warningNoPleno15;

    /**
     * Warning for incomplete manual bets
     */
    public WarningIncompleteManual warningIncompleteManual;

    /**
     * End play button
     */
    public String endPlayButton;

    /**
     * Bottom bar
     */
    public BottomBar bottomBar;

}
