package com.obrelia.util.network

import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.TlsVersion

object Network {

    /**
     * Only TLS 1.2 with the listed cipher suites is allowed; any other server fails the handshake.
     */
    val defaultConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.i)
            .tlsVersions(TlsVersion.TLS_1_2)
            .cipherSuites(
                    CipherSuite.a1,
                    CipherSuite.e1,
                    CipherSuite.b1,
                    CipherSuite.f1,
                    CipherSuite.l1,
                    CipherSuite.k1
            ).build()

}
