/*
 * Validator for character sequences. setValue stores a value resolved through ValueCodec using the
 * annotation, getValue returns it, and isEmpty passes null or non-empty text.
 */
package app.validation2;

import app.annotations.ValueHolder;
import app.validation.ConstraintValidator;

public class StringValidator implements ConstraintValidator<ValueHolder, CharSequence> {
    public String value;

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value, ValueHolder annotation) {
        // getValue returns this resolved result, not the raw string.
        this.value = app.codec.ValueCodec.resolve(annotation,value);

    }

    // A null value is accepted; otherwise the sequence must not be empty.
    @Override
    public boolean isEmpty(CharSequence s) {
        if(s == null)
            return true;
        // Whitespace is not trimmed, so "" gives false while " " gives true.
        return s.length() > 0;
    }
}
