/*
 * Checks that an Integer is no greater than the MaxValue annotation's value. initialize sets the
 * key and the limit, and null values pass.
 */
package app.filter;

import app.codec.ValueCodec;

import app.constraints.MaxValue;

import app.validation.ConstraintValidator;

public class IntegerMaxFilter implements ConstraintValidator<MaxValue, Integer> {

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
    public boolean isValid(Integer value) {

        if (value == null) {
            // just skip value null
            return true;
        } else {
            // A limit at or above Integer.MAX_VALUE accepts every value, so only smaller limits
            // reach the int conversion. For example, limit 10 accepts 10 and rejects 11.
            if(limit>=Integer.MAX_VALUE){
                // nothing to validate... the limit is at least the max value of integers
                return true;
            }
            return value.compareTo(Integer.parseInt(limit+""))<=0;
        }
    }
}
