/*
 * Holds the subscription-check texts in one flat holder: many help strings, one per game or mode,
 * subscribe and warning texts, and nested groups for sharing, day selection and subscription type.
 * It has no methods; each field is public and starts null until assigned, so a reader must handle
 * a missing text or group.
 */
package com.cydabex.utils.i18n;

public class CheckSubscription {
    public String alertMessage;
    public String buttonSameNumber;
    public String configureSubscriptionButton;
    public String configureSubscriptionTitle;
    public String help;
    public String helpBonolotyWeekly;
    public String helpEuroDreams;
    public String helpJackpot;
    public String helpJourney;
    public String helpLotariaClassica;
    public String helpLotariaPopular;
    public String helpNoDaysOption;
    public String helpPick3;
    public String helpTotobola;
    public String helpWeekly;
    public String jackpotLabel;
    public String minimumBuyJackpot;
    public ShareAgain shareAgain;
    public Shared shared;
    public SubscribeDays subscribeDays;
    public SubscribeDaysAlias subscribeDaysAlias;
    public SubscribeDaysAliasShort subscribeDaysAliasShort;
    public String subscribeDaysSubtitle;
    public String subscribeDaysSubtitle2;
    public String subscribeDaysTitle;
    public String subscribeDeleteButton;
    public String subscribeExplanation;
    public String subscribeGamesTitle;
    public String subscribeModeTitle;
    public String subscribeRandom;
    public String title;
    public TypeSubscription typeSubscription;
    public String unsubscribeExplanation;
    public String warning;
    public String warningDay;
    public String warningDayInfo;
    public String warningEditionGames;
    public String warningWeekly;
    /**
     * These five help texts follow the warnings rather than the alphabetical run of help fields
     * above; their order has no effect on access.
     */
    public String helpChispazo;
    public String helpGamesUSA;
    public String helpProgol;
    public String helpProgolMS;
    public String helpTris;
}
