/*
 * Launches other apps and web pages from this app: social sharing, store listings, the dialer,
 * email, SMS and WhatsApp messages. Most launches either go through startActivitySafely, which
 * turns an ActivityNotFoundException into a long toast, or fall back to a web URL when the target
 * app is missing. Sharing runs through shareContent. It picks a package per network, checks it
 * with isPackageInstalled, and falls back to openWebShareUrl. For Instagram it first renders a
 * code onto an image with drawTextOnBitmap and stores it through getUriFromBitmap. User-facing
 * messages all come from CydaBexApp.strings.
 */
package com.cydabex.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.WebView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.services.log.LoggerService
import java.net.URLEncoder

object OpenExternalAppUtils {
    /**
     * Networks supported by sharing. isSocialAppInstalled and shareContent each map every value to
     * a package name, so a new value needs an entry in both `when` blocks, and openWebShareUrl
     * decides its web fallback.
     */
    enum class SocialNetworksEnum {
        FACEBOOK,
        TWITTER,
        WHATSAPP,
        INSTAGRAM,
        TELEGRAM,
    }

    /**
     * Returns a mutable ARGB_8888 copy of the drawable resource with the text drawn in a bold
     * asset font at 150px, or null when the context is null.
     */
    private fun drawTextOnBitmap(
        context: Context?,
        imageToShare: Int,
        textColor: Int,
        text: String,
    ): Bitmap? {
        return if (context != null) {
            val bitmap =
                BitmapFactory
                    .decodeResource(context.resources, imageToShare)
                    .copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(bitmap)

            val paint =
                Paint().apply {
                    color = ContextCompat.getColor(context, textColor)
                    typeface =
                        Typeface.createFromAsset(context.assets, "fonts/MONTSERRAT-BD.ttf")
                    textSize = 150F
                    isAntiAlias = true
                }

            // Centres the text horizontally on 72% of the width, with its baseline at 74% of the
            // height; e.g. width 1000 and text 200 wide give x = 720 - 100 = 620.
            val x = bitmap.width * 0.72f - paint.measureText(text) / 2
            val y = bitmap.height * 0.74f

            canvas.drawBitmap(bitmap, 0F, 0F, null)
            canvas.drawText(text, x, y, paint)
            bitmap
        } else {
            null
        }
    }

    @JvmStatic
    fun getGmsVersionName(activity: Activity): String? {
        var name: String?
        try {
            name =
                activity.packageManager
                    .getPackageInfo(
                        "com.google.android.gms",
                        PackageManager.GET_META_DATA,
                    ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            LoggerService.d("PACKAGE_MANAGER", e)
            name = "Not installed"
        }
        return name
    }

    @JvmStatic
    fun openDownloadPageInChrome(activity: AbstractActivity) {
        // setPackage restricts resolution to Chrome, so without Chrome the launch fails and
        // startActivitySafely shows the navigator error toast.
        val downloadPageIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://cydabex.com/download"))
        downloadPageIntent.setPackage("com.android.chrome")
        startActivitySafely(
            activity,
            downloadPageIntent,
            CydaBexApp.strings.withKey
                .error.server.navigator,
        )
    }

    /**
     * A null name throws at the !! and, like a missing package, is caught and reported as false.
     */
    private fun isPackageInstalled(
        context: Context,
        appPackageName: String?,
    ): Boolean {
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(appPackageName!!, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun openPlayStoreForPackage(context: Context, appPackageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            // Play store is not installed, open in browser
            startActivitySafely(
                context, Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                ),
                CydaBexApp.strings.withKey.error.server.navigator,
            )
        }
    }

    /**
     * Web fallback when the native app can't be used: Facebook shares only the
     * fbOnlyUrlIfNotInstalled link and Twitter the message. The other three networks have no web
     * share, so a long toast is shown and nothing opens. Values pass through urlEncode, so spaces
     * become "+".
     */
    private fun openWebShareUrl(
        context: Context,
        messageToShare: String,
        fbOnlyUrlIfNotInstalled: String,
        socialNetwork: SocialNetworksEnum,
    ) {
        val url =
            when (socialNetwork) {
                SocialNetworksEnum.FACEBOOK ->
                    "https://www.facebook.com/sharer/sharer.php?u=" +
                        urlEncode(fbOnlyUrlIfNotInstalled)
                SocialNetworksEnum.TWITTER -> "https://twitter.com/intent/tweet?text=" + urlEncode(messageToShare)
                SocialNetworksEnum.WHATSAPP, SocialNetworksEnum.TELEGRAM, SocialNetworksEnum.INSTAGRAM -> {
                    ToastCustomUtils
                        .makeToast(
                            context,
                            CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
                            Toast.LENGTH_LONG,
                        )!!
                        .show()
                    return
                }
            }

        startActivitySafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            CydaBexApp.strings.withKey.error.server.navigator,
        )
    }

