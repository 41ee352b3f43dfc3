package app.network

/**
 * The stored login or password was rejected (HTTP 401).
 */
class LoginIncorrectException(message: String?) : AuthException(message)

/** Name used for it in the @Throws lists. */
typealias HttpRequestException = LoginIncorrectException
