/*
 * Manages in-app updates by comparing the installed version code with the minimum and latest
 * versions in AllInfo, then showing a force-update, invalid-version, changelog or update-available
 * dialog. Each dialog either opens a URL or, for URLs ending in ".apk", downloads and installs the
 * package. showInstallApkDialog2 checks storage permission below API 33, then createInstallDialog
 * shows a progress dialog and starts a coroutine. That coroutine runs the downloader on the IO
 * dispatcher under a wake lock and then hands the file to the installer. Install session results
 * come back to the activity as an intent for processInstallationIntent2. downloadJob, the progress
 * and downloading LiveData, their observers and pendingApkUrl link the dialog, the download and
 * the permission callback.
 */
package app.error2

import android.Manifest
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.view.KeyEvent
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.AndroidMinVersion
import com.cydabex.utils.PermissionChecker
import dialogs.GplayUpdateBannerFactory
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogCallback
import dialogs2.DialogConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import platform.HmsGmsUtils

/**
 * One instance keeps download state across calls, so the permission result, cancel and
 * install-result callbacks must reach the same UpdateTask that started the download.
 */
class UpdateTask(private val context: Context, private val hmsGmsUtils: HmsGmsUtils) {

    /**
     * Set before the availability check, so the first call with a non-null AllInfo uses up the
     * single showing even when no update or changelog exists.
     */
    private var changelogShown: Boolean = false

