/*
 * Image text: a title, an upload failure message and a page title.
 */
package com.cydabex.utils.i18n;

public class Image {

    public String title;

    public String uploadFailure;

    public String pageTitle;

}
