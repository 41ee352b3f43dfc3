package app.error2

/** Fetches the update's APK to the device; contentLength is the size the server announced. */
interface Downloader {
    val contentLength: Int

    fun download(apkUrl: String)
}
