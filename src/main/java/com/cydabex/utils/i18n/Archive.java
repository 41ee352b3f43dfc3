/*
 * A pageTitle string plus Title__5 and Action__1 holders; Buttons__1 also refers to this type.
 */
package com.cydabex.utils.i18n;

public class Archive {
    public String pageTitle;
    public Title__5 title;
    public Action__1 action;
}
