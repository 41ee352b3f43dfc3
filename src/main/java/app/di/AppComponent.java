/*
 * Declares the root dependency graph, assembled from eight modules, and lists the
 * members-injection entry points for the classes that receive dependencies from it. Each
 * single-argument void method fills the @Inject fields and methods of the object it is given,
 * using bindings from those modules. Many types appear twice, once through a named injectX method
 * and once through an inject overload; both lead to the same injection because Dagger keys it on
 * the parameter type. The @Singleton scope ties any singleton-scoped binding to the lifetime of
 * one component instance.
 */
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
import favoritedialog.AdministracionDetailDialog;
import kyc.steps.KycBarcodeFragment;
import userprofile.form.UserDataFragment;

import com.cydabex.injection.AnalyticsModule;
import com.cydabex.injection.CydaBexComponent;
import com.cydabex.injection.GmsModule;
import com.cydabex.injection.ServicesModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The application's graph: Dagger generates DaggerAppComponent from this interface and its modules.
 * It also carries CydaBexComponent's inject methods, which the older screens call.
 */
@Singleton
@Component(modules = {AppContextModule.class, AppModule2.class, ServiceModule.class, AppModule.class,
        ServicesModule.class, AnalyticsModule.class, GmsModule.class, ViewModelModule.class})
public interface AppComponent extends CydaBexComponent {
    // Dagger treats any void method with one parameter as members injection, so the method name
    // carries no meaning. This one fills GroupMemberActionsSheetFragment exactly like the inject
    // overload for the same type further down. Renaming it changes only its call sites.
    void injectSaldoFragment(GroupMemberActionsSheetFragment groupMemberActionsSheetFragment);

    // The selector's @Inject members are set only when this method runs. Reading one of them
    // before that sees the field's default value.
    void injectSelectorJackpotsSubscription(SelectorJackpotsSubscription selectorJackpotsSubscription);

    void injectCurrencyTabView(CurrencyTabView currencyTabView);

    void injectRequiredLocationFragment(RequiredLocationFragment requiredLocationFragment);

    void injectRatingsAndReviewsView(RatingsAndReviewsView ratingsAndReviewsView);

    // The application class is injected only through this named method; no inject overload for it
    // appears in this interface.
    void injectCydaBexApp(CydaBexApp cydaBexApp);

    void injectProfileFragment(ManualPlayFragment profileFragment);

    void injectDevSplashFragment(DevSplashFragment devSplashFragment);

    void injectElroRoActivity(ElroRoActivity elroRoActivity);

    void injectSplashFragment(SplashFragment splashFragment);

    void injectSelectionFragment(DrawMatchesFragment selectionFragment);

    // Members injection covers the declared parameter type and its supertypes. A subclass of
    // AbstractGroupFragment passed here gets none of the @Inject members it declares itself; those
    // would need a method taking the subclass type.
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

    // BaseFragment can be injected through this method or through inject(BaseFragment). Either
    // call, made for a subclass instance, leaves the subclass's own @Inject members untouched.
    void injectBaseFragment(BaseFragment baseFragment);

    void injectWheelElementView(WheelElementView wheelElementView);

    void injectComprobarLoteriaManualFragment(ComprobarLoteriaManualFragment comprobarLoteriaManualFragment);

    void injectResultDetailFragment(ResultDetailFragment resultDetailFragment);

    void injectScanActivity(ScanActivity scanActivity);

    void injectCargarActivity(CargarActivity cargarActivity);

    void injectImageViewCydaBex(ImageViewCydaBex imageViewCydaBex);

    void injectCvvDialog(CvvDialog cvvDialog);

    void injectSectionTitleView(SectionTitleView sectionTitleView);

    void injectTextViewHelveticaBold(TextViewHelveticaBold textViewHelveticaBold);

    void injectGroupTicketsFragment(GroupTicketsFragment prizesFragment);

    void injectManualFragment(ManualFragment manualFragment);

    // AbstractActivity is reachable only through this named method in this interface. If a
    // subclass calls injectAbstractActivity(this), only members from AbstractActivity and its
    // supertypes are filled.
    void injectAbstractActivity(AbstractActivity abstractActivity);

    // MainActivity has no inject overload here, so its injection runs through this method alone.
    void injectMainActivity(MainActivity mainActivity);

    void injectPlusFragment(PlusFragment plusFragment);

    void injectUserDataFragment(UserDataFragment userDataFragment);

    // DecimosStatusSelectionView, WelcomeGiftView, GoogleSigInButtonView and ExtraTypeResultView
    // likewise have only their named method in this interface.
    void injectDecimosStatusSelectionView(DecimosStatusSelectionView decimosStatusSelectionView);

    void injectAntifraudWarningDialog(AntifraudWarningDialog antifraudWarningDialog);

