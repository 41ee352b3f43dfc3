/*
 * Binds a FrameLayout holding a ListView and an empty-state LinearLayout, either from an existing
 * view through bind or by first inflating group_list_selector. Both children are required, and the
 * first one missing is named in a NullPointerException.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class GroupListSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout privateEmpty;

  private GroupListSelectorBinding(@NonNull FrameLayout rootView, @NonNull ListView list,
      @NonNull LinearLayout privateEmpty) {
    this.rootView = rootView;
    this.list = list;
    this.privateEmpty = privateEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout parameters and inflate
    // returns the new root. The view is added to parent below only when attachToParent is true,
    // and bind runs on the new root either way.
    View root = inflater.inflate(R.layout.group_list_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.private_empty;
      LinearLayout privateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (privateEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other class throws
      // ClassCastException here.
      return new GroupListSelectorBinding((FrameLayout) rootView, list, privateEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
