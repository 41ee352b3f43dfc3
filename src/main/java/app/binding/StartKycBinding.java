/*
 * Binds a LinearLayout root to a start_kyc_button text view and a plain text view. bind throws,
 * naming the first missing id, when either view is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class StartKycBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextViewCydaBex startKycButton;

    @NonNull
    public final TextViewCydaBex text;
    /** The same view as startKycButton, under the name the screen reads. */
    @NonNull
    public final TextViewCydaBex actionButton;

    /** The same view as text, under the name the screen reads. */
    @NonNull
    public final TextViewCydaBex messageText;


    /**
     * The aliases actionButton and messageText are not parameters. Each is copied right after its
     * source field, because reading a blank final through this before it is assigned does not
     * compile.
     */
    private StartKycBinding(@NonNull LinearLayout root, @NonNull TextViewCydaBex startKycButton,
            @NonNull TextViewCydaBex text) {
        this.root = root;
        this.startKycButton = startKycButton;
        this.actionButton = this.startKycButton;
        this.text = text;
        this.messageText = this.text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StartKycBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // start_kyc_button is searched before text, so when both are missing the message names
            // start_kyc_button and text is never looked up.
            id = R.id.start_kyc_button;
            TextViewCydaBex startKycButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (startKycButton == null) {
                break missingId;
            }

            id = R.id.text;
            TextViewCydaBex text = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root is cast, not searched for, so a root that is not a LinearLayout throws
            // ClassCastException here even when both children were found.
            return new StartKycBinding((LinearLayout) rootView, startKycButton, text);
        }
        // This line is reached only after a break, when id holds the id whose lookup returned
        // null. getResourceName turns it into its full "package:id/name" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
