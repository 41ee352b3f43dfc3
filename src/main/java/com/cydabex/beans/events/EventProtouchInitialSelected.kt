package com.cydabex.beans.events

/**
 * Empty marker class holding no fields, usable only by type.
 */
class EventProtouchInitialSelected {}
