/*
 * Public-field container with no behaviour. It holds many strings plus nested holders such as
 * BottomBar, Tooltips, Dialogs, Status and ErrorMaxNumBets. All fields stay null until assigned
 * from outside.
 */
package com.cydabex.utils.i18n;

public class ManualScreen__7 {

    public String boardPlay;

    public String loadingMatches;

    public String local;

    public String visit;

    public String tie;

    public String warningNoPleno15;

    public String multiplesDialogTitle;

    public String warningMultiples;

    public String warningTriples;

    public String warningDoubles;

    public String helpFinishPlay;

    public String endPlayButton;

    public String helpMoreBetsNeeded;

    public String helpMoreBetsOptional;

    public String helpPairBetsNeeded;

    public String pleno15;

    /**
     * The first nested holder in this class; the strings before it are text, while this one needs
     * a null check before its members are read.
     */
    public BottomBar bottomBar;

    public String numClave;

    public String the;

    public String elige8;

    public Tooltips tooltips;

    public String initialTouch;

    public String withoutTouch;

    public IncompleteBet incompleteBet;

    public Dialogs dialogs;

    public Status status;

    public WarningIncompleteManual warningIncompleteManual;

    public EuromillonesStars euromillonesStars;

    public String betSelectLabel;

    public ErrorMaxNumBets errorMaxNumBets;
    public String matchesExtraInfoLabel;
}
