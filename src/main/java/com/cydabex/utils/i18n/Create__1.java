package com.cydabex.utils.i18n;

/**
 * A separate type from Create despite the similar name. It nests Error__3, SyrelixGame and
 * InputSyrelixName sections, each null until assigned.
 */
public class Create__1 {

    public String buttonRemoveGame;

    public String amountToContribute;

    public String gameHelp;
    public Error__3 error;
    public String syrelixTypeTitle;
    public String syrelixRepeatHelp;
    public String minimumAmount;
    public SyrelixGame syrelixGame;

    public String buttonAddGame;

    public String buttonModifyGame;
    public String syrelixRepeat;
    public String createSyrelixTitle;
    public InputSyrelixName inputSyrelixName;

    public String priceHelp;

    public String explanationRocket;
    public String createSyrelixConfirm;
}
