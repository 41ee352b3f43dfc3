/*
 * Builds a typed binding for a payment-method row, which includes a nested binding for an included
 * banner layout. Both inflate overloads end in bind, and bind can also be called directly on a
 * view that already exists. Bind looks up the children in a fixed order and throws at the first
 * missing one, naming its ID. The root must be a ConstraintLayout, because bind casts it before it
 * constructs the object.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class UserPaymentMethodRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextViewCydaBex deleteButton;

  @NonNull
  public final TextViewCydaBex description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View radioSelector;

  @NonNull
  public final FrameLayout radioSelectorBorder;

  @NonNull
  public final TextViewCydaBex subtitle;

  /**
   * A binding for the included banner, not a raw view, so the banner's own children are reached
   * through this object.
   */
  @NonNull
  public final WarningOrangeBannerBinding warningOrangeBanner;

  private UserPaymentMethodRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout background, @NonNull TextViewCydaBex deleteButton,
      @NonNull TextViewCydaBex description, @NonNull ImageView icon, @NonNull View radioSelector,
      @NonNull FrameLayout radioSelectorBorder, @NonNull TextViewCydaBex subtitle,
      @NonNull WarningOrangeBannerBinding warningOrangeBanner) {
    this.rootView = rootView;
    this.background = background;
    this.deleteButton = deleteButton;
    this.description = description;
    this.icon = icon;
    this.radioSelector = radioSelector;
    this.radioSelectorBorder = radioSelectorBorder;
    this.subtitle = subtitle;
    this.warningOrangeBanner = warningOrangeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. With no parent, the inflater does not turn the root's XML
   * layout attributes into layout params until the row is added somewhere.
   */
  @NonNull
  public static UserPaymentMethodRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPaymentMethodRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the row's own root instead of the
    // parent. Any attaching is done by the addView below. A caller that passes true must also pass
    // a non-null parent.
    View root = inflater.inflate(R.layout.user_payment_method_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPaymentMethodRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so when several children are missing, background is reported
    // before delete_button, and so on.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextViewCydaBex deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextViewCydaBex description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = R.id.warning_orange_banner;
      View warningOrangeBanner = ViewBindings.findChildViewById(rootView, id);
      if (warningOrangeBanner == null) {
        break missingId;
      }
      // The banner is first found as a plain View, then handed to its own binding's bind, which
      // handles the lookups inside it.
      WarningOrangeBannerBinding binding_warningOrangeBanner = WarningOrangeBannerBinding.bind(warningOrangeBanner);

      // The root is cast only after every child was found, so a root of another type fails here
      // with a ClassCastException, not with the missing-ID error.
      return new UserPaymentMethodRowBinding((ConstraintLayout) rootView, background, deleteButton,
          description, icon, radioSelector, radioSelectorBorder, subtitle, binding_warningOrangeBanner);
    }
    // Reached only by a break. id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
