package com.obrelia.util.widget.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Bank-link form: a birth date typed as MM/DD must name a real month and day.
public class METDOBTextValidatorTest {

    @Test
    public void monthComesFirstAndBothMustBeInRange() {
        METDOBTextValidator validator = new METDOBTextValidator("invalid");
        assertTrue(validator.isValid("12/31", false));
        assertFalse(validator.isValid("31/12", false));
        assertFalse(validator.isValid("02/00", false));
        assertFalse(validator.isValid("1/1", false));
        assertFalse(validator.isValid("ab/cd", false));
    }
}
