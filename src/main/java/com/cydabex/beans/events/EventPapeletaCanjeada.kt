package com.cydabex.beans.events

/**
 * Carries a non-null codeToShow string and an optional, nullable boletoId.
 */
class EventPapeletaCanjeada(val codeToShow: String, val boletoId: Long?) {}
