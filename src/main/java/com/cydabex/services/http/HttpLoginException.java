/*
 * Extends Exception directly, so a catch of HttpException does not catch it.
 */
package com.cydabex.services.http;

public class HttpLoginException extends Exception{

    public HttpLoginException(String detailMessage) {
        super(detailMessage);
    }

}
