package com.cydabex.activities;

public final class PaymentTypeSwitchMap {
    /**
     * Indexed by CargarActivity.PaymentMode ordinal: CREDITCARD gives 1, DEPOSITO gives 2, and every other
     * constant stays 0.
     */
    public static final int[] $SwitchMap$com$cydabex$activities$CargarActivity$PaymentType = new int[CargarActivity.PaymentMode.values().length];

    static {
        $SwitchMap$com$cydabex$activities$CargarActivity$PaymentType[CargarActivity.PaymentMode.CREDITCARD.ordinal()] = 1;
        $SwitchMap$com$cydabex$activities$CargarActivity$PaymentType[CargarActivity.PaymentMode.DEPOSITO.ordinal()] = 2;
    }
}
