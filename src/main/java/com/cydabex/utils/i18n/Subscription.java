/*
 * Three String fields plus four nested holders, among them the Subscribe and Unsubscribe objects.
 */
package com.cydabex.utils.i18n;

public class Subscription {
    public String metaTitle;
    public String title;
    public PlayBar__2 playBar;
    public ModalScreens modalScreens;
    public String reshare;
    public Subscribe subscribe;
    public Unsubscribe unsubscribe;
}
