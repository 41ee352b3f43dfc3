/*
 * Declares the dependency-injection entry points for the app: each method takes an object that
 * already exists, such as the application, an activity, fragment, dialog, service, helper or
 * custom view, and fills its injected members from the bindings behind this interface. Because the
 * objects are passed in rather than returned, whatever created them keeps control of construction,
 * and injection happens afterwards. A target's injected fields are filled by this path only once
 * its method here has run. The singleton scope on the interface ties shared instances to one
 * instance of it.
 */
package com.cydabex.injection;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.activities.AmbassadorSectionActivity;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.GpsActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.SplashActivity;
import com.cydabex.activities.TermsConditionsActivity;
import com.cydabex.activities.UserDisclosureInfoActivity;
import com.cydabex.activities.usersSelector.CreateGroupUsersSelectorActivity;
import com.cydabex.controlAndElroRo.ElroRoActivity;
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView;
import com.cydabex.dialogs.admins.AdminOptionsDialog;
import com.cydabex.dialogs.availableStates.AvailableStatesDialogBuilder;
import com.cydabex.fragments.AbstractFragment;
import com.cydabex.fragments.AbstractGroupFragment;
import com.cydabex.fragments.AbstractMainFragment;
import com.cydabex.fragments.AntifraudeWithdrawDialog;
import com.cydabex.fragments.ConstanciaCiudadEstadoFragment;
import com.cydabex.fragments.GpsFragment;
import com.cydabex.fragments.InAppCreditCardFragment;
import com.cydabex.fragments.ManualFragment;
import com.cydabex.fragments.ManualLotteryFragmentDescriptor;
import com.cydabex.fragments.MenuFragment;
import com.cydabex.fragments.RequiredLocationFragment;
import com.cydabex.fragments.requestcvv.RequestCVVPCIDialogFragment;
import com.cydabex.knowYourClient.KycActivity;
import com.cydabex.login.InitActivity;
import com.cydabex.loteriaEspanya.fragments.FullDialogDecimoFragment;
import com.cydabex.push.NotificationManager;
import com.cydabex.push.fcm.CydaBexFirebaseMessagingService;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.userContainerForm.noticias.NoticiaDetalleActivity;
import com.cydabex.userContainerForm.noticias.NoticiasFragment;
import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.SelectorDaysSubscription;
import com.cydabex.utils.SelectorGamesSubscription;
import com.cydabex.utils.SelectorJackpotsSubscription;
import com.cydabex.utils.TextViewHelveticaBold;
import com.cydabex.utils.customViews.DecimosStatusSelectionView;
import com.cydabex.utils.customViews.ExtraTypeResultView;
import com.cydabex.utils.customViews.GoogleSigInButtonView;
import com.cydabex.utils.customViews.LimitsView;
import com.cydabex.utils.customViews.SectionTitleView;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.WheelElementViews.WheelElementView;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoGroupTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;
import com.cydabex.utils.customViews.officialLotteryRetailers.OfficialLotteryRetailersView;
import com.cydabex.utils.customViews.ratingsandreviews.FullDialogReviewsFragment;
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsView;
import com.cydabex.utils.customViews.welcomeGift.WelcomeGiftView;
import com.cydabex.utils.customViews.winners.FullDialogWebviewVideoWinners;
import com.cydabex.utils.customViews.winners.WinnersView;

import javax.inject.Singleton;

/**
 * Bindings marked with this same scope get one shared instance per instance of this interface, so
 * the app must keep a single instance for those objects to be app-wide singletons.
 */
@Singleton
public interface CydaBexComponent {
    /**
     * Injection follows the declared parameter type, so a subclass passed here gets only the
     * fields declared on AbstractMainFragment and its supertypes, and a subclass that adds its own
     * injected fields needs its own method.
     */
    void injectAbstractMainFragment(AbstractMainFragment target);

    void injectElroRoActivity(ElroRoActivity target);

    /**
     * The graph does not call this object's constructor, so its dependencies can only arrive
     * through this call after it is built.
     */
    void injectAmountSelector(AmountSelector target);

    void injectGpsActivity(GpsActivity target);

    void injectGroupContainerActivity(GroupContainerActivity target);

    void injectAbstractGroupFragment(AbstractGroupFragment target);

    void injectNoticiasFragment(NoticiasFragment target);

    void injectFullDialogReviewsFragment(FullDialogReviewsFragment target);

    void injectLimitsView(LimitsView target);

