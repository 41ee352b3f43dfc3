/*
 * Binds a layout with two LinearLayout containers and three TextViewCydaBex views, under a root
 * that is stored as a plain View. bind finds the five children in a fixed order and throws on the
 * first one that is missing. Otherwise it builds the binding without casting the root.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class LayoutRequestTokenVerifyForeignNumberBinding implements ViewBinding {
  /**
   * Stored as View, so any root type is accepted and no cast can fail in bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout requestTokenAction;

  @NonNull
  public final TextViewCydaBex requestTokenDescription;

  @NonNull
  public final TextViewCydaBex requestTokenSchedule;

  @NonNull
  public final TextViewCydaBex requestTokenTitle;

  private LayoutRequestTokenVerifyForeignNumberBinding(@NonNull View rootView,
      @NonNull LinearLayout content, @NonNull LinearLayout requestTokenAction,
      @NonNull TextViewCydaBex requestTokenDescription,
      @NonNull TextViewCydaBex requestTokenSchedule,
      @NonNull TextViewCydaBex requestTokenTitle) {
    this.rootView = rootView;
    this.content = content;
    this.requestTokenAction = requestTokenAction;
    this.requestTokenDescription = requestTokenDescription;
    this.requestTokenSchedule = requestTokenSchedule;
    this.requestTokenTitle = requestTokenTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRequestTokenVerifyForeignNumberBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the ID of the failed
    // lookup.
    int id;
    missingId: {
      // The bottom-sheet binding also looks up R.id.content. Each search is limited to the given
      // root, so the two layouts do not interfere with each other.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.requestTokenAction;
      LinearLayout requestTokenAction = ViewBindings.findChildViewById(rootView, id);
      if (requestTokenAction == null) {
        break missingId;
      }

      id = R.id.requestTokenDescription;
      TextViewCydaBex requestTokenDescription = ViewBindings.findChildViewById(rootView, id);
      if (requestTokenDescription == null) {
        break missingId;
      }

      id = R.id.requestTokenSchedule;
      TextViewCydaBex requestTokenSchedule = ViewBindings.findChildViewById(rootView, id);
      if (requestTokenSchedule == null) {
        break missingId;
      }

      id = R.id.requestTokenTitle;
      TextViewCydaBex requestTokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTokenTitle == null) {
        break missingId;
      }

      // rootView is passed as it is, and every child passed here has already been checked for
      // null.
      return new LayoutRequestTokenVerifyForeignNumberBinding(rootView, content,
          requestTokenAction, requestTokenDescription, requestTokenSchedule, requestTokenTitle);
    }
    // Resolves the failing ID to its resource name, for example package:id/requestTokenSchedule,
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
