package app.network

/**
 * The server answered 204 No Content: there is nothing new to read.
 */
class StateSubscriptionException : ApiException2("No Content")
