package com.cydabex.beans.events

import com.cydabex.beans.Boleto

/**
 * Event wrapping a single non-null Boleto instance for its receivers.
 */
class EventBigPrize(val boleto: Boleto)
