package app.network

/**
 * The server refused the credentials (HTTP 401). Not an ApiException2, so callers can tell it apart.
 */
open class AuthException(message: String? = null) : Exception(message)
