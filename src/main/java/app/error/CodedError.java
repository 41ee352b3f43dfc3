/*
 * Error type built on BaseError that stores its numeric code in an ErrorCode holder and reads it
 * back through getCode.
 */
package app.error;

import common.BaseError;

public class CodedError extends BaseError {

    public transient ErrorCode code;

    public CodedError(final long code, final String message) {
        super(message);
        this.code = new ErrorCode(code);
    }

    public long getCode() {
        return code.getCode();
    }
}
