/*
 * Holds typed references to the views of the fragment_kyc_step_identity_photo_id_front_confirm
 * layout, so callers never look views up themselves. inflate builds the tree from that layout,
 * attaches it to a parent if asked, and passes the root to bind. bind finds each required child by
 * id and only then calls the private constructor, so every instance has all of its fields set.
 * getRoot returns the same ConstraintLayout that bind received.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentKycStepIdentityPhotoIdFrontConfirmBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts its argument to ConstraintLayout, so a root of any other
     * class fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled in bind from the child whose id is actionBarBackButton; there is no lookup under a
     * backButton id.
     */
    @NonNull
    public final ImageViewCydaBex backButton;

    @NonNull
    public final TextViewCydaBex confirm;

    @NonNull
    public final ImageViewCydaBex mask;

    @NonNull
    public final ImageView preview;

    /**
     * Filled from the child with id repeat.
     */
    @NonNull
    public final TextViewCydaBex repeatText;

    @NonNull
    public final TextViewCydaBex title;

  @NonNull
  public final View actionBarBackButton;

    /**
     * Private so that instances come only from bind, after every lookup has returned non-null; it
     * stores the references without checking them again.
     */
    private FragmentKycStepIdentityPhotoIdFrontConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex confirm,
            @NonNull ImageViewCydaBex mask, @NonNull ImageView preview,
            @NonNull TextViewCydaBex repeatText, @NonNull TextViewCydaBex title,
      @NonNull View actionBarBackButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirm = confirm;
        this.mask = mask;
        this.preview = preview;
        this.repeatText = repeatText;
        this.title = title;
      this.actionBarBackButton = actionBarBackButton;
  }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKycStepIdentityPhotoIdFrontConfirmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes inflate return the layout's own root rather than parent, so
        // bind searches the right tree. Passing parent still lets the root get layout params that
        // match it.
        View root = inflater.inflate(R.layout.fragment_kyc_step_identity_photo_id_front_confirm, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKycStepIdentityPhotoIdFrontConfirmBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Any failed lookup breaks out of this labeled block while id still holds the id it tried.
        // That skips the return and falls through to the throw below.
        missingId: {
            id = R.id.actionBarBackButton;
            // findChildViewById is generic, so the result is cast to the declared type on
            // assignment. A child of another class under this id throws ClassCastException instead
            // of breaking out.
            ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextViewCydaBex confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.mask;
            ImageViewCydaBex mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.preview;
            ImageView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.repeat;
            TextViewCydaBex repeatText = ViewBindings.findChildViewById(rootView, id);
            if (repeatText == null) {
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

            return new FragmentKycStepIdentityPhotoIdFrontConfirmBinding((ConstraintLayout) rootView,
                    backButton, confirm, mask, preview, repeatText, title, actionBarBackButton);
        }
        // For example, if the repeat child is absent, every earlier lookup succeeds and id is
        // R.id.repeat when the break runs, so the message ends with id/repeat.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
