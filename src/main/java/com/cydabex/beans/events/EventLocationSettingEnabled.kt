package com.cydabex.beans.events

/**
 * Stateless marker type; only its class identity conveys any meaning.
 */
class EventLocationSettingEnabled {}
