package com.obrelia.util.widget.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Bank-link form fields with a server-given pattern, possibly one the value must not contain.
public class METRegexValidatorTest {

    @Test
    public void thePatternMayMatchAnywhereOrBeForbiddenAndEmptyIsLeftToTheRequiredRule() {
        METRegexValidator digits = new METRegexValidator("^\\d{9}$", "nine digits");
        assertTrue(digits.isValid("021000021", false));
        assertFalse(digits.isValid("02100002", false));
        METRegexValidator noPoBox = new METRegexValidator("(?i)p\\.?o\\.? box", true, "no PO box");
        assertFalse(noPoBox.isValid("PO Box 12", false));
        assertTrue(noPoBox.isValid("12 Main St", false));
        assertTrue(noPoBox.isValid("", true));
    }
}
