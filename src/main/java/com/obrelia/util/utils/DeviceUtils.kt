package com.obrelia.util.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.Formatter
import android.util.DisplayMetrics
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Contains method to fetch various device related info. Such as ipAddress..
 *
 */
object DeviceUtils {

    private const val DEFAULT_IP = "0.0.0.0"

    /**
     * Generate device id.
     *
     * @param context          calling context.
     * @param wifiManager      wifi mngr to fetch mac
     * @param telephonyManager telephony to fetch device id
     * @return device id.
     */
    @SuppressLint("MissingPermission")
    fun generateDeviceId(context: Context, wifiManager: WifiManager, telephonyManager: TelephonyManager): String {

        // The fields and their order define the id. Appending, removing or reordering any of them
        // changes the id for every device.
        val buffer = java.lang.StringBuffer()

        // Secure Android ID.
        buffer.append(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))

        // Telephony Device ID
        try {
            // Without phone permission this throws. The id is then built without the telephony
            // part.
            buffer.append(telephonyManager.deviceId)
        } catch (e: SecurityException) {
            // EAT IT
        }

        val availableMemory = getAvailableMemory(context)
        val screenSize = calScreenSize()
        // Values are appended with no separator between them.
        buffer.append(availableMemory)
                .append(screenSize)
                .append(Build.SERIAL)
                .append(Build.CPU_ABI)
                .append(Build.DEVICE)
                .append(Build.BRAND)
                .append(Build.MANUFACTURER)
                .append(Build.PRODUCT)
                .append(Build.MODEL)

        buffer.append(wifiManager.connectionInfo.macAddress)

