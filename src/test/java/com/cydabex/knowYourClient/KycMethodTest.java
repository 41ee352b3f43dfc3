package com.cydabex.knowYourClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Identity check: the steps asked for (both card sides or the front only, then a selfie) must fit
// the servlet the photos go to.
public class KycMethodTest {

    @Test
    public void bothCardSidesAreAskedExactlyForTheCardselfieUploads() {
        assertEquals("kyc/servlet/cardselfie?id=tie", KycMethod.CARD_AND_SELFIE_NIE_NON_EUROPEAN_UNION.buildUrl());
        for (KycMethod method : KycMethod.values()) {
            assertEquals(method.name(), method.buildUrl().startsWith("kyc/servlet/cardselfie?id="), method.isCardAndSelfie());
            assertTrue(method.name(), method.isSelfieFlow());
        }
    }
}
