/*
 * Empty event class; receivers act on its type with no data.
 */
package com.cydabex.beans.events

class EventDrawerClosed
