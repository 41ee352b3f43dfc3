/*
 * Exception type carrying just a caller-supplied message, with no cause.
 */
package app.errors

class MessageException(message: String) : Exception(message)
