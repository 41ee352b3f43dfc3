/*
 * Binds the activity_sugerencia layout: a FrameLayout root holding an EditTextCydaBex, a save
 * control, a progress bar, a FAQ text and two included sub-layouts. inflate builds the tree and
 * passes its root to bind, which resolves each id in a fixed order. The two includes are found as
 * plain Views and wrapped by ActionBarBinding.bind and ContactOptionsBinding.bind, so their fields
 * hold nested bindings rather than views. A missing id ends binding with a NullPointerException
 * naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuggestionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the result of ActionBarBinding.bind for the included action bar, so that layout's own
     * views are reached through this object.
     */
    @NonNull
    public final ActionBarBinding actionbarCustomview;

    @NonNull
    public final TextViewCydaBex faqText;

    /**
     * Like actionbarCustomview, this holds a nested binding built by ContactOptionsBinding.bind,
     * not the layout_contact_buttons view itself.
     */
    @NonNull
    public final ContactOptionsBinding layoutContactButtons;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextViewCydaBex saveButton;

    @NonNull
    public final EditTextCydaBex sugerencia;

    private SuggestionBinding(@NonNull FrameLayout rootView,
            @NonNull ActionBarBinding actionbarCustomview, @NonNull TextViewCydaBex faqText,
            @NonNull ContactOptionsBinding layoutContactButtons, @NonNull ProgressBar progress,
            @NonNull TextViewCydaBex saveButton, @NonNull EditTextCydaBex sugerencia) {
        this.rootView = rootView;
        this.actionbarCustomview = actionbarCustomview;
        this.faqText = faqText;
        this.layoutContactButtons = layoutContactButtons;
        this.progress = progress;
        this.saveButton = saveButton;
        this.sugerencia = sugerencia;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here. The attaching happens just below,
        // and bind always receives the inflated root.
        View root = inflater.inflate(R.layout.activity_sugerencia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestionBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the id that failed.
        // For example, with faq_text missing, the message ends in the package:id/faq_text resource
        // name and the later ids are never looked up.
        missingId: {
            id = R.id.actionbar_customview;
            View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
            if (actionbarCustomview == null) {
                break missingId;
            }
            // This nested bind runs before faq_text is looked up, so any failure it raises
            // surfaces ahead of a missing faq_text or a later id.
            ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);

            id = R.id.faq_text;
            TextViewCydaBex faqText = ViewBindings.findChildViewById(rootView, id);
            if (faqText == null) {
                break missingId;
            }

            id = R.id.layout_contact_buttons;
            View layoutContactButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutContactButtons == null) {
                break missingId;
            }
            // Same pattern as the action bar: the raw view found above goes only into
            // ContactOptionsBinding.bind, and its result is what gets stored.
            ContactOptionsBinding binding_layoutContactButtons = ContactOptionsBinding.bind(layoutContactButtons);

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.save_button;
            TextViewCydaBex saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.sugerencia;
            EditTextCydaBex sugerencia = ViewBindings.findChildViewById(rootView, id);
            if (sugerencia == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; a different root type throws
            // ClassCastException here, after every lookup has succeeded.
            return new SuggestionBinding((FrameLayout) rootView, binding_actionbarCustomview, faqText,
                    binding_layoutContactButtons, progress, saveButton, sugerencia);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
