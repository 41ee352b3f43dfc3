/*
 * Binds fragment_kyc_step_identity_start_spain, a LinearLayout holding a StepsView, two
 * TextViewCydaBex texts and three LinearLayout step rows, two of which have their own
 * TextViewCydaBex. inflate builds the layout detached, attaches it only on request and hands the
 * root to bind. bind checks the eight required IDs in order and throws NullPointerException naming
 * the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.userContainerForm.datosUsuario.StepsView;
import com.cydabex.utils.TextViewCydaBex;

public final class StartIdentitySpainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex continueButton;

  @NonNull
  public final TextViewCydaBex introText;

  @NonNull
  public final LinearLayout firstPhotoStep;

  @NonNull
  public final TextViewCydaBex firstPhotoText;

  @NonNull
  public final LinearLayout secondPhotoStep;

  @NonNull
  public final TextViewCydaBex secondPhotoText;

  /**
   * Unlike the two photo steps, this row has no separate text field in the binding.
   */
  @NonNull
  public final LinearLayout selfieStep;

  /**
   * The cast in bind needs the layout to declare StepsView, or a subclass of it, under
   * stepsCompra.
   */
  @NonNull
  public final StepsView stepsView;

  private StartIdentitySpainBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex continueButton, @NonNull TextViewCydaBex introText,
      @NonNull LinearLayout firstPhotoStep, @NonNull TextViewCydaBex firstPhotoText,
      @NonNull LinearLayout secondPhotoStep, @NonNull TextViewCydaBex secondPhotoText,
      @NonNull LinearLayout selfieStep, @NonNull StepsView stepsView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.introText = introText;
    this.firstPhotoStep = firstPhotoStep;
    this.firstPhotoText = firstPhotoText;
    this.secondPhotoStep = secondPhotoStep;
    this.secondPhotoText = secondPhotoText;
    this.selfieStep = selfieStep;
    this.stepsView = stepsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartIdentitySpainBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind receives the layout root. If attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_start_spain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartIdentitySpainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.continue_button;
      TextViewCydaBex continueButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.intro;
      TextViewCydaBex introText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // Each step row and its text have separate IDs. A layout that has the row but no text inside
      // it still fails, at the text lookup that follows.
      id = R.id.step_first_photo_of_document;
      LinearLayout firstPhotoStep = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstPhotoStep == null) {
        break missingId;
      }

      id = R.id.step_first_photo_of_document_text;
      TextViewCydaBex firstPhotoText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (firstPhotoText == null) {
        break missingId;
      }

      id = R.id.step_second_photo_of_document;
      LinearLayout secondPhotoStep = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondPhotoStep == null) {
        break missingId;
      }

      id = R.id.step_second_photo_of_document_text;
      TextViewCydaBex secondPhotoText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (secondPhotoText == null) {
        break missingId;
      }

      id = R.id.step_selfie;
      LinearLayout selfieStep = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selfieStep == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when all seven earlier IDs exist.
      id = R.id.stepsCompra;
      StepsView stepsView = (StepsView) ViewBindings.findChildViewById(rootView, id);
      if (stepsView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new StartIdentitySpainBinding((LinearLayout) rootView, continueButton, introText,
          firstPhotoStep, firstPhotoText, secondPhotoStep, secondPhotoText, selfieStep, stepsView);
    }
    // id holds the last ID tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
