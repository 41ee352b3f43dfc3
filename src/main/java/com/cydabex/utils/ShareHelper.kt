/*
 * Launches external apps and system screens for social sharing, store pages, dialing, email, SMS
 * and WhatsApp chats, and reports the installed Google Play services and WebView packages. Sharing
 * runs through shareMessage, which maps the network to a package, builds a text or image SEND
 * intent, and hands off to shareWithFallback when that app is absent or rejects the intent. For
 * Instagram the image comes from drawTextOnBitmap and is stored by saveBitmapToUri, which on older
 * Android may request storage permission and return null instead. Some launches catch
 * ActivityNotFoundException and show a toast or retry with a web URL, while others let it
 * propagate.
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
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.customViews.LollipopFixedWebView
import java.net.URLEncoder
import logging.Logger

object ShareHelper {

    /**
     * Share targets; isAppInstalled and shareMessage each map them to an app package name.
     */
    enum class SocialNetwork {
        FACEBOOK, TWITTER, WHATSAPP, INSTAGRAM, TELEGRAM
    }

    /**
     * Returns a mutable ARGB_8888 copy of the drawable resource with text drawn in the given color
     * and bundled font, or null for a null context. Text is centered on 72% of the width with its
     * baseline at 74% of the height; e.g. on a 1000x1000 image a 200px-wide text starts at x=620,
     * y=740.
     */
    private fun drawTextOnBitmap(context: Context?, imageResId: Int, colorResId: Int, text: String): Bitmap? {
        context?.let { ctx ->
            val originalBitmap = BitmapFactory.decodeResource(ctx.resources, imageResId)
            // Decoded resources are immutable, so Canvas needs this mutable copy to draw on.
            val bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(bitmap)
            val paint = Paint()

            paint.color = ContextCompat.getColor(ctx, colorResId)

            // Load the custom font from the assets directory
            val customTypeface = Typeface.createFromAsset(ctx.assets, "fonts/MONTSERRAT-BD.ttf")
            paint.typeface = customTypeface // Use the custom font

            paint.textSize = 150f
            paint.isAntiAlias = true
            val x = bitmap.width * 0.72f
            val y = bitmap.height * 0.74f
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            // Subtracting half the measured width centers the text on x; y is the baseline, not
            // the top edge.
            canvas.drawText(text, x - paint.measureText(text) / 2, y, paint)

            return bitmap
        }
        return null
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getGmsVersion(activity: Activity): String? {
        try {
            val pinfo: PackageInfo = activity.packageManager.getPackageInfo("com.google.android.gms", PackageManager.GET_META_DATA)
            return pinfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            Logger.d("PACKAGE_MANAGER", e)
        }

        return "Not installed"

    }

    /**
     * Any exception, including the NullPointerException from a null name, counts as not installed,
     * so a null package always yields false.
     */
    private fun isPackageInstalled(context: Context, packagename: String?): Boolean {
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(packagename!!, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Tries the market: scheme first; if nothing handles it, opens the web store page, and if that
     * also fails shows the navigator error toast.
     */
    private fun openPlayStore(context: Context, appId: String) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appId")
                )
            )
        } catch (e: ActivityNotFoundException) { // if there is no Google Play on device
            startActivityOrToast(
                context, Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appId")
                ), CydaBexApp.strings.withKey.error.server.navigator
            )
        }
    }

    /**
     * Used when the target app is missing or refused the intent: Facebook opens the web sharer
     * with the encoded link (not the message), Twitter opens the web tweet composer with the
     * encoded message, and WhatsApp, Telegram and Instagram only show an app-not-found toast.
     */
    private fun shareWithFallback(
        context: Context, messageToShare: String,
        fbOnlyUrlIfNotInstalled: String, socialNetwork: SocialNetwork
    ) {
        when (socialNetwork) {
            SocialNetwork.FACEBOOK -> startActivityOrToast(
                    context,
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + urlEncode(fbOnlyUrlIfNotInstalled))
                    ),
                    CydaBexApp.strings.withKey.error.server.navigator
                )

            SocialNetwork.TWITTER -> startActivityOrToast(
                    context,
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + urlEncode(
                                messageToShare
                            ))),
                    CydaBexApp.strings.withKey.error.server.navigator
                )

            SocialNetwork.WHATSAPP -> ToastUtils.instance.makeToast(
                    context,
                    CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
                    Toast.LENGTH_LONG
                )!!.show()

            SocialNetwork.TELEGRAM -> ToastUtils.instance.makeToast(
                    context,
                    CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
                    Toast.LENGTH_LONG
                )!!.show()

            SocialNetwork.INSTAGRAM -> ToastUtils.instance.makeToast(
                    context,
                    CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
                    Toast.LENGTH_LONG
                )!!.show()
        }

    }

    /**
     * A null network leaves pkgName null, which isPackageInstalled reports as not installed.
     */
    fun isAppInstalled(context: Context, socialNetwork: SocialNetwork?): Boolean {
        var pkgName: String? = null
        if (socialNetwork != null) {
            when (socialNetwork) {
                SocialNetwork.FACEBOOK -> pkgName = "com.facebook.katana"
                SocialNetwork.TWITTER -> pkgName = "com.twitter.android"
                SocialNetwork.WHATSAPP -> pkgName = "com.whatsapp"
                SocialNetwork.TELEGRAM -> pkgName = "org.telegram.messenger"
                SocialNetwork.INSTAGRAM -> pkgName = "com.instagram.android"
            }

        }

        return isPackageInstalled(context, pkgName)
    }

    /**
     * Does nothing for a null context. Instagram needs a photoBackground resource (the default -1
     * means none) and a saved image, otherwise it returns silently with no fallback; the other
     * networks send messageToShare as plain text, and fbOnlyUrlIfNotInstalled is used only by the
     * Facebook fallback.
     */
    fun shareMessage(
        context: Context?,
        messageToShare: String,
        fbOnlyUrlIfNotInstalled: String,
        socialNetwork: SocialNetwork,
        photoBackground: Int = -1,
        ambassadorCode: String = ""
    ) {
        if (context != null) {
            val intent = Intent(Intent.ACTION_SEND)
            var packagename: String? = null
            val typePlainText = "text/plain"
            val typeImage = "image/*"
            // Repeats the package mapping in isAppInstalled, so a change to one belongs in both.
            when (socialNetwork) {
                SocialNetwork.FACEBOOK -> packagename = "com.facebook.katana"
                SocialNetwork.TWITTER -> packagename = "com.twitter.android"
                SocialNetwork.WHATSAPP -> packagename = "com.whatsapp"
                SocialNetwork.TELEGRAM -> packagename = "org.telegram.messenger"
                SocialNetwork.INSTAGRAM -> packagename = "com.instagram.android"
            }
            val type: String
            if (socialNetwork == SocialNetwork.INSTAGRAM) {
                if (photoBackground == -1) {
                    return
                }

                val bitmap = drawTextOnBitmap(context, photoBackground, R.color.green_ambassador_code, ambassadorCode)

                // A null Uri, such as when storage permission was just requested rather than
                // granted, ends the share; the user must start it again after granting.
                val uri = saveBitmapToUri(context, bitmap) ?: return
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                type = typeImage
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, messageToShare)
                type = typePlainText
            }
            intent.type = type
            // setPackage limits the intent to that one app; if it still cannot be resolved, the
            // same fallback runs as for a missing app.
            if (isPackageInstalled(context, packagename)) {
                intent.setPackage(packagename)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    shareWithFallback(context, messageToShare, fbOnlyUrlIfNotInstalled, socialNetwork)
                }

            } else {
                shareWithFallback(context, messageToShare, fbOnlyUrlIfNotInstalled, socialNetwork)
            }
        }
    }

    /**
     * Only ActivityNotFoundException becomes the long toast; any other exception reaches the
     * caller.
     */
    fun startActivityOrToast(context: Context, intent: Intent?, message: String?) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.instance.makeToast(context, message, Toast.LENGTH_LONG)!!.show()
        }

    }

    /**
     * Constructs a LollipopFixedWebView first so the WebView provider is loaded, then reads its
     * package through the hidden WebViewFactory.getLoadedPackageInfo by reflection. On API 26 and
     * above the public WebView.getCurrentWebViewPackage result is returned instead, although the
     * reflective call still runs. Any failure, including a null activity, returns null.
     */
    fun getWebViewPackageInfo(activity: Activity?): PackageInfo? {
        try {
            LollipopFixedWebView(activity!!)
            //use reflection to call the hidden method
            val webViewFactoryClass = Class.forName("android.webkit.WebViewFactory")
            val getLoadedPackageInfo = webViewFactoryClass.getMethod("getLoadedPackageInfo")
            val packageInfo: PackageInfo
            packageInfo = getLoadedPackageInfo.invoke(null) as PackageInfo
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WebView.getCurrentWebViewPackage()
            } else packageInfo
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Inserts the bitmap into MediaStore images titled "shareAmbassadorCode" and returns the Uri
     * built from the result. On API 28 and below WRITE_EXTERNAL_STORAGE must already be granted;
     * otherwise it requests the permission and returns null. A null context also returns null.
     */
    fun saveBitmapToUri(context: Context?, bitmap: Bitmap?):Uri? {
        fun savePictureAndGoToUrl() =
            Uri.parse(MediaStore.Images.Media.insertImage(context?.contentResolver, bitmap, "shareAmbassadorCode",null))

        var uri:Uri? = null
        context?.let { activity ->
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                val writeExternalStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                val writeExternalStoragePermissionCheck = PermissionChecker(writeExternalStoragePermission)
                if (writeExternalStoragePermissionCheck.isGranted(activity)) {
                    uri = savePictureAndGoToUrl()
                } else {
                    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // This branch requires context to be an Activity; the permission result
                    // reaches that activity under request code 3.
                    ActivityCompat.requestPermissions(activity as Activity, permissions, 3)
                }
            } else {
                uri = savePictureAndGoToUrl()
            }
        }
        return uri
    }

    /**
     * True whenever logging is enabled, regardless of installed packages; otherwise true if either
     * the release or the debug gplay package is present.
     */
    fun isCydaBexGplayInstalled(context: Context):Boolean{
        return CydaBexApp.isLoggingEnabled() ||
                isPackageInstalled(context, "com.cydabex.gplay") ||
                isPackageInstalled(context, "com.cydabex.gplay.debug")
    }

    /**
     * Launches the app if installed, else opens its store listing; a null context does nothing.
     */
    fun openResultadosFutbol(context: Context?){
        context?.let {
            if (isPackageInstalled(it, "com.resultadosfutbol.mobile")) {
                val launchIntent = it.packageManager.getLaunchIntentForPackage("com.resultadosfutbol.mobile")
                it.startActivity(launchIntent)
            } else {
                openPlayStore(it, "com.resultadosfutbol.mobile")
            }
        }
    }

    fun openAppStore(packageName:String?, activity: AbstractActivity) {
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY drops the store screen from the back stack once left, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            val playUri = "https://play.google.com/store/apps/details?id="+packageName
            // Falls back to the web store page through the activity's own URL opener.
            activity.urlIntentFactory.openUrl(playUri,activity)
        }
    }

    fun rateApp(activity: AbstractActivity){
        // With logging enabled, the store page for "com.cydabex" opens instead of this build's
        // own package.
        openAppStore(if(CydaBexApp.isLoggingEnabled()) "com.cydabex" else activity.packageName,activity)
    }

    /**
     * Opens the dialer prefilled without placing the call; trimming strips spaces and control
     * characters at both ends, e.g. " 600 123\n" becomes "tel:600 123". A null phone does nothing.
     */
    fun dialPhone(phone:String?, context: Context){
        phone?.let {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + it.trim { char -> char <= ' ' })
            context.startActivity(intent)
        }
    }

    /**
     * Null body and address become empty strings, so the composer may open with no recipient.
     */
    fun sendEmail(context: Context?, emailSubject:String, body:String?, address:String?){
        context?.let {
            val emailBody = body ?: ""
            val recipientAddress = address ?: ""

            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.fromParts("mailto", recipientAddress, null)

                putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                putExtra(Intent.EXTRA_TEXT, emailBody)
            }
            val sendEmailWith = CydaBexApp.strings.withKey.share.sendMailWith
            // The chooser starts only when some app resolves the mailto intent; otherwise nothing
            // happens and no toast is shown.
            intent.resolveActivity(context.packageManager)?.let {
                ShareHelper.startActivityOrToast(
                    context,
                    Intent.createChooser(intent, sendEmailWith),
                    CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError
                )
            }
        }
    }

    /**
     * Opens the WhatsApp send link with phone and message URI-encoded, null becoming empty, only
     * when the WhatsApp package is installed; otherwise a short toast appears.
     */
    fun shareViaWhatsApp(context: Context, phone:String?, message:String?){
        val appInstalled = isAppInstalled(context, SocialNetwork.WHATSAPP)
        if(appInstalled){
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=${Uri.encode(phone?:"")}&text=${Uri.encode(message?:"")}&source=&data=")))
        } else {
            ToastUtils.instance.makeToast(context,
                CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
                Toast.LENGTH_SHORT)!!.show()
        }
    }

    fun sendSms(activity: Activity, body:String?, phones:List<String>){
        // All numbers go into one sms: URI, joined with ", " when the manufacturer name contains
        // "samsung" and "; " otherwise, e.g. ["1","2"] becomes "1; 2".
        val separator = if(Build.MANUFACTURER.lowercase().contains("samsung")) ", " else "; "

        val recipientStr = phones.joinToString(separator)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.fromParts("sms", recipientStr, null)
            putExtra("sms_body", body)
        }
        activity.startActivity(intent)
    }

    /**
     * Form-encodes in UTF-8, so spaces become "+"; any exception yields an empty string.
     */
    fun urlEncode(s: String?): String {
        return try {
            URLEncoder.encode(s, "UTF-8")
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * Relies on shareMessage's defaults of -1 and an empty code, so an Instagram share through
     * here returns without doing anything.
     */
    fun shareMessageWithDefaults(
        context: Context?,
        messageToShare: String,
        fbOnlyUrlIfNotInstalled: String,
        socialNetwork: SocialNetwork
    ) {
        shareMessage(context, messageToShare, fbOnlyUrlIfNotInstalled, socialNetwork)
    }
}
