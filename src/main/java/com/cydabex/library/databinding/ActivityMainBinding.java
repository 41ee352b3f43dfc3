/*
 * Binds R.layout.activity_main, the largest layout here. inflate builds the tree and passes it to
 * bind, which resolves thirty-two views by id beneath a FrameLayout root; five of them are wrapped
 * in their own binding classes. bind walks the ids in a fixed sequence inside one labelled block,
 * stops at the first id not found and throws a NullPointerException naming it. Only when every
 * lookup succeeds does it call the constructor, which copies each view into a public final field.
 * Callers therefore get either a fully populated binding or an exception, never a partial one.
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
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.CustomViewPager;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout root: the same object bind received, cast to FrameLayout, not a new view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field, the three anim fields and blueBanner hold binding objects built by their classes'
   * bind from the found view, so their inner views are reached through those objects rather than
   * through this class.
   */
  @NonNull
  public final ActionbarCustomviewNewsBinding actionbarCustomviewNews;

  @NonNull
  public final AnimBirthdayBinding animBirthday;

  @NonNull
  public final AnimMidOrBigPrizeBinding animMidOrBigPrize;

  @NonNull
  public final AnimWelcomeGiftBinding animWelcomeGift;

  /**
   * bannerKycInProgress and bannerKycNeeded are looked up separately from their close and button
   * views. The binding records no nesting among them, and every one must exist or bind throws.
   */
  @NonNull
  public final LinearLayout bannerKycInProgress;

  @NonNull
  public final LinearLayout bannerKycNeeded;

  /**
   * blueBanner and blueBannerContainer come from two different ids: one is wrapped in
   * BlueBannerBinding, the other is kept as a plain FrameLayout.
   */
  @NonNull
  public final BlueBannerBinding blueBanner;

  @NonNull
  public final FrameLayout blueBannerContainer;

  @NonNull
  public final LinearLayout boletosTab;

  @NonNull
  public final TextViewCydaBex boletosTabText;

  @NonNull
  public final TextViewCydaBex buttonBannerKycNeeded;

  @NonNull
  public final TextViewCydaBex buttonRecoveryJugada;

  @NonNull
  public final ImageViewCydaBex closeBannerKycInProgress;

  @NonNull
  public final ImageViewCydaBex closeBannerKycNeeded;

  @NonNull
  public final ImageViewCydaBex closePopup;

  /**
   * Declared with the custom drawer class, so the view under drawer_layout must be that class or a
   * subclass; a view of any other class fails the assignment in bind.
   */
  @NonNull
  public final AllowChildInterceptTouchEventDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentForGps;

  /**
   * Bound from the id grouspUnreadCountTextView, whose spelling differs from this field's name, so
   * search the layout by that id.
   */
  @NonNull
  public final TextViewCydaBex groupsUnreadCountText;

  @NonNull
  public final LinearLayout juegosTab;

  @NonNull
  public final TextViewCydaBex juegosTabText;

  @NonNull
  public final FrameLayout leftDrawer;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final FrameLayout quadalioTab;

  @NonNull
  public final TextViewCydaBex quadalioTabText;

  /**
   * Declared, passed and assigned between quadalioTabText and resultadosTab rather than in name
   * order. Any change must move it in bind's call, the constructor signature and the assignments
   * together.
   */
  @NonNull
  public final LinearLayout popupRecoverCompra;

  @NonNull
  public final LinearLayout resultadosTab;

  @NonNull
  public final TextViewCydaBex resultadosTabText;

  @NonNull
  public final FrameLayout rightDrawer;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final TextViewCydaBex sorteoClosedPopup;

  @NonNull
  public final LinearLayout tabbar;

  /**
   * Many parameters share a type (LinearLayout, TextViewCydaBex, FrameLayout), so swapping two
   * arguments still compiles and binds a field to the wrong view.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewNewsBinding actionbarCustomviewNews,
      @NonNull AnimBirthdayBinding animBirthday,
      @NonNull AnimMidOrBigPrizeBinding animMidOrBigPrize,
      @NonNull AnimWelcomeGiftBinding animWelcomeGift,
      @NonNull LinearLayout bannerKycInProgress, @NonNull LinearLayout bannerKycNeeded,
      @NonNull BlueBannerBinding blueBanner, @NonNull FrameLayout blueBannerContainer,
      @NonNull LinearLayout boletosTab, @NonNull TextViewCydaBex boletosTabText,
      @NonNull TextViewCydaBex buttonBannerKycNeeded,
      @NonNull TextViewCydaBex buttonRecoveryJugada,
      @NonNull ImageViewCydaBex closeBannerKycInProgress,
      @NonNull ImageViewCydaBex closeBannerKycNeeded, @NonNull ImageViewCydaBex closePopup,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentForGps, @NonNull TextViewCydaBex groupsUnreadCountText,
      @NonNull LinearLayout juegosTab, @NonNull TextViewCydaBex juegosTabText,
      @NonNull FrameLayout leftDrawer, @NonNull LinearLayout mainLinearLayout,
      @NonNull CustomViewPager pager, @NonNull FrameLayout quadalioTab,
      @NonNull TextViewCydaBex quadalioTabText, @NonNull LinearLayout popupRecoverCompra,
      @NonNull LinearLayout resultadosTab, @NonNull TextViewCydaBex resultadosTabText,
      @NonNull FrameLayout rightDrawer, @NonNull SaldoTabView saldoTabView,
      @NonNull TextViewCydaBex sorteoClosedPopup, @NonNull LinearLayout tabbar) {
    this.rootView = rootView;
    this.actionbarCustomviewNews = actionbarCustomviewNews;
    this.animBirthday = animBirthday;
    this.animMidOrBigPrize = animMidOrBigPrize;
    this.animWelcomeGift = animWelcomeGift;
    this.bannerKycInProgress = bannerKycInProgress;
    this.bannerKycNeeded = bannerKycNeeded;
    this.blueBanner = blueBanner;
    this.blueBannerContainer = blueBannerContainer;
    this.boletosTab = boletosTab;
    this.boletosTabText = boletosTabText;
    this.buttonBannerKycNeeded = buttonBannerKycNeeded;
    this.buttonRecoveryJugada = buttonRecoveryJugada;
    this.closeBannerKycInProgress = closeBannerKycInProgress;
    this.closeBannerKycNeeded = closeBannerKycNeeded;
    this.closePopup = closePopup;
    this.drawerLayout = drawerLayout;
    this.fragmentForGps = fragmentForGps;
    this.groupsUnreadCountText = groupsUnreadCountText;
    this.juegosTab = juegosTab;
    this.juegosTabText = juegosTabText;
    this.leftDrawer = leftDrawer;
    this.mainLinearLayout = mainLinearLayout;
    this.pager = pager;
    this.quadalioTab = quadalioTab;
    this.quadalioTabText = quadalioTabText;
    this.popupRecoverCompra = popupRecoverCompra;
    this.resultadosTab = resultadosTab;
    this.resultadosTabText = resultadosTabText;
    this.rightDrawer = rightDrawer;
    this.saldoTabView = saldoTabView;
    this.sorteoClosedPopup = sorteoClosedPopup;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, which the inflate methods got from
    // LayoutInflater.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's FrameLayout root rather than
    // parent, which bind's cast needs; parent, when given, only supplies layout params until the
    // addView below. attachToParent true with a null parent ends in a NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so on a break it still names the view that was not
    // found. A successful run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.actionbar_customview_news;
      // findChildViewById searches rootView's descendants. ActionbarCustomviewNewsBinding.bind
      // runs on the found view straight away, before any later id of this layout is checked.
      View actionbarCustomviewNews = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewNews == null) {
        break missingId;
      }
      ActionbarCustomviewNewsBinding binding_actionbarCustomviewNews = ActionbarCustomviewNewsBinding.bind(actionbarCustomviewNews);

      id = R.id.anim_birthday;
      View animBirthday = ViewBindings.findChildViewById(rootView, id);
      if (animBirthday == null) {
        break missingId;
      }
      AnimBirthdayBinding binding_animBirthday = AnimBirthdayBinding.bind(animBirthday);

      id = R.id.anim_mid_or_big_prize;
      View animMidOrBigPrize = ViewBindings.findChildViewById(rootView, id);
      if (animMidOrBigPrize == null) {
        break missingId;
      }
      AnimMidOrBigPrizeBinding binding_animMidOrBigPrize = AnimMidOrBigPrizeBinding.bind(animMidOrBigPrize);

      id = R.id.anim_welcome_gift;
      View animWelcomeGift = ViewBindings.findChildViewById(rootView, id);
      if (animWelcomeGift == null) {
        break missingId;
      }
      AnimWelcomeGiftBinding binding_animWelcomeGift = AnimWelcomeGiftBinding.bind(animWelcomeGift);

      id = R.id.banner_kyc_in_progress;
      // findChildViewById is generic and its result is assigned to the declared type, so an id
      // that matches a view of another class throws ClassCastException here instead of reaching
      // the missing-view message.
      LinearLayout bannerKycInProgress = ViewBindings.findChildViewById(rootView, id);
      if (bannerKycInProgress == null) {
        break missingId;
      }

      id = R.id.banner_kyc_needed;
      LinearLayout bannerKycNeeded = ViewBindings.findChildViewById(rootView, id);
      if (bannerKycNeeded == null) {
        break missingId;
      }

      id = R.id.blue_banner;
      // Looked up as a plain View because only BlueBannerBinding.bind needs it; only the binding
      // is stored, not the raw view.
      View blueBanner = ViewBindings.findChildViewById(rootView, id);
      if (blueBanner == null) {
        break missingId;
      }
      BlueBannerBinding binding_blueBanner = BlueBannerBinding.bind(blueBanner);

      id = R.id.blue_banner_container;
      FrameLayout blueBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (blueBannerContainer == null) {
        break missingId;
      }

      id = R.id.boletosTab;
      LinearLayout boletosTab = ViewBindings.findChildViewById(rootView, id);
      if (boletosTab == null) {
        break missingId;
      }

      id = R.id.boletosTabText;
      TextViewCydaBex boletosTabText = ViewBindings.findChildViewById(rootView, id);
      if (boletosTabText == null) {
        break missingId;
      }

      id = R.id.button_banner_kyc_needed;
      TextViewCydaBex buttonBannerKycNeeded = ViewBindings.findChildViewById(rootView, id);
      if (buttonBannerKycNeeded == null) {
        break missingId;
      }

      id = R.id.buttonRecoveryJugada;
      TextViewCydaBex buttonRecoveryJugada = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecoveryJugada == null) {
        break missingId;
      }

      id = R.id.close_banner_kyc_in_progress;
      ImageViewCydaBex closeBannerKycInProgress = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerKycInProgress == null) {
        break missingId;
      }

      id = R.id.close_banner_kyc_needed;
      ImageViewCydaBex closeBannerKycNeeded = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerKycNeeded == null) {
        break missingId;
      }

      id = R.id.closePopup;
      ImageViewCydaBex closePopup = ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      AllowChildInterceptTouchEventDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_for_gps;
      FrameLayout fragmentForGps = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForGps == null) {
        break missingId;
      }

      id = R.id.grouspUnreadCountTextView;
      TextViewCydaBex groupsUnreadCountText = ViewBindings.findChildViewById(rootView, id);
      if (groupsUnreadCountText == null) {
        break missingId;
      }

      id = R.id.juegosTab;
      LinearLayout juegosTab = ViewBindings.findChildViewById(rootView, id);
      if (juegosTab == null) {
        break missingId;
      }

      id = R.id.juegosTabText;
      TextViewCydaBex juegosTabText = ViewBindings.findChildViewById(rootView, id);
      if (juegosTabText == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      FrameLayout leftDrawer = ViewBindings.findChildViewById(rootView, id);
      // leftDrawer and rightDrawer are FrameLayouts found from the root like every other view
      // here, wherever they sit in the tree.
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.main_linear_layout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.quadalioTab;
      FrameLayout quadalioTab = ViewBindings.findChildViewById(rootView, id);
      if (quadalioTab == null) {
        break missingId;
      }

      id = R.id.quadalioTabText;
      TextViewCydaBex quadalioTabText = ViewBindings.findChildViewById(rootView, id);
      if (quadalioTabText == null) {
        break missingId;
      }

      id = R.id.popupRecoverCompra;
      LinearLayout popupRecoverCompra = ViewBindings.findChildViewById(rootView, id);
      if (popupRecoverCompra == null) {
        break missingId;
      }

      id = R.id.resultadosTab;
      LinearLayout resultadosTab = ViewBindings.findChildViewById(rootView, id);
      if (resultadosTab == null) {
        break missingId;
      }

      id = R.id.resultadosTabText;
      TextViewCydaBex resultadosTabText = ViewBindings.findChildViewById(rootView, id);
      if (resultadosTabText == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      FrameLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      // Typed as SaldoTabView; the view under this id must be that class or a subclass for the
      // assignment to succeed.
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.sorteo_closed_popup;
      TextViewCydaBex sorteoClosedPopup = ViewBindings.findChildViewById(rootView, id);
      if (sorteoClosedPopup == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirty-two ids were found.
      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is not alphabetical around
      // popupRecoverCompra. The five nested bindings are passed in place of their raw views.
      return new ActivityMainBinding((FrameLayout) rootView, binding_actionbarCustomviewNews,
          binding_animBirthday, binding_animMidOrBigPrize, binding_animWelcomeGift,
          bannerKycInProgress, bannerKycNeeded, binding_blueBanner, blueBannerContainer, boletosTab,
          boletosTabText, buttonBannerKycNeeded, buttonRecoveryJugada, closeBannerKycInProgress,
          closeBannerKycNeeded, closePopup, drawerLayout, fragmentForGps, groupsUnreadCountText,
          juegosTab, juegosTabText, leftDrawer, mainLinearLayout, pager, quadalioTab,
          quadalioTabText, popupRecoverCompra, resultadosTab, resultadosTabText, rightDrawer,
          saldoTabView, sorteoClosedPopup, tabbar);
    }
    // Example: with tabbar and pager both absent, the lookup for pager comes first, so id holds
    // R.id.pager and the message names only that resource; tabbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
