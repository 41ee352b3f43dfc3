/*
 * Holds typed references to every required view of the main activity layout. These include a
 * drawer layout with left and right drawer frames, a pager, a tab bar whose tabs each have a
 * label, a SaldoTabView, banners, popups and close buttons. Five children are wrapped in their own
 * nested binding classes. Both inflate variants create the layout root and pass it to bind, which
 * resolves the children one id at a time in a fixed sequence. Each nested binding is built as soon
 * as its child is found. The first missing id aborts with a NullPointerException naming it;
 * otherwise the private constructor fills all twenty-nine public fields and the root once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.CustomViewPager;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class MainActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to FrameLayout, so the layout's outermost
   * element must be a FrameLayout or a subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * actionbarCustomviewNews, animBigprize, animBirthday, animWelcomeGift and blueBanner hold
   * nested bindings built from the child with that id, not views. Reach the views inside through
   * those objects.
   */
  @NonNull
  public final ToolbarBinding actionbarCustomviewNews;

  @NonNull
  public final BigPrizeBinding animBigprize;

  @NonNull
  public final BirthdayAnimBinding animBirthday;

  @NonNull
  public final WelcomeGiftBinding animWelcomeGift;

  @NonNull
  public final LinearLayout bannerKycInProgress;

  @NonNull
  public final LinearLayout bannerKycNeeded;

  @NonNull
  public final MessageBannerBinding blueBanner;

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

  @NonNull
  public final AllowChildInterceptTouchEventDrawerLayout drawerLayout;

  @NonNull
  public final TextViewCydaBex groupsUnreadCountTextView;

  @NonNull
  public final LinearLayout juegosTab;

  @NonNull
  public final TextViewCydaBex juegosTabText;

  @NonNull
  public final FrameLayout leftDrawer;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final FrameLayout quadalioTab;

  @NonNull
  public final TextViewCydaBex quadalioTabText;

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
   * Private, so every instance comes from bind with all views already checked for null. Many
   * adjacent parameters share a type (LinearLayout, TextViewCydaBex, FrameLayout,
   * ImageViewCydaBex), so a reordering mistake here or in bind's call compiles but puts views in
   * the wrong fields.
   */
  private MainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarBinding actionbarCustomviewNews, @NonNull BigPrizeBinding animBigprize,
      @NonNull BirthdayAnimBinding animBirthday, @NonNull WelcomeGiftBinding animWelcomeGift,
      @NonNull LinearLayout bannerKycInProgress, @NonNull LinearLayout bannerKycNeeded,
      @NonNull MessageBannerBinding blueBanner, @NonNull LinearLayout boletosTab,
      @NonNull TextViewCydaBex boletosTabText, @NonNull TextViewCydaBex buttonBannerKycNeeded,
      @NonNull TextViewCydaBex buttonRecoveryJugada,
      @NonNull ImageViewCydaBex closeBannerKycInProgress,
      @NonNull ImageViewCydaBex closeBannerKycNeeded, @NonNull ImageViewCydaBex closePopup,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull TextViewCydaBex groupsUnreadCountTextView, @NonNull LinearLayout juegosTab,
      @NonNull TextViewCydaBex juegosTabText, @NonNull FrameLayout leftDrawer,
      @NonNull CustomViewPager pager, @NonNull FrameLayout quadalioTab,
      @NonNull TextViewCydaBex quadalioTabText, @NonNull LinearLayout popupRecoverCompra,
      @NonNull LinearLayout resultadosTab, @NonNull TextViewCydaBex resultadosTabText,
      @NonNull FrameLayout rightDrawer, @NonNull SaldoTabView saldoTabView,
      @NonNull TextViewCydaBex sorteoClosedPopup, @NonNull LinearLayout tabbar) {
    this.rootView = rootView;
    this.actionbarCustomviewNews = actionbarCustomviewNews;
    this.animBigprize = animBigprize;
    this.animBirthday = animBirthday;
    this.animWelcomeGift = animWelcomeGift;
    this.bannerKycInProgress = bannerKycInProgress;
    this.bannerKycNeeded = bannerKycNeeded;
    this.blueBanner = blueBanner;
    this.boletosTab = boletosTab;
    this.boletosTabText = boletosTabText;
    this.buttonBannerKycNeeded = buttonBannerKycNeeded;
    this.buttonRecoveryJugada = buttonRecoveryJugada;
    this.closeBannerKycInProgress = closeBannerKycInProgress;
    this.closeBannerKycNeeded = closeBannerKycNeeded;
    this.closePopup = closePopup;
    this.drawerLayout = drawerLayout;
    this.groupsUnreadCountTextView = groupsUnreadCountTextView;
    this.juegosTab = juegosTab;
    this.juegosTabText = juegosTabText;
    this.leftDrawer = leftDrawer;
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
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without parent-derived layout parameters and left
   * detached for the caller to place.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind requires.
    // If the inflater attached it, the parent would be returned instead, and bind would search and
    // cast the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each id is assigned just before its lookup. So after a break, id always holds the identifier
    // whose lookup just returned null.
    missingId: {
      id = R.id.actionbar_customview_news;
      View actionbarCustomviewNews = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewNews == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before any later lookup
      // runs. So anything ToolbarBinding.bind throws surfaces before a later missing view could be
      // reported.
      ToolbarBinding binding_actionbarCustomviewNews = ToolbarBinding.bind(actionbarCustomviewNews);

      id = R.id.anim_bigprize;
      View animBigprize = ViewBindings.findChildViewById(rootView, id);
      if (animBigprize == null) {
        break missingId;
      }
      BigPrizeBinding binding_animBigprize = BigPrizeBinding.bind(animBigprize);

      id = R.id.anim_birthday;
      View animBirthday = ViewBindings.findChildViewById(rootView, id);
      if (animBirthday == null) {
        break missingId;
      }
      BirthdayAnimBinding binding_animBirthday = BirthdayAnimBinding.bind(animBirthday);

      id = R.id.anim_welcome_gift;
      View animWelcomeGift = ViewBindings.findChildViewById(rootView, id);
      if (animWelcomeGift == null) {
        break missingId;
      }
      WelcomeGiftBinding binding_animWelcomeGift = WelcomeGiftBinding.bind(animWelcomeGift);

      // From here on, plain views are fetched. No binding is built for them, and the found object
      // goes to the constructor unchanged.
      id = R.id.banner_kyc_in_progress;
      LinearLayout bannerKycInProgress = ViewBindings.findChildViewById(rootView, id);
      if (bannerKycInProgress == null) {
        break missingId;
      }

      id = R.id.banner_kyc_needed;
      LinearLayout bannerKycNeeded = ViewBindings.findChildViewById(rootView, id);
      if (bannerKycNeeded == null) {
        break missingId;
      }

      // blue_banner is a nested binding placed among plain views. It follows the same
      // find-then-bind order as the four above.
      id = R.id.blue_banner;
      View blueBanner = ViewBindings.findChildViewById(rootView, id);
      if (blueBanner == null) {
        break missingId;
      }
      MessageBannerBinding binding_blueBanner = MessageBannerBinding.bind(blueBanner);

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

      // The declared local type decides the cast. If drawer_layout in the layout is not an
      // AllowChildInterceptTouchEventDrawerLayout, this assignment throws ClassCastException
      // instead of the missing-view exception.
      id = R.id.drawer_layout;
      AllowChildInterceptTouchEventDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // The field groupsUnreadCountTextView is filled from the id grouspUnreadCountTextView,
      // spelled as it stands. Renaming the field does not change the id, and a search by the
      // field's spelling will not find the layout entry.
      id = R.id.grouspUnreadCountTextView;
      TextViewCydaBex groupsUnreadCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupsUnreadCountTextView == null) {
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
      if (leftDrawer == null) {
        break missingId;
      }

      // CustomViewPager, like SaldoTabView further down, is a custom class. The layout must
      // declare that exact class, or a subclass, for the typed assignment to succeed.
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
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.sorteo_closed_popup;
      TextViewCydaBex sorteoClosedPopup = ViewBindings.findChildViewById(rootView, id);
      if (sorteoClosedPopup == null) {
        break missingId;
      }

      // tabbar is the last lookup, so the constructor runs only after all twenty-nine children
      // have been found.
      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup has succeeded. The arguments follow
      // the constructor's parameter order, including popupRecoverCompra between quadalioTabText
      // and resultadosTab.
      return new MainActivityBinding((FrameLayout) rootView, binding_actionbarCustomviewNews,
          binding_animBigprize, binding_animBirthday, binding_animWelcomeGift, bannerKycInProgress,
          bannerKycNeeded, binding_blueBanner, boletosTab, boletosTabText, buttonBannerKycNeeded,
          buttonRecoveryJugada, closeBannerKycInProgress, closeBannerKycNeeded, closePopup,
          drawerLayout, groupsUnreadCountTextView, juegosTab, juegosTabText, leftDrawer, pager,
          quadalioTab, quadalioTabText, popupRecoverCompra, resultadosTab, resultadosTabText, rightDrawer,
          saldoTabView, sorteoClosedPopup, tabbar);
    }
    // Example: if anim_birthday is absent, actionbar_customview_news and anim_bigprize have
    // already been found and bound, and id equals R.id.anim_birthday. The message then ends with
    // that id's full resource name, and the earlier bindings are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
