package app.network

/**
 * HTTP 500, or a success answer with an empty body.
 */
class ServerErrorException(message: String?) : ApiException2(message)
