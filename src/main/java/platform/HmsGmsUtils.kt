package platform

import android.content.Context
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils

/**
 * The mobile-services check of this build, which ships with Google Play services only: Huawei's
 * HMS core is never reported as present.
 */
open class HmsGmsUtils : AbstractHmsGmsUtils() {

    override fun isHmsAvailable(context: Context): Boolean = false

    /** True when the device has a mobile-services core this build can use. */
    fun isAvailable(context: Context): Boolean = isGmsAvailable(context) || isHmsAvailable(context)
}
