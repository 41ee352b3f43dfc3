/*
 * Four nested holders, Send, ConfirmPickup, Comments and PickupCancel, each null until assigned.
 */
package com.cydabex.utils.i18n;

public class Action__6 {
    public Send send;
    public ConfirmPickup confirmPickup;
    public Comments comments;
    public PickupCancel pickupCancel;
}
