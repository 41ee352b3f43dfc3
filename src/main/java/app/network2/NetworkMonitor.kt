package app.network2

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * Forwards connectivity changes to a list of listeners. register() uses a default-network callback
 * on API 24 and above, or a CONNECTIVITY_ACTION broadcast receiver below that. Both paths end in
 * notifyConnected or notifyDisconnected, which call each listener in list order. unregister()
 * removes whichever mechanism was registered, then clears the listeners and both fields.
 */
class NetworkMonitor(private val context: Context) {

    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var receiver: ConnectivityReceiver? = null
    private val listeners: MutableList<NetworkListener> = mutableListOf()

    interface NetworkListener {
        fun onConnected()
        fun onDisconnected()
    }

    fun register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerNetworkCallback(context)
        } else {
            registerReceiver(context)
        }
    }

    fun unregister() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // When no callback was registered, the elvis return exits early and leaves the
            // listeners and fields untouched.
            networkCallback?.let {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(it)
            } ?: return
        } else {
            // runCatching absorbs the exception unregisterReceiver throws for a receiver that is
            // not registered, so the cleanup below still runs.
            receiver?.let { context.runCatching { unregisterReceiver(it) }} ?: return
        }
        listeners.clear()
        networkCallback = null
        receiver = null
    }

    private fun registerNetworkCallback(context: Context) {
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Network callbacks arrive on a framework thread; posting to the main looper makes
            // listeners run on the main thread.
            private val handler = Handler(Looper.getMainLooper())
            override fun onAvailable(network: Network) {
                handler.post { notifyConnected() }
            }

            override fun onLost(network: Network) {
                handler.post { notifyDisconnected() }
            }
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
    }

    private fun registerReceiver(context: Context) {
        // The two lambdas are passed in connected, then disconnected order.
        receiver = ConnectivityReceiver(
            { notifyConnected() },
            { notifyDisconnected() }
        )
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun notifyDisconnected() {
        listeners.forEach { it.onDisconnected() }
    }

    private fun notifyConnected() {
        listeners.forEach { it.onConnected() }
    }

    /**
     * Returns the live backing list, not a copy, so it reflects later changes, including the
     * clear() in unregister.
     */
    fun getListeners(): List<NetworkListener> {
        return listeners
    }

}
