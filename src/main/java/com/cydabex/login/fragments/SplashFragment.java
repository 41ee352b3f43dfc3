/*
 * Runs the sign-in landing screen: a five-page carousel with bullet indicators, plus buttons for
 * login, register, Google sign-in and Facebook sign-in. The Facebook button stays disabled until
 * login info arrives from the user service; it is then either covered by an overlay that explains
 * why it is disabled, or set up with permissions and a callback. A successful Facebook login asks
 * Graph for the email and checks in the background whether a disclosure screen must come first. It
 * then exchanges the token for a user, records country and purchase extras, and tells the host
 * activity that login finished. setLoadingState swaps the buttons for a progress view across these
 * asynchronous steps.
 */
package com.cydabex.login.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.FacebookLoginInfo;
import com.cydabex.beans.UserInfo;
import com.cydabex.beans.UserInfoExtraArray;
import com.cydabex.beans.UserInfoExtraPair;
import com.cydabex.beans.events.EventRegisterWillFinishAndGoToMainActivity;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;
import com.cydabex.fragments.AbstractFragment;
import com.cydabex.fragments.SplashPageFragment;
import com.cydabex.library.InAppDisclosureAboutUserDataForGooglePlayActivity;
import com.cydabex.library.databinding.SplashBinding;
import com.cydabex.login.InitActivity;
import com.cydabex.login.utils.GoogleLoginConfigurator;
import com.cydabex.login.viewModels.SplashViewModel;
import com.cydabex.services.LocationService;
import com.cydabex.services.UserService;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.ToastCustomUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.customViews.GoogleSigInButtonView;
import com.cydabex.utils.rx.CRCydaBexObserver;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.rx.CydaBexObserver;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;

public class SplashFragment extends AbstractFragment {

    /**
     * Used as the tag for every log call in this class.
     */
    private final String tag = "SplashFragment";
    /**
     * Counts taps on the logo; onDebugTapped resets it to zero each time debug mode opens.
     */
    private int debugTapCount = 0;
    private SplashBinding binding;
    private SplashViewModel viewModel;
    /**
     * Holds the Facebook login-info request so onDestroyView can cancel it before the binding is
     * cleared.
     */
    private Subscription subscription;
    /**
     * Created only in the enabled-Facebook branch of setupFacebookLogin and null otherwise, which
     * is why onActivityResult checks it before forwarding.
     */
    private CallbackManager callbackManager;
    /**
     * Created in onViewCreated, and both onActivityResult and setLoadingState use it, so those
     * paths expect the view to have been created first.
     */
    private GoogleLoginConfigurator googleLoginConfigurator;

    @Inject UserService userService;
    /**
     * Shared by refreshPager, the page-change listener and the offscreen limit; its count of five
     * sets the number of bullets.
     */
    PagerAdapter pagerAdapter;
    @Inject LocationService locationService3;

    @Override
    protected void onReadArguments(@NotNull Bundle args) {

    }

