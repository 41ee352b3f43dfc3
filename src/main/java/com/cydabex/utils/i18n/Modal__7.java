package com.cydabex.utils.i18n;

/**
 * Title, content and ok label; each is null until set.
 */
public class Modal__7 {

    /**
     * Title of the Modal
     */
    public String title;

    /**
     * Content of the modal
     */
    public String content;

    /**
     * Text inside of the button of the modal
     */
    public String ok;

}