    void injectTermsConditionsActivity(TermsConditionsActivity target);

    void injectMenuFragment(MenuFragment target);

    /**
     * The same type-based rule applies: fields added by subclasses of AbstractFragment are not
     * filled through this method.
     */
    void injectAbstractFragment(AbstractFragment abstractFragment);

    void injectWheelElementView(WheelElementView view);

    void injectCargarActivity(CargarActivity target);

    void injectSectionTitleView(SectionTitleView sectionTitleView);

    void injectCreateGroupUsersSelectorActivity(CreateGroupUsersSelectorActivity target);

    void injectRequestCVVPCIDialogFragment(RequestCVVPCIDialogFragment target);

    /**
     * This method accepts any AbstractActivity subclass but fills only the members declared on
     * AbstractActivity and its supertypes.
     */
    void injectAbstractActivity(AbstractActivity target);

    void injectDecimosStatusSelectionView(DecimosStatusSelectionView decimosStatusSelectionView);

    void injectScanActivity(ScanActivity target);

    /**
     * The platform constructs messaging services itself with no arguments, so dependencies can
     * only arrive through this call after construction.
     */
    void injectCydaBexFirebaseMessagingService(CydaBexFirebaseMessagingService target);

    void injectImageViewCydaBex(ImageViewCydaBex imageViewCydaBex);

    void injectTextViewHelveticaBold(TextViewHelveticaBold textViewHelveticaBold);

    void injectInAppCreditCardFragment(InAppCreditCardFragment target);

    void injectManualFragment(ManualFragment target);

    void injectNotificationManager(NotificationManager target);

    void injectMainActivity(MainActivity target);

    void injectWelcomeGiftView(WelcomeGiftView welcomeGiftView);

    void injectOfficialLotteryRetailersView(OfficialLotteryRetailersView officialLotteryRetailersView);

    void injectAntifraudeWithdrawDialog(AntifraudeWithdrawDialog target);

    void injectSelectorGamesSubscription(SelectorGamesSubscription target);

    void injectWinnersView(WinnersView target);

    void injectInitActivity(InitActivity target);

    void injectDecimoSelectorFiltersView(DecimoSelectorFiltersView target);

    void injectUserDisclosureInfoActivity(UserDisclosureInfoActivity target);

    void injectGpsFragment(GpsFragment gpsFragment);

    void injectAmbassadorSectionActivity(AmbassadorSectionActivity target);

    void injectElroRoView(ElroRoView elroRoView);

    void injectConstanciaCiudadEstadoFragment(ConstanciaCiudadEstadoFragment target);

    void injectSaldoGroupTabView(SaldoGroupTabView saldoGroupTabView);

    void injectFullDialogDecimoFragment(FullDialogDecimoFragment target);

    void injectNoticiaDetalleActivity(NoticiaDetalleActivity target);

    void injectSplashActivity(SplashActivity target);

    /**
     * Fields declared on AbstractJugarActivity are filled only through this method, not through
     * injectAbstractActivity, because injection follows the declared parameter type.
     */
    void injectAbstractJugarActivity(AbstractJugarActivity target);

    void injectManualLotteryFragmentDescriptor(ManualLotteryFragmentDescriptor target);

    void injectSelectorDaysSubscription(SelectorDaysSubscription target);

    void injectAdminOptionsDialog(AdminOptionsDialog target);

    void injectGoogleSigInButtonView(GoogleSigInButtonView googleSigInButtonView);

    void injectSaldoTabView(SaldoTabView saldoTabView);

    void injectExtraTypeResultView(ExtraTypeResultView view);

    void injectCurrencyTabView(CurrencyTabView currencyTabView);

    void injectFullDialogWebviewVideoWinners(FullDialogWebviewVideoWinners target);

    void injectKycActivity(KycActivity target);

    void injectRatingsAndReviewsView(RatingsAndReviewsView ratingsAndReviewsView);

    void injectSelectorJackpotsSubscription(SelectorJackpotsSubscription target);

    /**
     * The platform creates the application object, so it also receives its members through this
     * call rather than through a constructor.
     */
    void injectCydaBexApp(CydaBexApp target);

    void injectRequiredLocationFragment(RequiredLocationFragment target);

    /**
     * A builder created with plain new still gets its members through this method, provided the
     * method runs before the builder is used.
     */
    void injectAvailableStatesDialogBuilder(AvailableStatesDialogBuilder target);
}
