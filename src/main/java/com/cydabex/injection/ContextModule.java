package com.cydabex.injection;

import android.content.Context;

/** Holds a Context and exposes it to the dependency graph. */
public class ContextModule {

    /**
     * Fixed for the module's lifetime, so getContext always returns this instance.
     */
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    /**
     * Exposes the context to dependents in the graph.
     */
    Context getContext() {
        return context;
    }
}
