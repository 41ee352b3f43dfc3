/*
 * Gives typed access to a banner layout whose root must be a FrameLayout holding a close
 * ImageView, a LinearLayout and a text view. Only bind is offered, so the caller supplies a view
 * that is already inflated or included; this class has no inflate path.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class MessageBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bannerClose;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final TextViewCydaBex bannerText;

    private MessageBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerClose,
                                 @NonNull LinearLayout bannerLayout, @NonNull TextViewCydaBex bannerText) {
        this.rootView = rootView;
        this.bannerClose = bannerClose;
        this.bannerLayout = bannerLayout;
        this.bannerText = bannerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run mensajeBannerClose, then mensajeBannerLayout, then mensajeBannerText. The root
     * is cast to FrameLayout only after all three succeed, so a wrong root type throws
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static MessageBannerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.mensajeBannerClose;
            ImageView mensajeBannerClose = ViewBindings.findChildViewById(rootView, id);
            if (mensajeBannerClose == null) {
                break missingId;
            }

            id = R.id.mensajeBannerLayout;
            LinearLayout mensajeBannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (mensajeBannerLayout == null) {
                break missingId;
            }

            id = R.id.mensajeBannerText;
            TextViewCydaBex mensajeBannerText = ViewBindings.findChildViewById(rootView, id);
            if (mensajeBannerText == null) {
                break missingId;
            }

            return new MessageBannerBinding((FrameLayout) rootView, mensajeBannerClose,
                    mensajeBannerLayout, mensajeBannerText);
        }
        // The failing id becomes its package:type/name string; a missing mensajeBannerText, for
        // example, gives a message ending in id/mensajeBannerText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
