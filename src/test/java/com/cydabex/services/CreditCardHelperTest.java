package com.cydabex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// The deposit-by-card form: number checks and the card brand it shows and stores as the card's alias.
public class CreditCardHelperTest {

    @Test
    public void luhnAndLengthAcceptOnlyWholeValidNumbers() {
        assertTrue(CreditCardHelper.Companion.isValidLuhn("4111-1111-1111-1111"));
        assertFalse(CreditCardHelper.Companion.isValidLuhn("4111 1111 1111 1121"));
        assertFalse(CreditCardHelper.Companion.isValidLuhn("4222222222222"));
        assertFalse(CreditCardHelper.Companion.hasMinimumLength("4111 1111 1111 1"));
        assertTrue(CreditCardHelper.Companion.hasMinimumLength("3056 9309 0259 04"));
    }

    @Test
    public void theBrandComesFromTheLeadingDigits() {
        // A 4 further on must not make a card Visa.
        String[][] cases = {
                {"4111 1111 1111 1111", "VISA"}, {"5500 0000 0000 0004", "MASTERCARD"},
                {"2720 9900 0000 0007", "MASTERCARD"}, {"3714 496353 98431", "AMERICAN_EXPRESS"},
                {"6011 0009 9013 9424", "DISCOVER"}, {"3056 9309 0259 04", "DINERS_CLUB"},
                {"9400 0000 0000 0000", "UNKNOWN"},
        };
        for (String[] c : cases) {
            assertEquals(c[0], c[1], CreditCardHelper.Companion.detectType(c[0]).name());
        }
    }
}
