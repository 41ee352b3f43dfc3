/*
 * Holds the two EditTextCydaBex children of custom_edittext_field under a LinearLayout root. Both
 * inflate overloads create the layout and pass it to bind. bind checks editText first and
 * editTextLluvia second, and fails on the first one it cannot find.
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

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;

/**
 * Binds custom_edittext_field: a LinearLayout root holding two EditTextCydaBex views.
 */
public final class CustomEdittextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextCydaBex editText;

  @NonNull
  public final EditTextCydaBex editTextLluvia;

  /**
   * This constructor is reached only from bind, after both lookups have returned non-null views.
   */
  private CustomEdittextFieldBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCydaBex editText, @NonNull EditTextCydaBex editTextLluvia) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextLluvia = editTextLluvia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEdittextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEdittextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_edittext_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEdittextFieldBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // If both views are missing, the error names edit_text, because the search stops at the
      // first failure.
      id = R.id.edit_text;
      EditTextCydaBex editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_lluvia;
      EditTextCydaBex editTextLluvia = ViewBindings.findChildViewById(rootView, id);
      if (editTextLluvia == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout but
      // still has both children therefore fails here with ClassCastException.
      return new CustomEdittextFieldBinding((LinearLayout) rootView, editText, editTextLluvia);
    }
    // The id left over from the failed step gives the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
