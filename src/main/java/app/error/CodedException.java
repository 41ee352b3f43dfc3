/*
 * Checked exception base that pairs a message with a numeric code held in an ErrorCode;
 * ClientException and ServerException extend it.
 */
package app.error;

public class CodedException extends Exception {

    public transient ErrorCode code;

    public CodedException(final long code, final String message) {
        super(message);
        this.code = new ErrorCode(code);
    }

    public long getCode() {
        return code.getCode();
    }
}
