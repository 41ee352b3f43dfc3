package com.cydabex.utils.i18n;

/**
 * The transfer texts of the voucher screen, null until loaded.
 */
public class Transfer__1 {
    public String addVoucher;
    public String sendMore;
}
