package com.cydabex.utils.i18n;

/**
 * A lone title String, shaped like ToolbarHeader__2 but a distinct type.
 */
public class ToolbarHeader__1 {
    public String title;
}
