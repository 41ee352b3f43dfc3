/*
 * Field-less event; only its class distinguishes it from other events.
 */
package com.cydabex.beans.events

class EventBoletoUpdated
