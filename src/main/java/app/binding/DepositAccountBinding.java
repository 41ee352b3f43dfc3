/*
 * Gives typed access to the views of the deposit account card layout, whose root is a CardView.
 * inflate builds the view tree from R.layout.view_deposit_account and hands it to bind. bind
 * resolves six children by id in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. The card field and getRoot() both refer to the root view, so the binding
 * exposes that view twice. Once built, every reference is final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.InfoExtraView;

public final class DepositAccountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View depositAccountBar;

  @NonNull
  public final CardView card;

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

  private DepositAccountBinding(@NonNull CardView rootView, @NonNull View depositAccountBar,
      @NonNull CardView card, @NonNull ImageViewCydaBex depositAccountImage,
      @NonNull LinearLayout depositAccountInfoContainer,
      @NonNull TextViewCydaBex depositDescriptionText, @NonNull InfoExtraView depositInfoExtra,
      @NonNull TextViewCydaBex depositValueText) {
    this.rootView = rootView;
    this.depositAccountBar = depositAccountBar;
    this.card = card;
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

  @NonNull
  public static DepositAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // parent, and bind needs that root. Attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.view_deposit_account, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. With true and a null parent, this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.depositAccountBar;
      // findChildViewById returns null when no view under rootView carries the id, and that null
      // is what sends control to the error path.
      View depositAccountBar = ViewBindings.findChildViewById(rootView, id);
      if (depositAccountBar == null) {
        break missingId;
      }

      // card is the root cast to CardView. A root of another type makes bind throw
      // ClassCastException here, after depositAccountBar has already been found.
      CardView card = (CardView) rootView;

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

      return new DepositAccountBinding((CardView) rootView, depositAccountBar, card,
          depositAccountImage, depositAccountInfoContainer, depositDescriptionText,
          depositInfoExtra, depositValueText);
    }
    // Example: if depositAccountBar and depositAccountImage are found but
    // depositAccountInfoContainer is not, id holds R.id.depositAccountInfoContainer at this point.
    // The message then names that resource, whatever else might also be missing later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
