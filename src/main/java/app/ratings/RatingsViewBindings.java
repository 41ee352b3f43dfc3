/*
 * Assigns a FontsUtils and a ConfianzaService directly into a RatingsAndReviewsView's fields, one
 * static setter each, with no null checks or other effects.
 */
package app.ratings;

import com.cydabex.services.update.ConfianzaService;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsView;

public final class RatingsViewBindings {
    public static void setReviewsSource(RatingsAndReviewsView view, FontsUtils value_) {
        view.fontUtils = value_;

    }

    public static void setRatingsSource(RatingsAndReviewsView view, ConfianzaService value_) {
        view.confianzaService = value_;

    }

}
