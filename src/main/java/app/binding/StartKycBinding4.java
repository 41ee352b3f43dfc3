/*
 * Wraps an already inflated layout rooted in a LinearLayout and exposes its single required view,
 * startKycButton, through bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class StartKycBinding4 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewCydaBex startKycButton;

    private StartKycBinding4(@NonNull LinearLayout rootView,
            @NonNull TextViewCydaBex startKycButton) {
        this.rootView = rootView;
        this.startKycButton = startKycButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartKycBinding4 bind(@NonNull View rootView) {
        // id is set before the lookup so that, after a break out of the block, it still names the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.start_kyc_button;
            TextViewCydaBex startKycButton = ViewBindings.findChildViewById(rootView, id);
            if (startKycButton == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a LinearLayout; otherwise ClassCastException
            // is thrown even though the button was found.
            return new StartKycBinding4((LinearLayout) rootView, startKycButton);
        }
        // The id becomes its full resource name, so the thrown message names the missing view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
