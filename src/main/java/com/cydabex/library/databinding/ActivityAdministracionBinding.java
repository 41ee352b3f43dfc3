/*
 * Gives typed access to an action bar binding, a ViewPager2 and a TabLayout from the
 * activity_administracion layout. inflate builds the tree and passes the root to bind, which looks
 * up the three children in order. bind stops with a NullPointerException naming the first missing
 * id; otherwise it stores all three through the private constructor.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cydabex.R;

public final class ActivityAdministracionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final ViewPager2 adminAsociadasPager;

  @NonNull
  public final TabLayout tabs;

  private ActivityAdministracionBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull ViewPager2 adminAsociadasPager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.adminAsociadasPager = adminAsociadasPager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdministracionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdministracionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching happens in the addView step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_administracion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdministracionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // This is built before the pager and tab lookups, so a missing view inside the action bar is
      // reported first.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.adminAsociadasPager;
      ViewPager2 adminAsociadasPager = ViewBindings.findChildViewById(rootView, id);
      if (adminAsociadasPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityAdministracionBinding((FrameLayout) rootView, binding_actionbarCustomview,
          adminAsociadasPager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
