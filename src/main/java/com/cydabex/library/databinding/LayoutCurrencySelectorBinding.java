/*
 * Binds a currency amount selector under a root that stays a plain View: plus and minus buttons
 * with their mask views, an editable amount field, a hidden resizable text view, help views and a
 * title. bind looks up fourteen children in a fixed order and throws on the first one that is
 * missing. The constructor then stores them all. Three extra fields, amountInput, minusButton and
 * plusButton, are filled with views that are already held under other names.
 */
package com.cydabex.library.databinding;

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

public final class LayoutCurrencySelectorBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so bind stores the root without any cast and accepts
   * a root of any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageViewCydaBex botonSelectorHelp;

  @NonNull
  public final ImageViewCydaBex buttonMinus;

  /**
   * Declared as ImageViewCydaBex, while buttonPlusMask below is a plain View. The layout must
   * therefore give this ID an ImageViewCydaBex or a subclass of it.
   */
  @NonNull
  public final ImageViewCydaBex buttonMinusMask;

  @NonNull
  public final ImageViewCydaBex buttonPlus;

  @NonNull
  public final View buttonPlusMask;

  @NonNull
  public final View cargarAmountSeparator;

  @NonNull
  public final TextViewCydaBex hiddenAmountResizableTextView;

  @NonNull
  public final LinearLayout layoutAmountSelector;

  @NonNull
  public final RelativeLayout layoutAmountSelectorMask;

  @NonNull
  public final RelativeLayout sectionCantidad;

  @NonNull
  public final LinearLayout selectorHelp;

  @NonNull
  public final TextViewCydaBex textHelp;

  /**
   * An EditTextCydaBex despite its name. bind also passes this same instance in for amountInput.
   */
  @NonNull
  public final EditTextCydaBex textViewAmount;

  @NonNull
  public final TextViewCydaBex title;

  /**
   * Not looked up on its own: bind passes textViewAmount here, so both fields refer to one
   * EditTextCydaBex.
   */
  @NonNull
  public final EditTextCydaBex amountInput;

  /**
   * Set from the buttonMinus lookup, so it is the same object as buttonMinus.
   */
  @NonNull
  public final ImageViewCydaBex minusButton;

  /**
   * Set from the buttonPlus lookup, so it is the same object as buttonPlus.
   */
  @NonNull
  public final ImageViewCydaBex plusButton;

  /**
   * Takes seventeen views after the root. In the call from bind, the last three repeat arguments
   * passed earlier.
   */
  private LayoutCurrencySelectorBinding(@NonNull View rootView,
      @NonNull ImageViewCydaBex botonSelectorHelp, @NonNull ImageViewCydaBex buttonMinus,
      @NonNull ImageViewCydaBex buttonMinusMask, @NonNull ImageViewCydaBex buttonPlus,
      @NonNull View buttonPlusMask, @NonNull View cargarAmountSeparator,
      @NonNull TextViewCydaBex hiddenAmountResizableTextView,
      @NonNull LinearLayout layoutAmountSelector,
      @NonNull RelativeLayout layoutAmountSelectorMask, @NonNull RelativeLayout sectionCantidad,
      @NonNull LinearLayout selectorHelp, @NonNull TextViewCydaBex textHelp,
      @NonNull EditTextCydaBex textViewAmount, @NonNull TextViewCydaBex title,
      @NonNull EditTextCydaBex amountInput,
      @NonNull ImageViewCydaBex minusButton,
      @NonNull ImageViewCydaBex plusButton) {
    this.rootView = rootView;
    this.botonSelectorHelp = botonSelectorHelp;
    this.buttonMinus = buttonMinus;
    this.buttonMinusMask = buttonMinusMask;
    this.buttonPlus = buttonPlus;
    this.buttonPlusMask = buttonPlusMask;
    this.cargarAmountSeparator = cargarAmountSeparator;
    this.hiddenAmountResizableTextView = hiddenAmountResizableTextView;
    this.layoutAmountSelector = layoutAmountSelector;
    this.layoutAmountSelectorMask = layoutAmountSelectorMask;
    this.sectionCantidad = sectionCantidad;
    this.selectorHelp = selectorHelp;
    this.textHelp = textHelp;
    this.textViewAmount = textViewAmount;
    this.title = title;
    this.amountInput = amountInput;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrencySelectorBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still identifies the lookup that
    // returned null.
    int id;
    // Each step assigns id, looks up the child under rootView and breaks to the exception if
    // nothing is found. When several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.botonSelectorHelp;
      ImageViewCydaBex botonSelectorHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonSelectorHelp == null) {
        break missingId;
      }

      id = R.id.buttonMinus;
      ImageViewCydaBex buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.buttonMinusMask;
      ImageViewCydaBex buttonMinusMask = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinusMask == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      ImageViewCydaBex buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.buttonPlusMask;
      // The result is stored as View, so this lookup accepts a view of any class under this ID.
      View buttonPlusMask = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlusMask == null) {
        break missingId;
      }

      id = R.id.cargar_amount_separator;
      View cargarAmountSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cargarAmountSeparator == null) {
        break missingId;
      }

      id = R.id.hiddenAmountResizableTextView;
      TextViewCydaBex hiddenAmountResizableTextView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenAmountResizableTextView == null) {
        break missingId;
      }

      id = R.id.layoutAmountSelector;
      LinearLayout layoutAmountSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountSelector == null) {
        break missingId;
      }

      id = R.id.layoutAmountSelectorMask;
      RelativeLayout layoutAmountSelectorMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountSelectorMask == null) {
        break missingId;
      }

      id = R.id.sectionCantidad;
      RelativeLayout sectionCantidad = ViewBindings.findChildViewById(rootView, id);
      if (sectionCantidad == null) {
        break missingId;
      }

      id = R.id.selectorHelp;
      LinearLayout selectorHelp = ViewBindings.findChildViewById(rootView, id);
      if (selectorHelp == null) {
        break missingId;
      }

      id = R.id.textHelp;
      TextViewCydaBex textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      EditTextCydaBex textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The argument order must match the constructor. textViewAmount, buttonMinus and buttonPlus
      // each appear twice; the second time they fill amountInput, minusButton and plusButton.
      return new LayoutCurrencySelectorBinding(rootView, botonSelectorHelp, buttonMinus,
          buttonMinusMask, buttonPlus, buttonPlusMask, cargarAmountSeparator,
          hiddenAmountResizableTextView, layoutAmountSelector, layoutAmountSelectorMask,
          sectionCantidad, selectorHelp, textHelp, textViewAmount, title, textViewAmount, buttonMinus, buttonPlus);
    }
    // Resolves the failing ID to its resource name, for example package:id/buttonPlusMask when
    // that view is absent, and puts it in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
