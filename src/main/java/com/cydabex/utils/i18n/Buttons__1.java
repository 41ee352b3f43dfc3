/*
 * Eighteen nested holders and no strings, with no methods, so each field stays null until
 * assigned.
 */
package com.cydabex.utils.i18n;

public class Buttons__1 {
    public SocialNetworksSharing socialNetworksSharing;
    public Proof proof;
    public Share__3 share;
    public CollectionTitle collection;
    public Whatsapp whatsapp;
    public Download download;
    public Edit__2 edit;
    public Charge charge;
    public Delete delete;
    public Archive archive;
    public Deliver deliver;
    public ChatTitle chat;
    public Football football;
    public BuyMore buyMore;
    /**
     * The field is named _return because return is a Java keyword and cannot be used as an
     * identifier.
     */
    public Return _return;
    public Repeat repeat;
    public Scrutiny scrutiny;
    public Subscribe__2 subscribe;
}
