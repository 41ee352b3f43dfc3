package com.cydabex.utils.i18n;

/**
 * Two public strings plus five nested objects; no methods, and each field is null until assigned.
 */
public class Promotions
{
    public String button;
    public String title;
    public Content__1 content;
    public Header__7 header;
    public InputPromotion inputPromotion;
    public Validation__26 validation;
    public WhatsappPromo whatsappPromo;
}
