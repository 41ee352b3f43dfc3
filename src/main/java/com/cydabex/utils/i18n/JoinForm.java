package com.cydabex.utils.i18n;

/**
 * A field placeholder, help text, join and new button labels, plus Validation__22 texts.
 */
public class JoinForm {

    public String fieldPlaceholder;

    public String help;

    public String joinButton;

    public String newButton;

    public Validation__22 validation;

}
