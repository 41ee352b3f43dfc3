/*
 * Binds the activity_jugar_syrelix layout to final typed fields. That layout is a FrameLayout root
 * holding a TabLayout, a CustomViewPager, a popup, progress views and CurrencyTabView and
 * SaldoTabView children. inflate builds the tree and passes it to bind, which runs thirteen
 * lookups in a fixed order. The first lookup, an included action bar, is stored as its own
 * ActionBarBinding3 rather than as a raw view. Any missing child ends binding with a
 * NullPointerException naming its id, and five public fields are second names for views already
 * held.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cydabex.R;
import com.cydabex.utils.CustomViewPager;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class PlaySyrelixBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarBinding3 actionbarCustomviewJugar;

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
  /** The same view as actionbarCustomviewJugar, under the name the screen reads. */
  @NonNull
  public final ActionBarBinding3 actionBar;

  /** The same view as closePopup, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex closeButton;

  /** The same view as precioTabView, under the name the screen reads. */
  @NonNull
  public final CurrencyTabView currencyTab;

  /** The same view as progressJugarLayout, under the name the screen reads. */
  @NonNull
  public final RelativeLayout jugarProgressLayout;

  /** The same view as saldoTabView, under the name the screen reads. */
  @NonNull
  public final SaldoTabView saldoTab;


  private PlaySyrelixBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding3 actionbarCustomviewJugar, @NonNull ImageViewCydaBex closePopup,
      @NonNull TextViewCydaBex jugarButton, @NonNull LinearLayout popup,
      @NonNull CurrencyTabView precioTabView, @NonNull ProgressBar progress,
      @NonNull FrameLayout progressContainer, @NonNull RelativeLayout progressJugarLayout,
      @NonNull SaldoTabView saldoTabView, @NonNull TabLayout slidingTabs,
      @NonNull TextViewCydaBex sorteoClosedPopup, @NonNull LinearLayout tabbar,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.actionbarCustomviewJugar = actionbarCustomviewJugar;
    // Each alias is read from the field assigned on the line above it, so both names point to one
    // object; an alias line has to stay after its original's assignment.
    this.actionBar = this.actionbarCustomviewJugar;
    this.closePopup = closePopup;
    this.closeButton = this.closePopup;
    this.jugarButton = jugarButton;
    this.popup = popup;
    this.precioTabView = precioTabView;
    this.currencyTab = this.precioTabView;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.progressJugarLayout = progressJugarLayout;
    this.jugarProgressLayout = this.progressJugarLayout;
    this.saldoTabView = saldoTabView;
    this.saldoTab = this.saldoTabView;
    this.slidingTabs = slidingTabs;
    this.sorteoClosedPopup = sorteoClosedPopup;
    this.tabbar = tabbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySyrelixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySyrelixBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned root the inflated FrameLayout; addView below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jugar_syrelix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySyrelixBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Order decides which id is reported: if closePopup and viewPager are both absent, id still
    // holds closePopup's id when the block is left, so only that name appears in the message.
    missingId: {
      id = R.id.actionbar_customview_jugar;
      // The include is found as a plain View because only its root is needed here;
      // ActionBarBinding3.bind wraps it, and that call completes before the remaining twelve
      // lookups run.
      View actionbarCustomviewJugar = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewJugar == null) {
        break missingId;
      }
      ActionBarBinding3 binding_actionbarCustomviewJugar = ActionBarBinding3.bind(actionbarCustomviewJugar);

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

      // sliding_tabs must be a material TabLayout or a subclass, or the assignment's cast throws
      // ClassCastException.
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

      // The FrameLayout cast runs only once every lookup has succeeded, and the nested
      // ActionBarBinding3 is passed to the constructor in place of the raw view.
      return new PlaySyrelixBinding((FrameLayout) rootView, binding_actionbarCustomviewJugar,
          closePopup, jugarButton, popup, precioTabView, progress, progressContainer,
          progressJugarLayout, saldoTabView, slidingTabs, sorteoClosedPopup, tabbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
