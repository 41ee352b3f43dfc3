package com.cydabex.beans.events

/**
 * Stateless marker class whose meaning comes only from its type.
 */
class EventRegisterWillFinishAndGoToMainActivity {}
