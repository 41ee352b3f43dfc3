package com.cydabex.utils.i18n;

/**
 * Three public strings, title, content and ok; LocalDeliveryInfo embeds it as modal.
 */
public class Modal__6 {

    public String title;

    public String content;

    public String ok;
}
