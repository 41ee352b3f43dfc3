/*
 * Holds the continue button and the container of a LinearLayout-rooted form. The binding comes
 * either from inflate, which inflates fragment_form and defers to bind, or from bind on an
 * existing view.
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

public final class FragmentFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonContinue;

  @NonNull
  public final LinearLayout container;

  private FragmentFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonContinue, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent here only provides layout params. With a null parent the root's layout_ attributes
    // are dropped, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // buttonContinue is looked up first, so when both children are absent the exception names
      // buttonContinue.
      id = R.id.buttonContinue;
      TextViewCydaBex buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed.
      return new FragmentFormBinding((LinearLayout) rootView, buttonContinue, container);
    }
    // When the block is left by break, id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
