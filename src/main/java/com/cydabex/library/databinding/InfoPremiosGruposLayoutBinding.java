/*
 * Binds a LinearLayout that shows a title area, a body text and a footer text. bind is the only
 * factory here, so the caller must pass an already inflated view. The three children are looked up
 * in order and the first one missing is named in a NullPointerException; otherwise they are stored
 * together with the root cast to LinearLayout.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class InfoPremiosGruposLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextViewCydaBex body;

  @NonNull
  public final TextViewCydaBex footer;

  private InfoPremiosGruposLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleLayout, @NonNull TextViewCydaBex body,
      @NonNull TextViewCydaBex footer) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.body = body;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPremiosGruposLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll_info_title is checked first, so a layout with none of the three children is reported
      // under that id.
      id = R.id.ll_info_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_info_body;
      TextViewCydaBex body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.tv_info_footer;
      TextViewCydaBex footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Casting the root happens only after all three lookups succeed, so a root of the wrong
      // class still throws ClassCastException rather than the missing-id exception.
      return new InfoPremiosGruposLayoutBinding((LinearLayout) rootView, titleLayout, body, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