    /**
     * A null network maps to a null package, which isPackageInstalled reports as false.
     */
    fun isSocialAppInstalled(
        context: Context,
        socialNetwork: SocialNetworksEnum?,
    ): Boolean {
        val packageName =
            when (socialNetwork) {
                SocialNetworksEnum.FACEBOOK -> "com.facebook.katana"
                SocialNetworksEnum.TWITTER -> "com.twitter.android"
                SocialNetworksEnum.WHATSAPP -> "com.whatsapp"
                SocialNetworksEnum.TELEGRAM -> "org.telegram.messenger"
                SocialNetworksEnum.INSTAGRAM -> "com.instagram.android"
                null -> null
            }

        return isPackageInstalled(context, packageName)
    }

    /**
     * Shares by calling shareContent with the default image -1, so an Instagram request ends
     * without sharing anything.
     */
    fun shareText(
        context: Context?,
        messageToShare: String,
        fbOnlyUrlIfNotInstalled: String,
        socialNetwork: SocialNetworksEnum,
    ) {
        shareContent(context, messageToShare, fbOnlyUrlIfNotInstalled, socialNetwork)
    }

    /**
     * Builds an ACTION_SEND intent for the chosen network; a null context does nothing.
     */
    fun shareContent(
        context: Context?,
        messageToShare: String,
        fbOnlyUrlIfNotInstalled: String,
        socialNetwork: SocialNetworksEnum,
        imageToShare: Int = -1,
        ambassadorCode: String = "",
    ) {
        if (context != null) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            val packageName =
                when (socialNetwork) {
                    SocialNetworksEnum.FACEBOOK -> "com.facebook.katana"
                    SocialNetworksEnum.TWITTER -> "com.twitter.android"
                    SocialNetworksEnum.WHATSAPP -> "com.whatsapp"
                    SocialNetworksEnum.TELEGRAM -> "org.telegram.messenger"
                    SocialNetworksEnum.INSTAGRAM -> "com.instagram.android"
                }

            val intentType =
                if (socialNetwork == SocialNetworksEnum.INSTAGRAM) {
                    if (imageToShare != -1) {
                        val draw =
                            drawTextOnBitmap(
                                context,
                                imageToShare,
                                R.color.green_ambassador_code,
                                ambassadorCode,
                            )
                        val uri = getUriFromBitmap(context, draw) ?: return

                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    } else {
                        return
                    }
                    "image/*"
                } else {
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, messageToShare)
                    "text/plain"
                }
            sharingIntent.type = intentType

