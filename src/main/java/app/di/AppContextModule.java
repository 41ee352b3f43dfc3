/*
 * Holds one Context given at construction and binds it twice, once plain and once under
 * @ForApplication, so both kinds of request receive the same object.
 */
package app.di;

import android.content.Context;

import com.cydabex.injection.ForApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class AppContextModule {
    private final Context context;

    /**
     * This is the only constructor, so the component cannot create the module itself and must be
     * given an instance when it is built.
     */
    public AppContextModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context context() {
        return context;
    }

    @Provides
    @ForApplication
    Context applicationContext() {
        return context;
    }
}
