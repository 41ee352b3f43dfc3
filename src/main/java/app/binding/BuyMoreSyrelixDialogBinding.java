/*
 * Turns the dialog_buy_more_syrelix_participations_spent layout into a typed holder for its
 * LinearLayout root and one TextViewCydaBex button. Both inflate overloads end in bind, which
 * looks the button up by id and either builds the holder or throws a NullPointerException carrying
 * the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds the one child view of dialog_buy_more_syrelix_participations_spent. Instances come only from
 * inflate or bind, so the button is never null.
 */
public final class BuyMoreSyrelixDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonVisualizeQuadalio;

  private BuyMoreSyrelixDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonVisualizeQuadalio) {
    this.rootView = rootView;
    this.buttonVisualizeQuadalio = buttonVisualizeQuadalio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyMoreSyrelixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params from, the root's
    // layout_ attributes are not applied, and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyMoreSyrelixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the inflater would otherwise return parent instead of the
    // new root, and bind needs the root. Parent is still passed so the root gets parent-type
    // layout params, and attaching is done by hand. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buy_more_syrelix_participations_spent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyMoreSyrelixDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonVisualizeQuadalio;
      TextViewCydaBex buttonVisualizeQuadalio = ViewBindings.findChildViewById(rootView, id);
      if (buttonVisualizeQuadalio == null) {
        break missingId;
      }

      return new BuyMoreSyrelixDialogBinding((LinearLayout) rootView, buttonVisualizeQuadalio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
