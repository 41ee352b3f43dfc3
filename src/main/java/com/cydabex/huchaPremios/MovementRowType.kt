/*
 * Row kinds for the history list, each tied to a view-type code.
 */
package com.cydabex.huchaPremios

enum class MovementRowType(val code: Int) {
    MOVEMENT(0),
    LOADING(1)
}
