/*
 * HttpException that carries a content string next to its message, read back through getContent.
 */
package com.cydabex.services.http;

public class HttpResetContentException extends HttpException {

    String content;

    public HttpResetContentException(String message, String content) {
        super(message);
        this.content = content;
    }

    public String getContent(){
        return this.content;
    }
}
