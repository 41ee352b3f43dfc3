package app.di;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.activities.AmbassadorSectionActivity;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.TermsConditionsActivity;
import com.cydabex.activities.UserDisclosureInfoActivity;
import com.cydabex.controlAndElroRo.ElroRoActivity;
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.fragments.GpsFragment;
import com.cydabex.fragments.InAppCreditCardFragment;
import com.cydabex.fragments.ManualFragment;
import com.cydabex.fragments.ManualLotteryFragment;
import com.cydabex.fragments.MenuFragment;
import com.cydabex.fragments.PlusFragment;
import com.cydabex.fragments.RequiredLocationFragment;
import com.cydabex.knowYourClient.KycActivity;
import com.cydabex.login.InitActivity;
import com.cydabex.push.fcm.CydaBexFirebaseMessagingService;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.userContainerForm.noticias.NewsFragment;
import com.cydabex.userContainerForm.noticias.NoticiaDetalleActivity;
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
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsView;
import com.cydabex.utils.customViews.ratingsandreviews.ReviewExpandedDialog;
import com.cydabex.utils.customViews.welcomeGift.WelcomeGiftView;
import com.cydabex.utils.customViews.winners.WebVideoDialog;
import com.cydabex.utils.customViews.winners.WinnersView;

import app.fragments.AbstractGroupFragment;
import app.fragments.AbstractMainFragment;
import app.fragments.AntifraudWarningDialog;
import app.fragments.CountrySelectSheet;
import app.fragments.ComprobarLoteriaManualFragment;
import app.fragments.ContentFragment;
import app.fragments.CreditCardFragment;
import app.fragments.DrawMatchesFragment;
import app.fragments.GroupBalanceFragment;
import app.fragments.GroupMemberActionsSheetFragment;
import app.fragments.GroupsListSelectorFragment;
import app.fragments.GroupTicketsFragment;
import app.fragments.ManualPlayFragment;
import app.fragments.SyrelixListFragment;
import app.fragments.PhonePaymentFragment;
import app.fragments.RatingDialogFragment;
import app.fragments.ResultDetailFragment;
import app.fragments.ShareSponsorSheetFragment;
import app.fragments.SmsDialogFragment;
import app.fragments.TicketsFragment;
import app.injection.AvailableStatesDialogBuilder;
import app.injection2.MapActivity;
import app.notification.PushNotificationHelper;
import app.splash.DevSplashFragment;
import app.splash.LoginFragment;
import app.splash.ResetPasswordFragment;
import app.splash.SplashFragment;
import app.sponsor.SponsorFragment;
import app.inject.CvvDialog;
import app.ticketdialog.FullDecimoDialogFragment;
import dialogs.AdministracionDetailDialog;
import kyc.steps.KycBarcodeFragment;
import userprofile.form.UserDataFragment;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {
    /**
     * Method names do not always match their parameter; this one fills a
     * GroupMemberActionsSheetFragment. Pick a method by its parameter type. The same holds for the
     * profile, selection, bet, subscription, result, payment, prizes and winners-item methods.
     */
    void injectSaldoFragment(GroupMemberActionsSheetFragment groupMemberActionsSheetFragment);

    void injectSelectorJackpotsSubscription(SelectorJackpotsSubscription selectorJackpotsSubscription);

    void injectCurrencyTabView(CurrencyTabView currencyTabView);

    void injectRequiredLocationFragment(RequiredLocationFragment requiredLocationFragment);

    void injectRatingsAndReviewsView(RatingsAndReviewsView ratingsAndReviewsView);

    /**
     * Android creates the application object before any of its fields can be set. Its dependencies
     * therefore arrive only through this call.
     */
    void injectCydaBexApp(CydaBexApp cydaBexApp);

    void injectProfileFragment(ManualPlayFragment profileFragment);

    void injectDevSplashFragment(DevSplashFragment devSplashFragment);

    void injectElroRoActivity(ElroRoActivity elroRoActivity);

    void injectSplashFragment(SplashFragment splashFragment);

    void injectSelectionFragment(DrawMatchesFragment selectionFragment);

    void injectBetFragment(AbstractGroupFragment betFragment);

    void injectAmountSelector(AmountSelector amountSelector);

    void injectGroupContainerActivity(GroupContainerActivity groupContainerActivity);

    void injectSubscriptionFragment(ShareSponsorSheetFragment membershipFragment);

    void injectResultFragment(TicketsFragment resultFragment);

    void injectPaymentFragment(CountrySelectSheet paymentFragment);

    void injectNewsFragment(NewsFragment newsFragment);

    void injectKycBarcodeFragment(KycBarcodeFragment kycBarcodeFragment);

    void injectReviewExpandedDialog(ReviewExpandedDialog reviewExpandedDialog);

    void injectGroupBalanceFragment(GroupBalanceFragment groupBalanceFragment);

    void injectLimitsView(LimitsView limitsView);

    void injectTermsConditionsActivity(TermsConditionsActivity termsConditionsActivity);

    void injectMenuFragment(MenuFragment menuFragment);

    /**
     * The platform recreates fragments, for example after a configuration change. Injected fields
     * are instance state, so each new instance must call its method here again.
     */
    void injectBaseFragment(BaseFragment baseFragment);

    /**
     * The framework builds custom views inflated from layout XML, not the graph. A view's injected
     * fields stay unset until it passes itself to its method here.
     */
    void injectWheelElementView(WheelElementView wheelElementView);

    void injectComprobarLoteriaManualFragment(ComprobarLoteriaManualFragment comprobarLoteriaManualFragment);

    void injectResultDetailFragment(ResultDetailFragment resultDetailFragment);

    void injectScanActivity(ScanActivity scanActivity);

    void injectCargarActivity(CargarActivity cargarActivity);

    void injectImageViewCydaBex(ImageViewCydaBex imageViewCydaBex);

    void injectCvvDialog(CvvDialog cvvDialog);

    void injectContentFragment(ContentFragment contentFragment);

    void injectSectionTitleView(SectionTitleView sectionTitleView);

    void injectTextViewHelveticaBold(TextViewHelveticaBold textViewHelveticaBold);

    void injectGroupTicketsFragment(GroupTicketsFragment prizesFragment);

    void injectManualFragment(ManualFragment manualFragment);

    /**
     * The platform creates activities, not this graph. Each activity must call its method here
     * before it reads an injected field.
     */
    void injectAbstractActivity(AbstractActivity abstractActivity);

    void injectMainActivity(MainActivity mainActivity);

    void injectPlusFragment(PlusFragment plusFragment);

    void injectUserDataFragment(UserDataFragment userDataFragment);

    void injectDecimosStatusSelectionView(DecimosStatusSelectionView decimosStatusSelectionView);

    void injectAntifraudWarningDialog(AntifraudWarningDialog antifraudWarningDialog);

    /**
     * The system instantiates the messaging service, so it cannot take constructor arguments. Its
     * dependencies come through this call instead.
     */
    void injectFirebaseMessagingService(CydaBexFirebaseMessagingService firebaseMessagingService);

    void injectOfficialLotteryRetailersView(OfficialLotteryRetailersView officialLotteryRetailersView);

    void injectInAppCreditCardFragment(InAppCreditCardFragment inAppCreditCardFragment);

    void injectAvailableStatesDialogBuilder(AvailableStatesDialogBuilder availableStatesDialogBuilder);

    void injectWelcomeGiftView(WelcomeGiftView welcomeGiftView);

    void injectSelectorGamesSubscription(SelectorGamesSubscription selectorGamesSubscription);

    void injectWinnersView(WinnersView winnersView);

    void injectMapActivity(MapActivity mapActivity);

    void injectDecimoSelectorFiltersView(DecimoSelectorFiltersView decimoSelectorFiltersView);

    void injectAbstractMainFragment(AbstractMainFragment abstractMainFragment);

    void injectGpsFragment(GpsFragment gpsFragment);

    void injectInitActivity(InitActivity initActivity);

    void injectElroRoView(ElroRoView elroRoView);

    void injectAdministracionDetailDialog(AdministracionDetailDialog administracionDetailDialog);

    void injectPhonePaymentFragment(PhonePaymentFragment phonePaymentFragment);

    void injectUserDisclosureInfoActivity(UserDisclosureInfoActivity userDisclosureInfoActivity);

    void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);

    /**
     * UserSessionFactory also supplies a PushNotificationHelper, from AppModule2.provideScheduler.
     * This method does something different: it fills members on an instance the caller already
     * holds.
     */
    void injectPushNotificationHelper(PushNotificationHelper pushNotificationHelper);

    void injectSaldoGroupTabView(SaldoGroupTabView saldoGroupTabView);

    void injectAmbassadorSectionActivity(AmbassadorSectionActivity ambassadorSectionActivity);

    void injectCreditCardFragment(CreditCardFragment creditCardFragment);

    void injectFullDecimoDialogFragment(FullDecimoDialogFragment fullDecimoDialogFragment);

    void injectSyrelixListFragment(SyrelixListFragment syrelixListFragment);

    void injectRatingDialogFragment(RatingDialogFragment ratingDialogFragment);

    void injectSelectorDaysSubscription(SelectorDaysSubscription selectorDaysSubscription);

    void injectNoticiaDetalleActivity(NoticiaDetalleActivity noticiaDetalleActivity);

    void injectGoogleSigInButtonView(GoogleSigInButtonView googleSigInButtonView);

    void injectAbstractJugarActivity(AbstractJugarActivity abstractJugarActivity);

    void injectExtraTypeResultView(ExtraTypeResultView extraTypeResultView);

    void injectManualLotteryFragment(ManualLotteryFragment manualLotteryFragment);

    void injectWinnersItemView(WebVideoDialog winnersItemView);

    void injectLoginFragment(LoginFragment loginFragment);

    void injectSmsDialogFragment(SmsDialogFragment smsDialogFragment);

    void injectGroupsListSelectorFragment(GroupsListSelectorFragment groupsListSelectorFragment);

    void injectKycActivity(KycActivity kycActivity);

    void injectSaldoTabView(SaldoTabView saldoTabView);

    void injectSponsorFragment(SponsorFragment sponsorFragment);
}
