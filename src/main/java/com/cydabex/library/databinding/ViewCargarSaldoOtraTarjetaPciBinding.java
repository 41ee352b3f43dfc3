/*
 * Binds a card-selection layout with a title, a subtitle, a radio selector with its border, and
 * nested containers for card content. Only bind is offered, so the view must already be inflated.
 * Bind casts the root to FrameLayout first, exposes it again as the container, and then resolves
 * each child in order. The first missing child ends the process with an error that names its ID.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewCargarSaldoOtraTarjetaPciBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root view, the same object that getRoot() returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout creditCardContainer;

  @NonNull
  public final FrameLayout frameCreditCardContainer;

  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * Declared as a plain View, so any view class carrying this ID passes the lookup.
   */
  @NonNull
  public final View radioSelector;

  @NonNull
  public final FrameLayout radioSelectorBorder;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  private ViewCargarSaldoOtraTarjetaPciBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout creditCardContainer,
      @NonNull FrameLayout frameCreditCardContainer, @NonNull ConstraintLayout layoutContainer,
      @NonNull View radioSelector, @NonNull FrameLayout radioSelectorBorder,
      @NonNull TextViewCydaBex subtitle, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.container = container;
    this.creditCardContainer = creditCardContainer;
    this.frameCreditCardContainer = frameCreditCardContainer;
    this.layoutContainer = layoutContainer;
    this.radioSelector = radioSelector;
    this.radioSelectorBorder = radioSelectorBorder;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCargarSaldoOtraTarjetaPciBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException even if every child is present.
      FrameLayout container = (FrameLayout) rootView;

      // From here, lookups run in a fixed order, and the earliest missing ID is the one reported.
      id = R.id.credit_card_container;
      LinearLayout creditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardContainer == null) {
        break missingId;
      }

      id = R.id.frame_credit_card_container;
      FrameLayout frameCreditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameCreditCardContainer == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.radio_selector;
      View radioSelector = ViewBindings.findChildViewById(rootView, id);
      if (radioSelector == null) {
        break missingId;
      }

      id = R.id.radio_selector_border;
      FrameLayout radioSelectorBorder = ViewBindings.findChildViewById(rootView, id);
      if (radioSelectorBorder == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast here matches the cast above, so it adds no new failure case.
      return new ViewCargarSaldoOtraTarjetaPciBinding((FrameLayout) rootView, container,
          creditCardContainer, frameCreditCardContainer, layoutContainer, radioSelector,
          radioSelectorBorder, subtitle, title);
    }
    // The resource name of the ID that failed the lookup is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
