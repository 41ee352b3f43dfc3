/*
 * The three looks a service button can take in styleServiceButton.
 */
package com.cydabex.loteriaEspanya.viewModel

enum class ButtonState {
    SELECTED,
    NOT_SELECTED,
    DISABLED
}
