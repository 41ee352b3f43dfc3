/*
 * Checks that a Long is no greater than the MaxValue annotation's value. initialize sets the key
 * and the limit, and null values pass.
 */
package app.filter;

import app.codec.ValueCodec;

import app.constraints.MaxValue;

import app.validation.ConstraintValidator;

public class LongMaxFilter implements ConstraintValidator<MaxValue, Long> {

    public long limit=0L;

    public String key;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void initialize(String key, MaxValue constraintAnnotation) {
        this.key=ValueCodec.resolveKey(constraintAnnotation, key);
        this.limit=constraintAnnotation.value();
    }

    @Override
    public boolean isValid(Long value) {

        if (value == null) {
            // just skip value null
            return true;
        } else {
            // The comparison is inclusive, so a value equal to the limit is valid. For example,
            // limit 5 accepts 5 and rejects 6.
            return value.compareTo(limit)<=0;
        }
    }
}
