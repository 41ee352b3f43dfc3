/*
 * Validator for collections. setValue stores a value resolved through ValueCodec using the
 * annotation, getValue returns that stored value, and isEmpty passes null or non-empty
 * collections.
 */
package app.validation2;

import java.util.Collection;

import app.annotations.ValueHolder;
import app.validation.ConstraintValidator;

public class CollectionValidator implements ConstraintValidator<ValueHolder, Collection> {
    public String value;

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value, ValueHolder annotation) {
        // getValue returns this resolved result, not the raw string passed in.
        this.value = app.codec.ValueCodec.resolve(annotation,value);

    }

    // A null value is accepted; otherwise the collection must not be empty.
    @Override
    public boolean isEmpty(Collection collection) {
        if(collection == null)
            return true;
        // For example, an empty list gives false and a one-element list gives true.
        return collection.size() > 0;
    }



}
