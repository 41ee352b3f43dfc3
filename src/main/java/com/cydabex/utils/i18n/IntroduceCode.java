package com.cydabex.utils.i18n;

/**
 * Code entry title, placeholder and verify button label strings.
 */
public class IntroduceCode {

    public String title;

    public String placeholder;

    public String verifyButton;

}
