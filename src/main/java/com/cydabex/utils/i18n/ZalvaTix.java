package com.cydabex.utils.i18n;

/**
 * Holds nine public string fields with no methods, defaults or checks; each is null until
 * assigned.
 */
public class ZalvaTix
{
    public String paymentAlreadyDone;
    public String paymentAlreadyDoneRepeat;
    public String paymentAmount;
    public String safePayment;
    public String subtitle;
    public String timeLeft;
    public String title;
    public String tryAgainPaymentQuestion;
    public String tryAgainPaymentRejected;
}
