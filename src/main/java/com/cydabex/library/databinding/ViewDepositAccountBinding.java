/*
 * Binds a deposit-account card layout to typed references for a bar, an image, an info container,
 * description and value texts, and an extra-info view. Inflate creates the layout and passes it to
 * bind. Bind resolves the children in a fixed order, throws at the first missing ID, and exposes
 * the CardView root a second time as the container.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.InfoExtraView;

public final class ViewDepositAccountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View depositAccountBar;

  /**
   * The same CardView that getRoot() returns, not a separate child.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageViewCydaBex depositAccountImage;

  @NonNull
  public final LinearLayout depositAccountInfoContainer;

  @NonNull
  public final TextViewCydaBex depositDescriptionText;

  @NonNull
  public final InfoExtraView depositInfoExtra;

  @NonNull
  public final TextViewCydaBex depositValueText;

  private ViewDepositAccountBinding(@NonNull CardView rootView, @NonNull View depositAccountBar,
      @NonNull CardView container, @NonNull ImageViewCydaBex depositAccountImage,
      @NonNull LinearLayout depositAccountInfoContainer,
      @NonNull TextViewCydaBex depositDescriptionText,
      @NonNull InfoExtraView depositInfoExtra, @NonNull TextViewCydaBex depositValueText) {
    this.rootView = rootView;
    this.depositAccountBar = depositAccountBar;
    this.container = container;
    this.depositAccountImage = depositAccountImage;
    this.depositAccountInfoContainer = depositAccountInfoContainer;
    this.depositDescriptionText = depositDescriptionText;
    this.depositInfoExtra = depositInfoExtra;
    this.depositValueText = depositValueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ViewDepositAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned root is the card itself and not the
    // parent.
    View root = inflater.inflate(R.layout.view_deposit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepositAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root cast. If depositAccountBar is missing, its ID is reported
      // even when the root is not a CardView.
      id = R.id.depositAccountBar;
      View depositAccountBar = ViewBindings.findChildViewById(rootView, id);
      if (depositAccountBar == null) {
        break missingId;
      }

      // If the bar was found but the root is not a CardView, a ClassCastException occurs here, and
      // the remaining lookups never run.
      CardView container = (CardView) rootView;

      // The remaining lookups follow in order, so if both depositAccountImage and depositValueText
      // are missing, only depositAccountImage is reported.
      id = R.id.depositAccountImage;
      ImageViewCydaBex depositAccountImage = ViewBindings.findChildViewById(rootView, id);
      if (depositAccountImage == null) {
        break missingId;
      }

      id = R.id.depositAccountInfoContainer;
      LinearLayout depositAccountInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (depositAccountInfoContainer == null) {
        break missingId;
      }

      id = R.id.depositDescriptionText;
      TextViewCydaBex depositDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (depositDescriptionText == null) {
        break missingId;
      }

      // Typed to the custom extra-info view, so a view with this ID of any other class would not
      // fit this field.
      id = R.id.depositInfoExtra;
      InfoExtraView depositInfoExtra = ViewBindings.findChildViewById(rootView, id);
      if (depositInfoExtra == null) {
        break missingId;
      }

      id = R.id.depositValueText;
      TextViewCydaBex depositValueText = ViewBindings.findChildViewById(rootView, id);
      if (depositValueText == null) {
        break missingId;
      }

      // All six lookups passed, so every field receives a non-null view, and the root is passed
      // both as itself and as the container.
      return new ViewDepositAccountBinding((CardView) rootView, depositAccountBar, container,
          depositAccountImage, depositAccountInfoContainer, depositDescriptionText,
          depositInfoExtra, depositValueText);
    }
    // Turns the stored ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
