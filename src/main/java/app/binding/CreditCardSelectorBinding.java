/*
 * Typed view holder for a card-selector row whose root is a FrameLayout. It exposes nested
 * containers, a radio selector with its border, and a title and subtitle. Only bind is offered, so
 * callers inflate the layout themselves and pass in its root. bind checks seven children in a
 * fixed order and throws on the first one that is absent, so the id it reports is the earliest
 * missing one in that order.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class CreditCardSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself, not a child found by id, so it is the same object that getRoot
   * returns.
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
   * Typed as a plain View, so a view of any class under that id satisfies bind.
   */
  @NonNull
  public final View radioSelector;

  @NonNull
  public final FrameLayout radioSelectorBorder;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  private CreditCardSelectorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout creditCardContainer, @NonNull FrameLayout frameCreditCardContainer,
      @NonNull ConstraintLayout layoutContainer, @NonNull View radioSelector,
      @NonNull FrameLayout radioSelectorBorder, @NonNull TextViewCydaBex subtitle,
      @NonNull TextViewCydaBex title) {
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
  public static CreditCardSelectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws a
      // ClassCastException even when every child is present.
      FrameLayout container = (FrameLayout) rootView;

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

      // Typed as a plain View, so this lookup succeeds for any view class carrying the id.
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

      // rootView is cast a second time here, so the root and container arguments are the same
      // reference.
      return new CreditCardSelectorBinding((FrameLayout) rootView, container, creditCardContainer,
          frameCreditCardContainer, layoutContainer, radioSelector, radioSelectorBorder, subtitle,
          title);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
