package login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Sign-up form: the "no spaces" password rule must not turn green for a missing or empty password.
public class ValidationsTest {

    @Test
    public void anEmptyOrMissingPasswordFailsTheNoSpacesRule() {
        assertFalse(Validations.hasNoSpaces(null));
        assertFalse(Validations.hasNoSpaces(""));
        assertFalse(Validations.hasNoSpaces("Abc 1!"));
        assertTrue(Validations.hasNoSpaces("Abc1!"));
    }
}
