package com.cydabex.utils.i18n;

/**
 * Three strings and six nested holder objects as public fields, all null until assigned.
 */
public class MiddlePrize {

    public String info;

    public String infoContact;

    public String accept;

    public KoDialog koDialog;

    public OkDialog okDialog;

    public UnfinishedDialog unfinishedDialog;

    public CancelDialog cancelDialog;

    public RequestPrize requestPrize;
    public DniExpiredDialog dniExpiredDialog;
}
