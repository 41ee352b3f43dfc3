package app.network

/**
 * HTTP 404 without a RestOperation body.
 */
class NotFoundException(message: String?) : ApiException2(message)
