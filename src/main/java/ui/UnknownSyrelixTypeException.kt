package ui

/**
 * Thrown when a value or a row carries a type that no branch of the caller handles.
 */
class UnknownSyrelixTypeException : RuntimeException()
