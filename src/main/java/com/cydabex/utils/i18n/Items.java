package com.cydabex.utils.i18n;

/**
 * Item labels, one string per entry, ranging from info and FAQ through logout to installing the
 * web app.
 */
public class Items {

    public String info;

    public String suggestions;

    public String faq;

    public String rateApp;

    public String offices;

    public String logout;

    /**
     * Desktop logout has its own label, separate from the logout field above.
     */
    public String logoutDesktop;

    public String security;

    public String noAdult;

    public String playResponsible;

    public String promotions;

    public String controlOfExpenses;

    public String notifications;

    public String movementsHistory;

    public String share;

    public String privacyPolicy;

    public String creditCardPayments;

    public String installWebApp;

}
