package app.network

/**
 * A failed request or an unreadable answer. Checked for Java callers; subclasses carry what the
 * server sent.
 */
open class ApiException2 : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}

/** Older name of ApiException2. */
typealias ApiException = ApiException2
