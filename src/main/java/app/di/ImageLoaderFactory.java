/*
 * Supplies a ScanViewFactory from AppModule.provideTimeoutService(), which takes no arguments.
 * get() and the static provide both go straight to the module, with no caching.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.scanner.ScanViewFactory;

public final class ImageLoaderFactory implements DaggerFactory<ScanViewFactory> {
    private final AppModule module;

    public ImageLoaderFactory(AppModule module) {
        this.module = module;
    }

    public static ImageLoaderFactory create(AppModule module) {
        return new ImageLoaderFactory(module);
    }

    public static ScanViewFactory provide(AppModule module) {
        return DaggerChecks.checkNotNull(module.provideTimeoutService());
    }

    @Override
    public ScanViewFactory get() {
        return provide(module);
    }
}
