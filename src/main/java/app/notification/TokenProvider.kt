package app.notification

/**
 * Supplies the push platform and delivers each new token string to a registered listener.
 */
interface TokenProvider {

    fun getPlatform(): PushPlatform

    fun registerTokenListener(listener: (token: String) -> Unit)
}
