/*
 * Binds the two buttons of fragment_info_syrelix_created_buttons, which sit under a LinearLayout
 * root: buttonNotShare as a TextViewCydaBex and buttonShare as a LinearLayout. inflate creates the
 * layout, attaches it to parent if asked, and passes the root to bind. bind finds both children by
 * id and builds the binding, or throws naming the missing id.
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

/**
 * Binding for fragment_info_syrelix_created_buttons; buttonShare must stay a LinearLayout in the
 * layout, because the generic lookup casts on assignment and throws ClassCastException otherwise.
 */
public final class FragmentInfoSyrelixCreatedButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonNotShare;

  @NonNull
  public final LinearLayout buttonShare;

  private FragmentInfoSyrelixCreatedButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonNotShare, @NonNull LinearLayout buttonShare) {
    this.rootView = rootView;
    this.buttonNotShare = buttonNotShare;
    this.buttonShare = buttonShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoSyrelixCreatedButtonsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards makes the return value the new layout's root;
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_info_syrelix_created_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoSyrelixCreatedButtonsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, so control reaches the exception only when a view
    // was not found, with id still holding that view's resource id.
    missingId: {
      id = R.id.buttonNotShare;
      TextViewCydaBex buttonNotShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotShare == null) {
        break missingId;
      }

      // Checked after buttonNotShare, so when both are missing the message names buttonNotShare.
      id = R.id.buttonShare;
      LinearLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // LinearLayout.
      return new FragmentInfoSyrelixCreatedButtonsBinding((LinearLayout) rootView, buttonNotShare,
          buttonShare);
    }
    // For example, if only buttonShare is absent, the message ends with the package-qualified
    // resource name of buttonShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
