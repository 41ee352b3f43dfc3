/*
 * Data-free marker class with an implicit no-argument constructor.
 */
package com.cydabex.beans.events

class EventSortFinished {}
