package com.cydabex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecimoNumberUtilsTest {

    @Test
    public void formatNumeroPadsToFiveDigitsAndKeepsFiveDigitNumbers() {
        assertEquals("00042", DecimoNumberUtils.formatNumero(42));
        assertEquals("00000", DecimoNumberUtils.formatNumero(0));
        assertEquals("98765", DecimoNumberUtils.formatNumero(98765));
    }
}
