/*
 * Brands detectCardType can return; UNKNOWN when no brand prefix matches.
 */
package app.services

enum class CardType {
    VISA, MASTERCARD, AMERICAN_EXPRESS, DISCOVER, DINERS_CLUB, UNKNOWN
}
