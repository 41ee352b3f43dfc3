/*
 * Builds the Koin modules that wire the SDK together. getSdkModule registers singletons for Gson,
 * a shared string map, a main-thread Handler, the device locale, a connectivity checker and the
 * ConfigurationManager; getAndroidModule registers two system services. Each get() resolves a
 * dependency by type, so a Context must already be known to Koin, and the checker needs the
 * ConnectivityManager from the Android module.
 */
package com.obrelia.sdk.di

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.view.inputmethod.InputMethodManager
import com.obrelia.sdk.singleton.ConfigurationManager
import com.obrelia.sdk.singleton.buildGson
import com.obrelia.sdk.singleton.loadResource
import com.obrelia.util.network.InternetConnectivityChecker
import com.obrelia.util.utils.hasInternetConnectivity
import com.google.gson.Gson
import java.util.Locale
import org.koin.dsl.module

/**
 * Dependency injection module that provides DIs at the SDK level. Configuration DIs are also here.
 */
fun getSdkModule() =
    module {
        // General and Configuration related
        single { buildGson() }
        // One mutable map instance is handed to every consumer that asks for it, so writes from
        // one are seen by all.
        single { mutableMapOf<String, String>() }
        single { provideHandler(get()) }
        single { provideLocale(get()) }
        single { provideInternetConnectivityChecker(get(), get()) }
        // The arguments resolve by type to the Context, the locale from provideLocale, and Gson.
        single { provideConfigurationManager(get(), get(), get()) }
    }

// Android/UI Module - Components accessible universally
fun getAndroidModule() =
    module {
        single { provideConnectivityManager(get()) }
        single { provideInputMethodManager(get()) }
    }

fun provideInternetConnectivityChecker(
    configurationManager: ConfigurationManager,
    connectivityManager: ConnectivityManager
): InternetConnectivityChecker = object : InternetConnectivityChecker {
    override fun hasInternetConnectivity() = connectivityManager.hasInternetConnectivity()

    // Falls back to the English text when the constants configuration, its error map or the key is
    // null or missing.
    override fun noInternetConnectivityMessage(): String =
        configurationManager.constantsConfiguration?.errorCodesMap?.get("NoInternetConnectivityMsg") ?: "No Internet Connectivity"
}

fun provideInputMethodManager(context: Context) =
    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * Takes the first preferred device locale, or Locale.US if resources or configuration are null.
 */
fun provideLocale(context: Context): Locale = context.resources?.configuration?.locales?.get(0) ?: Locale.US

fun provideConnectivityManager(context: Context) =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

/**
 * Work posted to this Handler runs on the main (UI) thread.
 */
fun provideHandler(context: Context) = Handler(context.mainLooper)

/**
 * locale.toString() gives a tag such as "en_US" for Locale.US.
 */
fun provideConfigurationManager(context: Context, locale: Locale, gson: Gson) =
    ConfigurationManager(
        locale.toString(),
        gson,
        loadResource(context, "constant"),
        loadResource(context, "constant_resources")
    )
