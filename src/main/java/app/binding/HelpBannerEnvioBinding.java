package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import a2.a_2;
import a2.b_2;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class HelpBannerEnvioBinding implements a_2 {
    @NonNull private final ConstraintLayout root;

    @NonNull public final ConstraintLayout banner;
    @NonNull public final TextViewCydaBex envioButton;

    private HelpBannerEnvioBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout banner,
            @NonNull TextViewCydaBex envioButton) {
        this.root = root;
        this.banner = banner;
        this.envioButton = envioButton;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static HelpBannerEnvioBinding bind(@NonNull View rootView) {
        // The root itself is the banner. The cast runs before the button lookup, so a root that is
        // not a ConstraintLayout throws ClassCastException before the missing-button check is
        // reached.
        ConstraintLayout banner = (ConstraintLayout) rootView;
        TextViewCydaBex envioButton = (TextViewCydaBex) b_2.a(rootView, R.id.help_banner_envio_button);
        if (envioButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.help_banner_envio_button));
        }
        // banner fills both root and the public banner field, so they are one object.
        return new HelpBannerEnvioBinding(
                banner,
                banner,
                envioButton);
    }
}
