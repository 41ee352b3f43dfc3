package com.cydabex.utils.i18n;

/**
 * Seven public strings: header titles numbered 1 to 4, and subtitles numbered only 2 to 4.
 */
public class Section5Table
{
    public String headerSubtitle2;
    public String headerSubtitle3;
    public String headerSubtitle4;
    public String headerTitle1;
    public String headerTitle2;
    public String headerTitle3;
    public String headerTitle4;
}
