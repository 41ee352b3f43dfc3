/*
 * Thrown when an unfinished play cannot be rebuilt into a restore intent.
 */
package com.cydabex.jugar

class NotRestoreJugadaException(message: String): Exception(message) {
}
