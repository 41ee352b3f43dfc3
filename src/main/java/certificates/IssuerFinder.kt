package certificates

import java.security.cert.X509Certificate

/** Finds a certificate's issuer in a trust store.  */
fun interface IssuerFinder {
    /**
     * Returns the trusted CA certificate that signed `cert`. This is null if the supplied
     * certificate wasn't signed by a trusted certificate.
     */
    fun findIssuer(cert: X509Certificate): X509Certificate?
}
