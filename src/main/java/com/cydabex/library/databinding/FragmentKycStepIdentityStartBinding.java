/*
 * Maps the fragment_kyc_step_identity_start layout onto a holder whose root is a LinearLayout and
 * whose ten public fields each refer to one required child. inflate creates the tree and passes it
 * to bind. bind looks up the children in field order and builds the holder through the private
 * constructor only after all ten are found. Several fields have names that differ from their view
 * ids, so the mapping in bind is the reference for which view each field holds. Both StepsView
 * children must be present for bind to succeed.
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

public final class FragmentKycStepIdentityStartBinding implements ViewBinding {
    /**
     * LinearLayout root; bind casts its argument to this type, so a different root class fails
     * with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewCydaBex introText;

    @NonNull
    public final TextViewCydaBex scanButton;

    /**
     * Bound to the child with id step_first_photo_of_document; the matching text field uses the id
     * with a _text suffix.
     */
    @NonNull
    public final LinearLayout firstPhotoStep;

    @NonNull
    public final TextViewCydaBex firstPhotoStepText;

    /**
     * Bound to step_second_photo_of_document, with secondPhotoStepText bound to the _text id
     * beside it.
     */
    @NonNull
    public final LinearLayout secondPhotoStep;

    @NonNull
    public final TextViewCydaBex secondPhotoStepText;

    @NonNull
    public final LinearLayout selfieStep;

    /**
     * Bound to the view with id stepsCompraPortugal.
     */
    @NonNull
    public final StepsView stepsPortugal;

    /**
     * Bound to the view with id stepsCompraUsa; bind requires it as well as stepsPortugal.
     */
    @NonNull
    public final StepsView stepsUsa;

    @NonNull
    public final TextViewCydaBex withPassword;

    /**
     * Private so that instances come only from bind, which passes all ten views non-null and in
     * lookup order.
     */
    private FragmentKycStepIdentityStartBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewCydaBex introText, @NonNull TextViewCydaBex scanButton,
            @NonNull LinearLayout firstPhotoStep, @NonNull TextViewCydaBex firstPhotoStepText,
            @NonNull LinearLayout secondPhotoStep, @NonNull TextViewCydaBex secondPhotoStepText,
            @NonNull LinearLayout selfieStep, @NonNull StepsView stepsPortugal,
            @NonNull StepsView stepsUsa, @NonNull TextViewCydaBex withPassword) {
        this.rootView = rootView;
        this.introText = introText;
        this.scanButton = scanButton;
        this.firstPhotoStep = firstPhotoStep;
        this.firstPhotoStepText = firstPhotoStepText;
        this.secondPhotoStep = secondPhotoStep;
        this.secondPhotoStepText = secondPhotoStepText;
        this.selfieStep = selfieStep;
        this.stepsPortugal = stepsPortugal;
        this.stepsUsa = stepsUsa;
        this.withPassword = withPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKycStepIdentityStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the LinearLayout root instead of parent; parent still
        // supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_kyc_step_identity_start, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKycStepIdentityStartBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block with id naming that lookup, skipping the
        // constructor and reaching the throw.
        missingId: {
            id = R.id.intro_text;
            // The result is cast to TextViewCydaBex on assignment, so a child of another class
            // with this id throws ClassCastException rather than breaking out.
            TextViewCydaBex introText = ViewBindings.findChildViewById(rootView, id);
            if (introText == null) {
                break missingId;
            }

            id = R.id.scanButton;
            TextViewCydaBex scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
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

            id = R.id.stepsCompraPortugal;
            // The two StepsView lookups come after the three step rows; an absent
            // stepsCompraPortugal is reported even when every other view exists.
            StepsView stepsPortugal = ViewBindings.findChildViewById(rootView, id);
            if (stepsPortugal == null) {
                break missingId;
            }

            id = R.id.stepsCompraUsa;
            StepsView stepsUsa = ViewBindings.findChildViewById(rootView, id);
            if (stepsUsa == null) {
                break missingId;
            }

            id = R.id.with_password;
            TextViewCydaBex withPassword = ViewBindings.findChildViewById(rootView, id);
            if (withPassword == null) {
                break missingId;
            }

            // Casting here assumes the layout's top element is a LinearLayout.
            return new FragmentKycStepIdentityStartBinding((LinearLayout) rootView, introText,
                    scanButton, firstPhotoStep, firstPhotoStepText, secondPhotoStep,
                    secondPhotoStepText, selfieStep, stepsPortugal, stepsUsa, withPassword);
        }
        // For example, if step_selfie is missing, the six earlier lookups succeed, id is
        // R.id.step_selfie at the break, and the message ends with id/step_selfie.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
