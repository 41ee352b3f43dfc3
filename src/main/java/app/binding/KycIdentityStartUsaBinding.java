/*
 * Binds the fragment_kyc_step_identity_start_usa layout. Its LinearLayout root holds an intro
 * text, a scan button, three step rows with their texts, a StepsView, a with_password text and an
 * extra info layout. bind looks up each view by id in a fixed order and throws, naming the first
 * absent id, before any binding object exists. inflate creates the layout and runs bind on its
 * root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.userContainerForm.datosUsuario.StepsView;
import com.cydabex.utils.TextViewCydaBex;

/**
 * ViewBinding implementation for layout/fragment_kyc_step_identity_start_usa.
 */
public final class KycIdentityStartUsaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextViewCydaBex introText;

    @NonNull
    public final TextViewCydaBex scanButton;

    @NonNull
    public final LinearLayout firstPhotoOfDocument;

    @NonNull
    public final TextViewCydaBex firstPhotoOfDocumentText;

    @NonNull
    public final LinearLayout secondPhotoOfDocument;

    @NonNull
    public final TextViewCydaBex secondPhotoOfDocumentText;

    @NonNull
    public final LinearLayout selfieStep;

    @NonNull
    public final StepsView steps;

    @NonNull
    public final TextViewCydaBex withPassword;
    /** The same view as introText, under the name the screen reads. */
    @NonNull
    public final TextViewCydaBex scanDocumentText;

    /** The same view as firstPhotoOfDocumentText, under the name the screen reads. */
    @NonNull
    public final TextViewCydaBex firstStepText;

    /** The same view as secondPhotoOfDocument, under the name the screen reads. */
    @NonNull
    public final LinearLayout secondStep;

    /** The same view as selfieStep, under the name the screen reads. */
    @NonNull
    public final LinearLayout thirdStep;

  @NonNull
  public final LinearLayout extraInfoLayout;


    /**
     * The constructor takes only the views that bind found. The second names are not parameters;
     * the body copies each one from its first name.
     */
    private KycIdentityStartUsaBinding(@NonNull LinearLayout root, @NonNull TextViewCydaBex introText,
            @NonNull TextViewCydaBex scanButton, @NonNull LinearLayout firstPhotoOfDocument,
            @NonNull TextViewCydaBex firstPhotoOfDocumentText, @NonNull LinearLayout secondPhotoOfDocument,
            @NonNull TextViewCydaBex secondPhotoOfDocumentText, @NonNull LinearLayout selfieStep,
            @NonNull StepsView steps, @NonNull TextViewCydaBex withPassword,
      @NonNull LinearLayout extraInfoLayout) {
        this.root = root;
        this.introText = introText;
        // Each alias line sits below the assignment it copies, because reading a blank final field
        // through this before it is set does not compile. Moving an alias above its source breaks
        // the build.
        this.scanDocumentText = this.introText;
        this.scanButton = scanButton;
        this.firstPhotoOfDocument = firstPhotoOfDocument;
        this.firstPhotoOfDocumentText = firstPhotoOfDocumentText;
        this.firstStepText = this.firstPhotoOfDocumentText;
        this.secondPhotoOfDocument = secondPhotoOfDocument;
        this.secondStep = this.secondPhotoOfDocument;
        this.secondPhotoOfDocumentText = secondPhotoOfDocumentText;
        this.selfieStep = selfieStep;
        // thirdStep and selfieStep hold one LinearLayout, so changing its visibility or children
        // shows through both names.
        this.thirdStep = this.selfieStep;
        this.steps = steps;
        this.withPassword = withPassword;
      this.extraInfoLayout = extraInfoLayout;
  }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static KycIdentityStartUsaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of the lookups below decides which id is reported when several views are
            // missing. For example, with intro_text present and both scanButton and step_selfie
            // absent, id holds scanButton at the break and step_selfie is never searched.
            id = R.id.intro_text;
            TextViewCydaBex introText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (introText == null) {
                break missingId;
            }

            id = R.id.scanButton;
            TextViewCydaBex scanButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }

            id = R.id.step_first_photo_of_document;
            LinearLayout firstPhotoOfDocument = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstPhotoOfDocument == null) {
                break missingId;
            }

            id = R.id.step_first_photo_of_document_text;
            TextViewCydaBex firstPhotoOfDocumentText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (firstPhotoOfDocumentText == null) {
                break missingId;
            }

            id = R.id.step_second_photo_of_document;
            LinearLayout secondPhotoOfDocument = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondPhotoOfDocument == null) {
                break missingId;
            }

            id = R.id.step_second_photo_of_document_text;
            TextViewCydaBex secondPhotoOfDocumentText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (secondPhotoOfDocumentText == null) {
                break missingId;
            }

            id = R.id.step_selfie;
            LinearLayout selfieStep = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (selfieStep == null) {
                break missingId;
            }

            // The StepsView is found under the id stepsCompraUsa, not under a name matching the
            // field steps. Renaming that id in the layout removes the constant used here, so this
            // line must change with it.
            id = R.id.stepsCompraUsa;
            StepsView steps = (StepsView) ViewBindings.findChildViewById(rootView, id);
            if (steps == null) {
                break missingId;
            }

            id = R.id.with_password;
            TextViewCydaBex withPassword = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
            if (withPassword == null) {
                break missingId;
            }

            id = R.id.extraInfoLayout;
            // Unlike the lookups above, this call has no cast: the generic return type of
            // findChildViewById is inferred from the LinearLayout variable.
            LinearLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraInfoLayout == null) {
              break missingId;
            }

            return new KycIdentityStartUsaBinding((LinearLayout) rootView, introText, scanButton,
                    firstPhotoOfDocument, firstPhotoOfDocumentText, secondPhotoOfDocument,
                    secondPhotoOfDocumentText, selfieStep, steps, withPassword, extraInfoLayout);
        }
        // getResourceName gives the full "package:id/name" form, so a missing extra info layout
        // reports a name ending in "id/extraInfoLayout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static KycIdentityStartUsaBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so that parent only provides layout
        // parameters. addView attaches the root when asked, and bind then checks every required
        // child either way.
        View root = inflater.inflate(R.layout.fragment_kyc_step_identity_start_usa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
