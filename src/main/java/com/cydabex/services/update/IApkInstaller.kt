/*
 * Contract for installing an APK and requesting install permission, both through an
 * AbstractActivity.
 */
package com.cydabex.services.update

import com.cydabex.activities.AbstractActivity

interface IApkInstaller {
fun installApk(activity: AbstractActivity)
	fun requestInstallPermission(activity: AbstractActivity)
}
