package com.cydabex.utils.i18n;

/**
 * Expiration date field label with its Validation__8 message group.
 */
public class InputDocumentExpirationDate {

    public String label;

    public Validation__8 validation;

}
