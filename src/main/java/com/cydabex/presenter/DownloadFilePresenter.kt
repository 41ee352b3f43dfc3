/*
 * Downloads a URL through the system DownloadManager and, once that download completes, opens the
 * saved file with whatever app handles its MIME type. startDownload runs the start callback,
 * registers a completion receiver, builds the request (with a Basic Authorization header when a
 * login is stored in preferences) and records the enqueued id. The receiver compares each
 * completion broadcast with that id, launches a view intent, then unregisters itself and runs the
 * finish callback.
 */
package com.cydabex.presenter

import android.annotation.SuppressLint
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
import com.cydabex.utils.ToastCustomUtils

@SuppressLint("InlinedApi")
class DownloadFilePresenter @JvmOverloads constructor(activity: AbstractActivity,
															   private val urlToDownload: String,
															   private val requestTitle: String? = null,
														 private val downloadStartActions: () -> Unit = {},
														 val downloadFinishActions: () -> Unit = {}) {


	lateinit var activity: AbstractActivity
	// Set from enqueue; stays -1 until startDownload has run.
	private var downloadId: Long = -1L

	init{
		this.activity = activity
	}
	
	// Joins the pair as "user:password", encodes its UTF-8 bytes in Base64 and prefixes "Basic ",
	// e.g. "a" and "b" give "Basic YTpi"; NO_WRAP keeps newlines out of the header value.
	private fun buildBasicAuthHeader(username: String, password: String): String {
		val credentials = "$username:$password"
		val encoded = Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
		return "Basic $encoded"
	}

	@SuppressLint("ServiceCast")
	fun startDownload() {
		downloadStartActions()
		// Registered before enqueue, so the completion broadcast for this download cannot arrive
		// while nobody is listening.
		activity.registerReceiver(downloadReceiver,
			IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED)
		val uri = Uri.parse(urlToDownload)
		val request = DownloadManager.Request(uri)
		requestTitle?.let {
			request.setTitle(it)
		}

		// The header is added only when a login is stored.
		val username = activity.preferencesService.login
		if (username != null) {
			val password = activity.preferencesService.password
			request.addRequestHeader("Authorization", buildBasicAuthHeader(username, password))
		}

		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
		val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
		downloadId = manager.enqueue(request)
	}

	private val downloadReceiver = object: BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			// Completions of other downloads are ignored without unregistering, so the receiver
			// waits for its own id.
			if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
			val extras = intent.extras
			val downloadID: Long? = extras?.getLong(DownloadManager.EXTRA_DOWNLOAD_ID,-1)
			// A missing or -1 id skips opening the file but still falls through to unregistering
			// and the finish callback.
			if (downloadID != null && downloadID !=  (-1).toLong()) {
				val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
				val uri = downloadManager.getUriForDownloadedFile(downloadID)
				val type = downloadManager.getMimeTypeForDownloadedFile(downloadID)
				val pdfOpenintent = Intent(Intent.ACTION_VIEW)
				pdfOpenintent.setDataAndType(uri, type)
				// The read grant lets the viewing app open the DownloadManager content URI, and
				// NEW_TASK starts it as a separate task.
				pdfOpenintent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
				try {
					activity.startActivity(pdfOpenintent)
				}
				catch (e: ActivityNotFoundException) {
					var toast = ToastCustomUtils.makeToast(activity, "No se ha encontrado una app para leer PDF", Toast.LENGTH_LONG)
					toast?.show()
				}
			}
			// Unregistering after the first matching broadcast makes the finish callback run once
			// per startDownload.
			activity.unregisterReceiver(this)
			downloadFinishActions()
		}
	}
}
