/*
 * Ticket outcomes the result view model chooses from, including pending-scrutiny variants.
 */
package ticket.viewmodel

enum class ResultState {
    PREMIADO,
    PREMIADO_PENDIENTE_ESCRUTINIO,
    NO_PREMIADO,
    NO_PREMIADO_PENDIENTE_ESCRUTINIO,
    FUTURO
}
