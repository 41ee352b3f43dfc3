/*
 * Ticket check outcomes that CheckPrizeViewModel.evaluatePrize chooses.
 */
package com.cydabex.scanner

enum class PrizeState {
    PREMIADO, PREMIADO_PENDIENTE_ESCRUTINIO, NO_PREMIADO, NO_PREMIADO_PERO_TODAVIA_SORTEOS_PENDIENTES, NO_PREMIADO_PENDIENTE_ESCRUTINIO, FUTURO
}
