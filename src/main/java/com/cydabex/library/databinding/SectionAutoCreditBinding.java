/*
 * Binds an already inflated section whose root is a LinearLayout containing an
 * AmountSelectorWithDecimals and a SlideSelector. bind finds those two by id, then reuses the root
 * as the layout field, so layout and getRoot() are the same object. There is no inflate method, so
 * the tree must be inflated by the caller.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.SlideSelector;

public final class SectionAutoCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmountSelectorWithDecimals autoCreditMaxAmount;

  @NonNull
  public final SlideSelector autoCreditSwitch;

  @NonNull
  public final LinearLayout layout;

  private SectionAutoCreditBinding(@NonNull LinearLayout rootView,
      @NonNull AmountSelectorWithDecimals autoCreditMaxAmount,
      @NonNull SlideSelector autoCreditSwitch, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.autoCreditMaxAmount = autoCreditMaxAmount;
    this.autoCreditSwitch = autoCreditSwitch;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAutoCreditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.auto_credit_max_amount;
      // The amount selector is looked up first, so when both children are absent the message names
      // auto_credit_max_amount.
      AmountSelectorWithDecimals autoCreditMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (autoCreditMaxAmount == null) {
        break missingId;
      }

      id = R.id.auto_credit_switch;
      SlideSelector autoCreditSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoCreditSwitch == null) {
        break missingId;
      }

      // No lookup is needed for layout because it is the root itself; the cast runs only after
      // both children are found, so a root of another type fails with ClassCastException at this
      // point.
      LinearLayout layout = (LinearLayout) rootView;

      return new SectionAutoCreditBinding((LinearLayout) rootView, autoCreditMaxAmount,
          autoCreditSwitch, layout);
    }
    // getResourceName may itself throw Resources.NotFoundException for an unknown id; otherwise it
    // yields the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
