/*
 * Inflates or wraps the dialog_buy_more_syrelix_participations_spent layout and exposes its single
 * required button as a typed field. bind either returns a binding whose button is non-null or
 * throws, so callers never get a partly bound instance.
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
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binds dialog_buy_more_syrelix_participations_spent, whose only required view is the visualize
 * button.
 */
public final class DialogBuyMoreSyrelixParticipationsSpentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonVisualizeQuadalio;

  private DialogBuyMoreSyrelixParticipationsSpentBinding(@NonNull LinearLayout rootView,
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
  public static DialogBuyMoreSyrelixParticipationsSpentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes have no parent to be
    // applied against until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyMoreSyrelixParticipationsSpentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because attaching happens through addView below
    // and not through the inflater.
    View root = inflater.inflate(R.layout.dialog_buy_more_syrelix_participations_spent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyMoreSyrelixParticipationsSpentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonVisualizeQuadalio;
      TextViewCydaBex buttonVisualizeQuadalio = ViewBindings.findChildViewById(rootView, id);
      if (buttonVisualizeQuadalio == null) {
        // Skips the constructor and falls through to the throw, with id still set to the button's
        // id.
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even though the
      // button was found.
      return new DialogBuyMoreSyrelixParticipationsSpentBinding((LinearLayout) rootView,
          buttonVisualizeQuadalio);
    }
    // The missing button is reported by its full resource name, for example
    // "<package>:id/buttonVisualizeQuadalio".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
