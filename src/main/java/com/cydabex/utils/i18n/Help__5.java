/*
 * Title and description strings, with no behaviour beyond public field storage.
 */
package com.cydabex.utils.i18n;

public class Help__5 {

    public String title;

    public String description;

}
