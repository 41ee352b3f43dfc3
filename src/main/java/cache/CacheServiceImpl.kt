package cache

import app.notification.PushPlatform
import app.notification.TokenProvider
import com.cydabex.push.fcm.FcmTokenProvider

/**
 * The push token provider of the Play-services build (AppModule provides it as TokenProvider):
 * tokens come from Firebase Cloud Messaging through FcmTokenProvider, on the ANDROID platform.
 */
class CacheServiceImpl : TokenProvider {

    private val fcmTokenProvider = FcmTokenProvider()

    override fun getPlatform(): PushPlatform = PushPlatform.ANDROID

    override fun registerTokenListener(listener: (token: String) -> Unit) {
        fcmTokenProvider.registerTokenListener(listener)
    }
}
