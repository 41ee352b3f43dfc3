/*
 * An empty final class with no fields or methods, so an instance conveys information only through
 * its type.
 */
package com.cydabex.beans.events;

public final class EventCancel {}
