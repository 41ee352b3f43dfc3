package com.cydabex.utils.i18n;

/**
 * Mobile and web texts are separate fields, and each stays null until set.
 */
public class AttentionModal {

    /**
     * Mobile message
     */
    public String content;

    /**
     * Web message
     */
    public String contentWeb;

    /**
     * Button on mobile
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
