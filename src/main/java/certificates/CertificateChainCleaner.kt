/*
 * Defines the contract for turning a peer's certificate chain for a hostname into a cleaned chain,
 * throwing SSLPeerUnverifiedException when that fails. The concrete cleaner for a trust manager is
 * built by the current Platform.
 */
package certificates

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import platform.Platform

abstract class CertificateChainCleaner {

    /** Returns a cleaned chain for `chain`. */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>,
                       hostname: String): List<@JvmSuppressWildcards Certificate>

    companion object {
        fun forTrustManager(
                trustManager: X509TrustManager
        ): CertificateChainCleaner = Platform.get().buildCertificateChainCleaner(trustManager)
    }
}
