package com.cydabex.utils

import android.content.Context

/**
 * ShareHelper's sharing jobs under the names some screens call them by.
 */
object ShareUtils {

    enum class ExternalApp {
        FACEBOOK, TWITTER, WHATSAPP;

        val network: ShareHelper.SocialNetwork get() = ShareHelper.SocialNetwork.valueOf(name)
    }

    /**
     * The url is what Facebook gets when its app is missing.
     */
    @JvmStatic
    fun shareWithApp(context: Context?, text: String, url: String?, app: ExternalApp) =
        ShareHelper.shareMessage(context, text, url ?: "", app.network)

    @JvmStatic
    fun isAppInstalled(context: Context, app: ExternalApp): Boolean =
        ShareHelper.isAppInstalled(context, app.network)

    @JvmStatic
    fun sendEmail(context: Context?, subject: String, body: String?, address: String?) =
        ShareHelper.sendEmail(context, subject, body, address)

    @JvmStatic
    fun shareByEmail(context: Context?, subject: String, body: String?, address: String?) =
        ShareHelper.sendEmail(context, subject, body, address)

    /**
     * The football results button: opens the results app, or its store page when it is missing.
     */
    @JvmStatic
    fun openBessocer(context: Context?) = ShareHelper.openResultadosFutbol(context)

    @JvmStatic
    fun share(context: Context?) = ShareHelper.openResultadosFutbol(context)
}
