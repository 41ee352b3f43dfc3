/*
 * Keeps typed references to a tabbed container layout with a FrameLayout root: an action bar
 * include, a CustomViewPager, a tab bar, three tab views and two count text views. Both inflate
 * overloads end in bind. bind resolves the eight children in the order written and builds the
 * instance only if every one exists. Otherwise the first missing id is reported in a
 * NullPointerException.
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
import com.cydabex.utils.CustomViewPager;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityUserContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  /**
   * embajadorTab and noticiasTab are FrameLayouts while usuarioTab is a LinearLayout. Changing a
   * tab's class in the layout needs the matching field type changed here, or the lookup cast
   * fails.
   */
  @NonNull
  public final FrameLayout embajadorTab;

  /**
   * Count labels are stored as separate fields; the binding keeps no link between a count view and
   * any tab.
   */
  @NonNull
  public final TextViewCydaBex newsCountTextViewTab;

  @NonNull
  public final FrameLayout noticiasTab;

  @NonNull
  public final TextViewCydaBex sponsorCountTextView;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final LinearLayout usuarioTab;

  /**
   * The binding only stores the CustomViewPager and sets nothing on it; adapters and listeners are
   * the caller's job.
   */
  @NonNull
  public final CustomViewPager viewPager;

  private ActivityUserContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview, @NonNull FrameLayout embajadorTab,
      @NonNull TextViewCydaBex newsCountTextViewTab, @NonNull FrameLayout noticiasTab,
      @NonNull TextViewCydaBex sponsorCountTextView, @NonNull LinearLayout tabbar,
      @NonNull LinearLayout usuarioTab, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.embajadorTab = embajadorTab;
    this.newsCountTextViewTab = newsCountTextViewTab;
    this.noticiasTab = noticiasTab;
    this.sponsorCountTextView = sponsorCountTextView;
    this.tabbar = tabbar;
    this.usuarioTab = usuarioTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the new view parent-derived layout params
    // and still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_user_container, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserContainerBinding bind(@NonNull View rootView) {
    // Any absent required view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The include is wrapped in its nested binding immediately, before the tab lookups, so that
      // call runs even when a later id turns out to be missing.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.embajadorTab;
      FrameLayout embajadorTab = ViewBindings.findChildViewById(rootView, id);
      if (embajadorTab == null) {
        break missingId;
      }

      id = R.id.newsCountTextViewTab;
      TextViewCydaBex newsCountTextViewTab = ViewBindings.findChildViewById(rootView, id);
      if (newsCountTextViewTab == null) {
        break missingId;
      }

      id = R.id.noticiasTab;
      FrameLayout noticiasTab = ViewBindings.findChildViewById(rootView, id);
      if (noticiasTab == null) {
        break missingId;
      }

      id = R.id.sponsorCountTextView;
      TextViewCydaBex sponsorCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorCountTextView == null) {
        break missingId;
      }

      // R.id.tabbar is also used by another layout in this package, but lookups are relative to
      // rootView, so a tab bar in a different inflated screen cannot be picked up here.
      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.usuarioTab;
      LinearLayout usuarioTab = ViewBindings.findChildViewById(rootView, id);
      if (usuarioTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityUserContainerBinding((FrameLayout) rootView, binding_actionbarCustomview,
          embajadorTab, newsCountTextViewTab, noticiasTab, sponsorCountTextView, tabbar, usuarioTab,
          viewPager);
    }
    // The name comes from whichever id was current at the break, for example id/viewPager when
    // only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
