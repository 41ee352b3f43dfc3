/*
 * Gives typed access to a help banner layout whose root ConstraintLayout is itself the banner and
 * whose one required child is a TextViewCydaBex button. bind builds the instance from an existing
 * root view. The banner and the button are each exposed under two field names that point at the
 * same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class HelpBannerEnvioBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;

    /** The same view as banner, under the name the screen reads. */
    @NonNull
    public final ConstraintLayout bannerContainer;

    /** The same view as envioButton, under the name the screen reads. */
    @NonNull
    public final TextViewCydaBex bannerText;

    @NonNull public final ConstraintLayout banner;
    @NonNull public final TextViewCydaBex envioButton;

    private HelpBannerEnvioBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout banner,
            @NonNull TextViewCydaBex envioButton) {
        this.root = root;
        this.banner = banner;
        this.bannerContainer = this.banner;
        this.envioButton = envioButton;
        this.bannerText = this.envioButton;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static HelpBannerEnvioBinding bind(@NonNull View rootView) {
        // The root view doubles as the banner, so it is cast rather than looked up. A root of
        // another class throws ClassCastException before any child lookup happens.
        ConstraintLayout banner = (ConstraintLayout) rootView;
        TextViewCydaBex envioButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.help_banner_envio_button);
        if (envioButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.help_banner_envio_button));
        }
        // banner is passed both as root and as banner, so getRoot() and banner return the same
        // view.
        return new HelpBannerEnvioBinding(
                banner,
                banner,
                envioButton);
    }
}
