/*
 * Signals a bad-request reply from the server and carries only a message.
 */
package com.cydabex.services.http;

public class HttpBadRequestException extends HttpException {

	public HttpBadRequestException(String detailMessage) {
		super(detailMessage);
	}

}
