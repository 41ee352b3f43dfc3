/*
 * Binds the dialog_date_picker layout, whose four NumberPicker views and three TextViewCydaBex
 * views become typed fields. inflate always delegates to bind, which checks the seven views in
 * declaration order and throws on the first one missing. Only the three-argument inflate exists
 * here, so callers always pass a parent and the attach flag themselves.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * view tree it was built from. Re-inflating the layout means building a new binding.
 */
public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex cancelButton;

  @NonNull
  public final NumberPicker dayPicker;

  /**
   * dayPicker and dayPickerUSA are separate required ids, and the layout must define both or bind
   * throws.
   */
  @NonNull
  public final NumberPicker dayPickerUSA;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final TextViewCydaBex okButton;

  @NonNull
  public final TextViewCydaBex titleDialog;

  @NonNull
  public final NumberPicker yearPicker;

  private DialogDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex cancelButton, @NonNull NumberPicker dayPicker,
      @NonNull NumberPicker dayPickerUSA, @NonNull NumberPicker monthPicker,
      @NonNull TextViewCydaBex okButton, @NonNull TextViewCydaBex titleDialog,
      @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dayPicker = dayPicker;
    this.dayPickerUSA = dayPickerUSA;
    this.monthPicker = monthPicker;
    this.okButton = okButton;
    this.titleDialog = titleDialog;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below means bind receives the inflated root itself. With
    // attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextViewCydaBex cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dayPicker;
      NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.dayPickerUSA;
      NumberPicker dayPickerUSA = ViewBindings.findChildViewById(rootView, id);
      if (dayPickerUSA == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextViewCydaBex okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleDialog;
      TextViewCydaBex titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // Four arguments share the NumberPicker type and three share TextViewCydaBex, so the
      // compiler would not catch a swap in this list. The order must match the constructor's
      // parameters.
      return new DialogDatePickerBinding((LinearLayout) rootView, cancelButton, dayPicker,
          dayPickerUSA, monthPicker, okButton, titleDialog, yearPicker);
    }
    // For example, if monthPicker is the first missing view, id here is R.id.monthPicker and the
    // message names it. okButton, titleDialog and yearPicker are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
