/*
 * Binds an already inflated ConstraintLayout row holding a PrefixEditTextView, three ImageViews
 * and a hint text view, and exposes them as final fields. bind looks up the four children by id,
 * fails on the first one that is absent, and reuses the root itself as the layout field.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.PrefixEditTextView;

public final class RowFormSyrelixCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrefixEditTextView editCodeSyrelix;

  @NonNull
  public final ImageView hastag;

  @NonNull
  public final ImageView imageTick;

  @NonNull
  public final ImageView imageWrong;

  /**
   * Not a separate child: bind assigns the root here, so layout and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextViewCydaBex textViewHint;

  private RowFormSyrelixCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrefixEditTextView editCodeSyrelix, @NonNull ImageView hastag,
      @NonNull ImageView imageTick, @NonNull ImageView imageWrong,
      @NonNull ConstraintLayout layout, @NonNull TextViewCydaBex textViewHint) {
    this.rootView = rootView;
    this.editCodeSyrelix = editCodeSyrelix;
    this.hastag = hastag;
    this.imageTick = imageTick;
    this.imageWrong = imageWrong;
    this.layout = layout;
    this.textViewHint = textViewHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFormSyrelixCodeBinding bind(@NonNull View rootView) {
    // Views are checked in field order, and id is updated before each lookup, so the exception
    // names the first one missing. For example, with editCodeSyrelix present and hastag absent, it
    // reports hastag's resource name.
    int id;
    missingId: {
      id = R.id.editCodeSyrelix;
      PrefixEditTextView editCodeSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (editCodeSyrelix == null) {
        break missingId;
      }

      id = R.id.hastag;
      ImageView hastag = ViewBindings.findChildViewById(rootView, id);
      if (hastag == null) {
        break missingId;
      }

      id = R.id.imageTick;
      ImageView imageTick = ViewBindings.findChildViewById(rootView, id);
      if (imageTick == null) {
        break missingId;
      }

      id = R.id.imageWrong;
      ImageView imageWrong = ViewBindings.findChildViewById(rootView, id);
      if (imageWrong == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this step cannot break out to missingId; a root that
      // is not a ConstraintLayout throws ClassCastException here, before textViewHint is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.textViewHint;
      TextViewCydaBex textViewHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint == null) {
        break missingId;
      }

      return new RowFormSyrelixCodeBinding((ConstraintLayout) rootView, editCodeSyrelix, hastag,
          imageTick, imageWrong, layout, textViewHint);
    }
    // id holds the last value assigned before the break, and getResourceName expands it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