    /**
     * Only consulted below API 33. onRequestPermissionsResult also uses its rationale answer to
     * choose between the settings redirect and a plain message.
     */
    private val writePermission = PermissionChecker(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Runs on the main thread, so dialog and LiveData.value calls inside the download coroutine
     * are legal. Blocking work switches to Dispatchers.IO explicitly. The scope is not tied to a
     * lifecycle; the job stops only through cancel.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Null when AllInfo, its version block or the changelog is missing; the changelog dialog is
     * then skipped.
     */
    private fun getChangelog(allInfo: AllInfo?): String? {
        return allInfo?.androidMinVersion?.messageChangelog
    }

    /**
     * Plain prefix match on the store host, with or without an https scheme. Any other scheme or
     * host goes through the generic confirm dialog.
     */
    private fun isPlayStoreUrl(url: String): Boolean =
        url.startsWith("https://play.google.com") || url.startsWith("play.google.com")

    companion object {
        // Tags the PendingIntent handed to the install session and is matched again in
        // processInstallationIntent2, so both uses must keep the same value.
        private const val ACTION_SESSION_API_PACKAGE_INSTALLED =
            "com.cydabex.utils.SESSION_API_PACKAGE_INSTALLED"
        // onRequestPermissionsResult compares the request code with the literal 2, so this
        // constant must keep that value.
        private const val UPDATE_APP_POST_NOTIFICATION_PERMISSIONS = 2
    }

    /**
     * Replaced by every createInstallDialog call. The downloader reads it on each chunk to notice
     * cancellation.
     */
    var downloadJob: Job? = null
        private set
    /**
     * createInstallDialog sets it to false. True is posted on completion, on error, by the cancel
     * button and by cancelUpdate. The observer reacts to true by dismissing the progress dialog
     * and cancelling any still-active job.
     */
    val downloading = MutableLiveData(false)
    /**
     * Partial lock held only while the download runs; released after the download and again
     * checked in the coroutine's finally.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Remembered before the permission request so that a later grant can resume the install dialog
     * with the same URL.
     */
    private var pendingApkUrl: String? = null
    /**
     * Both observers are kept so that each new install dialog removes the previous one before
     * adding its own. Without that, an old progress bar or dialog would keep reacting.
     */
    private var progressObserver: Observer<Int>? = null
    private var downloadingObserver: Observer<Boolean>? = null

    /**
     * When the version block is absent, the defaults of a fresh AndroidMinVersion decide every
     * comparison and URL that follows.
     */
    private fun orDefaultVersion(allInfo: AllInfo) =
        allInfo.androidMinVersion ?: AndroidMinVersion()

    /**
     * ApkInstaller reads contentLength from this downloader to size the install session, so the
     * download must have run on this same instance first.
     */
    var downloader: Downloader = ApkDownloader(context)
        private set
    var installer: Installer = ApkInstaller()
        private set
    private val handler = Handler(context.mainLooper)

    /**
     * Blocking download meant to run off the main thread. It always writes to app-update.apk in
     * the app's external downloads directory, the same path ApkInstaller.apkFile reads.
     */
    inner class ApkDownloader(private val context: Context) : Downloader {
        // Taken from the response header. It is -1 when the server sends no length, and then no
        // progress is posted. The value outlives the download and sizes the install session.
        override var contentLength = 0
            private set

        override fun download(apkUrl: String) {
            Logger.instance.info("UpdateTask", "Start download: $apkUrl")
            val url = URL(apkUrl)
            var outputStream: OutputStream? = null
            var inputStream: InputStream? = null
            var connection: HttpURLConnection? = null
            try {
                connection = url.openConnection() as HttpURLConnection
                connection.connect()
                Logger.instance.info("UpdateTask", "Connect: ${connection.responseCode}")
                // Any non-200 answer throws. The coroutine's catch logs it and shows the
                // download-failed dialog.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw RuntimeException("Server returned HTTP " + connection.responseCode +
                            " " + connection.responseMessage)
                }
                contentLength = connection.contentLength
                Logger.instance.info("UpdateTask", "File Length: $contentLength")
                inputStream = connection.inputStream

                // getExternalFilesDir returns null when shared storage is unavailable. The !! then
                // throws, which also ends in the failure dialog.
                val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                downloadsDir!!.mkdirs()

                val outputFile = File(downloadsDir, "app-update.apk")
                // Removes any earlier download so only this response's bytes end up in the file.
                if (outputFile.exists()) {
                    outputFile.delete()
                }

                outputStream = FileOutputStream(outputFile)
                val data = ByteArray(4096)
                var total: Long = 0
                var count: Int
                // Reads up to 4096 bytes per pass until -1. After cancellation the loop stops and
                // leaves a partial file. download still returns normally, but the surrounding
                // withContext then throws CancellationException in the cancelled coroutine, so
                // installation is never started.
                while (inputStream.read(data).also { count = it } != -1) {
                    val job = downloadJob
                    if (job != null && job.isCancelled) {
                        inputStream.close()
                        break
                    }

                    total += count
                    // Skipping progress when the length is unknown or zero keeps setProgress from
                    // dividing by zero.
                    if (contentLength > 0) {
                        setProgress(count, total)
                    }
                    outputStream.write(data, 0, count)
                }
            } finally {
                // Close errors are ignored so that disconnect still runs and the original
                // exception, if any, propagates.
                try {
                    outputStream?.close()
                    inputStream?.close()
                } catch (_: IOException) {
                }

                connection?.disconnect()
            }
        }

