/*
 * Checked exception thrown by service calls, with or without a detail message.
 */
package app.services;

public class ServiceException extends Exception {

    private final String message = "ServiceException";

    public ServiceException() {
    }

    public ServiceException(String detailMessage) {
        super(detailMessage);
    }

}