    // The parameter is the push.fcm service. A second class with the same simple name in the fcm
    // package is covered by its own inject overload below.
    void injectFirebaseMessagingService(CydaBexFirebaseMessagingService firebaseMessagingService);

    void injectOfficialLotteryRetailersView(OfficialLotteryRetailersView officialLotteryRetailersView);

    void injectInAppCreditCardFragment(InAppCreditCardFragment inAppCreditCardFragment);

    // This takes the AvailableStatesDialogBuilder from app.injection, not the class of the same
    // name in the dialogs.availableStates package. Passing the other one here would not compile.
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

    // Dagger does not members-inject objects returned from module methods. A
    // PushNotificationHelper returned by a module method, as UserSessionFactory obtains one, gets
    // its @Inject members only if it is passed here or to the matching inject overload.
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

    // injectWinnersItemView takes a WebVideoDialog, and injection follows that type, the same as
    // inject(WebVideoDialog) below.
    void injectWinnersItemView(WebVideoDialog winnersItemView);

    void injectLoginFragment(LoginFragment loginFragment);

    void injectSmsDialogFragment(SmsDialogFragment smsDialogFragment);

    void injectGroupsListSelectorFragment(GroupsListSelectorFragment groupsListSelectorFragment);

    void injectKycActivity(KycActivity kycActivity);

    void injectSaldoTabView(SaldoTabView saldoTabView);

    void injectSponsorFragment(SponsorFragment sponsorFragment);

    // The screens, views and services that call inject(this) on the component.

    void inject(app.fragments.AbstractGroupFragment target);

    // The compiler picks among these overloads from the static type of the argument. So
    // inject(this) written in a base class resolves to the overload for that class, or for its
    // nearest listed supertype, even when the runtime object is a subclass.
    void inject(app.fragments.AbstractMainFragment target);

    void inject(app.fragments.AntifraudWarningDialog target);

    void inject(app.fragments.CityStateFragment target);

    void inject(app.fragments.ComprobarLoteriaManualFragment target);

    // This is the app.fragments ConstanciaConfirmFragment. The class of the same simple name in
    // com.cydabex.fragments has its own overload, and each caller gets the overload matching its
    // import.
    void inject(app.fragments.ConstanciaConfirmFragment target);

    void inject(app.fragments.ConstanciaDatosFragment target);

    void inject(app.fragments.CountrySelectSheet target);

    void inject(app.fragments.CreditCardFragment target);

    void inject(app.fragments.DrawMatchesFragment target);

    void inject(app.fragments.GroupBalanceFragment target);

    void inject(app.fragments.GroupMemberActionsSheetFragment target);

    void inject(app.fragments.GroupTicketsFragment target);

    void inject(app.fragments.GroupsListSelectorFragment target);

    void inject(app.fragments.ManualPlayFragment target);

    void inject(app.fragments.PhonePaymentFragment target);

    void inject(app.fragments.RatingDialogFragment target);

    void inject(app.fragments.ResultDetailFragment target);

    void inject(app.fragments.ShareSponsorSheetFragment target);

    void inject(app.fragments.SmsDialogFragment target);

    void inject(app.fragments.SyrelixListFragment target);

    void inject(app.fragments.TicketsFragment target);

    void inject(app.inject.CvvDialog target);

    // As with the other pairs of same-named classes here, the package of the argument decides
    // which overload runs.
    void inject(app.injection.AvailableStatesDialogBuilder target);

    void inject(app.injection2.MapActivity target);

    void inject(app.notification.PushNotificationHelper target);

    void inject(app.ranking.RankingFragment target);

    void inject(app.splash.DevSplashFragment target);

    void inject(app.splash.LoginFragment target);

    void inject(app.splash.ResetPasswordFragment target);

    void inject(app.splash.SplashFragment target);

    void inject(app.sponsor.SponsorFragment target);

    void inject(app.ticketdialog.FullDecimoDialogFragment target);

    void inject(com.cydabex.activities.AbstractJugarActivity target);

    void inject(com.cydabex.activities.AmbassadorSectionActivity target);

    void inject(com.cydabex.activities.CargarActivity target);

    void inject(com.cydabex.activities.GpsActivity target);

    void inject(com.cydabex.activities.GroupContainerActivity target);

    void inject(com.cydabex.activities.PublicResultadosActivity target);

    void inject(com.cydabex.activities.TermsConditionsActivity target);

    void inject(com.cydabex.activities.UriResolverActivity target);

    void inject(com.cydabex.activities.UserDisclosureInfoActivity target);

    void inject(com.cydabex.controlAndElroRo.ElroRoActivity target);

    void inject(com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView target);

    void inject(com.cydabex.dialogs.admins.AdminOptionsDialog target);

    void inject(com.cydabex.dialogs.availableStates.AvailableStatesDialogBuilder target);

