package com.cydabex.beans.events;

/**
 * Event fired when we need to go to previous step
 *
 */
public class EventGoToPrev {
}
