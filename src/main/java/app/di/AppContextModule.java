package app.di;

import android.content.Context;

/**
 * Holds the given Context for the module's whole life. The constructor stores null without
 * checking it.
 */
public class AppContextModule {
    private final Context context;

    public AppContextModule(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }
}
