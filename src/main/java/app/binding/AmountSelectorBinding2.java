/*
 * Holds typed references to fourteen child views of an amount-selector layout, resolved once from
 * a root that the caller has already inflated. The static bind method looks up each child id in a
 * fixed order. It stops at the first id that is absent and throws an exception naming it.
 * Otherwise it hands every view to the private constructor, which only stores them. There is no
 * inflate method here, so callers build the view tree themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class AmountSelectorBinding2 implements ViewBinding {
  /**
   * The root is kept as a plain View, so getRoot returns any layout type and bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageViewCydaBex selectorHelpButton;

  @NonNull
  public final ImageViewCydaBex minusButton;

  @NonNull
  public final ImageViewCydaBex minusMask;

  @NonNull
  public final ImageViewCydaBex plusButton;

  /**
   * Declared as a plain View, so any view class under buttonPlusMask satisfies the lookup, unlike
   * minusMask, which must be an ImageViewCydaBex.
   */
  @NonNull
  public final View plusMask;

  @NonNull
  public final View amountSeparator;

  @NonNull
  public final TextViewCydaBex hiddenAmountText;

  @NonNull
  public final LinearLayout amountSelectorLayout;

  @NonNull
  public final RelativeLayout amountSelectorMask;

  @NonNull
  public final RelativeLayout amountSection;

  @NonNull
  public final LinearLayout selectorHelpLayout;

  @NonNull
  public final TextViewCydaBex helpText;

  @NonNull
  public final EditTextCydaBex amountText;

  @NonNull
  public final TextViewCydaBex title;
  /** The same view as amountSection, under the name the screen reads. */
  @NonNull
  public final RelativeLayout amountContainer;


  /**
   * Private, so instances come only from bind, which has already rejected every null. The
   * constructor itself performs no checks.
   */
  private AmountSelectorBinding2(@NonNull View rootView, @NonNull ImageViewCydaBex selectorHelpButton,
      @NonNull ImageViewCydaBex minusButton, @NonNull ImageViewCydaBex minusMask,
      @NonNull ImageViewCydaBex plusButton, @NonNull View plusMask, @NonNull View amountSeparator,
      @NonNull TextViewCydaBex hiddenAmountText, @NonNull LinearLayout amountSelectorLayout,
      @NonNull RelativeLayout amountSelectorMask, @NonNull RelativeLayout amountSection,
      @NonNull LinearLayout selectorHelpLayout, @NonNull TextViewCydaBex helpText,
      @NonNull EditTextCydaBex amountText, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.selectorHelpButton = selectorHelpButton;
    this.minusButton = minusButton;
    this.minusMask = minusMask;
    this.plusButton = plusButton;
    this.plusMask = plusMask;
    this.amountSeparator = amountSeparator;
    this.hiddenAmountText = hiddenAmountText;
    this.amountSelectorLayout = amountSelectorLayout;
    this.amountSelectorMask = amountSelectorMask;
    this.amountSection = amountSection;
    // This reads the field assigned just above, so amountSection must be stored before this line
    // or amountContainer would stay null.
    this.amountContainer = this.amountSection;
    this.selectorHelpLayout = selectorHelpLayout;
    this.helpText = helpText;
    this.amountText = amountText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the descendants of rootView. When several views are absent, only the
   * first one in this order is reported: with both buttonMinus and title missing, the message
   * names buttonMinus.
   */
  @NonNull
  public static AmountSelectorBinding2 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.botonSelectorHelp;
      ImageViewCydaBex selectorHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (selectorHelpButton == null) {
        break missingId;
      }

      id = R.id.buttonMinus;
      ImageViewCydaBex minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.buttonMinusMask;
      ImageViewCydaBex minusMask = ViewBindings.findChildViewById(rootView, id);
      if (minusMask == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      ImageViewCydaBex plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.buttonPlusMask;
      // findChildViewById casts to the declared variable type, so this matches whatever view class
      // the layout uses under this id.
      View plusMask = ViewBindings.findChildViewById(rootView, id);
      if (plusMask == null) {
        break missingId;
      }

      id = R.id.cargar_amount_separator;
      View amountSeparator = ViewBindings.findChildViewById(rootView, id);
      if (amountSeparator == null) {
        break missingId;
      }

      id = R.id.hiddenAmountResizableTextView;
      TextViewCydaBex hiddenAmountText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenAmountText == null) {
        break missingId;
      }

      id = R.id.layoutAmountSelector;
      LinearLayout amountSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountSelectorLayout == null) {
        break missingId;
      }

      id = R.id.layoutAmountSelectorMask;
      RelativeLayout amountSelectorMask = ViewBindings.findChildViewById(rootView, id);
      if (amountSelectorMask == null) {
        break missingId;
      }

      id = R.id.sectionCantidad;
      RelativeLayout amountSection = ViewBindings.findChildViewById(rootView, id);
      if (amountSection == null) {
        break missingId;
      }

      id = R.id.selectorHelp;
      LinearLayout selectorHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectorHelpLayout == null) {
        break missingId;
      }

      id = R.id.textHelp;
      TextViewCydaBex helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      // amountText is an EditTextCydaBex under textViewAmount; the declared type, not the id's
      // name, must match the layout.
      id = R.id.textViewAmount;
      EditTextCydaBex amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The argument order must follow the
      // constructor's parameters, because several share a type and a swap would still compile.
      return new AmountSelectorBinding2(rootView, selectorHelpButton, minusButton, minusMask,
          plusButton, plusMask, amountSeparator, hiddenAmountText, amountSelectorLayout,
          amountSelectorMask, amountSection, selectorHelpLayout, helpText, amountText, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a fully populated binding or
    // an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
