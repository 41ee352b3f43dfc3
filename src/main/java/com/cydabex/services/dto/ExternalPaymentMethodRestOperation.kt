package com.cydabex.services.dto

import com.cydabex.beans.RestOperation

/**
 * The answer of the external payment-method calls (adding a method, loading credit with it, and the
 * SPLIT_TOKEN_REFRESH_REQUIRED error): a RestOperation whose url opens the provider's page.
 */
class ExternalPaymentMethodRestOperation : RestOperation() {
    /** The provider's page, when the answer brings it as HTML (a bank-account link or token refresh). */
    var objectWithHtml: ObjectWithHtml? = null
}
