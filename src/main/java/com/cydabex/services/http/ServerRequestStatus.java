/*
 * Seven outcomes a server request can be reported with, OK among them.
 */
package com.cydabex.services.http;

public enum ServerRequestStatus {

    OK,
    LOGIN_INCORRECT,
    HTTP_ERROR,
    UNEXPECTED_ERROR,
    MAINTENANCE_MODE,
    VERIFICATION_NEEDED,
    SELF_LIMIT_ERROR

}
