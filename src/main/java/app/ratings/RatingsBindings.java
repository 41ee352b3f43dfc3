/*
 * Injects a FontManager into a ReviewExpandedDialog by assigning its fontUtils field directly.
 */
package app.ratings;

import com.cydabex.utils.FontManager;
import com.cydabex.utils.customViews.ratingsandreviews.ReviewExpandedDialog;

public final class RatingsBindings {
    public static void setRatingsCallback(ReviewExpandedDialog dialog, FontManager fontManager) {
        dialog.fontUtils = fontManager;
    }
}
