/*
 * Binds the close-banner layout. bind looks up its single required image view under the given root
 * and returns a wrapper holding that view and the root cast to LinearLayout, or throws an error
 * that names the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;

public final class CloseBannerBinding implements ViewBinding {
    @NonNull
    public final ImageViewCydaBex closeBanner;
    @NonNull
    private final LinearLayout rootLayout;

    private CloseBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageViewCydaBex closeBanner) {
        this.rootLayout = rootView;
        this.closeBanner = closeBanner;
    }

    @NonNull
    public static CloseBannerBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout that contains this child. If the id is absent, bind
        // returns no partial binding; the NullPointerException message carries the id's resource
        // name instead.
        ImageViewCydaBex closeBanner = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.close_banner_elroro_transferencia);
        if (closeBanner != null) {
            return new CloseBannerBinding((LinearLayout) rootView, closeBanner);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.close_banner_elroro_transferencia)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
