/*
 * Payload-free event; posting it is the entire message sent.
 */
package com.cydabex.beans.events

class EventContactsSync
