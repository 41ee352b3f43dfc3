/*
 * Binds the activity_compartir layout to its FrameLayout root, a nested binding for the included
 * compartir action bar view, a TabLayout, a ViewPager and a custom text view. bind finds the four
 * children in a fixed order and throws a NullPointerException naming the first absent id, so a
 * returned binding has no null field.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityCompartirBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarCustomviewCompartirBinding actionbarCustomviewCompartir;

  @NonNull
  public final TextViewCydaBex shareButton;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCompartirBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewCompartirBinding actionbarCustomviewCompartir,
      @NonNull TextViewCydaBex shareButton, @NonNull TabLayout slidingTabs,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbarCustomviewCompartir = actionbarCustomviewCompartir;
    this.shareButton = shareButton;
    this.slidingTabs = slidingTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompartirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompartirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_compartir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompartirBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview_compartir;
      View actionbarCustomviewCompartir = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewCompartir == null) {
        break missingId;
      }
      // The included view is wrapped through its own binding's bind before share_button is
      // searched; an exception from that call passes straight out of this method.
      ActionbarCustomviewCompartirBinding binding_actionbarCustomviewCompartir = ActionbarCustomviewCompartirBinding.bind(actionbarCustomviewCompartir);

      id = R.id.share_button;
      TextViewCydaBex shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      // When only viewPager is absent, the three earlier lookups succeed, id ends as
      // R.id.viewPager and the message names that id.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a FrameLayout.
      return new ActivityCompartirBinding((FrameLayout) rootView,
          binding_actionbarCustomviewCompartir, shareButton, slidingTabs, viewPager);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