    /**
     * Each time a child fragment, such as a carousel page, attaches, the host window's status bar
     * is set to the splash color.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        requireActivity()
            .getWindow()
            .setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_splash));
        super.onAttachFragment(childFragment);
    }

    /**
     * Injection and the view model lookup run before super.onCreate; the view model is scoped to
     * the activity, so it is the same instance other fragments of that activity get.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SplashViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LoggerService.logInfo(tag,"onCreateView");

        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState);
        }

        // If the main layout throws InflateException, the failsafe layout is inflated and bound to
        // the same binding class. The later null checks on the Google and Facebook buttons allow
        // for a layout where those views are absent.
        try {
            binding = SplashBinding.inflate(inflater, container, false);
        } catch (InflateException e) {
            LoggerService.Companion.logException(tag,"Captured InflateException", e);
            View rootView = inflater.inflate(R.layout.splash_failsafe, container, false);
            binding = SplashBinding.bind(rootView);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops the login-info callback from reaching setupFacebookLogin, which uses
        // the binding, after the binding is set to null below.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Loading is cleared first. The result then goes to the Google configurator and, only if
        // Facebook login was set up, to the callback manager, which dispatches to the callback
        // registered in setupFacebookLogin.
        setLoadingState(false);
        googleLoginConfigurator.onActivityResult(requestCode, data, (InitActivity) getAbstractActivity());
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again re-sets the adapter, so the carousel returns to page 0 with
        // fresh bullets.
        if (!hidden) {
            refreshPager();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        googleLoginConfigurator = new GoogleLoginConfigurator();

        binding.loginButton.setOnClickListener(this::onLoginButtonClicked);
        pagerAdapter = new SplashPagerAdapter(getChildFragmentManager());
        binding.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Redraws the indicator with the selected index out of the adapter's count. For
                // example, selecting page 2 marks the third of five bullets.
                ViewUtils.createBullets(i, pagerAdapter.getCount(), getActivity(), binding.indicatorLayout);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // With a limit equal to the page count, all five pages stay alive around the current one,
        // so swiping back does not recreate them.
        binding.pager.setOffscreenPageLimit(pagerAdapter.getCount());

        refreshPager();

        binding.loginButton.setText(CydaBexApp.strings.withKey.authentication.userInit.footer.loginButton);

        binding.registerButton.setOnClickListener(this::onSecondaryButtonClicked);
        binding.registerButton.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN));

        GoogleSigInButtonView gLoginButton = binding.gLoginButton;
        if (gLoginButton != null) {
            googleLoginConfigurator.configGoogleSignIn(
                gLoginButton,
                this,
                (InitActivity) getAbstractActivity(),
                this::onGoogleLoginStarted
            );
        }

        View fbLoginButton = binding.fbLoginButton;
        if (fbLoginButton != null) {
            // The button starts disabled. Success or error both call setupFacebookLogin; on error
            // it gets null, so the default permissions apply.
            fbLoginButton.setEnabled(false);
            Single<FacebookLoginInfo> loginInfoSingle = userService.getFacebookPermissionsSingle2();
            subscription = RxUtils.subscribeOnExecutorForActivity(loginInfoSingle, new SingleSubscriber<FacebookLoginInfo>() {
                @Override
                public void onSuccess(FacebookLoginInfo facebookLoginInfo) {
                    setupFacebookLogin(facebookLoginInfo);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    setupFacebookLogin(null);
                }
            }, getAbstractActivity());
        }

        // touch para modo debug
        binding.logoText.setOnClickListener(this::onDebugTapped);


        // A pending login code is substituted for the "code" placeholder in the message; with no
        // code, the text view is hidden.
        String login = preferencesService.getPendingLoginCode();
        if (login != null) {
            binding.text.setText(CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.authentication.userLogin.needToBeLogged,
                Collections.singletonMap("code", login)));
            binding.text.setVisibility(View.VISIBLE);
        } else {
            binding.text.setVisibility(View.GONE);
        }
        // The host activity's idling resource is decremented only when it is not already idle,
        // marking the view as ready for anything waiting on it.
        if (!((InitActivity) getAbstractActivity()).idlingResource.isIdleNow()) {
            ((InitActivity) getAbstractActivity()).idlingResource.decrement();
        }
    }

    /**
     * Chooses between two outcomes. Disabled info leaves the button enabled but covered by an
     * overlay. Otherwise, permissions default to email and public_profile unless the info supplies
     * its own list, and the login callback is registered.
     */
    private void setupFacebookLogin(FacebookLoginInfo loginInfo) {
        if (loginInfo != null && loginInfo.isDisabled()){
            // Posting defers the overlay until the button has been laid out, so
            // addDisabledLoginOverlay reads its measured height.
            binding.fbLoginButton.post(() -> this.addDisabledLoginOverlay(loginInfo));
            binding.fbLoginButton.setEnabled(true);
        } else {
            binding.fbLoginButton.setEnabled(true);
            List<String> readPermissions = Arrays.asList("email", "public_profile");
            if (loginInfo != null) {
                readPermissions = loginInfo.getPermissionsList();
            }

            binding.fbLoginButton.setReadPermissions(readPermissions);
            binding.fbLoginButton.setFragment(this);
            // If you are using in a fragment, call setFragment(fragment).
            callbackManager = CallbackManager.Factory.create();

            // Callback registration
            binding.fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // Loading is shown as soon as Facebook reports success; each branch of the
                    // Graph callback below is responsible for ending it or handing off.
                    setLoadingState(true);
                    //Obtengo el email asociado a la cuenta de facebook
                    GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> {
                            // Three outcomes. A response error is logged and the buttons come
                            // back. A returned object yields the email, where optString gives an
                            // empty string if the field is missing. With neither, a warning is
                            // logged and the buttons come back.
                            if (response != null && response.getError() != null) {
                                LoggerService.Companion.logError(tag, "Error obtaining email from accessToken: " + response.getError());
                                setLoadingState(false);
                            } else if (object != null) {
                                String email = object.optString("email");
                                LoggerService.Companion.logDebug(tag, "email:" + email);

                                // The privacy check runs off the main thread through
                                // launchInBackground, and onNext receives its Boolean on the
                                // observer.
                                getAbstractActivity()
                                    .launchInBackground(() -> isEmailRegistered(email),
                                        new CRCydaBexObserver<Boolean>(getAbstractActivity()) {
                                            @Override
                                            public void onNext(Boolean shouldShowDisclosure) {
                                                // When the disclosure is needed, the Facebook
                                                // session is logged out and the disclosure activity
                                                // is started. Its callback resumes
                                                // continueLoginResult with the same LoginResult.
                                                // Loading is cleared only while the activity is
                                                // resumed.
                                                if (shouldShowDisclosure) {
                                                    if (getAbstractActivity().isResumed()) {
                                                        setLoadingState(false);
                                                    }
                                                    LoginManager.getInstance().logOut();
                                                    getAbstractActivity().startActivity(
                                                        InAppDisclosureAboutUserDataForGooglePlayActivity.Companion.createIntent
                                                            (getAbstractActivity(),
                                                                () -> continueLoginResult(loginResult)));
                                                } else {
                                                    continueLoginResult(loginResult);

                                                }
                                            }
                                        });

                            } else {
                                LoggerService.logWarning(tag,"Could not obtain email");
                                setLoadingState(false);
                            }

                        });

                    // Asks Graph for the email field only; the callback above runs when the
                    // asynchronous response arrives.
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "email");
                    request.setParameters(parameters);
                    request.executeAsync();

                }

                // No UI change here, since loading is shown only from onSuccess.
                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {
                    // After the error toast, logging out means the next attempt starts without a
                    // Facebook session.
                    ToastCustomUtils.makeToast(getActivity(), CydaBexApp.strings.withKey.authentication.userLogin.facebookError, Toast.LENGTH_LONG).show();
                    LoginManager.getInstance().logOut();
                }
            });
        }
    }

    /**
     * Builds a rich-text dialog with the disabled message from the login info and a close button
     * whose listener only dismisses it, without showing progress.
     */
    private void showDisabledLoginDialog(FacebookLoginInfo loginInfo, View view) {
        AbstractActivity activity = getAbstractActivity();
        ICustomDialogOkListener okListener = new ICustomDialogOkListener() {
            @Override
            public boolean showProgressOnClick() {
                return false;
            }

            @Override
            public void ok(Dialog dialog) {
                dialog.dismiss();
            }
        };
        Dialog dialog = activity.createRichTextDialog(null, loginInfo.getDisabledMessage(), CydaBexApp.strings.withKey.global.close, okListener, true);
        dialog.show();
    }

    private void addDisabledLoginOverlay(FacebookLoginInfo loginInfo) {
        View disableOverlay = new View(getContext());
        // The cast requires the button's parent to use RelativeLayout params. The overlay reuses
        // the button's own params object with the measured height, so it covers the button and its
        // clicks open the disabled-login dialog.
        RelativeLayout.LayoutParams loginButtonLayoutParams = (RelativeLayout.LayoutParams) binding.fbLoginButton.getLayoutParams();
        loginButtonLayoutParams.height = binding.fbLoginButton.getHeight();
        disableOverlay.setLayoutParams(loginButtonLayoutParams);

        disableOverlay.setOnClickListener(v -> showDisabledLoginDialog(loginInfo, v));
        // Added to the buttons container last, so it is drawn above the button it covers.
        binding.buttons.addView(disableOverlay);
    }

    /**
     * Runs on a background thread for the Facebook flow; true means the disclosure screen must be
     * shown before login continues.
     */
    private Boolean isEmailRegistered(String email) {
        return userService.shouldShowPrivacyModal(email);
    }

    /**
     * Posts the finish event first, then exchanges the Facebook access token for a user on a new
     * thread. On success, country extras and the purchase flag are recorded before the host
     * activity is told that login finished.
     */
    private void continueLoginResult(LoginResult loginResult) {
        EventBus.getDefault().post(new EventRegisterWillFinishAndGoToMainActivity());

        RxUtils.subscribeOnNewThreadForActivity(
            userService.loginFacebookSingle2(loginResult.getAccessToken()),
            new CydaBexObserver<UserInfo>(getAbstractActivity()) {

                @Override
                public void onSuccess(UserInfo userInfo) {
                    super.onSuccess(userInfo);

                    detectCountryAndUpdateExtras();
                    saveGplayPurchaseFlag();
                    ((InitActivity) getActivity()).onLoginFinished();
                }

                @Override
                public void doAlways() {
                    super.doAlways();
                    if (getAbstractActivity().isResumed()) {
                        setLoadingState(false);
                    }
                    LoginManager.getInstance().logOut();
                }
            }, getAbstractActivity());
    }

    private void onLoginButtonClicked(View view) {
        ((InitActivity) getActivity()).goToLogin();
    }

    private void onSecondaryButtonClicked(View view) {
        ((InitActivity) getActivity()).goToRegister();
    }

    /**
     * Returns Unit because the Google configurator takes a Kotlin function; it shows loading when
     * Google sign-in starts.
     */
    private Unit onGoogleLoginStarted() {
        setLoadingState(true);
        return Unit.INSTANCE;
    }

    /**
     * Taps one to four only add to the count. The fifth makes the count 5, which is over 4, so it
     * resets to 0 and opens debug mode. Taps never expire between presses.
     */
    private void onDebugTapped(View view) {
        debugTapCount++;
        if (debugTapCount > 4) {
            debugTapCount = 0;
            ((InitActivity) getActivity()).openDebugMode();
        }
    }

    /**
     * Returns Void so launchInBackground can run it as background work. It sends four location
     * pairs as user extras; a missing time zone is sent as the literal string "null". Any failure
     * is logged and swallowed, so the result is null either way.
     */
    private Void updateCountryExtras() {

        try {
            TimeZone timeZone = locationService3.getTimeZone();
            String timeZoneID = "null";
            if (timeZone != null) {
                timeZoneID = timeZone.getID();
            }

            UserInfoExtraArray extras = new UserInfoExtraArray();

            extras.getExtras().add(new UserInfoExtraPair("countryCodeLocale", locationService3.getLocaleCountry()));
            extras.getExtras().add(new UserInfoExtraPair("countryCodeSim", locationService3.getSimCountry()));
            extras.getExtras().add(new UserInfoExtraPair("timeZoneIdentifier", timeZoneID));
            extras.getExtras().add(new UserInfoExtraPair("countryCodeTimeZone", locationService3.getTimeZoneCountry()));

            userService.addExtrasList(extras);

        } catch (Throwable e) {
            LoggerService.Companion.logException(tag, "Problem updating extras for debug of initial country detection", e);
        }

        return null;

    }

    /**
     * Setting the adapter again rebuilds the pages and shows the first one, so the bullets are
     * redrawn for index 0.
     */
    private void refreshPager() {
        binding.pager.setAdapter(pagerAdapter);
        ViewUtils.createBullets(0, pagerAdapter.getCount(), getActivity(), binding.indicatorLayout);
    }

    /**
     * Factory method to create a new `SplashFragment`
     * @return A new instance of `SplashFragment`.
     */
    @NonNull
    public static final SplashFragment newInstance() {
        SplashFragment fragment = new SplashFragment();
        return fragment;
    }

    /**
     * The extra is written only when the user comes from a non-GPlay variant. Any exception is
     * logged and swallowed, so login completion continues.
     */
    private void saveGplayPurchaseFlag() {
        try {
            /**
             * Guardamos en extras si venimos de una versión no GPlay y deshabilitamos el
             * pago de loterías en esta instalación.
             */
            if (CydaBexApp.userComesFromNonGPlayVariant()) {
                userService.addOrUpdateExtra("disableLotteryPurchaseInGplay", "true", false);
            }
        } catch (Throwable e) {
            LoggerService.Companion.logException(tag, "Problem saving extra userComesFromNonGPlayVariant", e);
        }
    }

    private void detectCountryAndUpdateExtras() {

        // Offline detection runs only when all four location values are null, so the extras sent
        // next have something to report.
        if (
            (locationService3.getSimCountry() == null)
                && (locationService3.getLocaleCountry() == null)
                && (locationService3.getTimeZone() == null)
                && (locationService3.getTimeZoneCountry() == null)
            ) {
            locationService3.detectCountryOffline(requireContext());
        }

        // The extras update runs in the background after detection; its errors are only logged.
        getAbstractActivity().launchInBackground(this::updateCountryExtras, new CRCydaBexObserver<Void>(getAbstractActivity()) {
            @Override
            public void onError(Throwable e) {
                LoggerService.Companion.logException(tag,"Problem updating extras for debug of initial country detection", e);
            }

        });
    }

    /**
     * Does nothing if the fragment is not added. While loading, the progress view shows and the
     * buttons become INVISIBLE, keeping their space. When loading ends, the Google button is shown
     * again only if Play services are available; otherwise it keeps its current visibility.
     */
    private void setLoadingState(boolean isLoading) {
        if(isAdded()) {
            if (isLoading) {
                binding.progress.setVisibility(View.VISIBLE);
                binding.loginButton.setVisibility(View.INVISIBLE);
                binding.gLoginButton.setVisibility(View.INVISIBLE);
                binding.fbLoginButton.setVisibility(View.INVISIBLE);
                binding.registerButton.setVisibility(View.INVISIBLE);
            } else {
                binding.progress.setVisibility(View.GONE);
                binding.loginButton.setVisibility(View.VISIBLE);
                if (isAdded() && googleLoginConfigurator.isPlayServicesAvailable(requireContext())) {
                    binding.gLoginButton.setVisibility(View.VISIBLE);
                }
                binding.fbLoginButton.setVisibility(View.VISIBLE);
                binding.registerButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Provides five pages. Positions 0 to 3 each get their own drawable and strings, and any other
     * position gets the fifth step.
     */
    private class SplashPagerAdapter extends FragmentStatePagerAdapter {

        public SplashPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes the full pager width.
            return 1;
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new page fragment each time, with arguments for its image, title and
            // subtitle.
            SplashPageFragment splashPageFragment = new SplashPageFragment();
            Bundle args;
            if (position == 0) {
                args = new Bundle();
                splashPageFragment.setArguments(
                    SplashPageFragment.buildArguments(args, R.drawable.splash1,
                        CydaBexApp.strings.withKey.authentication.userInit.carousel.step0.title,
                        CydaBexApp.strings.withKey.authentication.userInit.carousel.step0.subtitle));

            } else if (position == 1) {
                args = new Bundle();
                splashPageFragment.setArguments(
                    SplashPageFragment.buildArguments(args, R.drawable.splash2,
                        CydaBexApp.strings.withKey.authentication.userInit.carousel.step1.title,
                        CydaBexApp.strings.withKey.authentication.userInit.carousel.step1.subtitle));
            } else if (position == 2) {
                args = new Bundle();
                splashPageFragment.setArguments(
                    SplashPageFragment.buildArguments(args, R.drawable.splash3,
                        CydaBexApp.strings.withKey.authentication.userInit.carousel.step2.title,
                        CydaBexApp.strings.withKey.authentication.userInit.carousel.step2.subtitle));
            } else if (position == 3) {
                args = new Bundle();
                splashPageFragment.setArguments(
                    SplashPageFragment.buildArguments(args, R.drawable.splash4,
                        CydaBexApp.strings.withKey.authentication.userInit.carousel.step3.title,
                        CydaBexApp.strings.withKey.authentication.userInit.carousel.step3.subtitle));
            } else {
                args = new Bundle();
                splashPageFragment.setArguments(
                    SplashPageFragment.buildArguments(args, R.drawable.splash5,
                        CydaBexApp.strings.withKey.authentication.userInit.carousel.step4.title,
                        CydaBexApp.strings.withKey.authentication.userInit.carousel.step4.subtitle));
            }
            return splashPageFragment;
        }
    }

}
