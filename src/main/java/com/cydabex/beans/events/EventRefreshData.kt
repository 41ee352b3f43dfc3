package com.cydabex.beans.events

/**
 * Payload-free marker type; two instances differ only by identity.
 */
class EventRefreshData() {}
