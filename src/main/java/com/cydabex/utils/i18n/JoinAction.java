package com.cydabex.utils.i18n;

/**
 * Nests Alert texts and Validation__23 messages for a join action.
 */
public class JoinAction {

    public Alert alert;

    public Validation__23 validation;

}
