/*
 * Binds the view_extra_type_result layout, a LinearLayout root holding one image and one text
 * view, to typed fields. Callers either inflate the layout through inflate, which then hands the
 * new root to bind, or pass an already inflated root straight to bind. bind either returns a
 * binding with every field set or throws.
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
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewExtraTypeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex imageExtra;

  @NonNull
  public final TextViewCydaBex textExtra;

  private ViewExtraTypeResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex imageExtra, @NonNull TextViewCydaBex textExtra) {
    this.rootView = rootView;
    this.imageExtra = imageExtra;
    this.textExtra = textExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExtraTypeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params for the root.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_extra_type_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExtraTypeResultBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break out of this block reports the first view
    // that was not found. For example, a layout without textExtra yields an exception naming
    // textExtra.
    missingId: {
      id = R.id.imageExtra;
      ImageViewCydaBex imageExtra = ViewBindings.findChildViewById(rootView, id);
      if (imageExtra == null) {
        break missingId;
      }

      id = R.id.textExtra;
      TextViewCydaBex textExtra = ViewBindings.findChildViewById(rootView, id);
      if (textExtra == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ViewExtraTypeResultBinding((LinearLayout) rootView, imageExtra, textExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