        // Hash the collected fingerprint.
        return buffer.toString().SHA256Base10Encode().orEmpty()
    }

    /**
     * Get device IP address.
     *
     * @param connectivityManager connection mngr to fetch mob network info.
     * @param wifiManager         wifi mngr to fetch wifi connection info.
     * @return device IP address.
     */
    @SuppressLint("MissingPermission")
    fun getDeviceIpAddress(connectivityManager: ConnectivityManager, wifiManager: WifiManager): String {
        // Returns the first connected WIFI or MOBILE network in the order the manager lists them.
        // If neither is connected, DEFAULT_IP is returned.
        for (netInfo in connectivityManager.allNetworkInfo) {
            // If WiFi is connected, return WiFi IP address
            if (netInfo.typeName.equals("WIFI", ignoreCase = true)) {
                if (netInfo.isConnected)
                    return getWifiIpAddress(wifiManager)
            }
            // Mobile data IP address. Just return the first non-loopback IP address.
            if (netInfo.typeName.equals("MOBILE", ignoreCase = true)) {
                if (netInfo.isConnected)
                    return getMobileDataIpAddress()
            }
        }
        return DEFAULT_IP
    }

    /**
     * Get Mobile IP address.
     */
    private fun getMobileDataIpAddress(): String {
        try {
            val nis = NetworkInterface.getNetworkInterfaces()
            while (nis.hasMoreElements()) {
                val intf = nis.nextElement()
                val addrs = intf.getInetAddresses()
                while (addrs.hasMoreElements()) {
                    val addr = addrs.nextElement()
                    // Skips loopback and IPv6 addresses and returns the first IPv4 address of any
                    // interface.
                    if (!addr.isLoopbackAddress && addr is Inet4Address) {
                        val ip = addr.getHostAddress()
                        if (!TextUtils.isEmpty(ip))
                            return ip
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while enumerating interfaces falls through to DEFAULT_IP.
            FDLogger.e(e, "failed to get IP")
        }

        return DEFAULT_IP
    }

    /**
     * Get Wifi IP address.
     */
    @SuppressLint("MissingPermission")
    private fun getWifiIpAddress(wifiMgr: WifiManager?): String {
        var ip = DEFAULT_IP

        if (wifiMgr != null && wifiMgr.getConnectionInfo() != null) {
            val wifiIP = Formatter.formatIpAddress(wifiMgr.getConnectionInfo().getIpAddress())
            if (!TextUtils.isEmpty(wifiIP)) {
                ip = wifiIP
            }
        }
        return ip

    }

    /**
     * Calculate Screen Size.
     */
    private fun calScreenSize(): String {
        val metrics = DisplayMetrics()
        // Result looks like "1080 x 1920".
        return metrics.widthPixels.toString() + " x " + metrics.heightPixels
    }

    /**
     * Get total memory.
     *
     */
    private fun getAvailableMemory(context: Context): String {
        val memInfo = ActivityManager.MemoryInfo()
        val activityManager = getActivityManager(context)
        activityManager.getMemoryInfo(memInfo)
        // Returns total device memory in bytes, not the free amount.
        return memInfo.totalMem.toString()
    }

    /**
     * Get Android Activity Manager
     *
     */
    private fun getActivityManager(context: Context): ActivityManager {
        // Throws if the service is absent or of another type, which aborts generateDeviceId.
        return context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                ?: throw UnsupportedOperationException("Could not retrieve ActivityManager")
    }

    /**
     * Checks if a Rooted Device
     *
     * @return true if the device is rooted
     */
    fun isDeviceRooted(): Boolean {
        // Short-circuits: the file checks run first, and a process is spawned only if they find
        // nothing.
        val result = checkRootMethod1() || checkRootMethod2() || checkRootMethod3()
        return result
    }

    /**
     * Get current app version as "versionCode/versionName"
     *
     * @return app version
     */
    fun getCurrentAppVersion(context: Context, debug: Boolean): String {
        var buid = "Undefined"
        try {
            val manager = context.getPackageManager()
            val info = manager.getPackageInfo(context.getPackageName(), 0)
            // Produces for example "42/1.3.0". On any failure the value stays "Undefined".
            buid = info.versionCode.toString() + "/" + info.versionName
        } catch (e: Exception) {
            // Nothing about this.
        }

        if (debug)
            // The suffix is added even to "Undefined".
            return buid + " DEBUG BUILD"
        else
            return buid
    }

    /**
     * Test: build tags contain test-keys
     */
    private fun checkRootMethod1(): Boolean {
        val buildTags = Build.TAGS
        return buildTags != null && buildTags.contains("test-keys")
    }

    /**
     * Test: find su command
     */
    private fun checkRootMethod2(): Boolean {
        val paths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su")
        for (path in paths) {
            if (File(path).exists())
                return true
        }
        return false
    }

    /**
     * Test: execute su command
     */
    private fun checkRootMethod3(): Boolean {
        var process: Process? = null
        try {
            // Any output line from which counts as rooted. A missing binary or any other error
            // gives false.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val `in` = BufferedReader(InputStreamReader(process?.inputStream))
            return `in`.readLine() != null
        } catch (t: Throwable) {
            return false
        } finally {
            // Runs on every return path, including the return inside try.
            process?.destroy()
        }
    }

    /**
     * Checks if Automatic Time update is enabled
     *
     * @param context Application context
     * @return true if automatic time is enabled
     */
    fun isAutomaticTimeEnabled(context: Context): Boolean {
        try {
            // 1 means automatic. A missing setting counts as disabled.
            return (Settings.System.getInt(context.contentResolver, Settings.Global.AUTO_TIME) == 1)
        } catch (error: Settings.SettingNotFoundException) {
            return false
        }
    }

    @Suppress("ComplexCondition")
    fun isFingerprintSupported(): Boolean {
        val isSamsung = Build.MANUFACTURER.trim { it <= ' ' }.equals("samsung", ignoreCase = true)
        val isM = Build.VERSION.RELEASE.trim { it <= ' ' }.lowercase().contains("6.0.1")
        // False only when the manufacturer is Samsung and the release contains "6.0.1". The trim
        // removes spaces and control characters.
        return !isSamsung || !isM
    }

    fun isInEmulator(): Boolean {
        // Any single match counts as an emulator. The && binds tighter than ||, so brand and
        // device must both start with "generic".
        return (Build.FINGERPRINT.startsWith("generic") // Android emulator build starts with generic,unknown
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT)
    }
}
