/*
 * Wraps a RestOperation as an ApiException2 whose text is the operation's message.
 */
package app.network

import com.cydabex.beans.RestOperation

class RestOperationException (val restOperation: RestOperation): ApiException2(restOperation.message.toString())
