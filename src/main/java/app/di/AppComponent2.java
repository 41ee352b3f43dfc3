package app.di;

/**
 * The name the application builds its graph through. Dagger generates DaggerAppComponent from
 * AppComponent; its builder takes the module instances by their names.
 */
public final class AppComponent2 {

    private AppComponent2() {
    }

    public static DaggerAppComponent.Builder builder() {
        return DaggerAppComponent.builder();
    }
}
