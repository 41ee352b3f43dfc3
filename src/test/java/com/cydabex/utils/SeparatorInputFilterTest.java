package com.cydabex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The new-card form (payment methods): the expiry date gets its "/" and the number its groups of four.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class SeparatorInputFilterTest {

    @Test
    public void separatorsGoInWhenTypingOrPastingAndNotPastTheMaximum() {
        SeparatorInputFilter expiry = new SeparatorInputFilter(5, new int[] {2}, '/');
        assertEquals("/2", expiry.filter("2", 0, 1, new SpannedString("12"), 2, 2).toString());
        assertEquals("12/25", expiry.filter("1225", 0, 4, new SpannedString(""), 0, 0).toString());
        assertNull(expiry.filter("5", 0, 1, new SpannedString("12/255"), 6, 6));

        SeparatorInputFilter card = new SeparatorInputFilter(19, new int[] {4, 9, 14}, ' ');
        assertEquals("4111 1111 1111 1111", card.filter("4111111111111111", 0, 16, new SpannedString(""), 0, 0).toString());
    }

    @Test
    public void theRestOfTheNumberPastedAfterItsFirstDigitsGetsTheSameGroups() {
        SeparatorInputFilter card = new SeparatorInputFilter(19, new int[] {4, 9, 14}, ' ');
        assertEquals("4111 1111 1111 1111", "41" + card.filter("11111111111111", 0, 14, new SpannedString("41"), 2, 2));
    }
}
