/*
 * Pairs each identity-document option with a servlet path and an id parameter, and groups the
 * options. isCardAndSelfie is true for the four entries on the cardselfie servlet. usesSelfie
 * lists all six entries, so it is true for each.
 */
package kyc

enum class KycDocumentType(private val servletPath: String, private val documentParam: String) {
    CARD_AND_SELFIE_DNI("kyc/servlet/cardselfie", "dni"),
    CARD_AND_SELFIE_NIE_EUROPEAN_UNION("kyc/servlet/cardselfie", "dnipaiscert"),
    CARD_AND_SELFIE_NIE_NON_EUROPEAN_UNION("kyc/servlet/cardselfie", "tie"),
    CARD_AND_SELFIE_NON_RESIDENT("kyc/servlet/cardselfie", "dnipais"),
    CARD_FRONT_AND_SELFIE_PASSPORT("kyc/servlet/cardfrontselfie", "pasaporte"),
    DRIVER_LICENSE_CARD_FRONT_AND_SELFIE("kyc/servlet/cardfrontselfie", "dlidcard");

    fun isCardAndSelfie() = listOf(
            CARD_AND_SELFIE_DNI,
            CARD_AND_SELFIE_NIE_EUROPEAN_UNION,
            CARD_AND_SELFIE_NIE_NON_EUROPEAN_UNION,
            CARD_AND_SELFIE_NON_RESIDENT,
        ).contains(this)

    fun usesSelfie() = listOf(
            CARD_AND_SELFIE_DNI,
            CARD_AND_SELFIE_NIE_EUROPEAN_UNION,
            CARD_AND_SELFIE_NIE_NON_EUROPEAN_UNION,
            CARD_AND_SELFIE_NON_RESIDENT,
            CARD_FRONT_AND_SELFIE_PASSPORT,
            DRIVER_LICENSE_CARD_FRONT_AND_SELFIE,
        ).contains(this)

    /**
     * Joins the two fields into a relative URL; for example, CARD_FRONT_AND_SELFIE_PASSPORT gives
     * kyc/servlet/cardfrontselfie?id=pasaporte.
     */
    fun buildUrl() =
        "$servletPath?id=$documentParam"

}