            // The intent is pinned to the network's package only when that package is installed; a
            // missing package and a failed launch both fall back to openWebShareUrl.
            if (isPackageInstalled(context, packageName)) {
                sharingIntent.setPackage(packageName)
                try {
                    context.startActivity(sharingIntent)
                } catch (e: ActivityNotFoundException) {
                    openWebShareUrl(context, messageToShare, fbOnlyUrlIfNotInstalled, socialNetwork)
                }
            } else {
                openWebShareUrl(context, messageToShare, fbOnlyUrlIfNotInstalled, socialNetwork)
            }
        }
    }

    /**
     * Only ActivityNotFoundException is caught; any other launch failure propagates to the caller.
     */
    fun startActivitySafely(
        context: Context,
        exIntent: Intent?,
        errorMessage: String?,
    ) {
        try {
            context.startActivity(exIntent)
        } catch (e: ActivityNotFoundException) {
            ToastCustomUtils
                .makeToast(
                    context,
                    errorMessage,
                    Toast.LENGTH_LONG,
                )!!
                .show()
        }
    }

    /**
     * Returns the package of the WebView implementation in use, or null if the lookup throws.
     */
    fun getCurrentWebViewPackageInfo(): PackageInfo? {
        return try {
            WebView.getCurrentWebViewPackage()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * On Android 9 (P) and below, storing needs WRITE_EXTERNAL_STORAGE. Without it, this casts the
     * context to Activity, requests the permission with request code 3 and returns null, so the
     * caller's share stops and must be retried once granted. Later versions insert the image
     * straight into MediaStore under the title "shareAmbassadorCode".
     */
    fun getUriFromBitmap(
        context: Context?,
        bitmap: Bitmap?,
    ): Uri? {
        var uri: Uri? = null
        if (context != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (PermissionRequestHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .isPermissionGranted(context)
                ) {
                    uri =
                        Uri.parse(
                            MediaStore.Images.Media
                                .insertImage(
                                    context.contentResolver,
                                    bitmap,
                                    "shareAmbassadorCode",
                                    null,
                                ),
                        )
                } else {
                    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ActivityCompat.requestPermissions(context as Activity, permissions, 3)
                }
            } else {
                uri =
                    Uri.parse(
                        MediaStore.Images.Media
                            .insertImage(context.contentResolver, bitmap, "shareAmbassadorCode", null),
                    )
            }
        }
        return uri
    }

    /**
     * True when this build reports itself as the Play version, or when either the release or the
     * debug Play package is installed on the device.
     */
    fun isGPlayVersionInstalled(context: Context): Boolean {
        return CydaBexApp.isGPlayVersion() ||
            isPackageInstalled(context, "com.cydabex.gplay") ||
            isPackageInstalled(context, "com.cydabex.gplay.debug")
    }

    /**
     * Launches the app through its launch intent when installed, otherwise opens its store page; a
     * null context does nothing.
     */
    fun openResultadosFutbol(context: Context?) {
        if (context != null) {
            if (isPackageInstalled(context, "com.resultadosfutbol.mobile")) {
                context.startActivity(context.packageManager.getLaunchIntentForPackage("com.resultadosfutbol.mobile"))
            } else {
                openPlayStoreForPackage(context, "com.resultadosfutbol.mobile")
            }
        }
    }

    fun openPlayStoreApp(
        packageStr: String?,
        activity: AbstractActivity,
    ) {
        val uri = "market://details?id=$packageStr".toUri()

        val intent =
            Intent(
                Intent.ACTION_VIEW,
                uri,
            )

        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT,
        )

        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.webService.openUrl(
                "https://play.google.com/store/apps/details?id=$packageStr",
                activity,
            )
        }
    }

    fun openCydaBexInPlayStore(activity: AbstractActivity) {
        // GPlay builds point at the "com.cydabex" listing, and other builds at their own package.
        val packageStr = if (CydaBexApp.isGPlayVersion()) "com.cydabex" else activity.packageName

        openPlayStoreApp(packageStr, activity)
    }

    /**
     * Trims leading and trailing characters with codes at or below space, keeping inner spaces,
     * then opens the dialer pre-filled with the number. ACTION_DIAL does not place the call, and a
     * null number does nothing.
     */
    fun dialPhone(
        telefono: String?,
        context: Context,
    ) {
        telefono?.let {
            var len = telefono.length - 1
            var last = false
            var first = 0
            // Phase one moves first past leading blanks; once a non-blank is seen, last flips and
            // phase two moves len back past trailing blanks. E.g. " 612 345 " ends with first = 1
            // and len = 7, giving "612 345". An all-blank string leaves first past len, giving an
            // empty number.
            while (first <= len) {
                val c: Char
                if (!last) {
                    c = telefono[first]
                    if (c.code <= ' '.code) {
                        first++
                    } else {
                        last = true
                    }
                } else {
                    c = telefono[len]
                    if (c.code <= ' '.code) {
                        len--
                    } else {
                        break
                    }
                }
            }
            val phone = telefono.subSequence(startIndex = first, endIndex = len + 1)
            val intent =
                Intent(
                    Intent.ACTION_DIAL,
                )

            val uri = ("tel:$phone").toUri()
            intent.data = uri
            context.startActivity(intent)
        }
    }

    /**
     * Opens a mailto chooser only when some app can handle ACTION_SENDTO, otherwise does nothing;
     * a null body and a null recipient become "".
     */
    fun sendEmail(
        context: Context?,
        emailSubject: String,
        emailBody: String?,
        accountTo: String?,
    ) {
        if (context != null) {
            val emailBodyLocal = emailBody ?: ""
            val accountToLocal = accountTo ?: ""
            val emailIntent =
                Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", accountToLocal, null),
                )
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBodyLocal)
            if (emailIntent.resolveActivity(context.packageManager) != null) {
                val chooser =
                    Intent.createChooser(
                        emailIntent,
                        CydaBexApp.strings.withKey.share.sendMailWith,
                    )
                startActivitySafely(
                    context,
                    chooser,
                    CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
                )
            }
        }
    }

    /**
     * number and message are URL-encoded into the query. Null values become "".
     */
    fun sendWhatsAppMessage(
        context: Context,
        number: String?,
        message: String?,
    ) {
        // Opens the api.whatsapp.com link only when WhatsApp is installed, otherwise shows a short
        // toast.
        if (isSocialAppInstalled(context, SocialNetworksEnum.WHATSAPP)) {
            val numberUrl = Uri.encode(number ?: "")
            val messageUrl = Uri.encode(message ?: "")
            val url = "https://api.whatsapp.com/send?phone=$numberUrl&text=$messageUrl&source=&data="

            context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        } else {
            ToastCustomUtils
                .makeToast(
                    context,
                    CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
                    Toast.LENGTH_SHORT,
                )!!
                .show()
        }
    }

    /**
     * Opens the SMS app with all numbers in one sms: URI, joined with ", " on Samsung devices and
     * "; " elsewhere; e.g. ["111","222"] gives "111; 222". The sms_body extra pre-fills the text.
     */
    fun sendSms(
        activity: Activity,
        sms: String?,
        phones: List<String>,
    ) {
        val separator =
            if (Build.MANUFACTURER.lowercase().contains("samsung")) ", " else "; "
        val phonesStr = phones.joinToString(separator = separator)
        val smsIntent = Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phonesStr, null))
        smsIntent.putExtra("sms_body", sms)
        activity.startActivity(smsIntent)
    }

    /**
     * Encodes as UTF-8 form data, e.g. "a b&c" becomes "a+b%26c"; a null input throws inside
     * encode and yields "".
     */
    fun urlEncode(s: String?): String {
        return try {
            URLEncoder.encode(s, "UTF-8")
        } catch (e: Exception) {
            ""
        }
    }
}
