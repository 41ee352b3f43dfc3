package app.network

/**
 * The server answered 205 Reset Content: the stored data must be dropped and replaced by body.
 */
class ResetContentException(message: String?, val body: String?) : ApiException2(message)
