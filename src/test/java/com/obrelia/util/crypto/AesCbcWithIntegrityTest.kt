package com.obrelia.util.crypto

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.GeneralSecurityException

@RunWith(RobolectricTestRunner::class)
// the app's own Application class is not on the build yet
@Config(application = Application::class)
class AesCbcWithIntegrityTest {

    private val salt = AesCbcWithIntegrity.saltString(AesCbcWithIntegrity.generateSalt())
    private val keys = AesCbcWithIntegrity.generateKeyFromPassword("secret", salt)

    @Test
    fun decryptsWhatItEncryptedThroughTheStoredStringForm() {
        val stored = AesCbcWithIntegrity.encrypt("1234 5678", keys).toString()

        assertNotEquals("1234 5678", stored)
        assertEquals("1234 5678",
            AesCbcWithIntegrity.decryptString(AesCbcWithIntegrity.CipherTextIvMac(stored), keys))
        // the same password and salt give keys that read it too
        assertEquals("1234 5678", AesCbcWithIntegrity.decryptString(
            AesCbcWithIntegrity.CipherTextIvMac(stored), AesCbcWithIntegrity.generateKeyFromPassword("secret", salt)))
    }

    @Test(expected = GeneralSecurityException::class)
    fun rejectsATamperedCipherText() {
        val civ = AesCbcWithIntegrity.encrypt("value", keys)
        civ.cipherText[0] = (civ.cipherText[0] + 1).toByte()
        AesCbcWithIntegrity.decryptString(civ, keys)
    }

    @Test(expected = GeneralSecurityException::class)
    fun rejectsKeysFromAnotherPassword() {
        val civ = AesCbcWithIntegrity.encrypt("value", keys)
        AesCbcWithIntegrity.decryptString(civ, AesCbcWithIntegrity.generateKeyFromPassword("other", salt))
    }

    @Test
    fun keysReadBackFromTheirStringFormDecrypt() {
        val stored = AesCbcWithIntegrity.encrypt("value", keys).toString()

        val readKeys = AesCbcWithIntegrity.SecretKeys(keys.toString())

        assertEquals("value", AesCbcWithIntegrity.decryptString(AesCbcWithIntegrity.CipherTextIvMac(stored), readKeys))
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsAKeyStringWithoutBothKeys() {
        AesCbcWithIntegrity.SecretKeys(keys.toString().substringBefore(":"))
    }
}
