package com.cydabex.utils.i18n;

/**
 * Email texts: required and invalid messages kept inline, plus a placeholder.
 */
public class InputEmail__3 {

    public String required;

    public String invalid;

    public String placeholder;

}
