/*
 * Checked exception that carries only a message; errorType is a fixed private label.
 */
package com.cydabex.services;

public class ServiceException extends Exception {
    private final String errorType = "ServiceException";

    public ServiceException(String message) {
        super(message);
    }
}
