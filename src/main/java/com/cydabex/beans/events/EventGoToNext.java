package com.cydabex.beans.events;

/**
 * Event fired when we need to go to next step
 *
 */
public class EventGoToNext {
}
