/*
 * Scanned code plus Android registration id, both required non-null strings.
 */
package com.cydabex.services.dto

class ScannerCodeDTO (var code: String, var androidRegistrationId: String)
