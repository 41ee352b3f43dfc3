/*
 * Holds confirm and cancel plus four distribute titles and two each-one-will-receive messages, one
 * of them for a prize pool.
 */
package com.cydabex.utils.i18n;

public class ConfirmationAlertDistribute {
    public String cancel;
    public String confirm;
    public String distributeAllTitle;
    public String distributeTitle;
    public String distributeToAllTitle;
    public String distributeToOneTitle;
    public String eachOneWillReceiveMessage;
    public String eachOneWillReceivePrizePoolMessage;
}
