/*
 * Binds the ranking container screen: a `LinearLayout` holding the action bar include, a
 * `TabLayout` and a `CustomViewPager`. `inflate` builds `R.layout.activity_ranking_container`, and
 * `bind` resolves those three children in order, throwing a `NullPointerException` that names the
 * first one missing. Nothing here links the tabs to the pager; the code holding the binding has to
 * connect them.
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

import com.google.android.material.tabs.TabLayout;
import com.cydabex.R;
import com.cydabex.utils.CustomViewPager;

public final class ActivityRankingContainerBinding implements ViewBinding {
  /**
   * The layout's top element must be a `LinearLayout`; `bind` casts the root to that type only
   * after all three lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final CustomViewPager viewPager;

  private ActivityRankingContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview, @NonNull TabLayout slidingTabs,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.slidingTabs = slidingTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The parent only supplies layout params, and `addView` below
    // needs a non-null parent whenever `attachToParent` is `true`.
    View root = inflater.inflate(R.layout.activity_ranking_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // Wraps the include with `ActionbarCustomviewBinding`, not the Simple or Compartir variants
      // used by other screens here, so the field type must follow any change to what this layout
      // includes.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRankingContainerBinding((LinearLayout) rootView,
          binding_actionbarCustomview, slidingTabs, viewPager);
    }
    // `id` still names the lookup that failed, so the message points to the first absent view. Any
    // views checked after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
