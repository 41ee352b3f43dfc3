package com.obrelia.util.widget.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Bank-link form: a phone number must be ten digits written as a phone number.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class METPhoneNumberValidatorTest {

    @Test
    public void onlyTenDigitPhoneNumbersPass() {
        METPhoneNumberValidator validator = new METPhoneNumberValidator("invalid");
        assertTrue(validator.isValid("(555) 123-4567", false));
        assertFalse(validator.isValid("+1 555 123 4567", false));
        assertFalse(validator.isValid("555-1234", false));
        assertFalse(validator.isValid("555-123-4567x", false));
    }
}
