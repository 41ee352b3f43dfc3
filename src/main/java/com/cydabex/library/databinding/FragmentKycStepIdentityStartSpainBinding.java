/*
 * Binds the fragment_kyc_step_identity_start_spain layout, whose root is a LinearLayout, to eight
 * typed child fields. inflate creates the tree and calls bind. bind finds each child by id in
 * field order and constructs the holder only when all are present; otherwise it throws, naming the
 * first missing id. Field names do not always match the view ids, so bind's lookups show which
 * view each field holds.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.userContainerForm.datosUsuario.StepsView;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentKycStepIdentityStartSpainBinding implements ViewBinding {
    /**
     * The LinearLayout root; bind casts its argument to this class before storing it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to the child with id continue_button.
     */
    @NonNull
    public final TextViewCydaBex continueButton;

    @NonNull
    public final TextViewCydaBex intro;

    /**
     * Bound to step_first_photo_of_document, with firstPhotoStepText bound to the matching _text
     * id.
     */
    @NonNull
    public final LinearLayout firstPhotoStep;

    @NonNull
    public final TextViewCydaBex firstPhotoStepText;

    /**
     * Bound to step_second_photo_of_document, with secondPhotoStepText bound to the matching _text
     * id.
     */
    @NonNull
    public final LinearLayout secondPhotoStep;

    @NonNull
    public final TextViewCydaBex secondPhotoStepText;

    @NonNull
    public final LinearLayout selfieStep;

    /**
     * Bound to the single StepsView with id stepsCompra.
     */
    @NonNull
    public final StepsView steps;

    /**
     * Private so that only bind can build an instance, and only once all eight lookups have
     * succeeded.
     */
    private FragmentKycStepIdentityStartSpainBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewCydaBex continueButton, @NonNull TextViewCydaBex intro,
            @NonNull LinearLayout firstPhotoStep, @NonNull TextViewCydaBex firstPhotoStepText,
            @NonNull LinearLayout secondPhotoStep, @NonNull TextViewCydaBex secondPhotoStepText,
            @NonNull LinearLayout selfieStep, @NonNull StepsView steps) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.intro = intro;
        this.firstPhotoStep = firstPhotoStep;
        this.firstPhotoStepText = firstPhotoStepText;
        this.secondPhotoStep = secondPhotoStep;
        this.secondPhotoStepText = secondPhotoStepText;
        this.selfieStep = selfieStep;
        this.steps = steps;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKycStepIdentityStartSpainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the returned view is the layout's own root rather than parent, which is the
        // view bind must search.
        View root = inflater.inflate(R.layout.fragment_kyc_step_identity_start_spain, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKycStepIdentityStartSpainBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Each check breaks out of this block while id holds the id just tried, so the throw below
        // can report exactly that view.
        missingId: {
            id = R.id.continue_button;
            // The generic result is cast to TextViewCydaBex on assignment; a view of another class
            // under continue_button throws ClassCastException instead of the missing-view error.
            TextViewCydaBex continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.intro;
            TextViewCydaBex intro = ViewBindings.findChildViewById(rootView, id);
            if (intro == null) {
                break missingId;
            }

            id = R.id.step_first_photo_of_document;
            LinearLayout firstPhotoStep = ViewBindings.findChildViewById(rootView, id);
            if (firstPhotoStep == null) {
                break missingId;
            }

            id = R.id.step_first_photo_of_document_text;
            TextViewCydaBex firstPhotoStepText = ViewBindings.findChildViewById(rootView, id);
            if (firstPhotoStepText == null) {
                break missingId;
            }

            id = R.id.step_second_photo_of_document;
            LinearLayout secondPhotoStep = ViewBindings.findChildViewById(rootView, id);
            if (secondPhotoStep == null) {
                break missingId;
            }

            id = R.id.step_second_photo_of_document_text;
            TextViewCydaBex secondPhotoStepText = ViewBindings.findChildViewById(rootView, id);
            if (secondPhotoStepText == null) {
                break missingId;
            }

            id = R.id.step_selfie;
            LinearLayout selfieStep = ViewBindings.findChildViewById(rootView, id);
            if (selfieStep == null) {
                break missingId;
            }

            id = R.id.stepsCompra;
            // The last lookup, so stepsCompra is checked only after all seven other children are
            // confirmed present.
            StepsView steps = ViewBindings.findChildViewById(rootView, id);
            if (steps == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout.
            return new FragmentKycStepIdentityStartSpainBinding((LinearLayout) rootView,
                    continueButton, intro, firstPhotoStep, firstPhotoStepText, secondPhotoStep,
                    secondPhotoStepText, selfieStep, steps);
        }
        // For example, if stepsCompra is absent, the seven earlier lookups succeed, id is
        // R.id.stepsCompra at the break, and the message ends with id/stepsCompra.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
