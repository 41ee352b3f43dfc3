/*
 * Indexes CA certificates by subject name. A lookup first narrows the candidates by the
 * certificate's issuer name, then returns the first candidate, in the order passed, whose public
 * key verifies the signature.
 */
package certificates

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CertificateIndex(vararg caCerts: X509Certificate) : IssuerFinder {

    /**
     * Duplicate certificates under one subject collapse into a single entry, and no arguments give
     * an empty map.
     */
    private val certificatesBySubject: Map<X500Principal, Set<X509Certificate>> = caCerts.groupBy { it.subjectX500Principal }.mapValues { it.value.toSet() }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        // Use the certificate's issuer DN to find issuer certificates
        val subjectCaCerts = certificatesBySubject[cert.issuerX500Principal] ?: return null

        // Return the first certificate that signed cert.
        return subjectCaCerts.find { caCert -> try { cert.verify(caCert.publicKey); true } catch (e: Exception) { false } }
    }

    /**
     * Equality depends only on the indexed certificates, not on the order in which they were
     * passed.
     */
    override fun equals(other: Any?): Boolean {
        return other === this || other is CertificateIndex && other.certificatesBySubject == certificatesBySubject
    }

    override fun hashCode(): Int = certificatesBySubject.hashCode()
}
