package com.cydabex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Group and private-pool codes: blanks around a pasted code are dropped, a clean code is kept as typed.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class TrimInputFilterTest {

    @Test
    public void blanksAroundTheCodeAreDroppedAndACleanCodeIsLeftAlone() {
        TrimInputFilter filter = new TrimInputFilter();
        SpannedString empty = new SpannedString("");
        assertEquals("AB12", filter.filter(" AB12\n", 0, 6, empty, 0, 0).toString());
        assertEquals("", filter.filter(" ", 0, 1, empty, 0, 0).toString());
        assertNull(filter.filter("AB12", 0, 4, empty, 0, 0));
    }
}
