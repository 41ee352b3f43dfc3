/*
 * Validator for maps. setValue stores a value resolved through ValueCodec using the annotation,
 * getValue returns it, and isEmpty passes null or non-empty maps.
 */
package app.validation2;

import java.util.Map;

import app.annotations.ValueHolder;
import app.validation.ConstraintValidator;

public class MapValidator implements ConstraintValidator<ValueHolder, Map> {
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

    // A null value is accepted; otherwise the map must not be empty.
    @Override
    public boolean isEmpty(Map map) {
        if(map == null)
            return true;
        // For example, an empty map gives false and a map with one entry gives true.
        return map.size() > 0;
    }


}
