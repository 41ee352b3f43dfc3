package com.cydabex.beans.events

/**
 * Event carrying one required flag, isBackPressed, which has no default value.
 */
class EventCarritoEnvioRecoger(val isBackPressed: Boolean)
