package com.cydabex.utils.i18n;

/**
 * One String and seven nested objects with no logic; each nested member, such as closeness or
 * province, is null until assigned, so it must be set before its own fields are read.
 */
public class Filters {

    public String reset;
    public Closeness closeness;
    public State state;
    public Quantity quantity;
    public Province province;
    public Number number;
    public LotteryShop lotteryShop;
    public CleanActions cleanActions;
}
