package com.obrelia.util.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Bank-link form: a sensitive value is shown masked once entered, keeping the characters its rule names.
public class MaskingHelperTest {

    @Test
    public void startAndLastRulesKeepTheirCharactersAndMaskTheRest() {
        assertEquals("s*****", MaskingHelperKt.doMasking("S1", "secret"));
        assertEquals("*****6789", MaskingHelperKt.doMasking("L4", "123456789"));
        assertEquals("12*****89", MaskingHelperKt.doMasking("S2L2", "123456789"));
    }

    @Test
    public void mediatorRulesMaskEachPartInTurn() {
        assertEquals("1**-4**-**9", MaskingHelperKt.doMasking("S1M-S1M-L1", "123-456-789"));
    }
}
