/*
 * Lists the identity-document capture options. Each option pairs a servlet path with the document
 * id sent as a query parameter, and two checks group the options into the card-and-selfie and
 * selfie flows.
 */
package com.cydabex.knowYourClient

enum class KycMethod(private val urlPath: String, private val queryId: String) {

    CARD_AND_SELFIE_DNI("kyc/servlet/cardselfie", "dni"),
    CARD_AND_SELFIE_NIE_EUROPEAN_UNION("kyc/servlet/cardselfie", "dnipaiscert"),
    CARD_AND_SELFIE_NIE_NON_EUROPEAN_UNION("kyc/servlet/cardselfie", "tie"),
    CARD_AND_SELFIE_NON_RESIDENT("kyc/servlet/cardselfie", "dnipais"),
    CARD_FRONT_AND_SELFIE_PASSPORT("kyc/servlet/cardfrontselfie", "pasaporte"),
    DRIVER_LICENSE_CARD_FRONT_AND_SELFIE("kyc/servlet/cardfrontselfie", "dlidcard"),
    CARD_AND_SELFIE_PT_CARTAOCIDADAO("kyc/servlet/cardselfie", "cartaocidadao"),
    CARD_AND_SELFIE_PT_BILHETEIDENTIDADE("kyc/servlet/cardselfie", "bilheteidentidade"),
    CARD_AND_SELFIE_PT_CARTAORESIDENTE("kyc/servlet/cardselfie", "cartaoresidente"),
    CARD_AND_SELFIE_PT_CARTAOESTRANGEIRA("kyc/servlet/cardselfie", "cartaoestrangeira");

    /**
     * Joins the path and id without any encoding. For example, CARD_AND_SELFIE_DNI gives
     * "kyc/servlet/cardselfie?id=dni", a relative path with no host.
     */
    fun buildUrl(): String = "$urlPath?id=$queryId"

    /**
     * True for the eight options that use the cardselfie path. The passport and driver licence
     * options use cardfrontselfie and return false. A new list is built on each call.
     */
    fun isCardAndSelfie(): Boolean = this in listOf(
        CARD_AND_SELFIE_DNI,
        CARD_AND_SELFIE_NIE_EUROPEAN_UNION,
        CARD_AND_SELFIE_NIE_NON_EUROPEAN_UNION,
        CARD_AND_SELFIE_NON_RESIDENT,
        CARD_AND_SELFIE_PT_CARTAOCIDADAO,
        CARD_AND_SELFIE_PT_BILHETEIDENTIDADE,
        CARD_AND_SELFIE_PT_CARTAORESIDENTE,
        CARD_AND_SELFIE_PT_CARTAOESTRANGEIRA
    )

    /**
     * The list holds all ten constants, so this returns true for every value. A new constant
     * returns false until it is added here.
     */
    fun isSelfieFlow(): Boolean = this in listOf(
        CARD_AND_SELFIE_DNI,
        CARD_AND_SELFIE_NIE_EUROPEAN_UNION,
        CARD_AND_SELFIE_NIE_NON_EUROPEAN_UNION,
        CARD_AND_SELFIE_NON_RESIDENT,
        CARD_FRONT_AND_SELFIE_PASSPORT,
        DRIVER_LICENSE_CARD_FRONT_AND_SELFIE,
        CARD_AND_SELFIE_PT_CARTAOCIDADAO,
        CARD_AND_SELFIE_PT_BILHETEIDENTIDADE,
        CARD_AND_SELFIE_PT_CARTAORESIDENTE,
        CARD_AND_SELFIE_PT_CARTAOESTRANGEIRA
    )

}
