package com.cydabex.utils.i18n;

/**
 * Two left button labels, one going to manual and one going to edit.
 */
public class LeftButton {

    public String goManual;

    public String goEdit;

}
