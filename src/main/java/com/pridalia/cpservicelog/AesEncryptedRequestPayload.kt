/*
 * Holds three nullable string components of a request payload, with no logic.
 */
package com.pridalia.cpservicelog

data class AesEncryptedRequestPayload(
        val componentX: String?,
        val componentY: String?,
        val componentDelta: String?
)
