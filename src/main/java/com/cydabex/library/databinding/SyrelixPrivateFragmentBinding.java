/*
 * Binds the private groups screen layout, a FrameLayout root, to its ObservableListView, the
 * LinearLayout under private_empty and a ToolbarPrivateGroups toolbar. inflate builds the root
 * from R.layout.syrelix_private_fragment and passes it to bind. bind looks up the three ids in
 * order and throws a NullPointerException naming the first one absent.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.cydabex.R;
import com.cydabex.utils.ToolbarPrivateGroups;

public final class SyrelixPrivateFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ObservableListView list;

  @NonNull
  public final LinearLayout privateEmpty;

  @NonNull
  public final ToolbarPrivateGroups toolbarPrivateGroups;

  private SyrelixPrivateFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ObservableListView list, @NonNull LinearLayout privateEmpty,
      @NonNull ToolbarPrivateGroups toolbarPrivateGroups) {
    this.rootView = rootView;
    this.list = list;
    this.privateEmpty = privateEmpty;
    this.toolbarPrivateGroups = toolbarPrivateGroups;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyrelixPrivateFragmentBinding bind(@NonNull View rootView) {
    // After a break, id names the missing view. For example, with list present but private_empty
    // absent, the message names private_empty and toolbarPrivateGroups is never searched.
    int id;
    missingId: {
      id = R.id.list;
      ObservableListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.private_empty;
      LinearLayout privateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (privateEmpty == null) {
        break missingId;
      }

      id = R.id.toolbarPrivateGroups;
      ToolbarPrivateGroups toolbarPrivateGroups = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrivateGroups == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of another type fails with
      // ClassCastException only once all three views have been found.
      return new SyrelixPrivateFragmentBinding((FrameLayout) rootView, list, privateEmpty,
          toolbarPrivateGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SyrelixPrivateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent still supplies layout params. parent must be non-null if
    // attachToParent is true, since the branch below calls addView on it.
    View root = inflater.inflate(R.layout.syrelix_private_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
