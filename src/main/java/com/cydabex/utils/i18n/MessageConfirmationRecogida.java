package com.cydabex.utils.i18n;

/**
 * Holds one and other strings; LocalDeliveryInfo embeds it as messageConfirmationRecogida.
 */
public class MessageConfirmationRecogida {

    public String one;

    public String other;
}