    // Overload for the messaging service in the fcm package. Its push.fcm namesake is served by a
    // separate overload and by injectFirebaseMessagingService.
    void inject(com.cydabex.fcm.CydaBexFirebaseMessagingService target);

    void inject(com.cydabex.fragments.AntifraudeWithdrawDialog target);

    void inject(com.cydabex.fragments.BaseFragment target);

    void inject(com.cydabex.fragments.ConstanciaCiudadEstadoFragment target);

    void inject(com.cydabex.fragments.ConstanciaConfirmFragment target);

    void inject(com.cydabex.fragments.ConstanciaFragment target);

    void inject(com.cydabex.fragments.GpsFragment target);

    void inject(com.cydabex.fragments.InAppCreditCardFragment target);

    void inject(com.cydabex.fragments.ManualFragment target);

    void inject(com.cydabex.fragments.ManualFragmentDescriptor target);

    void inject(com.cydabex.fragments.ManualLotteryFragmentDescriptor target);

    void inject(com.cydabex.fragments.MenuFragment target);

    void inject(com.cydabex.fragments.PlusFragment target);

    void inject(com.cydabex.fragments.RequiredLocationFragment target);

    void inject(com.cydabex.fragments.requestcvv.RequestCVVPCIDialogFragment target);

    // These three classes are injected the same way as the others: the object passed in gets its
    // @Inject members from the graph at the moment of the call.
    void inject(com.cydabex.gcm.CydaBexGcmListenerService target);

    void inject(com.cydabex.gcm.NotificationReceiver target);

    void inject(com.cydabex.gcm.RegistrationIntentService target);

    void inject(com.cydabex.knowYourClient.KycActivity target);

    void inject(com.cydabex.login.InitActivity target);

    void inject(com.cydabex.loteriaEspanya.fragments.FullDialogDecimoFragment target);

    void inject(com.cydabex.push.NotificationManager target);

    void inject(com.cydabex.push.fcm.CydaBexFirebaseMessagingService target);

    void inject(com.cydabex.scanner.ScanActivity target);

    void inject(com.cydabex.syteza.SytezaActivity target);

    void inject(com.cydabex.userContainerForm.noticias.NewsFragment target);

    void inject(com.cydabex.userContainerForm.noticias.NoticiaDetalleActivity target);

    void inject(com.cydabex.userContainerForm.noticias.NoticiasFragment target);

    // AmountSelector can be injected through this overload or through injectAmountSelector.
    // Calling both assigns the members again, and unscoped bindings hand out new instances the
    // second time.
    void inject(com.cydabex.utils.AmountSelector target);

    void inject(com.cydabex.utils.EditTextCydaBex target);

    void inject(com.cydabex.utils.ImageViewCydaBex target);

    void inject(com.cydabex.utils.SelectorDaysSubscription target);

    void inject(com.cydabex.utils.SelectorGamesSubscription target);

    void inject(com.cydabex.utils.SelectorJackpotsSubscription target);

    void inject(com.cydabex.utils.TextViewCydaBex target);

    void inject(com.cydabex.utils.TextViewHelveticaBold target);

    void inject(com.cydabex.utils.customViews.ElroRoView target);

    void inject(com.cydabex.utils.customViews.LimitsView target);

    void inject(com.cydabex.utils.customViews.SectionTitleView target);

    void inject(com.cydabex.utils.customViews.WheelElementViews.WheelElementView target);

    void inject(com.cydabex.utils.customViews.currencyTabs.CurrencyTabView target);

    void inject(com.cydabex.utils.customViews.currencyTabs.SaldoGroupTabView target);

    void inject(com.cydabex.utils.customViews.currencyTabs.SaldoTabView target);

    void inject(com.cydabex.utils.customViews.officialLotteryRetailers.OfficialLotteryRetailersView target);

    void inject(com.cydabex.utils.customViews.ratingsandreviews.FullDialogReviewsFragment target);

    void inject(com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsView target);

    void inject(com.cydabex.utils.customViews.ratingsandreviews.ReviewExpandedDialog target);

    void inject(com.cydabex.utils.customViews.winners.FullDialogWebviewVideoWinners target);

    void inject(com.cydabex.utils.customViews.winners.WebVideoDialog target);

    void inject(com.cydabex.utils.customViews.winners.WinnersView target);

    void inject(favoritedialog.AdministracionDetailDialog target);

    void inject(kyc.steps.KycBarcodeFragment target);

    void inject(quadalio.empresa.DecimosEditFragment target);

    // If subclasses call this through inherited code, only members declared in
    // AbstractQuadalioEmpresaFormFragment and its supertypes are filled.
    void inject(quadalio.empresa.form.AbstractQuadalioEmpresaFormFragment target);

    // Adding a new injectable class means adding a method here with that class as its parameter
    // type.
    void inject(userprofile.form.UserDataFragment target);
}
