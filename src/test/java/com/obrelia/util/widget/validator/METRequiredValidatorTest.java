package com.obrelia.util.widget.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Bank-link form: a required field filled with blanks only is still empty.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class METRequiredValidatorTest {

    @Test
    public void blanksAloneDoNotFillARequiredField() {
        METRequiredValidator validator = new METRequiredValidator("required");
        assertTrue(validator.isValid("  ab ", false));
        assertFalse(validator.isValid(" \t\n", false));
        assertFalse(validator.isValid("", true));
    }
}
