package com.obrelia.sdk.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Bank-link form dates: a typed date is checked strictly against the field's format, then shown or
// sent in another format.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class UtilsTest {

    @Test
    public void onlyRealDatesInTheFieldFormatPass() {
        assertTrue(UtilsKt.isValidDateAndFormat("MM/dd/yyyy", "02/28/1990"));
        assertFalse(UtilsKt.isValidDateAndFormat("MM/dd/yyyy", "02/30/1990"));
        assertFalse(UtilsKt.isValidDateAndFormat("MM/dd/yyyy", "13/01/1990"));
        assertFalse(UtilsKt.isValidDateAndFormat(null, "02/28/1990"));
    }

    @Test
    public void aValidDateIsConvertedAndAnInvalidOneGivesNothing() {
        assertEquals("1990-07-04", UtilsKt.convertDate("MM/dd/yyyy", "yyyy-MM-dd", "07/04/1990"));
        assertEquals("", UtilsKt.convertDate("MM/dd/yyyy", "yyyy-MM-dd", "07/32/1990"));
        assertEquals("", UtilsKt.convertDate("MM/dd/yyyy", "", "07/04/1990"));
    }
}
