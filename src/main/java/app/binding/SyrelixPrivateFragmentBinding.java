/*
 * Gives typed access to the syrelix_private_fragment layout under a FrameLayout root: an
 * ObservableListView from the observablescrollview library, a LinearLayout and a
 * ToolbarPrivateGroups view. inflate creates the tree and passes its root to bind. bind searches
 * for each child in the order list, private_empty, toolbarPrivateGroups and builds the object only
 * after all three are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.cydabex.R;
import com.cydabex.utils.ToolbarPrivateGroups;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of syrelix_private_fragment. bind fails unless list, private_empty and toolbarPrivateGroups
 * all exist, so the fields are never null.
 */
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

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static SyrelixPrivateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syrelix_private_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyrelixPrivateFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // If several children are missing, only the first in lookup order is reported. With both list
    // and toolbarPrivateGroups absent, the break happens at R.id.list and the message names that
    // one.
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

      // The root must be a FrameLayout for this cast to succeed, otherwise ClassCastException is
      // thrown.
      return new SyrelixPrivateFragmentBinding((FrameLayout) rootView, list, privateEmpty,
          toolbarPrivateGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
