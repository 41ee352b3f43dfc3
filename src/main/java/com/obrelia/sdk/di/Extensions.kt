/*
 * Resolves dependencies from the root scope of the Koin application stored in KoinContext, either
 * immediately or lazily on first read.
 */
package com.obrelia.sdk.di

import com.obrelia.sdk.utility.SkipGenerated
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Throws a NullPointerException if KoinContext.koinApplication has not been assigned yet.
 */
@PublishedApi
internal fun getKoin(): Koin = KoinContext.koinApplication!!.koin

/**
 * Nothing is resolved until the delegate is first read, so the declaration can precede Koin
 * startup.
 */
@OptIn(KoinInternalApi::class)
@SkipGenerated
internal inline fun <reified T : Any> inject(
    qualifier: Qualifier? = null,
    noinline parameters: (() -> ParametersHolder)? = null,
) = lazy { return@lazy getKoin().scopeRegistry.rootScope.get<T>(qualifier, parameters) }

@OptIn(KoinInternalApi::class)
@SkipGenerated
internal inline fun <reified T : Any> get(
    qualifier: Qualifier? = null,
    noinline parameters: (() -> ParametersHolder)? = null,
) = getKoin().scopeRegistry.rootScope.get<T>(qualifier, parameters)
