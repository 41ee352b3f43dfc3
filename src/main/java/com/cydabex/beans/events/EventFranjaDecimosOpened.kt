/*
 * Event without data; the class type alone is what receivers match.
 */
package com.cydabex.beans.events

class EventFranjaDecimosOpened
