package com.cydabex.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The card number of a deposit by card is shown in groups of four.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class SpacesInputFilterTest {

    @Test
    public void aPastedOrTypedCardNumberIsGroupedByFour() {
        SpacesInputFilter filter = new SpacesInputFilter(19, new int[] {4, 9, 14}, ' ');
        assertEquals("5500 0000 0000 0004", filter.filter("5500000000000004", 0, 16, new SpannedString(""), 0, 0).toString());
        assertEquals(" 7", filter.filter("7", 0, 1, new SpannedString("4111 1111"), 9, 9).toString());
        assertEquals("7", filter.filter("7", 0, 1, new SpannedString("411"), 3, 3).toString());
    }

    @Test
    public void theRestOfTheNumberPastedAfterItsStartIsGroupedToo() {
        SpacesInputFilter filter = new SpacesInputFilter(19, new int[] {4, 9, 14}, ' ');
        assertEquals(" 0000 0000 0004", filter.filter("000000000004", 0, 12, new SpannedString("5500"), 4, 4).toString());
    }
}
