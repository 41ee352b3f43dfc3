package app.network

/**
 * HTTP 400 without a RestOperation body.
 */
class BadRequestException(message: String?) : ApiException2(message)
