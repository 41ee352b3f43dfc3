/*
 * Checks the installed version code against server-supplied version limits, then either blocks the
 * app, offers an update, or downloads and installs an APK in place. Other links go to the Play
 * dialog or the web service. An APK download runs on the nested downloader inside a coroutine. The
 * install goes through a PackageInstaller session whose result comes back as an activity intent,
 * which processInstallationIntent then handles. dismissLiveData and progressLiveData link the
 * download coroutine to the progress dialog. Below Android 13, showInstallApkDialog2 must be used
 * so pendingApkUrl is set before the storage permission result arrives.
 */
package com.cydabex.services.update

import android.Manifest
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageInstaller.Session
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.AndroidMinVersion
import com.cydabex.dialogs.UpdateGplayDialogBuilder
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.PermissionRequestHelper
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils
import dialogs2.ConfirmCallback

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException

import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one download/install flow at a time: createIntallDialog replaces downloadJob and the
 * LiveData observers each time it runs.
 */
class UpdateService(
    private val context: Context,
    private val hmsGmsUtils: AbstractHmsGmsUtils
) {

    /**
     * Set on the first showUpdateChangelogIfNeeded call that has info, even when no changelog ends
     * up shown, so each instance tries at most once.
     */
    private var changelogShown = false
    /**
     * Acquired for the length of a download so the device keeps running with the screen off;
     * released after the download and again in the coroutine's finally if still held.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Readable from outside so callers can check for a running download; the downloader's read
     * loop polls its isCancelled flag to stop.
     */
    var downloadJob: Job? = null
        private set
    /**
     * Remembers the APK URL across the runtime permission request, so requestPermissionResult can
     * start the download once access is granted.
     */
    private var pendingApkUrl: String? = null
    /**
     * Posting true dismisses the install dialog and cancels an active download through the
     * observer set in createIntallDialog; createIntallDialog resets it to false first.
     */
    val dismissLiveData = MutableLiveData<Boolean>(false)
    /**
     * Percentage from 0 to 100, posted from the IO thread by the downloader and shown in the
     * dialog's progress bar.
     */
    val progressLiveData = MutableLiveData<Int>(0)
    /**
     * Kept so the previous observer can be removed before a new dialog binds its own; otherwise
     * old dialogs would keep receiving updates.
     */
    private var progressObserver: Observer<Int>? = null
    private var dismissObserver: Observer<Boolean>? = null

    /**
     * Storage permission is only requested below Android 13; see showInstallApkDialog2.
     */
    private val permissionHelper = PermissionRequestHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Runs on the main thread so the coroutine can touch dialogs; blocking work moves to
     * Dispatchers.IO through withContext.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    val downloader: IDownloader = UpdateDownloader(this.context)

    val installer: IApkInstaller = UpdateInstaller()

    /**
     * Used only to delay the install-permission prompt until the system confirm screen has had
     * time to open.
     */
    private val mainHandler: Handler = Handler(context.mainLooper)

    /**
     * Matches the store host prefix with or without the https scheme; anything else is treated as
     * a direct link.
     */
    private fun isGooglePlayUrl(updateUrl: String): Boolean {
        return updateUrl.startsWith("https://play.google.com") || updateUrl.startsWith("play.google.com")
    }

    /**
     * Returns true when the server's lastVersion is above the installed code, for example
     * lastVersion 120 against installed 118; returns false if the own package cannot be read.
     */
    private fun isNewerVersionAvailable(androidMinVersion: AndroidMinVersion): Boolean {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 the long version code is narrowed to Int; older releases use the
            // deprecated int field.
            val versionCode: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                pInfo.versionCode
            }
            androidMinVersion.lastVersion > versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            LoggerService.logError("MINVERSION", "Error getting version code")
            false
        }
    }

    private fun openDialogAskInstallPermissionsIfItsNeeded(activity: AbstractActivity) {
        // Waits 500 ms so the dialog is checked after the installer's confirm activity has
        // started; the dialog only appears if this activity is still resumed by then.
        mainHandler.postDelayed({ showInstallPermissionsDialog(activity) }, 500)
    }

    private fun showInstallPermissionsDialog(activity: AbstractActivity) {
        if (activity.isResumed) {
            activity.createMessageDialogWithAction(
                CydaBexApp.S.withKey.error.permissions.install,
                object : ConfirmCallback {
                    override fun ok(dialog: Dialog) {
                        // Opens the per-app "install unknown apps" settings page for this package.
                        activity.startActivity(
                            Intent(
                                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                Uri.parse("package:${activity.applicationContext.packageName}")
                            )
                        )
                    }

                    override fun showProgressOnClick(): Boolean {
                        return false
                    }
                }).show()
        }
    }

    /**
     * Returns true only if storage access is already granted; otherwise it starts a request (after
     * a rationale dialog when the system advises one) and returns false. The caller then continues
     * in requestPermissionResult.
     */
    private fun requestPermission(activity: AbstractActivity): Boolean {
        LoggerService.logDebug("UpdateTask", "Pidiendo permisos para la descarga")
        val permissionsGranted = permissionHelper.isPermissionGranted(activity)
        if (!permissionsGranted) {
            if (permissionHelper.shouldShowPermissionRationale(activity)) {
                genHelpDialog(activity) { requestStoragePermission(activity) }.show()
            } else {
                requestStoragePermission(activity)
            }
            return false
        }
        return true
    }

    /**
     * Request code 2 must match the branch in requestPermissionResult, which is where the result
     * is handled.
     */
    private fun requestStoragePermission(activity: AbstractActivity) {
        ActivityCompat.requestPermissions(activity, arrayOf(permissionHelper.permission), 2)
    }

    /**
     * Finishes every activity in the task, then ends the process, so nothing of the app is left
     * running.
     */
    private fun exitApp(activity: AbstractActivity, di: DialogInterface) {
        ActivityCompat.finishAffinity(activity)
        exitProcess(0)
    }

    private fun showDialog(dialog: CustomDialog) {
        dialog.show()
    }

    /**
     * showManualAlternativeUpdateDialog
     */
    private fun showManualAlternativeUpdateDialog(activity: AbstractActivity) {
        // Fallback when download or install fails: the OK button opens the configured update URL
        // in a browser so the user can update by hand.
        val dialog = activity.createMessageDialogWithAction(
            CydaBexApp.S.withKey.global.updateAppFailed,
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(activity.endPointConfigService.updateUrl)
                    )
                    activity.startActivity(browserIntent)
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            })
        dialog.show()
    }

    private fun handleDownloadError(e: Throwable?, activity: AbstractActivity) {
        // Logs the stack trace, then offers the manual browser update; the caller has already
        // posted a dismiss for the progress dialog.
        e?.printStackTrace()
        showManualAlternativeUpdateDialog(activity)
    }

    /**
     * Runs the blocking HTTP download off the main thread; exceptions from the downloader
     * propagate to the coroutine in createIntallDialog.
     */
    private suspend fun downloadCoroutine(apkUrl: String) = withContext(Dispatchers.IO) {
        downloader.downloadApk(apkUrl)
    }

    /**
     * genHelpDialog
     */
    private fun genHelpDialog(activity: AbstractActivity, listener: () -> Unit): CustomDialog {
        // Builds a two-button permission explanation; OK runs listener and then dismisses, Cancel
        // only dismisses. It serves both to request again and to open app settings after a
        // permanent denial.
        LoggerService.logTrace("UpdateTask", "starting checkUpdateApp()")
        val withKey = CydaBexApp.S.withKey
        val dialogConfig = CustomDialogConfig.create(
            activity, withKey.error.permissions.requestWritePermission,
            withKey.error.permissions.requestWritePermissionMessage, withKey.global.acceptButton,
            CydaBexApp.S.withKey.global.cancelButton, 0
        )
        val okListener = object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                listener()
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return true
            }
        }
        dialogConfig.okListener = (okListener)
        dialogConfig.cancelListener = (object : ICustomDialogCancelListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }
        })
        val fontsUtils = activity.fontsUtils
        val dialog = CustomDialog.buildDialog(dialogConfig, activity, fontsUtils)
        // The key listener below decides which keys close this dialog.
        dialog.setOnKeyListener { di: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            onHelpDialogKey(dialog, di, keyCode, event)
        }
        return dialog
    }

    private fun onHelpDialogKey(
        dialog: CustomDialog,
        di: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Only Back dismisses; returning true for every key means the dialog consumes all key
        // events itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss()
        }
        return true
    }

    /**
     * getAndroidMinVersionOrDefault
     */
    private fun getAndroidMinVersionOrDefault(allInfo: AllInfo): AndroidMinVersion {
        // Substitutes a default AndroidMinVersion when the server sent none, so callers never have
        // to check for null.
        return allInfo.androidMinVersion ?: AndroidMinVersion()
    }

    /**
     * getChangelogMessage
     */
    private fun getChangelogMessage(allInfo: AllInfo?): String? {
        // Returns the changelog only when both allInfo and its androidMinVersion exist; otherwise
        // null, which suppresses the changelog dialog.
        return if (allInfo?.androidMinVersion != null) allInfo.androidMinVersion.messageChangelog else null
    }

    /**
     * isUpdateReady
     */
    fun isUpdateReady2(allInfo: AllInfo?): Boolean {
        LoggerService.logTrace("UpdateTask", "isUpdateReady()")
        // With null allInfo there is nothing to compare, so the answer is false.
        return allInfo != null && isNewerVersionAvailable(getAndroidMinVersionOrDefault(allInfo))
    }

    /**
     * launchUpdate
     */
    fun launchUpdate(allInfo: AllInfo?, activity: AbstractActivity) {
        LoggerService.logTrace("UpdateTask", "launchUrlUpdate()")
        allInfo?.let {
            // Does nothing when allInfo is null.
            launchUrlUpdate2(getAndroidMinVersionOrDefault(allInfo).updateUrl, activity)
        }
    }

    /**
     * launchUrlUpdate
     */
    fun launchUrlUpdate2(url: String?, activity: AbstractActivity) {
        LoggerService.logTrace("UpdateTask", "launchUrlUpdate()")
        // A URL ending in .apk starts the in-app download and install; any other value, null
        // included, is passed to the web service.
        if (url != null && url.endsWith(".apk")) {
            showInstallApkDialog2(url, activity)
        } else {
            activity.webService.gotoUrl(url, activity)
        }
    }

    /**
     * processInstallationIntent
     */
    fun processInstallationIntent(intent: Intent, activity: AbstractActivity): Boolean {
        LoggerService.logTrace("UpdateTask", "processInstallationIntent()")
        // Handles only the action set on the PendingIntent in installViaSession and returns true;
        // other intents return false so the caller can handle them itself.
        if ("com.cydabex.utils.SESSION_API_PACKAGE_INSTALLED" == intent.action) {
            // Missing extras become an empty Bundle, so getInt reads 0, the value of
            // STATUS_SUCCESS.
            val extras = intent.extras ?: Bundle()
            val status = extras.getInt(PackageInstaller.EXTRA_STATUS)
            val message = extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE)

            fun lambdaError(status: Int, message: String?) {
                LoggerService.logError("UpdateTask", "Install failed! $status, $message")
                showManualAlternativeUpdateDialog(activity)
            }

            when (status) {
                PackageInstaller.STATUS_SUCCESS -> LoggerService.logDebug("UpdateTask", "Install succeeded!")
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    // The installer puts its confirmation activity in EXTRA_INTENT; starting it
                    // shows the system install prompt, and NEW_TASK is added because the intent
                    // did not come from this task.
                    val confirmIntent = extras[Intent.EXTRA_INTENT] as Intent
                    confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(confirmIntent)
                    openDialogAskInstallPermissionsIfItsNeeded(activity)
                }
                PackageInstaller.STATUS_FAILURE_ABORTED -> lambdaError(status, message)
                PackageInstaller.STATUS_FAILURE_BLOCKED -> lambdaError(status, message)
                PackageInstaller.STATUS_FAILURE_CONFLICT -> lambdaError(status, message)
                // Lack of space gets its own message instead of the manual-update fallback, since
                // a browser download would fail the same way.
                PackageInstaller.STATUS_FAILURE_STORAGE -> {
                    activity.createMessageDialog(
                        CydaBexApp.S.withKey.error.global.notEnoughSpaceForUpdate
                    ).show()
                    LoggerService.logError("UpdateTask", "Install failed! $status, $message")
                }
                PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> lambdaError(status, message)
                PackageInstaller.STATUS_FAILURE_INVALID -> lambdaError(status, message)
                PackageInstaller.STATUS_FAILURE -> {
                    // A failure reporting permission denial retries with the installer intent in
                    // installApk instead of showing the manual fallback.
                    if (message?.contains("Permission Denied") == true) {
                        installer.installApk(activity)
                    } else {
                        lambdaError(status, message)
                    }
                }
                else -> lambdaError(status, "Unrecognized status received from installer: $status")
            }
            return true
        }
        return false
    }

    /**
     * requestPermissionResult
     */
    fun requestPermissionResult(
        requestCode: Int,
        grantResults: IntArray,
        activity: AbstractActivity
    ) {
        LoggerService.logTrace("UpdateTask", "requestPermissionResult()")
        when (requestCode) {
            // Matches the request code used in requestStoragePermission.
            2 -> {
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // permission was granted
                    pendingApkUrl?.let { createIntallDialog(it, activity) }
                } else {
                    // Denied while the system no longer offers a rationale: the only way left is
                    // the app's settings page, so the help dialog opens it.
                    if (!permissionHelper.shouldShowPermissionRationale(activity)) {
                        genHelpDialog(activity) {
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", activity.packageName, null)
                            }
                            activity.startActivity(intent)
                        }.show()
                    } else {
                        // Denied but a rationale is still allowed: only a message is shown, and
                        // the user can retry the update to be asked again.
                        val dialog = activity.createMessageDialog(
                            CydaBexApp.S.withKey.error.global.noWritePermissionsConceded
                        )
                        dialog.show()
                    }
                }
            }
        }
    }

    /**
     * showForceUpdateDialog
     */
    fun showForceUpdateDialog(allInfo: AllInfo, activity: AbstractActivity) {
        LoggerService.logTrace("UpdateTask", "showForceUpdateDialog()")
        // The message and update URL come from the server's version info; cancelable is turned off
        // below so the user must act on it.
        val version = getAndroidMinVersionOrDefault(allInfo)
        val dialog = activity.createMessageDialogWithAction(
            version.message,
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    val url = version.updateUrl
                    // APK URLs start the in-app download; other URLs open through the web service,
                    // if the activity has one.
                    if (url.endsWith(".apk")) {
                        showInstallApkDialog2(url, activity)
                    } else {
                        val webService = activity.webService
                        webService?.gotoUrl(allInfo.androidMinVersion.updateUrl, activity)
                    }
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            })
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * showForceUpdateDueToInvalidVersionDialog
     */
    fun showForceUpdateDueToInvalidVersionDialog(
        activity: AbstractActivity,
        allInfo: AllInfo?
    ) {
        LoggerService.logTrace("UpdateTask", "showForceUpdateDueToInvalidVersionDialog()")
        // allInfo may be null here; version stays null then and the OK button falls back to a
        // fixed download page.
        val version = if (allInfo != null) getAndroidMinVersionOrDefault(allInfo) else null
        val invalidation = CydaBexApp.S.withKey.versionInvalidation
        val dialog = activity.createRichDialog(
            invalidation.title, invalidation.message,
            invalidation.button,
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (version != null) {
                        val url = version.updateUrl
                        if (url.endsWith(".apk")) {
                            showInstallApkDialog2(version.updateUrl, activity)
                            // Not dismissed: the dismiss listener exits the app and the download would never complete.
                            return
                        } else {
                            val webService = activity.webService
                            webService?.gotoUrl(allInfo?.androidMinVersion?.updateUrl, activity)
                        }
                    } else {
                        val webService = activity.webService
                        webService?.gotoUrl("https://downloads.example/android/", activity)
                    }
                    // For non-APK paths the dismiss below fires the dismiss listener, which ends
                    // the app after opening the link.
                    dialog.dismiss()
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            },
            true
        )
        dialog.setCancelable(false)
        // Any dismissal closes the app, so a version declared invalid can't go on being used.
        dialog.setOnDismissListener { di: DialogInterface ->
            exitApp(activity, di)
        }
        // Shown through runOnUiThread, so this may be called from any thread.
        activity.runOnUiThread { showDialog(dialog) }
    }

    /**
     * showInstallApkDialog
     */
    fun showInstallApkDialog2(apkUrl: String, activity: AbstractActivity) {
        LoggerService.logTrace("UpdateTask", "showInstallApkDialog()")
        // Stored first so that a grant arriving later in requestPermissionResult can continue with
        // this URL.
        pendingApkUrl = apkUrl
        // From Android 13 the file goes to app-specific external storage without the storage
        // permission, so the request is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            createIntallDialog(apkUrl, activity)
        } else {
            if (requestPermission(activity)) {
                createIntallDialog(apkUrl, activity)
            }
        }
    }

    /**
     * showUpdateChangelogIfNeeded
     */
    fun showUpdateChangelogIfNeeded(allInfo: AllInfo?, activity: AbstractActivity) {
        LoggerService.logTrace("UpdateTask", "showUpdateChangelogIfNeeded()")
        // Runs at most once per instance, and only when a newer version exists and the server sent
        // a changelog.
        if (allInfo != null && !changelogShown) {
            changelogShown = true
            val version = getAndroidMinVersionOrDefault(allInfo)
            if (isNewerVersionAvailable(version)) {
                val changelog: String? = getChangelogMessage(allInfo)
                changelog?.let {
                    // Without an update URL the dialog gets no action callback.
                    val listener = if (version.updateUrl != null) {
                        object : ConfirmCallback {
                            override fun ok(dialog: Dialog) {
                                val url = version.updateUrl
                                // The APK branch leaves this dialog open while the download dialog
                                // is shown; the web branch dismisses it.
                                if (url.endsWith(".apk")) {
                                    showInstallApkDialog2(url, activity)
                                } else {
                                    activity.webService.gotoUrl(version.updateUrl, activity)
                                    dialog.dismiss()
                                }
                            }

                            override fun showProgressOnClick(): Boolean {
                                return false
                            }
                        }
                    } else {
                        null
                    }
                    val withKey = CydaBexApp.S.withKey
                    val dialog = activity.createRichDialog(
                        withKey.global.newUpdate, it,
                        withKey.menu.updateApp, listener, false
                    )
                    dialog.show()
                }
            }
        }
    }

    /**
     * cancelUpdateTaskIfExists
     */
    fun cancelUpdateTaskIfExists2() {
        // Only acts while a download is running; the posted true also dismisses the progress
        // dialog through its observer.
        LoggerService.logTrace("UpdateTask", "cancelUpdateTaskIfExists()")
        if (downloadJob?.isActive == true) {
            downloadJob?.cancel()
            dismissLiveData.postValue(true)
        }
    }

    /**
     * Throws UpdateRequiredException when the installed code is below minVersion; returns quietly
     * for null info or if the own package can't be read.
     */
    @Throws(UpdateRequiredException::class)
    fun checkUpdateApp2(allInfo: AllInfo?) {
        LoggerService.logTrace("UpdateTask", "checkUpdateApp()")
        allInfo?.let {
            try {
                val pInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)
                val versionCode: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pInfo.longVersionCode.toInt()
                } else {
                    @Suppress("DEPRECATION")
                    pInfo.versionCode
                }
                enforceMinVersion(allInfo, versionCode)
            } catch (e: PackageManager.NameNotFoundException) {
                LoggerService.logError("MINVERSION", "Error getting version code")
            }
        }
    }

    @Throws(UpdateRequiredException::class)
    private fun enforceMinVersion(allInfo: AllInfo, versionCode: Int) {
        LoggerService.logTrace("UpdateTask", "checkUpdateApp()")
        LoggerService.logInfo("MINVERSION", "Actual version code: $versionCode")
        // Example: minVersion 110 and installed 105 throws; installed 110 passes, since equal
        // codes are accepted.
        if (getAndroidMinVersionOrDefault(allInfo).minVersion > versionCode) {
            throw UpdateRequiredException(allInfo)
        }
    }

    /**
     * Newer version with a store URL shows the Play dialog, any other non-null URL a confirm
     * dialog that calls launchUrlUpdate2. With no newer version, a "latest version" message
     * appears. A null URL shows nothing.
     */
    fun checkUpdateAppIsAvailable(allInfo: AllInfo?, activity: AbstractActivity) {
        LoggerService.logTrace("UpdateTask", "checkUpdateAppIsAvailable()")
        allInfo?.let {
            val version = getAndroidMinVersionOrDefault(allInfo)
            if (isNewerVersionAvailable(version)) {
                val url = version.updateUrl
                if (url != null) {
                    if (isGooglePlayUrl(url)) {
                        val builder = UpdateGplayDialogBuilder()
                        val fontsUtils = activity.fontsUtils
                        val dialog = builder.genDialog(activity, fontsUtils, url)
                        dialog.setCancelable(true)
                        dialog.show()
                    } else {
                        val dialog = activity.createDialogWithListener(
                            CydaBexApp.S.withKey.global.updateAppNewVersionAvailable,
                            object : ConfirmCallback {
                                override fun ok(dialog: Dialog) {
                                    launchUrlUpdate2(url, activity)
                                }

                                override fun showProgressOnClick(): Boolean {
                                    return false
                                }
                            }, false)
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                }
            } else {
                val dialog = activity.createMessageDialog(
                    CydaBexApp.S.withKey.global.updateAppInLastVersion
                )
                dialog.show()
            }
        }
    }

    /**
     * Turns the exception from checkUpdateApp2 into the non-cancelable force-update dialog.
     */
    fun checkUpdateAppIsRequired2(allInfo: AllInfo?, activity: AbstractActivity) {
        LoggerService.logTrace("UpdateTask", "checkUpdateAppIsRequired()")
        allInfo?.let {
            try {
                checkUpdateApp2(allInfo)
            } catch (e: UpdateRequiredException) {
                showForceUpdateDialog(allInfo, activity)
            }
        }
    }

    /**
     * createIntallDialog
     */
    private fun createIntallDialog(apkUrl: String, activity: AbstractActivity): Dialog {
        // Reset before observing, so a true left over from an earlier flow doesn't close this new
        // dialog at once.
        dismissLiveData.value = false
        val dialogConfig = CustomDialogConfig()
        val customView: View = activity.getLayoutInflater().inflate(
            R.layout.layout_install_apk, null
        )
        dialogConfig.contentView = (customView)

        val progressBar = customView.findViewById<View>(R.id.progressDescarga) as ProgressBar
        progressBar.progress = 0

        progressLiveData.value = 0
        // Removing the old observer first keeps at most one dialog bound to progressLiveData.
        progressObserver?.let { progressLiveData.removeObserver(it) }
        // The observer is bound to the activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        progressObserver = Observer<Int> { newValue -> progressBar.progress = newValue }.also { progressLiveData.observe(activity, it) }

        // A user cancel posts true; the dismiss observer then cancels the running job.
        dialogConfig.cancelListener = (object : ICustomDialogCancelListener {
            override fun onCancel(dialog: Dialog) {
                dismissLiveData.postValue(true)
            }
        })
        dialogConfig.closeOnOk = true
        val dialog = activity.createDialog(dialogConfig)
        dialog.show()

        dismissObserver?.let { dismissLiveData.removeObserver(it) }
        // The same signal both closes the dialog and cancels the job, so success, failure and user
        // cancel all share one path.
        dismissObserver = Observer<Boolean> { dismiss ->
            if (dismiss == true && dialog.isShowing) {
                dialog.dismiss()
            }
            if (dismiss == true && downloadJob?.isActive == true) {
                downloadJob?.cancel()
            }
        }.also { dismissLiveData.observe(activity, it) }

        // Runs on the main dispatcher; only the download and the session install switch to IO.
        downloadJob = coroutineScope.launch {
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                javaClass.name
            )
            // The timeout caps the wake lock at ten minutes even if the download hangs.
            wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)

            try {
                downloadCoroutine(apkUrl)
                wakeLock?.release()
                // Commits the install session; its result later arrives in
                // processInstallationIntent.
                withContext(Dispatchers.IO) { installer.requestInstallPermission(activity) }
                dismissLiveData.postValue(true)
            } catch (e: Throwable) {
                // kotlinx coroutine cancellation throws this type, so a user cancel only logs a
                // warning and shows no error dialog.
                if (e is CancellationException) {
                    // Cancellation is a normal flow control
                    e.message?.let { LoggerService.logWarning("UpdateTask", it) }
                } else {
                    LoggerService.logException("UpdateTask", e)
                    dismissLiveData.postValue(true)
                    handleDownloadError(e, activity)
                }
            } finally {
                // Covers failure and cancel paths where the release after the download did not
                // run.
                wakeLock?.let { if (it.isHeld) it.release() }
            }
        }
        return dialog
    }

    /**
     * UpdateDownloader
     */
    inner class UpdateDownloader(private val context: Context) : IDownloader {
        /**
         * Reports the server's declared content length, not progress; it stays -1 when the server
         * sent none, and the installer uses it as the session's declared size.
         */
        private var contentLength = 0

        override fun getDownloadStatus(): Int {
            return contentLength
        }

        override fun downloadApk(apkUrl: String) {
            LoggerService.logDebug("UpdateTask", "Start download: $apkUrl")

            var input: InputStream? = null
            var output: FileOutputStream? = null
            var connection: HttpURLConnection? = null
            try {
                val url = URL(apkUrl)
                connection = url.openConnection() as HttpURLConnection
                connection.connect()

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                LoggerService.logDebug("UpdateTask", "Connect: ${connection.responseCode}")
                // Any non-200 reply throws, which the coroutine turns into the manual-update
                // fallback.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw RuntimeException(
                        "Server returned HTTP ${connection.responseCode} ${connection.responseMessage}"
                    )
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                contentLength = connection.contentLength
                LoggerService.logDebug("UpdateTask", "File Length: $contentLength")

                // download the file
                input = connection.inputStream
                val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                dir!!.mkdirs()
                // The fixed file name must match getApkFile in the installer; any older copy is
                // deleted so bytes are never appended to a stale file.
                val file = File(dir, "cydabex.apk")
                if (file.exists()) {
                    file.delete()
                }
                output = FileOutputStream(file)
                val data = ByteArray(4096)
                var total: Long = 0
                var count: Int
                while (input.read(data).also { count = it } != -1) {
                    // stop if the download job was cancelled
                    if (downloadJob?.isCancelled == true) {
                        input.close()
                        break
                    }
                    total += count.toLong()
                    // publishing the progress....
                    if (contentLength > 0) // only if total length is known
                        // Example: 2,000,000 of 8,000,000 bytes posts 25; with an unknown length
                        // no progress is posted.
                        progressLiveData.postValue((total * 100 / contentLength).toInt())
                    output.write(data, 0, count)
                }
            } finally {
                // Close errors are swallowed so that the connection is still disconnected.
                try {
                    output?.close()
                    input?.close()
                } catch (ignored: IOException) {
                }
                connection?.disconnect()
            }
        }
    }

    /**
     * UpdateInstaller
     */
    inner class UpdateInstaller : IApkInstaller {
        /**
         * Streams the downloaded file into the session in 4096-byte chunks; read returns -1 at end
         * of file, which ends the loop.
         */
        private fun copyApkToSession(
            file: File,
            session: Session
        ) {
            session.openWrite("cydabex.apk", 0, downloader.getDownloadStatus().toLong()).use { out ->

                FileInputStream(file).use { input ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    while (input.read(buffer).also { bytesRead = it } >= 0) {
                        out.write(buffer, 0, bytesRead)
                    }
                }
            }
        }

        private fun getApkFile(): File {
            return File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "cydabex.apk")
        }

        /**
         * Creates a full-install session, writes the APK into it and commits it. The status comes
         * back to this activity class as a new intent carrying the custom action.
         */
        private fun installViaSession(file: File, activity: AbstractActivity) {
            var session: Session? = null
            try {
                val packageInstaller = activity.getPackageManager().getPackageInstaller()
                val sessionId = packageInstaller.createSession(
                    PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
                )
                session = packageInstaller.openSession(sessionId)
                copyApkToSession(file, session)

                // Create an install status receiver.
                val action = Intent(activity, activity.javaClass)
                action.action = "com.cydabex.utils.SESSION_API_PACKAGE_INSTALLED"
                // FLAG_MUTABLE lets the installer add its status extras to this intent; an
                // immutable PendingIntent would arrive without them.
                val pendingIntent = PendingIntent.getActivity(
                    activity, 0, action,
                    PendingIntent.FLAG_MUTABLE
                )
                val statusReceiver = pendingIntent.intentSender

                // Commit the session (this actually installs it.)
                session.commit(statusReceiver)
            } catch (e: IOException) {
                // IO failures become a RuntimeException, which the download coroutine treats like
                // any other error and answers with the manual-update fallback.
                throw RuntimeException("Couldn't install package", e)
            } finally {
                // Closing after commit releases the local handle; the committed install proceeds.
                session?.close()
            }
        }

        /**
         * Fallback path through the system installer activity. The FileProvider authority is the
         * package name plus ".provider", so a provider with that authority must be declared for
         * getUriForFile to succeed.
         */
        override fun installApk(activity: AbstractActivity) {
            val apkFile = getApkFile()
            val promptInstall = Intent(Intent.ACTION_INSTALL_PACKAGE)
            promptInstall.setData(
                FileProvider.getUriForFile(activity, activity.packageName + ".provider", apkFile)
            )
            // Lets the installer read the content URI; setFlags replaces any flags set before.
            promptInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(promptInstall)
        }

        override fun requestInstallPermission(activity: AbstractActivity) {
            LoggerService.logDebug("UpdateTask", "Opening apk")
            // Records in preferences that an install is underway before the session is committed.
            activity.preferencesService.markUpdateInstalling()
            installViaSession(getApkFile(), activity)
        }
    }
}
