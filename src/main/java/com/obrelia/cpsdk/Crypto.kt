/*
 * Holds process-wide cipher settings that init switches by version string. The key-derivation
 * constants stay fixed. The transformation, IV length and version vars start with DEFAULT values
 * and change only when init runs, so any code reading them sees the most recent init's choice.
 */
package com.obrelia.cpsdk

import com.obrelia.util.utils.FDLogger

internal object Crypto {
    internal const val SALT_LENGTH = 32
    internal const val PASSWORD_LENGTH = 32
    internal const val ITERATION_COUNT = 1000

    internal const val AES_ALGORITHM = "PBKDF2WithHmacSHA1"
    const val KEY_LENGTH = 256
    internal const val GCM_TAG_LENGTH = 128


    var AES_TRANSFORMATION: String = CryptoAlgorithm.DEFAULT.symmetric
    var IV_LENGTH: Int = CryptoAlgorithm.DEFAULT.ivLength
    var RSA_TRANSFORMATION: String = CryptoAlgorithm.DEFAULT.asymmetric
    var VERSION: String = CryptoAlgorithm.DEFAULT.version

    /**
     * Any version string that matches no listed entry selects DEFAULT, which carries the same
     * values as ACP5_RNP1.
     */
    fun init(version: String) {
        val cryptoAlgorithm = when (version) {
            CryptoAlgorithm.ACP5_RNP1.version -> CryptoAlgorithm.ACP5_RNP1
            CryptoAlgorithm.AGN_RNO5M1.version -> CryptoAlgorithm.AGN_RNO5M1
            else -> CryptoAlgorithm.DEFAULT
        }

        VERSION = cryptoAlgorithm.version
        AES_TRANSFORMATION = cryptoAlgorithm.symmetric
        IV_LENGTH = cryptoAlgorithm.ivLength
        RSA_TRANSFORMATION = cryptoAlgorithm.asymmetric

        FDLogger.d("TEMP_DEBUG", "VERSION = $VERSION")
        FDLogger.d("TEMP_DEBUG", "AES_TRANSFORMATION = $AES_TRANSFORMATION")
        FDLogger.d("TEMP_DEBUG", "IV_LENGTH = $IV_LENGTH")
        FDLogger.d("TEMP_DEBUG", "RSA_TRANSFORMATION = $RSA_TRANSFORMATION")
    }
}
