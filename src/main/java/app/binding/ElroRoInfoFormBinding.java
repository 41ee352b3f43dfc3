/*
 * Binds the self-exclusion info form layout, a ConstraintLayout root holding two required
 * TextViewCydaBex children, into typed fields. inflate creates the view tree and hands it to bind.
 * bind looks the children up in order and either returns the binding or throws, naming the first
 * absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ElroRoInfoFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex btnGotoForm;

  /**
   * Refers to the same object as the root view; bind takes it from the root by a cast, not by an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewCydaBex infoForm;

  private ElroRoInfoFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex btnGotoForm, @NonNull ConstraintLayout container,
      @NonNull TextViewCydaBex infoForm) {
    this.rootView = rootView;
    this.btnGotoForm = btnGotoForm;
    this.container = container;
    this.infoForm = infoForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElroRoInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and added by hand afterwards, so parent may be null
    // only when attachToParent is false; with true and a null parent the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_self_exclusion_info_form_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElroRoInfoFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_goto_form;
      TextViewCydaBex btnGotoForm = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoForm == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.info_form;
      TextViewCydaBex infoForm = ViewBindings.findChildViewById(rootView, id);
      if (infoForm == null) {
        break missingId;
      }

      return new ElroRoInfoFormBinding((ConstraintLayout) rootView, btnGotoForm, container,
          infoForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
