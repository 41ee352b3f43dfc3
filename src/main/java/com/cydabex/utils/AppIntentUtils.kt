package com.cydabex.utils

import android.content.Context
import android.content.Intent
import com.cydabex.activities.AbstractActivity

/**
 * ShareHelper's sharing and app-opening jobs under the names some screens call them by.
 */
object AppIntentUtils {

    @JvmField
    val instance: AppIntentUtils = this

    enum class SocialNetwork {
        FACEBOOK, TWITTER, WHATSAPP;

        val network: ShareHelper.SocialNetwork get() = ShareHelper.SocialNetwork.valueOf(name)
    }

    fun sendEmail(context: Context?, subject: String, body: String?, address: String?) =
        ShareHelper.sendEmail(context, subject, body, address)

    /**
     * The url is what Facebook gets when its app is missing.
     */
    fun shareText(context: Context?, text: String, url: String?, socialNetwork: SocialNetwork) =
        ShareHelper.shareMessage(context, text, url ?: "", socialNetwork.network)

    fun shareWhatsApp(context: Context, phone: String?, message: String?) =
        ShareHelper.shareViaWhatsApp(context, phone, message)

    fun openFutbolApp(context: Context?) = ShareHelper.openResultadosFutbol(context)

    fun openCydaBex(activity: AbstractActivity) = OpenExternalAppUtils.openCydaBexInPlayStore(activity)

    fun startActivityOrToast(context: Context, intent: Intent?, message: String?) =
        ShareHelper.startActivityOrToast(context, intent, message)
}
