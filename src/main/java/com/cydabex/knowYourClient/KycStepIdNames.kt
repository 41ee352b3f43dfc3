package com.cydabex.knowYourClient

/**
 * Ids of the KYC steps as the server knows them: the step marked done and the step started next.
 */
object KycStepIdNames {
    const val IDENTITY = "IDENTITY"
    const val VERIFY_PHONE = "VERIFY_PHONE"
}
