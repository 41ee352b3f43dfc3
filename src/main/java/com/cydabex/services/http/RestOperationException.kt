/*
 * HttpException that keeps the failed RestOperation and uses that operation's message, as text,
 * for its own message.
 */
package com.cydabex.services.http

import com.cydabex.beans.RestOperation

class RestOperationException(val restOperation: RestOperation) : HttpException(restOperation.message.toString()) {

}
