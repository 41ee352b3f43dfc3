/*
 * Gives typed, final references to seven child views of a bottom-sheet layout whose root is a
 * ConstraintLayout. An instance can only come from bind, which looks up each child by resource ID
 * in a fixed order and throws on the first one it cannot find. When every child is found, bind
 * passes them all, with the root, to the private constructor.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class LayoutBottomSheetForExtrasInManualApuestaDescriptorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextViewCydaBex extraTextLeft;

  @NonNull
  public final TextViewCydaBex extraTextRight;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout helpText;

  @NonNull
  public final View line;

  /**
   * Only bind calls this, and only after every argument has been found, so none of the fields is
   * null.
   */
  private LayoutBottomSheetForExtrasInManualApuestaDescriptorBinding(
      @NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout content, @NonNull TextViewCydaBex extraTextLeft,
      @NonNull TextViewCydaBex extraTextRight, @NonNull FrameLayout header,
      @NonNull LinearLayout helpText, @NonNull View line) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.extraTextLeft = extraTextLeft;
    this.extraTextRight = extraTextRight;
    this.header = header;
    this.helpText = helpText;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetForExtrasInManualApuestaDescriptorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null, and the exception can name that ID.
    int id;
    // A break out of this block skips straight to the exception. If several views are absent, only
    // the first in this lookup order, starting with container, is reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.extra_text_left;
      TextViewCydaBex extraTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (extraTextLeft == null) {
        break missingId;
      }

      id = R.id.extra_text_right;
      TextViewCydaBex extraTextRight = ViewBindings.findChildViewById(rootView, id);
      if (extraTextRight == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.help_text;
      LinearLayout helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here rather than the missing-view
      // error.
      return new LayoutBottomSheetForExtrasInManualApuestaDescriptorBinding((ConstraintLayout) rootView,
          container, content, extraTextLeft, extraTextRight, header, helpText, line);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/help_text, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
