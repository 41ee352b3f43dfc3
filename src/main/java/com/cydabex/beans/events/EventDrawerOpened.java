package com.cydabex.beans.events;

/**
 * Event fired when drawer is finished opening
 *
 */
public class EventDrawerOpened {
}
