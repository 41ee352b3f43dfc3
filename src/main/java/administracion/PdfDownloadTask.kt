/*
 * Downloads a file through the system DownloadManager and opens it in a viewer once it completes.
 * startDownload runs the start callback, registers a completion receiver, then enqueues the
 * request with a Basic authorization header when a login is stored. The receiver matches the
 * broadcast against the id returned by enqueue, launches an ACTION_VIEW intent for the downloaded
 * file, unregisters itself and runs the finish callback. Each instance keeps only one download id.
 */
package administracion

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.util.Base64
import android.widget.Toast
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.ToastUtils

class PdfDownloadTask @JvmOverloads constructor(activity: AbstractActivity,
                      urlToDownload: String,
                      title: String? = null,
                      downloadStartActions: () -> Unit = {},
                      downloadFinishActions: () -> Unit = {}) {

    lateinit var activity : AbstractActivity
    lateinit var urlToDownload: String
    var finishActions: () -> Unit = {}
        private set
    private var startActions: () -> Unit = {}
    // Holds -1 until enqueue returns; broadcasts carrying any other id return early and leave the
    // receiver registered.
    private var downloadId: Long = -1L

    private var downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
            intent.extras?.let {
                val referenceId = it.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if(referenceId != -1L) {
                    val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // The URI and MIME type come from DownloadManager, so the viewer gets the type
                    // the download reported. The read permission flag lets the viewing app open
                    // that content URI.
                    val downloadedFileUri = downloadManager.getUriForDownloadedFile(referenceId)
                    val mimeType = downloadManager.getMimeTypeForDownloadedFile(referenceId)
                    val viewIntent = Intent(Intent.ACTION_VIEW)
                    viewIntent.setDataAndType(downloadedFileUri, mimeType)
                    viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    try {
                        activity.startActivity(viewIntent)
                    } catch (exception: ActivityNotFoundException) {
                        val toast: Toast? = ToastUtils.makeToast(activity, "No se ha encontrado una app para leer PDF", Toast.LENGTH_LONG)
                        toast?.show()
                    }
                }
            }

            // This is reached after every matching broadcast, even when no viewer was found, so
            // finishActions runs whether or not the file was opened.
            activity.unregisterReceiver(this)
            finishActions.invoke()
        }
    }

    fun basicAuthHeader(username: String, password: String): String {
        val credentials = "$username:$password"
        // NO_WRAP keeps the encoded value on one line, as a header value needs; for example "a:b"
        // becomes "Basic YTpi".
        val encoded = Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        return "Basic $encoded"
    }

    init {
        this.activity = activity
        this.finishActions = downloadFinishActions
        this.startActions = downloadStartActions
        this.urlToDownload = urlToDownload
    }

    private var title: String? = title

    fun startDownload() {
        this.startActions.invoke()
        // The receiver is registered before enqueue, so the completion broadcast cannot arrive
        // while nothing is listening.
        this.activity.registerReceiver(this.downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        val url = urlToDownload
        val request = DownloadManager.Request(Uri.parse(url))
        this.title?.let {
            request.setTitle(it)
        }
        val username = this.activity.preferencesService.login
        // The password is read only when a login is stored; without one the request carries no
        // authorization header.
        if (username != null) {
            val password: String = this.activity.preferencesService.password
            // Format it as "Basic base64encoded(username:password)"
            request.addRequestHeader("Authorization", basicAuthHeader(username, password))
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = downloadManager.enqueue(request)
    }
}
