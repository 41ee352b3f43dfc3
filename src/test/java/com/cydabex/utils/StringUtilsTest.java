package com.cydabex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void capitalizeFirstLowersTheRestAndKeepsEmpty() {
        assertEquals("Hola", StringUtils.capitalizeFirst("hOLA"));
        assertEquals("", StringUtils.capitalizeFirst(""));
    }

    @Test
    public void capitalizeEachWordSplitsOnTheSeparatorAndJoinsWithSpaces() {
        assertEquals("Euro Millones", StringUtils.capitalizeEachWord("EURO_MILLONES", "_"));
    }

    @Test
    public void removeSpacesDropsOnlyPlainSpaces() {
        assertEquals("12\t3\u00A04", StringUtils.removeSpaces(" 1 2\t3\u00A04 "));
    }
}
