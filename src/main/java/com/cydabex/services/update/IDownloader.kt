/*
 * Contract for starting an APK download from a URL and reading its status as an Int.
 */
package com.cydabex.services.update

interface IDownloader {
	fun downloadApk(apkUrl: String)
	fun getDownloadStatus(): Int
}
