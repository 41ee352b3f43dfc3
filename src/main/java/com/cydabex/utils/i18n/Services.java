package com.cydabex.utils.i18n;

/**
 * Holds eighteen public string fields and one nested dialogs object, with no methods, defaults or
 * validation; every field is null until assigned, so callers must handle null before displaying or
 * formatting it.
 */
public class Services {
    public String changeServiceButton;
    public String changeServiceMessage;
    public String changeServiceTitle;
    public String collection;
    public String companies;
    public String digital;
    public String mustSelectBooth;
    public String noCompaniesMessage;
    public String noCompaniesTitle;
    public String noGroupsMessage;
    public String noGroupsTitle;
    /**
     * Fields here share prefixes, but nothing in the class ties one field's value to another's.
     */
    public String noReservesTitle;
    public String noReservesMessage;
    public String reserves;
    public String scanner;
    public String selectAnotherBooth;
    public String selectBooth;
    public String shipment;
    public Dialogs__2 dialogs;
}
