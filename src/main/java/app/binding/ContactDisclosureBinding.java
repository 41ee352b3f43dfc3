/*
 * Binds the accept and not-accept buttons of a disclosure layout whose root is a LinearLayout.
 * inflate creates the layout, optionally attaches it and hands it to bind, which looks up the two
 * buttons by id and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactDisclosureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonAccept;

  @NonNull
  public final TextViewCydaBex buttonNotAccept;

  private ContactDisclosureBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonAccept, @NonNull TextViewCydaBex buttonNotAccept) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonNotAccept = buttonNotAccept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDisclosureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field buttonAccept is filled from the resource id spelled buttonAcept, and
      // buttonNotAccept from buttonNotAcept, so a rename must keep this lookup and the layout id
      // in step.
      id = R.id.buttonAcept;
      TextViewCydaBex buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonNotAcept;
      TextViewCydaBex buttonNotAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotAccept == null) {
        break missingId;
      }

      return new ContactDisclosureBinding((LinearLayout) rootView, buttonAccept, buttonNotAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContactDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so root stays
    // the inflated view rather than the parent, which bind needs in order to cast it to
    // LinearLayout; attaching calls addView on parent directly, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info_contacts_disclosure_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
