package com.cydabex.utils.i18n;

/**
 * A lone title String; there is no constructor, so it starts null.
 */
public class ToolbarHeader__2 {
    public String title;
}