        // Computes the percentage in Long so large files do not overflow Int. For example,
        // 2,048,000 of 8,192,000 bytes gives 25. postValue is used because this runs on an IO
        // thread.
        private fun setProgress(count: Int, total: Long) {
            progress.postValue((total * 100 / contentLength).toInt())
        }
    }

    /**
     * True only when the server's lastVersion is strictly greater than the installed code. For
     * example, lastVersion 120 against installed 118 is true, and 118 against 118 is false. On API
     * 28 and above the long version code is cut to Int. A lookup failure counts as no update.
     */
    private fun isUpdateAvailable(allInfo: AndroidMinVersion): Boolean {
        return try {
            val packageManager = context.packageManager
            val pInfo = packageManager.getPackageInfo(context.packageName, 0)
            val version =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode.toInt() else pInfo.versionCode
            allInfo.lastVersion > version
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.instance.warn("MINVERSION", "Error getting version code")
            false
        }
    }

    /**
     * A null AllInfo always yields false.
     */
    fun isUpdateReady2(allinfo: AllInfo?): Boolean {
        Logger.debug("UpdateTask", "isUpdateReady()")
        return allinfo?.let { isUpdateAvailable(orDefaultVersion(it)) } ?: false
    }

    /**
     * Does nothing for a null AllInfo. Otherwise it routes the version's updateUrl through
     * launchUrlUpdate2.
     */
    fun launchUpdateUrl(allinfo: AllInfo?, activity: AbstractActivity) {
        Logger.debug("UpdateTask", "launchUrlUpdate()")
        allinfo?.let { launchUrlUpdate2(orDefaultVersion(it).updateUrl, activity) }
    }

    /**
     * The route is chosen by a case-sensitive ".apk" suffix. For example, "x.apk" goes to the
     * in-app download while "x.APK" or a store page is opened as a URL. A null URL does nothing.
     */
    fun launchUrlUpdate2(
        updateUrl: String?,
        activity: AbstractActivity
    ) {
        Logger.debug("UpdateTask", "launchUrlUpdate()")
        if (updateUrl != null && !updateUrl.endsWith(".apk")) {
            activity.urlIntentFactory.gotoUrl(updateUrl, activity)
        } else if (updateUrl != null) {
            showInstallApkDialog2(updateUrl, activity)
        }
    }

    /**
     * Returns true only for the install-session action, so the caller can tell session results
     * from other intents. When extras are missing, getInt yields 0, the STATUS_SUCCESS value, so
     * the intent is only logged as success.
     */
    fun processInstallationIntent2(
        intent: Intent,
        activity: AbstractActivity
    ): Boolean {
        Logger.debug("UpdateTask", "processInstallationIntent()")
        if (ACTION_SESSION_API_PACKAGE_INSTALLED == intent.action) {
            val extras = intent.extras ?: Bundle()
            val status = extras.getInt(PackageInstaller.EXTRA_STATUS)
            val message = extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE)
            // Logs the failure and offers the fallback download URL through
            // showDownloadFailedDialog.
            val onInstallFailed: (Int, String?) -> Unit = { status, message ->
                Logger.instance.warn(
                    "UpdateTask",
                    "Install failed! $status, $message"
                )
                showDownloadFailedDialog(activity)
            }
            when (status) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    // This app isn't privileged, so the user has to confirm the install.
                    val confirmIntent = extras[Intent.EXTRA_INTENT] as Intent?
                    confirmIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(confirmIntent)

                    // Shortly after, ask the user to allow installs from this source if still needed.
                    scheduleUnknownSourcesCheck(activity)
                }
                // Success is only logged; no dialog is shown.
                PackageInstaller.STATUS_SUCCESS -> Logger.instance.info(
                    "UpdateTask",
                    "Install succeeded!"
                )

                PackageInstaller.STATUS_FAILURE -> {
                    // Case-sensitive substring match on the installer's message. Only this exact
                    // text switches to the intent-based installer; any other failure message shows
                    // the failure dialog.
                    val permissionDenied = message != null && message.contains("Permission Denied")
                    if (permissionDenied) {
                        // Fall back to the system installer when the session was denied permission
                        installer.openInstaller(activity)
                    } else {
                        onInstallFailed(status, message)
                    }
                }

                PackageInstaller.STATUS_FAILURE_BLOCKED, PackageInstaller.STATUS_FAILURE_ABORTED, PackageInstaller.STATUS_FAILURE_INVALID, PackageInstaller.STATUS_FAILURE_CONFLICT, PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> {
                    onInstallFailed(status, message)
                }

                // A storage failure shows the not-enough-space message instead of the fallback-URL
                // dialog.
                PackageInstaller.STATUS_FAILURE_STORAGE -> {
                    val dialog = activity.createMessageDialog(
                        CydaBexApp.strings.withKey.error.global.notEnoughSpaceForUpdate
                    )
                    dialog?.show()
                    Logger.instance.warn(
                        "UpdateTask",
                        "Install failed! $status, $message"
                    )
                }

                else -> onInstallFailed(
                    status,
                    "Unrecognized status received from installer: $status"
                )
            }
            return true
        }
        return false
    }

    /**
     * Only request code 2 is handled. An empty grantResults, as after an interrupted request,
     * counts as a denial. A grant resumes the pending APK URL.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray, activity: AbstractActivity) {
        Logger.debug("UpdateTask", "requestPermissionResult()")
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingApkUrl?.let { createInstallDialog(it, activity) }
            } else if (!writePermission.shouldShowRationale(activity)) {
                // The permission can no longer be requested from the app,
                // so send the user to the app settings to grant it
                createPermissionDialog(activity) {
                    // Opens this app's details screen, where the user can grant the permission by
                    // hand.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                }.show()
            } else {
                activity.createMessageDialog(
                    CydaBexApp.strings.withKey.error.global.noWritePermissionsConceded
                ).show()
            }
        }
    }

    /**
     * Shared by every download and install failure path. OK opens the fallback update URL supplied
     * by activity.moneyFormatter in a view intent.
     */
    private fun showDownloadFailedDialog(activity: AbstractActivity) {
        activity.createMessageDialogWithAction(
            CydaBexApp.strings.withKey.global.updateAppFailed,
            object : ConfirmCallback {
                override fun showProgressOnClick(): Boolean {
                    return false
                }

                override fun ok(dialog: Dialog) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(activity.moneyFormatter.getFallbackUpdateUrl())
                    )
                    activity.startActivity(intent)
                }
            }
        ).show()
    }

    /**
     * Finishes every activity in this task, then ends the process with status 0. The dialog
     * argument is not read.
     */
    private fun exitAppOnDismiss(activity: AbstractActivity, dialogInterface: DialogInterface?) {
        ActivityCompat.finishAffinity(activity)
        exitProcess(0)
    }

    /**
     * Used by both permission paths. OK runs the listener and then dismisses the dialog; cancel
     * only dismisses it.
     */
    private fun createPermissionDialog(
        activity: AbstractActivity,
        listener: () -> Unit
    ): CustomDialog {
        Logger.debug("UpdateTask", "starting checkUpdateApp()")
        val config = DialogConfig.factory.build(
            activity,
            CydaBexApp.strings.withKey.error.permissions.requestWritePermission,
            CydaBexApp.strings.withKey.error.permissions.requestWritePermissionMessage,
            CydaBexApp.strings.withKey.global.acceptButton,
            CydaBexApp.strings.withKey.global.cancelButton,
            0
        )
        config.okCallback = object : ConfirmCallback {
            override fun showProgressOnClick(): Boolean {
                return true
            }

            override fun ok(dialog: Dialog) {
                listener()
                dialog.dismiss()
            }
        }
        config.cancelCallback = object : DialogCallback {
            override fun onAction(dialog: Dialog) {
                dialog.dismiss()
            }
        }
        val preferences = activity.typefaces
        val dialog = CustomDialog.factory.build(
            config,
            activity,
            preferences
        )
        // Returns true for every key, so all keys are consumed and only back dismisses the dialog.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
            }
            true
        })
        return dialog
    }

    /**
     * From API 33 no storage permission is requested. Below that, the dialog opens at once only
     * when the permission is already granted. Otherwise the request starts and the flow resumes in
     * onRequestPermissionsResult with pendingApkUrl.
     */
    fun showInstallApkDialog2(
        updateUrl: String,
        activity: AbstractActivity
    ) {
        Logger.debug("UpdateTask", "showInstallApkDialog()")
        pendingApkUrl = updateUrl
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            || requestWritePermissionIfNeeded(activity)
        ) {
            createInstallDialog(updateUrl, activity)
        }
    }

    /**
     * Percent from 0 to 100, posted by the downloader and reset to 0 for each new install dialog.
     */
    val progress = MutableLiveData<Int>(0)

    /**
     * downloading must be reset to false before its observer is added. LiveData hands the current
     * value to a new observer, and a leftover true would at once dismiss the new dialog and cancel
     * the new job.
     */
    private fun createInstallDialog(
        updateUrl: String,
        activity: AbstractActivity
    ): Dialog {
        downloading.value = false
        val config = DialogConfig()
        val view = activity.layoutInflater.inflate(R.layout.layout_install_apk, null)
        config.contentView = view

        val progressBar = view.findViewById<ProgressBar>(R.id.progressDescarga)
        progressBar.progress = 0
        progress.value = 0
        // Observers are bound to the activity's lifecycle, and the previous one is removed so that
        // only the newest progress bar is updated.
        progressObserver?.let { progress.removeObserver(it) }
        progressObserver = Observer<Int> { value ->
            updateProgress(progressBar, value)
        }.also { progress.observe(activity, it) }
        // The cancel button only posts true. The downloading observer then dismisses the dialog
        // and cancels the job.
        config.cancelCallback = object : DialogCallback {
            override fun onAction(dialog: Dialog) {
                downloading.postValue(true)
            }
        }
        config.hideOkButton = true
        val dialog = activity.createCustomDialog(config)
        dialog.show()

        downloadingObserver?.let { downloading.removeObserver(it) }
        downloadingObserver = Observer<Boolean> { downloading ->
            onDownloadStateChanged(dialog, downloading)
        }.also { downloading.observe(activity, it) }
        // The coroutine stays on the main thread apart from the IO hops. Any exception from
        // download or install, including wrapped session errors, reaches the catch below.
        downloadJob = scope.launch {
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.name)
            // The timeout releases the lock by itself if the download hangs.
            wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
            try {
                downloadApkAsync(updateUrl)
                wakeLock?.release()
                // From API 24 the install copies the file into a session, so it runs on IO. Below
                // that, openApk only starts an activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    withContext(Dispatchers.IO) { installer.openApk(activity) }
                } else {
                    installer.openApk(activity)
                }
                // Dismisses the progress dialog. The job finishes before the posted value arrives,
                // so the observer's cancel finds it inactive.
                downloading.postValue(true)
            } catch (e: Throwable) {
                // Cancellation was already triggered through downloading or cancelUpdate, so it is
                // only logged and no failure dialog is shown.
                if (e is CancellationException) {
                    e.message?.let { Logger.warn("UpdateTask", it) }
                } else {
                    Logger.instance.error("UpdateTask", e)
                    downloading.postValue(true)
                    onDownloadError(e, activity)
                }
            } finally {
                // Covers the error and cancellation paths. The isHeld check avoids a second
                // release of a lock that the success path already freed, which would throw.
                wakeLock?.let { if (it.isHeld) it.release() }
            }
        }
        return dialog
    }

    private fun updateProgress(progressBar: ProgressBar, progress: Int) {
        progressBar.progress = progress
    }

    /**
     * A false value does nothing. A true value dismisses a still-showing dialog and cancels the
     * job only while it is active, so late signals are harmless.
     */
    private fun onDownloadStateChanged(dialog: Dialog, downloading: Boolean) {
        if (downloading && dialog.isShowing) {
            dialog.dismiss()
        }
        if (downloading) {
            downloadJob?.let { job ->
                if (job.isActive) {
                    job.cancel()
                }
            }
        }
    }

    /**
     * Prints the trace and then shows the fallback-URL dialog.
     */
    private fun onDownloadError(e: Throwable?, activity: AbstractActivity) {
        e?.printStackTrace()
        showDownloadFailedDialog(activity)
    }

    /**
     * Throws when minVersion is greater than the installed code. For example, minVersion 100
     * throws for installed 99 but not for 100.
     */
    @Throws(AllInfoException::class)
    private fun checkMinVersion(allInfo: AllInfo, version: Int) {
        Logger.debug("UpdateTask", "checkUpdateApp()")
        Logger.instance.debug("MINVERSION", "Actual version code: $version")
        if (orDefaultVersion(allInfo).minVersion > version) {
            throw AllInfoException(allInfo)
        }
    }

    /**
     * A null AllInfo does nothing, and a failed package lookup is only logged, so neither forces
     * an update. Only the minimum-version exception reaches the caller.
     */
    @Throws(AllInfoException::class)
    fun checkMinVersionFromPackage(allinfo: AllInfo?) {
        Logger.debug("UpdateTask", "checkUpdateApp()")
        allinfo?.let {
            try {
                val packageManager = context.packageManager
                val pInfo = packageManager.getPackageInfo(context.packageName, 0)
                val version =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode.toInt() else pInfo.versionCode
                checkMinVersion(allinfo, version)
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.instance.warn("MINVERSION", "Error getting version code")
            }
        }

    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the request,
     * directly or after the rationale dialog, and returns false so the caller waits for the result
     * callback.
     */
    private fun requestWritePermissionIfNeeded(activity: AbstractActivity): Boolean {
        Logger.instance.info("UpdateTask", "Pidiendo permisos para la descarga")
        // Check whether the write permission is already granted
        return if (!writePermission.isGranted(activity)) {
            // Explain why the permission is needed before asking, if required
            if (writePermission.shouldShowRationale(activity)) {
                createPermissionDialog(activity) {
                    requestWritePermission(activity)
                }.show()
            } else {
                requestWritePermission(activity)
            }
            false
        } else {
            true
        }
    }

    /**
     * Asks for the single storage permission with the request code that onRequestPermissionsResult
     * checks.
     */
    private fun requestWritePermission(activity: AbstractActivity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(writePermission.permission),
            UPDATE_APP_POST_NOTIFICATION_PERMISSIONS
        )
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK. OK starts the in-app install for
     * ".apk" URLs and otherwise opens the version's URL.
     */
    fun showForceUpdateDialog2(
        allinfo: AllInfo,
        activity: AbstractActivity,
    ) {
        Logger.debug("UpdateTask", "showForceUpdateDialog()")
        val version = orDefaultVersion(allinfo)
        val dialog = activity.createMessageDialogWithAction(
            version.message, object : ConfirmCallback {
                override fun showProgressOnClick(): Boolean {
                    return false
                }

                override fun ok(dialog: Dialog) {
                    val url = version.updateUrl
                    if (url.endsWith(".apk")) {
                        showInstallApkDialog2(
                            version.updateUrl,
                            activity,
                        )
                    } else {
                        activity.urlIntentFactory?.gotoUrl(
                            allinfo.androidMinVersion.updateUrl,
                            activity
                        )
                    }
                }
            }
        )
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Any dismissal of this dialog finishes the task and ends the process. Without a version it
     * opens a fixed download page. The dialog is dismissed after opening a URL, but stays open
     * while an in-app APK install runs. Showing goes through runOnUiThread, so callers may be off
     * the main thread.
     */
    fun showInvalidVersionDialog(activity: AbstractActivity, allInfo: AllInfo?) {
        Logger.debug("UpdateTask", "showForceUpdateDueToInvalidVersionDialog()")
        val version = if (allInfo != null) orDefaultVersion(allInfo) else null
        val strings = CydaBexApp.strings.withKey.versionInvalidation
        val dialog = activity.createRichDialog(
            strings.title, strings.message, strings.button, object : ConfirmCallback {
                override fun showProgressOnClick(): Boolean {
                    return false
                }

                override fun ok(dialog: Dialog) {
                    if (version != null) {
                        val url = version.updateUrl
                        if (url.endsWith(".apk")) {
                            showInstallApkDialog2(
                                version.updateUrl,
                                activity,
                            )
                        } else {
                            activity.urlIntentFactory
                                .gotoUrl(allInfo?.androidMinVersion?.updateUrl, activity)
                        }
                    } else {
                        activity.urlIntentFactory
                            .gotoUrl("https://app.example/download-for-android/", activity)
                    }
                    if (version == null || !version.updateUrl.endsWith(".apk")) {
                        dialog.dismiss()
                    }
                }
            }, true
        )
        dialog.setCancelable(false)
        dialog.setOnDismissListener { dialog: DialogInterface? ->
            exitAppOnDismiss(activity, dialog)
        }
        activity.runOnUiThread {
            dialog.show()
        }
    }

    /**
     * Shows at most once per instance, and only when an update exists and a changelog is present.
     */
    fun showUpdateChangelogIfNeeded2(
        allinfo: AllInfo?,
        activity: AbstractActivity,
    ) {
        Logger.debug("UpdateTask", "showUpdateChangelogIfNeeded()")
        allinfo?.let {
            if (changelogShown) return
            changelogShown = true
            if (isUpdateAvailable(orDefaultVersion(allinfo))) {
                val changelog = getChangelog(allinfo)
                if (changelog != null) {
                    val version = orDefaultVersion(allinfo)
                    // Without an update URL the dialog gets no OK action. A web URL is opened and
                    // the dialog dismissed, while an APK URL leaves it open behind the install
                    // dialog.
                    val okCallback =
                        if (version.updateUrl != null) object : ConfirmCallback {
                            override fun showProgressOnClick(): Boolean {
                                return false
                            }

                            override fun ok(dialog: Dialog) {
                                val url = version.updateUrl
                                if (url.endsWith(".apk")) {
                                    showInstallApkDialog2(
                                        version.updateUrl,
                                        activity
                                    )
                                } else {
                                    activity.urlIntentFactory.gotoUrl(
                                        version.updateUrl,
                                        activity
                                    )
                                    dialog.dismiss()
                                }
                            }
                        } else null
                    val dialog = activity.createRichDialog(
                        CydaBexApp.strings.withKey.global.newUpdate,
                        changelog,
                        CydaBexApp.strings.withKey.menu.updateApp,
                        okCallback,
                        false
                    )
                    dialog.show()
                }
            }
        }
    }

    /**
     * Acts only on an active job. Posting true lets the observer dismiss the progress dialog.
     */
    fun cancelUpdate() {
        Logger.debug("UpdateTask", "cancelUpdateTaskIfExists()")
        downloadJob?.let {
            if (it.isActive) {
                it.cancel()
                downloading.postValue(true)
            }
        }
    }

    /**
     * Turns the minimum-version exception into the non-cancelable force-update dialog.
     */
    fun checkUpdateRequired(allInfo: AllInfo?, activity: AbstractActivity) {
        Logger.debug("UpdateTask", "checkUpdateAppIsRequired()")
        allInfo?.let {
            try {
                checkMinVersionFromPackage(allInfo)
            } catch (e: AllInfoException) {
                showForceUpdateDialog2(allInfo, activity)
            }
        }
    }

    /**
     * A store URL shows the store banner dialog. Any other URL shows a confirm dialog that goes
     * through launchUrlUpdate2. No update shows the already-latest message. An update with a null
     * URL shows nothing.
     */
    fun checkUpdateAvailable(allInfo: AllInfo?, activity: AbstractActivity) {
        Logger.debug("UpdateTask", "checkUpdateAppIsAvailable()")
        allInfo?.let {
            val appVersion = orDefaultVersion(allInfo)
            val updateAvailable = isUpdateAvailable(appVersion)
            if (updateAvailable) {
                val updateUrl = appVersion.updateUrl
                if (updateUrl != null) {
                    if (isPlayStoreUrl(updateUrl)) {
                        val bannerFactory = GplayUpdateBannerFactory()
                        val preferences = activity.typefaces
                        val updateDialog = bannerFactory.createUpdateDialog(activity, preferences, updateUrl)
                        updateDialog.setCancelable(true)
                        updateDialog.show()

                    } else {
                        val dialog = activity.createDialogWithListener(
                            CydaBexApp.strings.withKey.global.updateAppNewVersionAvailable,
                            object : ConfirmCallback {
                                override fun showProgressOnClick(): Boolean {
                                    return false
                                }

                                override fun ok(dialog: Dialog) {
                                    launchUrlUpdate2(updateUrl, activity)
                                }
                            }, false
                        )
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                }
            } else {
                val dialog = activity.createMessageDialog(
                    CydaBexApp.strings.withKey.global.updateAppInLastVersion
                )
                dialog.show()
            }
        }
    }

    /**
     * Only on API 26 and above, where the per-app unknown-sources setting exists. It is posted on
     * the main looper 500 ms after the confirmation screen starts.
     */
    private fun scheduleUnknownSourcesCheck(activity: AbstractActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            handler.postDelayed({ showUnknownSourcesDialog(activity) }, 500)
        }
    }

    /**
     * The check is skipped while another screen, such as the install confirmation, keeps the
     * activity out of the resumed state. OK opens this package's unknown-sources setting.
     */
    private fun showUnknownSourcesDialog(activity: AbstractActivity) {
        if (activity.isResumed) {
            activity
                .createMessageDialogWithAction(
                    CydaBexApp.strings.withKey.error.permissions.install,
                    object : ConfirmCallback {
                        override fun showProgressOnClick(): Boolean {
                            return false
                        }

                        override fun ok(dialog: Dialog) {
                            activity.startActivity(
                                Intent(
                                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                    Uri.parse("package:" + activity.applicationContext.packageName)
                                )
                            )
                        }
                    }
                )
                .show()
        }
    }

    /**
     * Suspends the main-thread caller while the blocking download runs on IO.
     */
    private suspend fun downloadApkAsync(apkUrl: String) {
        withContext(Dispatchers.IO) {
            downloader.download(apkUrl)
        }
    }

    inner class ApkInstaller : Installer {

        /**
         * Rebuilt on each read from the same directory and name the downloader writes.
         */
        private val apkFile: File
            get() {
                val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                return File(
                    dir,
                    "app-update.apk"
                )
            }

        /**
         * Records the external-APK install in preferences before any install path. Below API 24,
         * an archive that is not this app's package shows the failure dialog instead of a view
         * intent with a file URI.
         */
        override fun openApk(activity: AbstractActivity) {
            Logger.instance.info("UpdateTask", "Opening apk")
            activity.appPreferences.setAppInstalledThroughExternalApk()
            val file = apkFile
            val intent: Intent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installWithPackageInstaller(file, activity)
            } else if (!isUpdateOfThisApp(file, activity)) {
                showDownloadFailedDialog(activity)
            } else {
                intent = Intent(Intent.ACTION_VIEW)
                val uri = Uri.fromFile(file)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
        }

        /**
         * Runs a full-install session for this package name. IOException is wrapped in
         * RuntimeException, and both reach the download coroutine's catch. The session is closed
         * in every case after commit.
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        private fun installWithPackageInstaller(file: File, activity: AbstractActivity) {
            var session: PackageInstaller.Session? = null
            try {
                val packageInstaller = activity.packageManager.packageInstaller

                val params =
                    PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
                params.setAppPackageName(activity.packageName)

                val sessionId = packageInstaller.createSession(params)
                val openedSession = packageInstaller.openSession(sessionId)
                session = openedSession
                copyApkToSession(
                    file,
                    openedSession
                )
                // The result returns as an intent to this activity's class, carrying the action
                // processInstallationIntent2 looks for. FLAG_MUTABLE lets the installer add its
                // status extras.
                val intent = Intent(activity, activity.javaClass)
                intent.action = ACTION_SESSION_API_PACKAGE_INSTALLED
                val sender = PendingIntent.getActivity(
                    activity, 0,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                ).intentSender
                session?.commit(sender)
            } catch (e: IOException) {
                throw RuntimeException("Couldn't install package", e)
            } catch (e: RuntimeException) {
                throw e
            } finally {
                session?.close()
            }
        }

        @Throws(IOException::class)
        private fun copyApkToSession(
            file: File,
            session: PackageInstaller.Session
        ) {
            // Passes the downloaded length as the size hint. An unknown length of -1 is accepted
            // by openWrite as unknown.
            val sizeBytes = downloader.contentLength.toLong()
            val buffer = ByteArray(4096)
            var n: Int
            session.openWrite("app-update.apk", 0, sizeBytes).use { packageInSession ->
                FileInputStream(file).use { `is` ->
                    while (`is`.read(buffer).also { n = it } >= 0) {
                        packageInSession.write(buffer, 0, n)
                    }
                }
            }
        }

        /**
         * getPackageArchiveInfo returns null for files it cannot parse, such as a truncated
         * download, so those count as not this app.
         */
        private fun isUpdateOfThisApp(file: File, activity: AbstractActivity): Boolean {
            val archiveInfo = activity.packageManager.getPackageArchiveInfo(file.path, 0)
            return archiveInfo != null && archiveInfo.packageName == activity.packageName
        }

        /**
         * Used when a session install is denied permission. The content URI resolves only if a
         * FileProvider is registered under packageName plus ".provider", and the read grant lets
         * the system installer open the file.
         */
        override fun openInstaller(activity: AbstractActivity) {
            val file = apkFile
            if (!isUpdateOfThisApp(file, activity)) {
                showDownloadFailedDialog(activity)
                return
            }
            val intent: Intent
            intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            intent.setData(uri)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            activity.startActivity(intent)
        }
    }
}
