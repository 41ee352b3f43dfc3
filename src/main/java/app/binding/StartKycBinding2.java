/*
 * Wraps a view whose root is a LinearLayout and exposes its start_kyc_button child. bind is the
 * only factory, so the view must already be inflated, and a missing button raises
 * NullPointerException with the button's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class StartKycBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewCydaBex startKycButton;
    /** The same view as startKycButton, under the name the screen reads. */
    @NonNull
    public final TextViewCydaBex actionButton;


    private StartKycBinding2(@NonNull LinearLayout rootView,
                             @NonNull TextViewCydaBex startKycButton) {
        this.rootView = rootView;
        this.startKycButton = startKycButton;
        // Assigned after startKycButton so the alias copies a non-null reference; both final
        // fields then point at one view for the binding's lifetime.
        this.actionButton = this.startKycButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartKycBinding2 bind(@NonNull View view) {
        int id = R.id.start_kyc_button;
        TextViewCydaBex startKycButton = ViewBindings.findChildViewById(view, R.id.start_kyc_button);
        if (startKycButton != null) {
            return new StartKycBinding2((LinearLayout) view, startKycButton);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
