/*
 * Holds typed references to a LinearLayout root and the three TextViewCydaBex children of the
 * view_self_exclusion layout. inflate builds the view tree and passes it to bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws NullPointerException
 * carrying the resource name of the missing id. The container field and getRoot return the same
 * root object.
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
import com.cydabex.utils.TextViewCydaBex;

public final class ViewElroRoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCydaBex infoExclusion;

  @NonNull
  public final TextViewCydaBex infoExclusionType;

  @NonNull
  public final TextViewCydaBex infoExclusionWithDate;

  private ViewElroRoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextViewCydaBex infoExclusion,
      @NonNull TextViewCydaBex infoExclusionType,
      @NonNull TextViewCydaBex infoExclusionWithDate) {
    this.rootView = rootView;
    this.container = container;
    this.infoExclusion = infoExclusion;
    this.infoExclusionType = infoExclusionType;
    this.infoExclusionWithDate = infoExclusionWithDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewElroRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the inflater return the new layout root rather than parent,
    // while a non-null parent still supplies layout params; attaching is then done by hand. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_self_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewElroRoBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-id message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_infoExclusion;
      TextViewCydaBex infoExclusion = ViewBindings.findChildViewById(rootView, id);
      if (infoExclusion == null) {
        break missingId;
      }

      id = R.id.tv_infoExclusionType;
      TextViewCydaBex infoExclusionType = ViewBindings.findChildViewById(rootView, id);
      if (infoExclusionType == null) {
        break missingId;
      }

      id = R.id.tv_infoExclusionWithDate;
      TextViewCydaBex infoExclusionWithDate = ViewBindings.findChildViewById(rootView, id);
      if (infoExclusionWithDate == null) {
        break missingId;
      }

      return new ViewElroRoBinding((LinearLayout) rootView, container, infoExclusion,
          infoExclusionType, infoExclusionWithDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
