package app.base;

import android.app.Application;

/**
 * The app's Application base: CydaBexApp builds its dependency graph and services on top of it.
 */
public abstract class BaseApplication extends Application {
}
