package com.cydabex.utils.i18n;

/**
 * Image selection prompt and page title strings, both public and mutable.
 */
public class InputImage {

    public String selectImage;

    public String pageTitle;

}
