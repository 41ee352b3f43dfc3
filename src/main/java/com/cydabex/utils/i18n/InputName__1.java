package com.cydabex.utils.i18n;

/**
 * A name placeholder with a Validation__15 group; it lacks the label that InputName has.
 */
public class InputName__1 {

    public String placeholder;

    public Validation__15 validation;

}
