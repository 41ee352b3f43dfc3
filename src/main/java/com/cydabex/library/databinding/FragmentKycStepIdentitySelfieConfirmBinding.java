/*
 * Binds the fragment_kyc_step_identity_selfie_confirm layout to a holder with six typed children
 * and a ConstraintLayout root. inflate builds the tree and hands its root to bind. bind resolves
 * the children one at a time and either constructs the holder or throws for the first one that is
 * missing.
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

public final class FragmentKycStepIdentitySelfieConfirmBinding implements ViewBinding {
    /**
     * Holds bind's argument after it has been cast to ConstraintLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from the actionBarBackButton id.
     */
    @NonNull
    public final ImageViewCydaBex backButton;

    @NonNull
    public final TextViewCydaBex confirm;

    @NonNull
    public final ImageView mask;

    @NonNull
    public final ImageView preview;

    /**
     * Bound from the child with id repeat.
     */
    @NonNull
    public final TextViewCydaBex repeatText;

    @NonNull
    public final TextViewCydaBex title;

    /**
     * Only bind calls this constructor, and only once all six views are non-null.
     */
    private FragmentKycStepIdentitySelfieConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex confirm,
            @NonNull ImageView mask, @NonNull ImageView preview,
            @NonNull TextViewCydaBex repeatText, @NonNull TextViewCydaBex title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirm = confirm;
        this.mask = mask;
        this.preview = preview;
        this.repeatText = repeatText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKycStepIdentitySelfieConfirmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the returned view the layout root, which is what bind expects
        // to search.
        View root = inflater.inflate(R.layout.fragment_kyc_step_identity_selfie_confirm, parent, false);
        // If this is true, parent must not be null, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKycStepIdentitySelfieConfirmBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Every lookup sets id first, so a break from any check leaves the failing id in place for
        // the throw after this block.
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

            // Here mask is typed as ImageView, so any ImageView subclass under this id is accepted
            // and any other view class throws ClassCastException.
            id = R.id.mask;
            ImageView mask = ViewBindings.findChildViewById(rootView, id);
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

            // The cast fails if the layout's top element is not a ConstraintLayout.
            return new FragmentKycStepIdentitySelfieConfirmBinding((ConstraintLayout) rootView,
                    backButton, confirm, mask, preview, repeatText, title);
        }
        // For example, if preview is absent, confirm and mask are found first, id is R.id.preview
        // at the break, and the message ends with id/preview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
