/*
 * Empty marker class used as an event with no payload.
 */
package com.cydabex.beans.events

class EventCancel
