/*
 * Wraps an HttpException, reusing its message and keeping it as cause, and carries the AllInfo
 * supplied with it for callers to read back.
 */
package com.cydabex.services.http;

import com.cydabex.beans.AllInfo;

public class HttpRefreshBoletosException extends HttpException {

    AllInfo allInfo;

    public HttpRefreshBoletosException(AllInfo allInfo, HttpException httpException) {
        super(httpException.getMessage(), httpException);
        this.allInfo = allInfo;
    }

    public AllInfo getAllInfo() {
        return allInfo;
    }
}
