/*
 * Writes the given CacheDisclosuresService into the cacheService field of a
 * UserDisclosureInfoActivity, as a static helper with no state or checks.
 */
package app.injection2;

import com.cydabex.activities.UserDisclosureInfoActivity;

import com.cydabex.services.CacheDisclosuresService;

public final class DisclosureInfoActivityInjector {
    public static void injectDisclosureStore(UserDisclosureInfoActivity instance,
                                             CacheDisclosuresService disclosureStore) {
        instance.cacheService = disclosureStore;
    }
}
