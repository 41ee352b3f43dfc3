/*
 * inflate creates the activity_quadalio_fianza_info_buttons tree and delegates to bind. bind looks
 * up buttonCancel, then buttonDividir, and finally casts the root to LinearLayout for the
 * constructor.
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

/**
 * Holds the two text views of activity_quadalio_fianza_info_buttons. Both are required, and bind
 * never returns a binding with either one absent.
 */
public final class QuadalioFianzaInfoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonCancel;

  @NonNull
  public final TextViewCydaBex buttonDividir;

  private QuadalioFianzaInfoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonCancel, @NonNull TextViewCydaBex buttonDividir) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDividir = buttonDividir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuadalioFianzaInfoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the layout root comes back rather than parent. The manual addView
    // handles attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quadalio_fianza_info_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuadalioFianzaInfoButtonsBinding bind(@NonNull View rootView) {
    int id;
    // If buttonCancel is absent, buttonDividir is never looked up, and the exception names
    // buttonCancel's ID even when both views are missing.
    missingId: {
      id = R.id.buttonCancel;
      TextViewCydaBex buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDividir;
      TextViewCydaBex buttonDividir = ViewBindings.findChildViewById(rootView, id);
      if (buttonDividir == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new QuadalioFianzaInfoButtonsBinding((LinearLayout) rootView, buttonCancel,
          buttonDividir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
