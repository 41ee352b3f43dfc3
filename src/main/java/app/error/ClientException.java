/*
 * Checked exception for client-side failures, always carrying the fixed code 1001.
 */
package app.error;

public class ClientException extends CodedException {

    public ClientException(final String message)  {
        super(1001L, message);
    }
}
