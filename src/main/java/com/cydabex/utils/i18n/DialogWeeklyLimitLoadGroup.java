/*
 * Holds seven strings, with separate Reached, OnePlay and WithRemainder content variants; none is
 * chosen here.
 */
package com.cydabex.utils.i18n;

public class DialogWeeklyLimitLoadGroup {

    public String titleReached;
    public String subtitle;
    public String contentOnePlay;
    public String contentWithRemainder;
    public String okButton;
    public String title;
    public String contentReached;
}
