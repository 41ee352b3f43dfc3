/*
 * Holds typed references to the views of a keypad dialog layout: ten digit buttons, a cancel text
 * view, a delete frame, a code container and an info text view. An instance can only be made
 * through bind, which looks up each child by resource ID under the given root and hands them all
 * to the private constructor. The caller inflates the layout itself, passes its root to bind, then
 * reads the public fields and uses getRoot as the dialog content.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class DialogSecurityCodeBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind casts the passed view to FrameLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final TextViewCydaBex buttonCancel;

  @NonNull
  public final FrameLayout buttonDelete;

  @NonNull
  public final LinearLayout containerCharCodes;

  @NonNull
  public final TextViewCydaBex textViewInfo;

  /**
   * Private, so every instance comes from bind after all fourteen views were found, which is what
   * lets each field carry NonNull.
   */
  private DialogSecurityCodeBinding(@NonNull FrameLayout rootView, @NonNull Button button0,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button button5, @NonNull Button button6,
      @NonNull Button button7, @NonNull Button button8, @NonNull Button button9,
      @NonNull TextViewCydaBex buttonCancel, @NonNull FrameLayout buttonDelete,
      @NonNull LinearLayout containerCharCodes, @NonNull TextViewCydaBex textViewInfo) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonCancel = buttonCancel;
    this.buttonDelete = buttonDelete;
    this.containerCharCodes = containerCharCodes;
    this.textViewInfo = textViewInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the views one by one in field order, starting with button0, and stops at the first
   * one that is absent, with id still holding that view's ID. Example: if button0 through button4
   * are found but button5 is not, the block exits with id equal to R.id.button5 and the exception
   * names that resource; later views are never looked up.
   */
  @NonNull
  public static DialogSecurityCodeBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and lands on the error path, so one shared
    // exit replaces fourteen nested checks.
    missingId: {
      id = R.id.button0;
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      TextViewCydaBex buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      FrameLayout buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.containerCharCodes;
      LinearLayout containerCharCodes = ViewBindings.findChildViewById(rootView, id);
      if (containerCharCodes == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextViewCydaBex textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new DialogSecurityCodeBinding((FrameLayout) rootView, button0, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, buttonCancel,
          buttonDelete, containerCharCodes, textViewInfo);
    }
    // Turns the numeric ID into its resource name so the message says which view is absent, rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
