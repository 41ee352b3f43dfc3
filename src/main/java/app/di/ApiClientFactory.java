/*
 * Supplies a BetSlipState from AppModule2.provideLogger(), with the result passed through
 * DaggerChecks.checkNotNull; get() and the static provide do the same work.
 */
package app.di;

import providers.DaggerChecks;
import providers.DaggerFactory;
import app.injection2.BetSlipState;

public final class ApiClientFactory implements DaggerFactory<BetSlipState> {
    private final AppModule2 module;

    public ApiClientFactory(AppModule2 module) {
        this.module = module;
    }

    public static ApiClientFactory create(AppModule2 module) {
        return new ApiClientFactory(module);
    }

    public static BetSlipState provide(AppModule2 module) {
        return DaggerChecks.checkNotNull(module.provideLogger());
    }

    @Override
    public BetSlipState get() {
        return provide(module);
    }
}
