package com.cydabex.utils.i18n;

/**
 * Holds six public string fields that share the confirm prefix; there is no logic choosing among
 * them, and each is null until set.
 */
public class RecoverPlay
{
    public String confirmContent;
    public String confirmContentNeedSaldoVerifyDataTel;
    public String confirmContentNeedSaldoVerifyTel;
    public String confirmContentVerifyDataTel;
    public String confirmContentVerifytel;
    public String confirmTitle;
}
