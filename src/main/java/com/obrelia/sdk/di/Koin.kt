package com.obrelia.sdk.di

import org.koin.core.Koin

/**
 * The SDK's own Koin, the one set in KoinContext.
 */
internal val koin: Koin
    get() = getKoin()
