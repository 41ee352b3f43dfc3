/*
 * Holds two mute texts, one for push and one for chat; it is a separate type from Notifications.
 */
package com.cydabex.utils.i18n;

public class Notification{
public String groupMutePush;
public String groupMuteChat;
}
