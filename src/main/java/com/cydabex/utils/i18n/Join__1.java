package com.cydabex.utils.i18n;

/**
 * Join outcome strings, with success, failure and already-member variants, plus texts for checking
 * the group code and nested warning groups.
 */
public class Join__1 {

    public String success;

    public String successWithName;

    public String failure;

    public String alreadyMember;

    public String alreadyMemberLite;

    public String buttonContinue;

    public String checkingGroupCode;

    /**
     * Two welcome texts, split on whether the charge is obligatory or not.
     */
    public String welcomeContentCargaObligatoria;

    public String welcomeContentCargaNoObligatoria;

    public Requirements requirements;

    public String requiredFieldGroupCode;

    public String hint;

    public String progressDialog;

    public String creationDate;

    public String warningAutoCredit;
    public WarningExit warningExit;
    /**
     * The field name warningRequiredData differs from its type, WarningRequiredDataPrompt.
     */
    public WarningRequiredDataPrompt warningRequiredData;
    public WarningRequiredPhone warningRequiredPhone;
}
