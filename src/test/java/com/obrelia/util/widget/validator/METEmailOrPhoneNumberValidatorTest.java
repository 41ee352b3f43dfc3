package com.obrelia.util.widget.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Bank-link dialogs that take either an e-mail address or a ten-digit phone number.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class METEmailOrPhoneNumberValidatorTest {

    @Test
    public void eitherAnAddressOrATenDigitNumberPasses() {
        METEmailOrPhoneNumberValidator validator = new METEmailOrPhoneNumberValidator("invalid");
        assertTrue(validator.isValid("ana@example.org", false));
        assertTrue(validator.isValid("555 123 4567", false));
        assertFalse(validator.isValid("ana@", false));
        assertFalse(validator.isValid("555 123 456", false));
    }
}
