package com.cydabex.utils.i18n;

/**
 * Three strings and two nested holders, toolbarHeader and share, as public fields.
 */
public class News {

    public ToolbarHeader__2 toolbarHeader;

    public String emptyNews;

    public String newIndicator;

    public String errorObtainingNews;

    public Share__1 share;
}
