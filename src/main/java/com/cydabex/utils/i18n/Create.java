/*
 * Groups strings and nested section objects in one mutable holder that has no methods and does no
 * validation. Every field is public and starts as null, so callers must null-check nested sections
 * such as notification, administration or validation before reaching into them.
 */
package com.cydabex.utils.i18n;

public class Create {

    public String buttonSave;

    public String failure;

    public String buttonContinue;

    public Notification notification;

    public InputGroupName inputGroupName;

    public String canEdit;

    public String createSyrelixRocketHelp;

    public Warning__1 warning;
    public String optionsForIndividuals;
    public String buttonLeaveAndDelete;
    public Administration administration;
    public PrizeMode prizeMode;
    public String codeHint;

    public Image image;

    public InfoGroupPayments infoGroupPayments;

    public CodeAccess codeAccess;
    public ConfirmChanges confirmChanges;
    public String pageTitle;
    public String creationDate;
    public Header__1 header;
    public String createSyrelixRocket;
    /**
     * Typed as Validation__21; other sections here likewise use numbered classes, such as
     * Header__1 and Warning__1, each a class of its own.
     */
    public Validation__21 validation;
    public GroupMode groupMode;
    public String editTitle;

    public String buttonLeave;

    public String editPrivateSyrelixSubtitleNoAdmin;
    public String optionsForAdmin;
    public String createButton;
    public String editPrivateSyrelixSubtitle;
    public String codeUsed;
}
