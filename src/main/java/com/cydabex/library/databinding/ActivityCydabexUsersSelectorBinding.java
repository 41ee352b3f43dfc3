/*
 * Wraps one inflated screen layout and keeps direct references to its action bar include, content
 * frame, save button and permission text view. Callers get an instance from inflate, which builds
 * the view tree and then hands its root to bind, or from bind on a tree they already have. bind
 * finds every id once, so later access is a plain field read instead of a repeated search.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding for R.layout.activity_cydabex_users_selector. The root must be a FrameLayout and all
 * four views must be present, or bind throws instead of returning.
 */
public final class ActivityCydabexUsersSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding made from the included action bar view, not the raw view, so the
   * include's own children are reached through it.
   */
  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final TextViewCydaBex saveButton;

  @NonNull
  public final TextView textNotPermission;

  private ActivityCydabexUsersSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull FrameLayout fragmentContent, @NonNull TextViewCydaBex saveButton,
      @NonNull TextView textNotPermission) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.fragmentContent = fragmentContent;
    this.saveButton = saveButton;
    this.textNotPermission = textNotPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCydabexUsersSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCydabexUsersSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // still return the layout's own root. That root is what bind casts, whereas attaching here
    // would return parent instead.
    View root = inflater.inflate(R.layout.activity_cydabex_users_selector, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null even though it is marked nullable.
      // inflate(inflater) passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCydabexUsersSelectorBinding bind(@NonNull View rootView) {
    // Any absent required view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextViewCydaBex saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textNotPermission;
      TextView textNotPermission = ViewBindings.findChildViewById(rootView, id);
      if (textNotPermission == null) {
        break missingId;
      }

      return new ActivityCydabexUsersSelectorBinding((FrameLayout) rootView,
          binding_actionbarCustomview, fragmentContent, saveButton, textNotPermission);
    }
    // getResourceName gives the package:type/entry form, so an absent save button yields a message
    // ending in id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
