/*
 * HttpException for a server-side failure, carrying only a message.
 */
package com.cydabex.services.http;

public class HttpServerException extends HttpException {

	public HttpServerException(String detailMessage) {
		super(detailMessage);
	}
}
