/*
 * Exception subclass that carries only a message and adds no state.
 */
package com.cydabex.services.http

class CydaBexMaintenanceException(message: String) : Exception(message) {
}
