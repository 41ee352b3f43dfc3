package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Reports whether the device currently has a usable network. On API 24 and above, the active
 * network must report Wi-Fi, cellular or Ethernet transport; below that, the check relies on
 * NetworkInfo.isConnected.
 */
object NetworkUtils {
    private fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val network = connectivityManager.activeNetwork
            // With no active network, the capabilities are null and the method returns false.
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            hasInternetTransport(capabilities)
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo?.isConnected == true
        }
    }

    /**
     * Any other transport, such as Bluetooth, counts as offline.
     */
    private fun hasInternetTransport(capabilities: NetworkCapabilities): Boolean {
        return (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean {
        return isNetworkConnected(context)
    }
}
