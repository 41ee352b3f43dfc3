/*
 * Computes the app's signing certificate hashes as Base64 SHA-256, and either returns the first
 * one, cached, or checks all of them against an allowed set.
 */
package com.obrelia.util.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

object SignatureUtils {
    private var signatureCache: String? = null
    fun getAppSignature(context: Context): String? {

        // isEmpty covers null, so a failed lookup caches nothing and the next call retries.
        if (TextUtils.isEmpty(signatureCache)) {
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName,
                        PackageManager.GET_SIGNATURES) ?: return null
                if (packageInfo.signatures.size == 0) return null
                signatureCache = packageInfo.signatures[0].toByteArray().SHA256Base64Encode()
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }
        }
        return signatureCache
    }

    fun validateSignature(context: Context, validAppSignatureHashes: Set<String>): Boolean {
        val signaturesValid = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // Every signature's hash must be in the set, and an empty signature array passes,
            // since all is true on an empty array.
            packageInfo.signatures.all { signature ->
                validAppSignatureHashes.contains(signature.toByteArray().SHA256Base64Encode())
            }

        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        return signaturesValid
    }
}
