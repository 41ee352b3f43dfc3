package com.cydabex.utils.i18n;

/**
 * Three screen texts, each null until assigned.
 */
public class Deposit {

    /**
     * Title Deposit screen
     */
    public String title;

    /**
     * Button to send more
     */
    public String sendMore;

    /**
     * Button to add a voucher
     */
    public String addVoucher;
}
