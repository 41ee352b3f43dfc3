/*
 * Downloads the contacts and GPS disclosure pages named in the stored endpoint info into files in
 * the app cache directory, and later shows them in a WebView. The save methods fetch a page only
 * while the user has neither agreed to it in preferences nor been granted the matching permission,
 * and only when the cached file is missing or more than seven days old. Downloads run on a
 * background coroutine. The load methods read the cached file off the main thread and pass its
 * content to the WebView, or load the live URL when no file exists. Saving and loading share only
 * the file names, so a load finds a cached page only after an earlier save has written it.
 */
package com.cydabex.services

import android.Manifest
import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.cydabex.activities.AbstractActivity
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.PermissionRequestHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class CacheDisclosuresService(
    private val preferencesService: PreferencesService,private val context: Context,
    private val allInfoStore: AllInfoStore
) {

    private val fineLocationHelper = PermissionRequestHelper(Manifest.permission.ACCESS_FINE_LOCATION)

    private val coarseLocationHelper = PermissionRequestHelper(Manifest.permission.ACCESS_COARSE_LOCATION)

    private val contactsHelper = PermissionRequestHelper(Manifest.permission.READ_CONTACTS)

    /**
     * Does blocking network and file I/O on the calling thread, which is why saveUrlDataToFile
     * runs it on Dispatchers.Default; nothing is fetched while needsRefresh reports the cached
     * copy as fresh.
     */
    private fun fetchUrlToFile(websiteToLoad: String, nameFile: String){
        LoggerService.debug(TAG, "Preloading data from URL: $websiteToLoad")

        // Despite its name, this is the target file inside the cache directory, not a directory.
        val cacheDirectory = File(context.cacheDir.absoluteFile, nameFile)
        val needsRefreshing = needsRefresh(cacheDirectory)
        LoggerService.debug(TAG, "Needs refreshing cache? $needsRefreshing")
        if(needsRefreshing) {
            val url = URL(websiteToLoad)

            var inputStream: InputStream? = null
            var bufferedReader: BufferedReader? = null
            var fileOutputStream: FileOutputStream? = null
            try {
                inputStream = url.openStream()
                bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val stringBuffer = StringBuffer()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuffer.append(line)
                }
                // The output file is opened only after the whole body has been read, so a failed
                // download leaves any earlier cached file as it was.
                fileOutputStream = FileOutputStream(cacheDirectory)
                fileOutputStream.use {
                    it.write(stringBuffer.toString().toByteArray())
                }
                LoggerService.debug(TAG,"Preload of $url finished successfully")
            } catch (e: Exception) {
                // Errors are logged and not rethrown, so the background caller never sees a
                // failure.
                LoggerService.error(TAG,"Problem preloading data from URL: $url",e)
            } finally {
                inputStream?.close()
                bufferedReader?.close()
                fileOutputStream?.close()
            }
        }
    }

    /**
     * Runs in the activity's lifecycleScope, so the read and the WebView update are cancelled if
     * the activity is destroyed first.
     */
    private fun loadPreCachedInWebView(
        url: String,
        fileName: String,
        activity: AbstractActivity,
        webView: WebView
    ){
        activity.lifecycleScope
            .launch(Dispatchers.Default) {
                val cacheDirectory = File(context.cacheDir.absoluteFile, fileName)
                if (cacheDirectory.exists()) {
                    val buffer = ByteArray(cacheDirectory.length().toInt())
                    FileInputStream(cacheDirectory).use {
                        it.read(buffer)
                    }
                    val dataPreCached = String(buffer)
                    // WebView methods must be called on the main thread, hence the switch back
                    // from Dispatchers.Default.
                    withContext(Dispatchers.Main) {
                        // The live URL is the base URL, so relative links and resources in the
                        // cached page resolve against the original site.
                        webView.loadDataWithBaseURL(
                            url,
                            dataPreCached,
                            "text/html", "base64", null
                        )
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        webView.loadUrl(url)
                    }
                }
            }
    }

    /**
     * A null or blank URL does nothing. The coroutine scope is not tied to any lifecycle, so the
     * call returns at once and the download continues on its own.
     */
    private fun saveUrlDataToFile(url: String?, fileName: String){
        url?.let {
            if (url.isNotBlank()) {
                CoroutineScope(Dispatchers.Default).launch {
                    fetchUrlToFile(url, fileName)
                }
            }
        }
    }

    /**
     * Does nothing, leaving the WebView as it is, when no info is stored or it has no contacts
     * terms URL.
     */
    fun loadAgendaDisclosure(activity: AbstractActivity, webView: WebView){

        LoggerService.trace(TAG,"loadUrlPreCachedAgendaDisclosure()")

        val allInfo = allInfoStore.getAllInfo()
        allInfo?.let {
            val termsContacts = allInfo.endPoint?.termsContacts
            termsContacts?.let {
                loadPreCachedInWebView(
                    termsContacts,
                    "termsContacts.html",
                    activity,
                    webView
                )
            }
        }
    }

    /**
     * Same flow as loadAgendaDisclosure, using the GPS terms URL and its own cache file name.
     */
    fun loadGpsDisclosure(activity: AbstractActivity, webView: WebView){
        LoggerService.trace(TAG,"loadUrlPreCachedGpsDisclosure()")

        val allInfo = allInfoStore.getAllInfo()
        allInfo?.let {
            val termsGps = allInfo.endPoint?.termsGps
            termsGps?.let {
                loadPreCachedInWebView(
                    termsGps,
                    "termsGps.html",
                    activity,
                    webView
                )
            }
        }
    }

    // Missing files and files older than a week have to be fetched again
    fun needsRefresh(file: File) : Boolean{
        // Example: a file last modified 8 days ago has a timestamp below now-minus-7-days in epoch
        // millis, so this returns true; one modified 6 days ago returns false.
        return (!file.exists() || DateTime.now().minusDays(7).toDate().time > file.lastModified())
    }

    fun saveAgendaDisclosureCache(){

        LoggerService.trace(TAG,"saveCacheAgendaDisclosure()")

        val allInfo = allInfoStore.getAllInfo()
        allInfo?.let {

            // The page is cached only while the contacts disclosure may still need to be shown:
            // the user has not agreed in preferences and the permission is not granted.
            val contactsNotAllowed = !preferencesService.isContactPermissionAgree() && !contactsHelper.isPermissionGranted(context)

            if(contactsNotAllowed) {

                saveUrlDataToFile(allInfo.endPoint?.termsContacts, "termsContacts.html")

            }
        }
    }

    fun saveGpsDisclosureCache(){
        LoggerService.trace(TAG,"saveCacheGpsDisclosure()")

        val allInfo = allInfoStore.getAllInfo()
        allInfo?.let {

            // Either preference agreement, a granted fine location permission or a granted coarse
            // location permission is enough to skip the fetch.
            val noFineLocationPermission = !preferencesService.isGpsPermissionAgree() && !fineLocationHelper.isPermissionGranted(context) && !coarseLocationHelper.isPermissionGranted(context)

            if(noFineLocationPermission) {
                saveUrlDataToFile(allInfo.endPoint?.termsGps, "termsGps.html")
            }
        }
    }

    companion object {
        private const val TAG = "CacheDisclosuresService"
    }

}
