/*
 * Checked coded exception whose code is supplied by the caller instead of fixed.
 */
package app.error;

public class ServerException extends CodedException {
    public ServerException(final long code, final String message)  {
        super(code, message);
    }
}
