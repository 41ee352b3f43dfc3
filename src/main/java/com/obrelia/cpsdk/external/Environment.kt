package com.obrelia.cpsdk.external

/**
 * Deployment environments, each mapped to the base API URL held in url.
 */
enum class Environment(val url: String) {
    INT("https://int.api.vendor.example"), SANDBOX("https://qa.api.vendor.example"), CAT("https://cat.api.vendor.example"), PROD("https://prod.api.vendor.example"), DEV("https://api-int.gateway.example")
}
