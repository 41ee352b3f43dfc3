/*
 * Holds location texts: enable, edit, two sort labels, title and subtitle.
 */
package com.cydabex.utils.i18n;

public class Closeness {
    public String editLocation;
    public String enableLocation;
    public String sortByLocation;
    public String sortNumByLocation;
    public String subtitle;
    public String title;
}
