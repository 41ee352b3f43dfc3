package com.cydabex.utils.i18n;

/**
 * Three public string fields with no behaviour; each is null until set.
 */
public class Redirect
{
    public String buttonDesktopRedirect;
    public String descriptionDesktopRedirect;
    public String pageTitleDesktopRedirect;
}
