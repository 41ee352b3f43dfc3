package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding for dialog_date_picker; bind fails on the first absent view, so a layout variant lacking
 * any of the four pickers cannot be bound.
 */
public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex cancelButton;

  @NonNull
  public final NumberPicker dayPicker;

  @NonNull
  public final NumberPicker dayPickerUsa;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final TextViewCydaBex okButton;

  @NonNull
  public final TextViewCydaBex titleDialog;

  @NonNull
  public final NumberPicker yearPicker;

  @NonNull
  public final NumberPicker dayPickerUSA;

  private DialogDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex cancelButton, @NonNull NumberPicker dayPicker,
      @NonNull NumberPicker dayPickerUsa, @NonNull NumberPicker monthPicker,
      @NonNull TextViewCydaBex okButton, @NonNull TextViewCydaBex titleDialog,
      @NonNull NumberPicker yearPicker,
      @NonNull NumberPicker dayPickerUSA) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dayPicker = dayPicker;
    this.dayPickerUsa = dayPickerUsa;
    this.monthPicker = monthPicker;
    this.okButton = okButton;
    this.titleDialog = titleDialog;
    this.yearPicker = yearPicker;
    this.dayPickerUSA = dayPickerUSA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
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

      // The id keeps its upper-case USA suffix while the field is dayPickerUsa, so search by the
      // id spelling when tracing this view.
      id = R.id.dayPickerUSA;
      NumberPicker dayPickerUsa = ViewBindings.findChildViewById(rootView, id);
      if (dayPickerUsa == null) {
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

      // The root must be a LinearLayout; any other root type throws ClassCastException here, only
      // after every child lookup has passed.
      return new DialogDatePickerBinding((LinearLayout) rootView, cancelButton, dayPicker,
          dayPickerUsa, monthPicker, okButton, titleDialog, yearPicker, dayPickerUsa);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
