package kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KycDocumentTypeTest {

    @Test
    public void uploadUrlJoinsTheServletAndTheDocumentId() {
        assertEquals("kyc/servlet/cardselfie?id=dni", KycDocumentType.CARD_AND_SELFIE_DNI.buildUrl());
        assertEquals("kyc/servlet/cardfrontselfie?id=pasaporte", KycDocumentType.CARD_FRONT_AND_SELFIE_PASSPORT.buildUrl());
    }

    @Test
    public void onlyTheCardselfieDocumentsAskForBothSidesOfTheCard() {
        assertTrue(KycDocumentType.CARD_AND_SELFIE_NIE_NON_EUROPEAN_UNION.isCardAndSelfie());
        assertFalse(KycDocumentType.DRIVER_LICENSE_CARD_FRONT_AND_SELFIE.isCardAndSelfie());
        assertTrue(KycDocumentType.DRIVER_LICENSE_CARD_FRONT_AND_SELFIE.usesSelfie());
    }
}
