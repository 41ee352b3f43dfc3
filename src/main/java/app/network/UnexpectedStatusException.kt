package app.network

/**
 * Any other error status without a RestOperation body.
 */
class UnexpectedStatusException(val code: Int) : ApiException2("Servidor devuelve codigo $code")
