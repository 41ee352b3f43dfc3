/*
 * Binds the ranking info screen, whose root is a `ScrollView`. `inflate` builds
 * `R.layout.activity_ranking_info`, and `bind` finds the action bar include, wrapped in
 * `ActionbarCustomviewBinding`, and the `agenda_users_subtitle` text view, failing on the first
 * one absent. Callers place `getRoot` on screen and write into `agendaUsersSubtitle` through the
 * returned binding.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityRankingInfoBinding implements ViewBinding {
  /**
   * Root cast to `ScrollView` in `bind`. Both bound views are searched for beneath it, not matched
   * against the root itself.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final TextViewCydaBex agendaUsersSubtitle;

  private ActivityRankingInfoBinding(@NonNull ScrollView rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull TextViewCydaBex agendaUsersSubtitle) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.agendaUsersSubtitle = agendaUsersSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always `false`. Attaching happens through `addView` below, which needs
    // `parent` non-null when `attachToParent` is `true`.
    View root = inflater.inflate(R.layout.activity_ranking_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.agenda_users_subtitle;
      // Reached only after the action-bar lookup succeeded. A missing action bar reports its own
      // id, and this view is then never checked.
      TextViewCydaBex agendaUsersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (agendaUsersSubtitle == null) {
        break missingId;
      }

      return new ActivityRankingInfoBinding((ScrollView) rootView, binding_actionbarCustomview,
          agendaUsersSubtitle);
    }
    // Turns the failing id into its resource name, for example one ending in
    // `id/agenda_users_subtitle`, and reports it inside a `NullPointerException`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
