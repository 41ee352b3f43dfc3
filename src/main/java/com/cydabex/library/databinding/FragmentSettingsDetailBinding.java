/*
 * Gives typed access to four required children of a LinearLayout root: two TextViewCydaBex views,
 * a RecyclerView and a ConstraintLayout. inflate creates the tree from fragment_settings_detail
 * and delegates to bind, which looks the children up in order and constructs the instance only
 * when all four exist; otherwise it throws.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentSettingsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final TextViewCydaBex notificationsDescription;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final ConstraintLayout titleLayout;

  private FragmentSettingsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex actionTitle,
      @NonNull TextViewCydaBex notificationsDescription, @NonNull RecyclerView notificationsList,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
    this.notificationsDescription = notificationsDescription;
    this.notificationsList = notificationsList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root its layout params while the returned view
    // stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_settings_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one ends in an exception naming its id.
    int id;
    missingId: {
      // The id resource is actiontitle while the field is actionTitle; the layout must declare
      // that exact id for the lookup to succeed.
      id = R.id.actiontitle;
      TextViewCydaBex actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.notifications_description;
      TextViewCydaBex notificationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDescription == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // four children were found.
      return new FragmentSettingsDetailBinding((LinearLayout) rootView, actionTitle,
          notificationsDescription, notificationsList, titleLayout);
    }
    // getResourceName returns a package-qualified name of the form package:id/entry, so the
    // message says which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
