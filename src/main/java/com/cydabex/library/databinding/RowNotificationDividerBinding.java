/*
 * Binds the row_notification_divider layout, whose root is itself the only bound view, a
 * TextViewCydaBex. No child lookup is needed, so bind just checks and casts the root, and inflate
 * delegates to it.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class RowNotificationDividerBinding implements ViewBinding {
  @NonNull
  private final TextViewCydaBex rootView;

  @NonNull
  public final TextViewCydaBex text;

  private RowNotificationDividerBinding(@NonNull TextViewCydaBex rootView,
      @NonNull TextViewCydaBex text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextViewCydaBex getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; it must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.row_notification_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextViewCydaBex.
    TextViewCydaBex text = (TextViewCydaBex) rootView;

    // rootView and text refer to the same view object.
    return new RowNotificationDividerBinding((TextViewCydaBex) rootView, text);
  }
}
