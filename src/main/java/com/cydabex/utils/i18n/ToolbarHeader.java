package com.cydabex.utils.i18n;

/**
 * Three Strings; UserData.toolbarHeader holds an instance of this type.
 */
public class ToolbarHeader {
    public String fillTitle;
    public String rightButton;
    public String title;
}
