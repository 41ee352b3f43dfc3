/*
 * Groups the SDK's request paths as compile-time constants visible only inside the module. Most
 * paths sit under the /gateway/v2/connectpay prefix, while ACH payments and consumer-profile
 * management use /v1/ach, so callers must not assume one shared base.
 */
package com.obrelia.cpsdk

internal object Endpoint {

    // Security and consumer profile management
    const val TOKENS = "/gateway/v2/connectpay/security/createsessiontoken"
    const val GET_CUSTOMER_INFO = "/gateway/v2/connectpay/security/getdata"
    const val ENROLL = "/gateway/v2/connectpay/consumerprofile/enrollment"
    const val VALIDATE = "/gateway/v2/connectpay/consumerprofile/validate"
    const val LOAD = "/gateway/v2/connectpay/consumerprofile/load"
    const val UPDATE = "/gateway/v2/connectpay/consumerprofile/update"
    const val CLOSE = "/gateway/v2/connectpay/consumerprofile/close"

    // Bank/account linking
    const val BANK_VALIDATE = "/gateway/v2/connectpay/onlinebanklogin/validate"
    const val BANK_LOGIN = "/gateway/v2/connectpay/onlinebanklogin/establish"
    const val BANK_RELINK = "/gateway/v2/connectpay/onlinebanklogin/relink"

    // Financial institution info and account tokens
    const val GET_FIINFO = "/gateway/v2/connectpay/onlinebanklogin/getfiinfo"
    /**
     * The account-token path lives under consumerprofile, not under onlinebanklogin like the
     * neighbouring institution-info path.
     */
    const val ACCOUNT_TOKENS = "/gateway/v2/connectpay/consumerprofile/account-tokens"

    // Payments
    const val ACH_PAYMENTS = "/v1/ach/transactions"

    // Hosted pages
    const val PAGES = "/gateway/v2/connectpay/hosted-pages/pages"

    // Consumer profile management
    const val CONSUMNER_PROFILE_MANAGEMENT = "/v1/ach/consumerprofile"

    // Possible Endpoint query params
    const val CONTENTS = "contents"
}
