package validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdentityNumberValidatorTest {

    @Test
    public void acceptsDigitsOnlyAndRejectsEmptyOrOtherCharacters() {
        assertTrue(IdentityNumberValidator.isValid("612345678"));
        assertFalse(IdentityNumberValidator.isValid(""));
        assertFalse(IdentityNumberValidator.isValid(null));
        assertFalse(IdentityNumberValidator.isValid("612 345 678"));
        assertFalse(IdentityNumberValidator.isValid("+34612345678"));
    }
}
