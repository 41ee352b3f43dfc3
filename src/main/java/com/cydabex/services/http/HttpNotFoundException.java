/*
 * HttpException for a not-found reply; it adds nothing beyond a message.
 */
package com.cydabex.services.http;

public class HttpNotFoundException extends HttpException {

	public HttpNotFoundException(String detailMessage) {
		super(detailMessage);
	}

}
