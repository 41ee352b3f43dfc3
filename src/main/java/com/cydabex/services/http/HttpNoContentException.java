/*
 * HttpException with the fixed message No Content and no cause.
 */
package com.cydabex.services.http;

public class HttpNoContentException extends HttpException {

	public HttpNoContentException() {
		super("No Content");
	}

	
	
}
