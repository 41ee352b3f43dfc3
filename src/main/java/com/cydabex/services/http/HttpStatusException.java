/*
 * Keeps the numeric status and builds the message from it: 503 gives Servidor devuelve codigo 503.
 */
package com.cydabex.services.http;

public class HttpStatusException extends HttpException {

	int statusCode;
	
	public HttpStatusException(int statusCode) {
		super("Servidor devuelve codigo " + statusCode);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

}
