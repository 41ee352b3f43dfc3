/*
 * Binds a LinearLayout-rooted layout holding an AmountSelectorWithDecimals and a SlideSelector,
 * found under auto_credit_max_amount and auto_credit_switch. bind checks both children for null
 * and passes them with the root to the private constructor, which also fills the two alias fields.
 * A missing child ends in a NullPointerException that names its id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.SlideSelector;

public final class AutoCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmountSelectorWithDecimals amountSelector;

  @NonNull
  public final SlideSelector slideSelector;

  /**
   * container is not a child lookup; bind passes the root itself, so container, autoCreditContent
   * and getRoot() all refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout container;
  /** The same view as slideSelector (the auto-credit on/off switch), under the name the screens read. */
  @NonNull
  public final SlideSelector autoCreditSelector;
  /** The same view as container, under the name the screen reads. */
  @NonNull
  public final LinearLayout autoCreditContent;



  private AutoCreditBinding(@NonNull LinearLayout rootView,
      @NonNull AmountSelectorWithDecimals amountSelector, @NonNull SlideSelector slideSelector,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.amountSelector = amountSelector;
    this.slideSelector = slideSelector;
    // Each alias is assigned right after its source field, from that field, so the pair always
    // holds the same reference.
    this.autoCreditSelector = this.slideSelector;
    this.container = container;
    this.autoCreditContent = this.container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCreditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The max-amount selector is checked before the switch, so if both are missing the error names
    // auto_credit_max_amount only.
    missingId: {
      id = R.id.auto_credit_max_amount;
      AmountSelectorWithDecimals amountSelector = ViewBindings.findChildViewById(rootView, id);
      if (amountSelector == null) {
        break missingId;
      }

      id = R.id.auto_credit_switch;
      SlideSelector slideSelector = ViewBindings.findChildViewById(rootView, id);
      if (slideSelector == null) {
        break missingId;
      }

      // Using the root as the container means the layout needs no separate id for it, but the root
      // must be a LinearLayout or this cast throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new AutoCreditBinding((LinearLayout) rootView, amountSelector, slideSelector,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
