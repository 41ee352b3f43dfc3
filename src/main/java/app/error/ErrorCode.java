/*
 * Mutable holder for one long error code, used by the coded exception and error types.
 */
package app.error;

public class ErrorCode {

    public long code;

    public ErrorCode(final long code) {
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
