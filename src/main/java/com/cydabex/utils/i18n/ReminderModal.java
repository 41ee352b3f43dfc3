package com.cydabex.utils.i18n;

/**
 * Same fields as AttentionModal: separate mobile and web texts, each null until set.
 */
public class ReminderModal {

    /**
     * Mobile message
     */
    public String content;

    /**
     * Web message
     */
    public String contentWeb;

    /**
     * Button
     */
    public String button;

    /**
     * Button on web
     */
    public String buttonWeb;


    /**
     * Notification title
     */
    public String title;
}
