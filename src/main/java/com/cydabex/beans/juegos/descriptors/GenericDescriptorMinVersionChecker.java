/*
 * Decides whether the running app's version code meets a descriptor's minimum Android version. The
 * code is read once from the PackageManager in the constructor and cached. Every public
 * isVersionValid overload reduces its input to one minimum and compares it through the private int
 * overload. Null inputs give false.
 */
package com.cydabex.beans.juegos.descriptors;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cydabex.beans.AllInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.juegos.BelreRex;

import d.f.b.k;

public final class GenericDescriptorMinVersionChecker {
    private final Context context;
    private final int versionCode;

    public GenericDescriptorMinVersionChecker(Context context) {
        k.c(context, "context");
        this.context = context;
        // context must be assigned before this call, because getVersionApp reads it.
        this.versionCode = getVersionApp();
    }

    public final Context getContext() {
        return this.context;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final boolean isVersionValid(BelreRex belreRex) {
        boolean valid = false;
        if (belreRex == null) {
            return false;
        }
        if (isVersionValid(belreRex.getAndroidMinVersion())) {
            valid = true;
        }
        return valid;
    }

    public final boolean isVersionValid(GenericBelreRex genericBelreRex) {
        k.c(genericBelreRex, "descriptor");
        return isVersionValid(genericBelreRex.getAndroidMinVersion());
    }

    /**
     * A generic descriptor takes precedence. The BelreRex from allInfo is consulted only
     * when no generic descriptor matches. Null inputs give false.
     */
    public final boolean isVersionValid(Sorteo sorteo, AllInfo allInfo) {
        if (sorteo == null || allInfo == null) {
            return false;
        }
        GenericBelreRex obtainGenericBelreRex = allInfo.obtainGenericBelreRex(sorteo);
        if (obtainGenericBelreRex == null) {
            // If getBelreRex also returns null, the BelreRex overload receives null and yields
            // false.
            return isVersionValid(allInfo.getGameDescriptors().getBelreRex(sorteo));
        }
        return isVersionValid(obtainGenericBelreRex);
    }

    /**
     * Uses the same precedence as the Sorteo overload, with a ProximoSorteo as the key.
     */
    public final boolean isVersionValid(ProximoSorteo proximoSorteo, AllInfo allInfo) {
        if (proximoSorteo == null || allInfo == null) {
            return false;
        }
        GenericBelreRex obtainGenericBelreRex = allInfo.obtainGenericBelreRex(proximoSorteo);
        if (obtainGenericBelreRex == null) {
            return isVersionValid(allInfo.getGameDescriptors().getBelreRex(proximoSorteo));
        }
        return isVersionValid(obtainGenericBelreRex);
    }

    /**
     * Inclusive: with a version code of 120, a minimum of 120 passes and a minimum of 121 fails.
     */
    private final boolean isVersionValid(int versionMin) {
        return this.versionCode >= versionMin;
    }

    private final int getVersionApp() {
        try {
            // PackageInfo.versionCode is the integer version code; a missing package raises
            // NameNotFoundException, which rethrow passes on unchecked.
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw rethrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
