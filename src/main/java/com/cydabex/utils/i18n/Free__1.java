package com.cydabex.utils.i18n;

/**
 * Three nested objects, each of a __1 type, with no logic; all start null.
 */
public class Free__1 {

    public RequestFunds__1 requestFunds;
    public AddFunds__1 addFunds;
    public DistributeFunds__1 distributeFunds;
}
