package com.cydabex.utils;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CLABEValidatorTest {

    @Test
    public void acceptsAClabeWhoseCheckDigitMatches() throws Throwable {
        assertTrue(CLABEValidator.Companion.validate("032180000118359719"));
    }

    @Test
    public void rejectsAWrongCheckDigitAWrongLengthAndAllZeros() {
        for (String clabe : new String[] {"032180000118359718", "03218000011835971", "000000000000000000"}) {
            try {
                CLABEValidator.Companion.validate(clabe);
                fail("accepted " + clabe);
            } catch (ClaveValidationExecption expected) {
                // the validator's own error
            }
        }
    }
}
