/*
 * Holds the Koin application that getKoin reads; it is null until something assigns it.
 */
package com.obrelia.sdk.di

import org.koin.core.KoinApplication

internal object KoinContext {
    var koinApplication: KoinApplication? = null
}
