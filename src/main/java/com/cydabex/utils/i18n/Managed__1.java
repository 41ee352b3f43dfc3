package com.cydabex.utils.i18n;

/**
 * Three nested holder fields; mandatoryLoad is the MandatoryLoad type shown here.
 */
public class Managed__1 {

    public AddAndRequestFunds addAndRequestFunds;

    public MandatoryLoad mandatoryLoad;

    public DistributeFunds distributeFunds;
}
