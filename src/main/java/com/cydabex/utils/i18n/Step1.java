/*
 * Six String fields and three nested form holders, NameForm, CodeForm and DateForm; all of them
 * start null.
 */
package com.cydabex.utils.i18n;

public class Step1 {
    public String pageTitle;
    public String header;
    public String subHeader;
    public String button;
    public String descriptionLabel;
    public String imageUploadHeader;
    public NameForm nameForm;
    public CodeForm codeForm;
    public DateForm dateForm;
}
