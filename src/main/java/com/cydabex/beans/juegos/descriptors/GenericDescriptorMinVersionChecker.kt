/*
 * Decides whether the installed app build meets a descriptor's androidMinVersion. The app's
 * versionCode is read once from PackageManager at construction, and every check reuses it. The
 * draw-based overloads first ask AllInfo for a generic descriptor for that draw. When there is
 * none, they fall back to gameDescriptors.getBelreRex. Every path ends in one versionCode >=
 * minVersion comparison. A null draw, null info, missing gameDescriptors or a null BelreRex all
 * yield false.
 */
package com.cydabex.beans.juegos.descriptors

import android.content.Context
import com.cydabex.beans.AllInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.Sorteo
import com.cydabex.beans.juegos.BelreRex

class GenericDescriptorMinVersionChecker(val context: Context) {
    val versionCode: Int

    init {
        this.versionCode = getVersionApp()
    }

    private fun getVersionApp(): Int {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return pInfo.versionCode
    }

    fun isVersionValid(sorteo: Sorteo?, info: AllInfo?): Boolean {
        if(sorteo != null && info != null){
            // descritores genericos
            val genericBelreRex =
                info.obtainGenericBelreRex(sorteo)
            if(genericBelreRex == null){
                // With no generic descriptor and no gameDescriptors, the draw is treated as
                // unsupported.
                info.gameDescriptors ?: return false
                return this.isVersionValid(
                    info.gameDescriptors.getBelreRex(sorteo)
                )
            } else {
                return this.isVersionValid(genericBelreRex)
            }
        } else {
            return false
        }
    }

    fun isVersionValid(sorteo: ProximoSorteo?, info: AllInfo?): Boolean {
        if(sorteo != null && info != null){
            val generiDescriptor =
                info.obtainGenericBelreRex(sorteo)
            if(generiDescriptor == null){
                info.gameDescriptors ?: return false
                return this.isVersionValid(
                    info.gameDescriptors.getBelreRex(sorteo)
                )
            } else {
                return this.isVersionValid(generiDescriptor)
            }
        } else {
            return false
        }
    }

    fun isVersionValid(descriptor: GenericBelreRex): Boolean {
        return this.isVersionValid(descriptor.androidMinVersion)
    }

    fun isVersionValid(descriptor: BelreRex?): Boolean {
        if(descriptor == null){
            return false
        } else {
            return this.isVersionValid(descriptor.androidMinVersion)
        }
    }

    /**
     * The comparison is inclusive: with versionCode 120, a minVersion of 120 passes and 121 fails.
     */
    private fun isVersionValid(minVersion: Int): Boolean {
        return this.versionCode >= minVersion
    }
}
