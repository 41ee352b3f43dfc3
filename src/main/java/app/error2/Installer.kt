package app.error2

import com.cydabex.activities.AbstractActivity

/** Hands the downloaded APK to the system: by opening the file, or through the package installer. */
interface Installer {
    fun openApk(activity: AbstractActivity)

    fun openInstaller(activity: AbstractActivity)
}
