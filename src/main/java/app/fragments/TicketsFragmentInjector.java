package app.fragments;

import app.services.BoletoFilters;

// Sets the injected field of GroupTicketsFragment.
public final class TicketsFragmentInjector {

    /**
     * Lives in the same package so it can write the package-private presenter field.
     */
    public static void injectPresenter(GroupTicketsFragment fragment, BoletoFilters presenter) {
        fragment.presenter = presenter;
    }
}
