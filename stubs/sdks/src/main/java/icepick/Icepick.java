/*
 * Stand-in for icepick.Icepick (frankiesardo:icepick, served on Clojars only), which no registry here
 * serves. Icepick saves and restores the fields a class marks with @State; no class here marks any
 * (and no Icepick processor runs), so there is nothing to copy: each call only logs.
 */
package icepick;

import android.os.Bundle;
import android.util.Log;

public final class Icepick {

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        Log.v("Icepick(stand-in)", "save " + target.getClass().getName() + ": no @State fields");
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        Log.v("Icepick(stand-in)", "restore " + target.getClass().getName() + ": no @State fields");
    }
}
