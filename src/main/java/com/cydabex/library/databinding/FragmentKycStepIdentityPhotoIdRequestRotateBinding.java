/*
 * Binds the fragment_kyc_step_identity_photo_id_request_rotate layout to typed fields, including a
 * CameraX PreviewView. inflate creates the view tree and delegates to bind, which resolves each
 * child by id before constructing the holder. Callers use getRoot as the view to show and the
 * public fields to wire up behavior.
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

public final class FragmentKycStepIdentityPhotoIdRequestRotateBinding implements ViewBinding {
    /**
     * The ConstraintLayout handed to bind; it is cast before the constructor runs, so a root of
     * another type never reaches this field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved in bind from the actionBarBackButton id.
     */
    @NonNull
    public final ImageViewCydaBex backButton;

    @NonNull
    public final TextViewCydaBex confirm;

    /**
     * CameraX view that displays a camera preview stream; it must be declared as a PreviewView in
     * the layout, or the typed assignment in bind throws.
     */
    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final TextViewCydaBex title;

  @NonNull
  public final View actionBarBackButton;

    /**
     * Reached only from bind, once all five lookups have returned non-null views.
     */
    private FragmentKycStepIdentityPhotoIdRequestRotateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex confirm,
            @NonNull PreviewView previewView, @NonNull TextViewCydaBex title,
      @NonNull View actionBarBackButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirm = confirm;
        this.previewView = previewView;
        this.title = title;
      this.actionBarBackButton = actionBarBackButton;
  }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKycStepIdentityPhotoIdRequestRotateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps inflate from returning parent, so the root returned here is the
        // layout's own top view, which bind needs.
        View root = inflater.inflate(R.layout.fragment_kyc_step_identity_photo_id_request_rotate, parent, false);
        // A null parent combined with true throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKycStepIdentityPhotoIdRequestRotateBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // A break from any check below jumps past the constructor call. id keeps the value of the
        // failed lookup, so the error can name it.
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

            id = R.id.previewView;
            // The result is assigned to PreviewView. A different view class under previewView
            // fails with ClassCastException rather than taking the missing-view path.
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.title;
            TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.actionBarBackButton;
            View actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
            if (actionBarBackButton == null) {
              break missingId;
            }

            // Casting here requires the layout's top element to be a ConstraintLayout.
            return new FragmentKycStepIdentityPhotoIdRequestRotateBinding((ConstraintLayout) rootView,
                    backButton, confirm, previewView, title, actionBarBackButton);
        }
        // For example, with no previewView child, the two earlier lookups pass, id is
        // R.id.previewView at the break, and the thrown message ends with id/previewView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
