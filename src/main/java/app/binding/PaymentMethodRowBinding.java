/*
 * Binds one payment method row: a background view, a delete control, description and subtitle
 * texts, an icon, and a selector view with a separate border frame. The one-argument inflate
 * forwards to the three-argument form with no parent, which inflates the row layout and passes its
 * root to bind. bind finds all seven children by id, aborts at the first missing one with an
 * exception naming it, and casts the root to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class PaymentMethodRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View background;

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

  private PaymentMethodRowBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull TextViewCydaBex deleteButton, @NonNull TextViewCydaBex description,
      @NonNull ImageView icon, @NonNull View radioSelector,
      @NonNull FrameLayout radioSelectorBorder, @NonNull TextViewCydaBex subtitle) {
    this.rootView = rootView;
    this.background = background;
    this.deleteButton = deleteButton;
    this.description = description;
    this.icon = icon;
    this.radioSelector = radioSelector;
    this.radioSelectorBorder = radioSelectorBorder;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and attachToParent
    // false keeps the null parent from ever being used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the row's own root. Attaching
    // afterwards through addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_payment_method_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      // background and radioSelector need no cast because they are stored as plain View.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextViewCydaBex deleteButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextViewCydaBex description = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.radio_selector;
      View radioSelector = ViewBindings.findChildViewById(rootView, id);
      if (radioSelector == null) {
        break missingId;
      }

      id = R.id.radio_selector_border;
      FrameLayout radioSelectorBorder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioSelectorBorder == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitle = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned a view; any null skips straight past this to
      // the throw.
      return new PaymentMethodRowBinding((ConstraintLayout) rootView, background, deleteButton,
          description, icon, radioSelector, radioSelectorBorder, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
