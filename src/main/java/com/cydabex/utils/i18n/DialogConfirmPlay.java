/*
 * Holds eight strings; checkNotShowMore and free are text fields, not booleans, and all start
 * null.
 */
package com.cydabex.utils.i18n;

public class DialogConfirmPlay {

    public String buttonCancel;
    public String checkNotShowMore;
    public String buttonOk;
    public String contentSameNumber;
    public String titleOrder;
    public String free;
    public String content;
    public String title;
}
