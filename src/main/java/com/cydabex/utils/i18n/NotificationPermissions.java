package com.cydabex.utils.i18n;

/**
 * Groups five notification holders. Each is null until set, so check it before reading its texts.
 */
public class NotificationPermissions {

    /**
     * Modal to enable notifications
     */
    public EnableNotificationModal enableNotificationModal;

    /**
     * Attention modal
     */
    public AttentionModal attentionModal;

    /**
     * Warning modal
     */
    public WarningModal warningModal;

    /**
     * Reminder modal
     */
    public ReminderModal reminderModal;

    /**
     * Notifications row
     */
    public RowNotifications rowNotifications;

}
