/*
 * Wraps the fragment_kyc_step_identity_selfie_capture layout in a holder with one typed field per
 * required child. inflate creates the views and calls bind, which checks the six children in
 * declaration order and constructs the holder only if all exist. A missing child stops bind at the
 * first gap and throws, naming that id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentKycStepIdentitySelfieCaptureBinding implements ViewBinding {
    /**
     * Top-level ConstraintLayout of the layout, obtained by casting bind's argument.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the actionBarBackButton id.
     */
    @NonNull
    public final ImageViewCydaBex backButton;

    /**
     * Typed only as View, so any view class with id button satisfies bind; the same holds for
     * buttonBorder.
     */
    @NonNull
    public final View button;

    @NonNull
    public final View buttonBorder;

    @NonNull
    public final ImageView mask;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final TextViewCydaBex title;

    /**
     * Private constructor; bind calls it only after all six lookups return non-null views.
     */
    private FragmentKycStepIdentitySelfieCaptureBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageViewCydaBex backButton, @NonNull View button,
            @NonNull View buttonBorder, @NonNull ImageView mask, @NonNull PreviewView previewView,
            @NonNull TextViewCydaBex title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.button = button;
        this.buttonBorder = buttonBorder;
        this.mask = mask;
        this.previewView = previewView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKycStepIdentitySelfieCaptureBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout root rather than parent; attaching is handled
        // separately below.
        View root = inflater.inflate(R.layout.fragment_kyc_step_identity_selfie_capture, parent, false);
        // addView is called on parent directly, so true with a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKycStepIdentitySelfieCaptureBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // A failed check breaks out of this block with id set to the lookup that failed, bypassing
        // the return.
        missingId: {
            id = R.id.actionBarBackButton;
            ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.button;
            View button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.buttonBorder;
            View buttonBorder = ViewBindings.findChildViewById(rootView, id);
            if (buttonBorder == null) {
                break missingId;
            }

            // mask must be an ImageView or a subclass of it; otherwise the generic assignment
            // throws ClassCastException.
            id = R.id.mask;
            ImageView mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.title;
            TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The constructor receives the views in the same order in which they were looked up.
            return new FragmentKycStepIdentitySelfieCaptureBinding((ConstraintLayout) rootView,
                    backButton, button, buttonBorder, mask, previewView, title);
        }
        // For example, without a buttonBorder child, the first two lookups succeed, id is
        // R.id.buttonBorder at the break, and the message ends with id/buttonBorder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
