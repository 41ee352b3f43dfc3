package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CardValidatorTest {

    @Test
    public void luhnAcceptsValidNumbersAndRejectsAChangedDigit() {
        assertTrue(CardValidator.Companion.passesLuhnCheck("4111 1111 1111 1111"));
        assertTrue(CardValidator.Companion.passesLuhnCheck("5500-0000-0000-0004"));
        assertFalse(CardValidator.Companion.passesLuhnCheck("4111 1111 1111 1112"));
    }

    @Test
    public void tooShortNumbersFailBothChecks() {
        assertFalse(CardValidator.Companion.hasValidLength("4111 1111 1111"));
        assertFalse(CardValidator.Companion.passesLuhnCheck("4111111111111"));
        assertTrue(CardValidator.Companion.hasValidLength("41111111111111"));
    }

    @Test
    public void detectsTheCardTypeFromItsPrefix() {
        assertEquals(CardType.VISA, CardValidator.Companion.detectCardType("4111 1111 1111 1111"));
        assertEquals(CardType.MASTERCARD, CardValidator.Companion.detectCardType("5500 0000 0000 0004"));
        assertEquals(CardType.MASTERCARD, CardValidator.Companion.detectCardType("2221 0000 0000 0009"));
        assertEquals(CardType.AMERICAN_EXPRESS, CardValidator.Companion.detectCardType("3782 822463 10005"));
        assertEquals(CardType.UNKNOWN, CardValidator.Companion.detectCardType("9999 0000 0000 0000"));
    }
}
