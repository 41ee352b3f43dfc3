/*
 * This exception carries only a message supplied by the caller, with no cause or payload.
 */
package app.network

class MessageException(message: String) : Exception(message)
