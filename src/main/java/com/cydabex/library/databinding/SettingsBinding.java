/*
 * Gives typed access to the views of the settings layout, whose root is a LinearLayout. Either
 * inflate method builds the view tree and passes its root to bind. bind finds each required child
 * by ID and wraps the two children that have their own binding classes in those bindings. It
 * returns the filled holder only when every lookup succeeds; the first missing view ends in a
 * NullPointerException that names its ID.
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

import com.cydabex.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as the child's own binding object rather than a raw View, so that layout's inner views
   * are reached through it.
   */
  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomviewSettings;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ViewNotificationEnablePermissionsBinding viewNotificationEnablePermissions;

  private SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomviewSettings,
      @NonNull FrameLayout fragmentContent,
      @NonNull ViewNotificationEnablePermissionsBinding viewNotificationEnablePermissions) {
    this.rootView = rootView;
    this.actionbarCustomviewSettings = actionbarCustomviewSettings;
    this.fragmentContent = fragmentContent;
    this.viewNotificationEnablePermissions = viewNotificationEnablePermissions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's layout
    // attributes are dropped. Use the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies LayoutParams. Attaching happens below, only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionbar_customview_settings;
      View actionbarCustomviewSettings;
      actionbarCustomviewSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewSettings == null) {
        // Lookups run in this order, so the first missing view decides the message. For example,
        // if fragmentContent is absent, id still holds R.id.fragmentContent at the break. The
        // exception then reads "Missing required view with ID: " followed by that resource's
        // package:id/fragmentContent name.
        break missingId;
      }
      ActionbarCustomviewBinding binding_actionbarCustomviewSettings = ActionbarCustomviewBinding.bind(actionbarCustomviewSettings);

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.view_notification_enable_permissions;
      View viewNotificationEnablePermissions = ViewBindings.findChildViewById(rootView, id);
      if (viewNotificationEnablePermissions == null) {
        break missingId;
      }
      ViewNotificationEnablePermissionsBinding binding_viewNotificationEnablePermissions = ViewNotificationEnablePermissionsBinding.bind(viewNotificationEnablePermissions);

      return new SettingsBinding((LinearLayout) rootView, binding_actionbarCustomviewSettings,
          fragmentContent, binding_viewNotificationEnablePermissions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
