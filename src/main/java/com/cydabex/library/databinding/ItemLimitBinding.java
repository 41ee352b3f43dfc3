/*
 * Wraps an inflated limit item whose LinearLayout root holds an editable limit field and two info
 * text views. bind finds the three required views in order and stops at the first absent one. The
 * private constructor stores the views once. There is no inflate method, so callers supply a tree
 * inflated elsewhere.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ItemLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextCydaBex etLimit;

  @NonNull
  public final TextViewCydaBex tvInfo;

  @NonNull
  public final TextViewCydaBex tvInfoMaxLimits;

  private ItemLimitBinding(@NonNull LinearLayout rootView, @NonNull EditTextCydaBex etLimit,
      @NonNull TextViewCydaBex tvInfo, @NonNull TextViewCydaBex tvInfoMaxLimits) {
    this.rootView = rootView;
    this.etLimit = etLimit;
    this.tvInfo = tvInfo;
    this.tvInfoMaxLimits = tvInfoMaxLimits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run et_limit, tv_info, tv_info_max_limits in that order. If both info views are
    // absent, only tv_info is reported, because the break happens before the third lookup.
    missingId: {
      id = R.id.et_limit;
      EditTextCydaBex etLimit = ViewBindings.findChildViewById(rootView, id);
      if (etLimit == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextViewCydaBex tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_max_limits;
      TextViewCydaBex tvInfoMaxLimits = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMaxLimits == null) {
        break missingId;
      }

      // The lookups do not check the root's type, so a root other than a LinearLayout throws
      // ClassCastException here.
      return new ItemLimitBinding((LinearLayout) rootView, etLimit, tvInfo, tvInfoMaxLimits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
