/*
 * Gives a screen typed references to the views of R.layout.activity_jugar_syrelix, including a
 * Material TabLayout and an app CustomViewPager. inflate builds the tree and passes it to bind.
 * bind looks up each required id in a fixed order, wraps the included action bar layout in its own
 * binding, and calls the private constructor; the first absent id aborts with a
 * NullPointerException naming it. The constructor stores the action bar binding under two field
 * names that point to one object.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cydabex.R;
import com.cydabex.utils.CustomViewPager;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

/**
 * Typed references to the views of R.layout.activity_jugar_syrelix. Built only through bind, so
 * every field is non-null.
 */
public final class ActivityJugarSyrelixBinding implements ViewBinding {
  /**
   * This field is private and exposed through getRoot. bind casts the root to FrameLayout, so the
   * layout's top view must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the binding of the include found by id actionbar_customview_jugar, not a view itself.
   */
  @NonNull
  public final ActionbarCustomviewJugarBinding actionbarCustomview;

  @NonNull
  public final ImageViewCydaBex closePopup;

  @NonNull
  public final TextViewCydaBex jugarButton;

  @NonNull
  public final LinearLayout popup;

  @NonNull
  public final CurrencyTabView precioTabView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RelativeLayout progressJugarLayout;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final TextViewCydaBex sorteoClosedPopup;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final CustomViewPager viewPager;
  /** The same view as actionbarCustomview, under the name the screen reads. */
  @NonNull
  public final ActionbarCustomviewJugarBinding actionBar;


  /**
   * The constructor takes one argument per field except actionBar, which it derives. It is called
   * only from bind, after all lookups have succeeded.
   */
  private ActivityJugarSyrelixBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewJugarBinding actionbarCustomview,
      @NonNull ImageViewCydaBex closePopup, @NonNull TextViewCydaBex jugarButton,
      @NonNull LinearLayout popup, @NonNull CurrencyTabView precioTabView,
      @NonNull ProgressBar progress, @NonNull FrameLayout progressContainer,
      @NonNull RelativeLayout progressJugarLayout, @NonNull SaldoTabView saldoTabView,
      @NonNull TabLayout slidingTabs, @NonNull TextViewCydaBex sorteoClosedPopup,
      @NonNull LinearLayout tabbar, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    // This line must come after the previous one, because Java rejects reading a final field
    // before it is definitely assigned. Both names then share one binding object, so changes made
    // to its views through either name show through the other.
    this.actionBar = this.actionbarCustomview;
    this.closePopup = closePopup;
    this.jugarButton = jugarButton;
    this.popup = popup;
    this.precioTabView = precioTabView;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.progressJugarLayout = progressJugarLayout;
    this.saldoTabView = saldoTabView;
    this.slidingTabs = slidingTabs;
    this.sorteoClosedPopup = sorteoClosedPopup;
    this.tabbar = tabbar;
    this.viewPager = viewPager;
  }

  /**
   * Returns the FrameLayout that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams and the
   * caller must attach the root.
   */
  @NonNull
  public static ActivityJugarSyrelixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJugarSyrelixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs;
    // attaching happens below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jugar_syrelix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent id, or ClassCastException if a found view or
   * the root has a class other than the one declared.
   */
  @NonNull
  public static ActivityJugarSyrelixBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out of this block to the throw below, with id still set to the
    // lookup that failed. Only the return inside the block leaves bind normally.
    missingId: {
      id = R.id.actionbar_customview_jugar;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The included layout's own bind may throw for a view that is missing inside the include.
      ActionbarCustomviewJugarBinding binding_actionbarCustomview = ActionbarCustomviewJugarBinding.bind(actionbarCustomview);

      id = R.id.closePopup;
      ImageViewCydaBex closePopup = ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }

      id = R.id.jugar_button;
      TextViewCydaBex jugarButton = ViewBindings.findChildViewById(rootView, id);
      if (jugarButton == null) {
        break missingId;
      }

      id = R.id.popup;
      LinearLayout popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.precioTabView;
      CurrencyTabView precioTabView = ViewBindings.findChildViewById(rootView, id);
      if (precioTabView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressJugarLayout;
      RelativeLayout progressJugarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressJugarLayout == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      // TabLayout comes from the Material Components library, and the implicit cast requires the
      // view with id sliding_tabs to be one.
      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.sorteo_closed_popup;
      TextViewCydaBex sorteoClosedPopup = ViewBindings.findChildViewById(rootView, id);
      if (sorteoClosedPopup == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The argument order must match the constructor. For example, popup and tabbar are both
      // LinearLayout, so swapping them would compile but bind the wrong views.
      return new ActivityJugarSyrelixBinding((FrameLayout) rootView, binding_actionbarCustomview,
          closePopup, jugarButton, popup, precioTabView, progress, progressContainer,
          progressJugarLayout, saldoTabView, slidingTabs, sorteoClosedPopup, tabbar, viewPager);
    }
    // For example, if viewPager is absent, id is R.id.viewPager here and the message ends with the
    // resource name in package:id/viewPager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
