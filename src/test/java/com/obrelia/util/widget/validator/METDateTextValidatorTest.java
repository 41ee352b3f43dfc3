package com.obrelia.util.widget.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.joda.time.YearMonth;
import org.junit.Test;

// Bank-link form: an expiry date (MM/YYYY) must not lie in the past.
public class METDateTextValidatorTest {

    private static String monthYear(YearMonth ym) {
        return String.format("%02d/%d", ym.getMonthOfYear(), ym.getYear());
    }

    @Test
    public void theCurrentMonthPassesAPastOneAndUnreadableTextFail() {
        METDateTextValidator validator = new METDateTextValidator("expired");
        YearMonth now = new YearMonth();
        assertTrue(validator.isValid(monthYear(now), false));
        assertTrue(validator.isValid(monthYear(now.plusYears(3)), false));
        assertFalse(validator.isValid(monthYear(now.minusMonths(1)), false));
        assertFalse(validator.isValid("13/2099", false));
        assertFalse(validator.isValid("MM/YYYY", false));
    }
}
