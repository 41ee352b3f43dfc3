package com.cydabex.utils.i18n;

/**
 * Five nested holders and eleven strings as public fields, six of them share-related. The list
 * field is a List__2, whose only member is a title string. Nothing initializes the fields, so each
 * reads null until assigned.
 */
public class MembersAdd {

    public Header__2 header;

    public String publicCode;

    public String joinWithCodeHelp;

    public String limitReachedInfo;

    public Filter filter;

    public List__2 list;

    public ButtonContinue buttonContinue;

    public Confirmation__5 confirmation;

    public String joinMembersConfirm;

    public String shareCode;

    public String shareEmail;

    public String shareWhatsapp;

    public String shareTwitter;

    public String shareFacebook;

    public String tooltip;

    public String shareFailure;
}
