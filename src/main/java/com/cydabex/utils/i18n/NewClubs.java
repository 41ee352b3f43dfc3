package com.cydabex.utils.i18n;

/**
 * Three strings and six nested holders, including step1 to step3, stored as public fields without
 * logic.
 */
public class NewClubs {

    public SucessModal sucessModal;

    public Options options;

    public String createChristmasClub;

    public String createChristmasClubSubtitle;

    public String pageTitle;

    public Help help;

    public Step1 step1;

    public Step2 step2;

    public Step3 step3;
}
