/*
 * Binds the two action buttons, contact and understand, of the quadalio creation info layout under
 * a LinearLayout root. The three-argument inflate inflates that layout and calls bind, which looks
 * up buttonContact and then buttonUnderstand. It throws on the first of the two that is absent.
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
import com.cydabex.utils.TextViewCydaBex;

public final class InfoQuadalioCreationButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonContact;

  @NonNull
  public final TextViewCydaBex buttonUnderstand;

  private InfoQuadalioCreationButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonContact, @NonNull TextViewCydaBex buttonUnderstand) {
    this.rootView = rootView;
    this.buttonContact = buttonContact;
    this.buttonUnderstand = buttonUnderstand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoQuadalioCreationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the class name; this is the layout whose ids bind
    // expects.
    View root = inflater.inflate(R.layout.activity_info_quadalio_creation_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoQuadalioCreationButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonContact is checked first. If both buttons are absent, the exception names
      // buttonContact only.
      id = R.id.buttonContact;
      TextViewCydaBex buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.buttonUnderstand;
      TextViewCydaBex buttonUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderstand == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type fails this cast even when both buttons were
      // found.
      return new InfoQuadalioCreationButtonsBinding((LinearLayout) rootView, buttonContact,
          buttonUnderstand);
    }
    // The message carries the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
