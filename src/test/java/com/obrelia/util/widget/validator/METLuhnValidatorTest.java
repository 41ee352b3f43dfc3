package com.obrelia.util.widget.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Bank-link form fields with a Luhn rule.
public class METLuhnValidatorTest {

    @Test
    public void acceptsLuhnNumbersUpToNineteenDigitsAndLeavesEmptyToTheRequiredRule() {
        METLuhnValidator validator = new METLuhnValidator("invalid");
        assertTrue(validator.isValid("4111 1111 1111 1111", false));
        assertTrue(validator.isValid("79927398713", false));
        assertFalse(validator.isValid("79927398710", false));
        assertFalse(validator.isValid("00000000000000000000", false));
        assertTrue(validator.isValid("", true));
    }
}
