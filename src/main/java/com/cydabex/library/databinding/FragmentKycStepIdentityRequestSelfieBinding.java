/*
 * Gives typed access to the four children of the fragment_kyc_step_identity_request_selfie layout
 * plus its ConstraintLayout root. inflate creates the tree and calls bind, and bind returns a
 * holder only when every child is present. Otherwise bind throws, naming the first id it could not
 * find.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentKycStepIdentityRequestSelfieBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the supplied view to ConstraintLayout before storing it
     * here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to the child with id actionBarBackButton.
     */
    @NonNull
    public final ImageViewCydaBex backButton;

    @NonNull
    public final TextViewCydaBex confirm;

    /**
     * CameraX view for showing the camera preview; the layout must declare it with this exact
     * class.
     */
    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final TextViewCydaBex title;

    /**
     * Private so that only bind can create an instance, and bind does so only after all four
     * lookups succeed.
     */
    private FragmentKycStepIdentityRequestSelfieBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex confirm,
            @NonNull PreviewView previewView, @NonNull TextViewCydaBex title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirm = confirm;
        this.previewView = previewView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKycStepIdentityRequestSelfieBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so inflate returns the layout root itself; the parent is
        // passed only so the root's layout params match it.
        View root = inflater.inflate(R.layout.fragment_kyc_step_identity_request_selfie, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKycStepIdentityRequestSelfieBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Each lookup overwrites id before it searches. A null result breaks out of this block, so
        // the code after it sees the id that failed.
        missingId: {
            id = R.id.actionBarBackButton;
            ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextViewCydaBex confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // Typed as PreviewView, so a child of another class here throws ClassCastException
            // during assignment.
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

            // The ConstraintLayout cast assumes that class at the layout's top level.
            return new FragmentKycStepIdentityRequestSelfieBinding((ConstraintLayout) rootView,
                    backButton, confirm, previewView, title);
        }
        // For example, if title is missing, the three earlier lookups succeed, id equals
        // R.id.title, and the message ends with id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
