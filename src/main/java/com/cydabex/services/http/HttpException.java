/*
 * Checked base type for the Http failures here; the two-argument constructor also keeps the
 * underlying cause.
 */
package com.cydabex.services.http;

public class HttpException extends Exception {

	private static final long serialVersionUID = -5809808224872799417L;

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	public HttpException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
