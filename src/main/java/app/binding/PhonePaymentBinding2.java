/*
 * Gives typed access to activity_phone_payment, a LinearLayout root holding a custom action bar
 * and a FrameLayout with id fragmentContent. The inflate overloads inflate the layout detached and
 * pass the root to bind. bind wraps the action bar in a nested ActionBarBinding4 and then finds
 * fragmentContent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class PhonePaymentBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built by ActionBarBinding4.bind from the child with id actionbar_customview, not held as the
     * plain view.
     */
    @NonNull
    public final ActionBarBinding4 toolbar;

    @NonNull
    public final FrameLayout fragmentContent;

    private PhonePaymentBinding2(@NonNull LinearLayout rootView, @NonNull ActionBarBinding4 toolbar,
                                 @NonNull FrameLayout fragmentContent) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fragmentContent = fragmentContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhonePaymentBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.actionbar_customview;
            View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
            if (actionbarCustomview == null) {
                break missingId;
            }
            // Runs before fragmentContent is looked up, so anything ActionBarBinding4.bind throws
            // surfaces ahead of a missing fragmentContent.
            ActionBarBinding4 toolbar = ActionBarBinding4.bind(actionbarCustomview);

            id = R.id.fragmentContent;
            FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContent == null) {
                break missingId;
            }

            return new PhonePaymentBinding2((LinearLayout) rootView, toolbar, fragmentContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PhonePaymentBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhonePaymentBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so that bind receives this layout's root. Attaching happens on the
        // next lines and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_phone_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
