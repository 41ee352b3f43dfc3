/*
 * Binds activity_info_syrelix: an action bar, a frame with five background views, an indicator row
 * and a ViewPager. inflate, with or without a parent, always inflates detached and adds the root
 * itself when attachment is asked for. bind resolves each id in order and wraps the action bar in
 * its own ActionbarCustomviewBinding. It builds the instance only when every lookup succeeds, and
 * otherwise throws NullPointerException naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.cydabex.R;

/**
 * References to the views of activity_info_syrelix, whose root is a LinearLayout. bind returns an
 * instance only when all nine child views exist.
 */
public final class ActivityInfoSyrelixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the view with id actionbar_customview, so the bar's children are reached
   * through its fields.
   */
  @NonNull
  public final ActionbarCustomviewBinding actionbar;

  @NonNull
  public final FrameLayout backgroundContainer;

  /**
   * background1 to background5 come from ids fondo1 to fondo5 and are typed as plain View, so any
   * view class under those ids matches without a cast error.
   */
  @NonNull
  public final View background1;

  @NonNull
  public final View background2;

  @NonNull
  public final View background3;

  @NonNull
  public final View background4;

  @NonNull
  public final View background5;

  /**
   * Found under id layoutIndicatorPage.
   */
  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityInfoSyrelixBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbar, @NonNull FrameLayout backgroundContainer,
      @NonNull View background1, @NonNull View background2, @NonNull View background3,
      @NonNull View background4, @NonNull View background5, @NonNull LinearLayout indicatorLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.backgroundContainer = backgroundContainer;
    this.background1 = background1;
    this.background2 = background2;
    this.background3 = background3;
    this.background4 = background4;
    this.background5 = background5;
    this.indicatorLayout = indicatorLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoSyrelixBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attach false, so the root gets no LayoutParams from a container and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoSyrelixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the inflated root, which bind needs, instead of the
    // parent. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_info_syrelix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoSyrelixBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block with its id set.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // The action bar is bound before the remaining lookups. If this nested bind throws, that
      // exception propagates and the later ids are not checked.
      ActionbarCustomviewBinding binding_actionbar = ActionbarCustomviewBinding.bind(actionbar);

      id = R.id.backgroundContainer;
      FrameLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      // Lookups continue backgroundContainer, fondo1 to fondo5, layoutIndicatorPage, viewPager. So
      // with fondo3 and viewPager both missing, the error names fondo3.
      id = R.id.fondo1;
      View background1 = ViewBindings.findChildViewById(rootView, id);
      if (background1 == null) {
        break missingId;
      }

      id = R.id.fondo2;
      View background2 = ViewBindings.findChildViewById(rootView, id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.fondo3;
      View background3 = ViewBindings.findChildViewById(rootView, id);
      if (background3 == null) {
        break missingId;
      }

      id = R.id.fondo4;
      View background4 = ViewBindings.findChildViewById(rootView, id);
      if (background4 == null) {
        break missingId;
      }

      id = R.id.fondo5;
      View background5 = ViewBindings.findChildViewById(rootView, id);
      if (background5 == null) {
        break missingId;
      }

      id = R.id.layoutIndicatorPage;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root; a root that is not a LinearLayout throws ClassCastException.
      return new ActivityInfoSyrelixBinding((LinearLayout) rootView, binding_actionbar,
          backgroundContainer, background1, background2, background3, background4, background5,
          indicatorLayout, viewPager);
    }
    // Converts the failed id into its package:id/entry resource name for the message. An id the
    // resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
