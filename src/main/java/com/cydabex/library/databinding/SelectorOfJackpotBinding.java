/*
 * Binds a ConstraintLayout-rooted layout holding an AmountSelectorForJackpot and a title text
 * view. inflate builds selector_of_jackpot and passes it to bind, which finds the selector and
 * then the title by id. It returns a binding, or throws a NullPointerException carrying the
 * resource name of the first one missing.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelectorForJackpot;
import com.cydabex.utils.TextViewCydaBex;

public final class SelectorOfJackpotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmountSelectorForJackpot amountSelector;

  @NonNull
  public final TextViewCydaBex title;

  private SelectorOfJackpotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountSelectorForJackpot amountSelector, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.amountSelector = amountSelector;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorOfJackpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the inflated root is what
    // bind receives; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.selector_of_jackpot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorOfJackpotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.amount_selector;
      AmountSelectorForJackpot amountSelector = ViewBindings.findChildViewById(rootView, id);
      if (amountSelector == null) {
        break missingId;
      }

      // R.id.title is also used by RowScannerBinding; the lookup is scoped to this rootView, so
      // only a title inside this tree can match.
      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after both lookups, so a wrong root type fails with
      // ClassCastException rather than the missing-view message.
      return new SelectorOfJackpotBinding((ConstraintLayout) rootView, amountSelector, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
