/*
 * Marker class constructed without arguments and holding no data.
 */
package com.cydabex.beans.events

class EventSaveData() {}
