package com.cydabex.utils.i18n;

/**
 * Fifteen String fields with no logic; responseYes and responseNo are separate values, and nothing
 * here pairs them or supplies defaults, so each unassigned field reads as null.
 */
public class FormLimit {

    public String titleForm;
    public String okButton;
    public String finishForm;
    public String btnGoToForm;
    public String infoForm;
    public String titleInfoForm;
    public String responseYes;
    public String responseNo;
    public String modalCancelFormButton;
    public String modalFinishFormButton;
    public String modalAllRightTitle;
    public String modalAnyResponsePositiveTitle;
    public String modalAnyResponsePositiveContent;
    public String modalAnyResponsePositiveBannedTitle;
    public String modalAnyResponsePositiveBannedContent;
}
