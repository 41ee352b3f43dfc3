/*
 * Runs the start screen: a five-page carousel with bullet indicators, plus buttons for login,
 * registration, Google sign-in and Facebook sign-in. When the view is created, the fragment asks
 * the repository for Facebook settings. It then either wires the Facebook button or covers it with
 * a view that explains why it is off. A Facebook sign-in goes from the access token to a Graph
 * request for the email, a background privacy check, an optional disclosure screen and the
 * repository login, after which country data is sent and the activity finishes. setLoadingState
 * swaps the buttons for a spinner during this flow, and onActivityResult passes results to both
 * sign-in helpers.
 */
package app.splash;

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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.FacebookLoginInfo;
import com.cydabex.beans.UserInfo;
import com.cydabex.beans.UserInfoExtraArray;
import com.cydabex.beans.UserInfoExtraPair;
import com.cydabex.beans.events.EventRegisterWillFinishAndGoToMainActivity;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.library.InAppDisclosureAboutUserDataForGooglePlayActivity;
import com.cydabex.login.InitActivity;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.i18n.Step0;
import com.cydabex.utils.i18n.Step1__1;
import com.cydabex.utils.i18n.Step2__1;
import com.cydabex.utils.i18n.Step3__1;
import com.cydabex.utils.i18n.Step4;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxErrorObserver;
import com.cydabex.utils.rx.RxUtils;

import app.services.LocationService;
import app.services.AgendaRepository;

import app.login.SplashViewModel;

import auth.google.GoogleLogin;

import de.greenrobot.event.EventBus;

import dialogs2.ConfirmCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.Unit;

import app.fragments.SplashPageFragment;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import logging.Logger;

import org.json.JSONObject;
import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;
import rx.Subscription;

import app.binding.SplashBinding2;

public class SplashFragment extends BaseFragment {
    private final String logTag = "SplashFragment";
    /**
     * Created in onViewCreated. setLoadingState(false) and onActivityResult both call into it, so
     * they expect the view to have been created first.
     */
    private GoogleLogin loginHelper;

    public static final SplashFragment newInstance() {
        return new SplashFragment();
    }

    /**
     * Empty, so the saved state that onCreateView passes in is never read back.
     */
    @Override
    protected void onArgumentsReceived(final Bundle arguments) {

    }

    /**
     * Built in onViewCreated before refreshCarousel and the page listener read it. Each refresh
     * sets this same instance on the pager again.
     */
    PagerAdapter pagerAdapter;

    /**
     * Stays null until applyFacebookLoginInfo takes the enabled branch. While it is null,
     * onActivityResult does not forward Facebook results.
     */
    private CallbackManager callbackManager;
    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access here belongs to the
     * span between those two calls.
     */
    private SplashBinding2 binding;

    private SplashViewModel viewModel;

    /**
     * Holds the Facebook settings request so that onDestroyView can cancel it.
     */
    private Subscription loginSubscription;

    /**
     * Filled by the component injection at the start of onCreate, or by SplashFragmentInjector.
     * The Facebook callback, the settings request and updateCountryExtras all use it.
     */
    @Inject AgendaRepository userRepository;
    @Inject
    LocationService localeDetector;

    /**
     * Kept across taps for the life of the fragment and reset to 0 each time the password screen
     * opens.
     */
    private int logoTapCount = 0;

    /**
     * A null info, which the error path passes, counts as enabled and uses the default
     * permissions. A disabled info still enables the button, but lays a clickable view over it
     * that shows the disabled message. Otherwise, read permissions and a FacebookLoginCallback are
     * registered on a fresh CallbackManager. In either case, an auto_click_facebook_button extra
     * on the activity's intent clicks the button at once.
     */
    private void applyFacebookLoginInfo(final FacebookLoginInfo facebookLoginInfo) {
        if (facebookLoginInfo!= null && facebookLoginInfo.isDisabled()) {
            // Posted so the overlay is sized from the button's laid-out height rather than a
            // height read before layout.
            binding.fbLoginButton.post(new Runnable() {
                // Covers the disabled Facebook button with a clickable view that explains why it is disabled
                @Override
                public void run() {
                    View v = new View(getContext());
                    // The overlay takes the button's own RelativeLayout.LayoutParams object, so it
                    // follows the same position rules inside binding.buttons and lands on the
                    // button.
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.fbLoginButton.getLayoutParams();
                    layoutParams.height = binding.fbLoginButton.getHeight();
                    v.setLayoutParams(layoutParams);
                    v.setOnClickListener(view -> {showDisabledMessage(facebookLoginInfo, view);});
                    final RelativeLayout relativeLayout = binding.buttons;

                    // Added as the last child, so it draws over the button and receives the taps
                    // aimed at it.
                    relativeLayout.addView(v);
                }

                // Builds a rich dialog with the disabled message and a close label. The callback
                // only dismisses it and asks for no progress on click.
                private void showDisabledMessage(final FacebookLoginInfo facebookLoginInfo, View view) {
                    final ConfirmCallback callback = new ConfirmCallback() {
                        @Override
                        public boolean showProgressOnClick() {
                            return false;
                        }

                        @Override
                        public void ok(@NotNull Dialog dialog) {
                            dialog.dismiss();
                        }
                    };
                    getTuActivity().createRichDialog(null, facebookLoginInfo.getDisabledMessage(), CydaBexApp.strings.withKey.global.close, callback, true).show();
                }
            });

            // Enabled in both branches, undoing the setEnabled(false) from onViewCreated. In this
            // branch the overlay receives the taps.
            binding.fbLoginButton.setEnabled(true);
        } else {
            binding.fbLoginButton.setEnabled(true);
            // Used when the settings request failed and info is null.
            List<String> defaultPermissions = Arrays.asList(new String[]{"email", "public_profile"});
            binding.fbLoginButton.setReadPermissions(facebookLoginInfo == null?defaultPermissions:facebookLoginInfo.getPermissionsList());
            binding.fbLoginButton.setFragment(this);
            // A new CallbackManager is made on each call, and onActivityResult forwards to
            // whichever one is current.
            callbackManager = CallbackManager.Factory.create();
            binding.fbLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
        }
        // performClick acts on the button itself, not on the overlay, and runs in either branch.
        if (getActivity().getIntent().hasExtra("auto_click_facebook_button")) {
            binding.fbLoginButton.performClick();
        }
    }

    /**
     * Returns Void so it fits launchInBackground, and sends four country-related pairs from
     * localeDetector in a single addExtrasList call. Any Throwable raised in this body is caught
     * and logged here, so the observer in detectCountryAndSendExtras does not receive it.
     */
    private Void updateCountryExtras() {
        try {
            final TimeZone tz = localeDetector.getTimeZone();
            final UserInfoExtraArray userInfoExtraArray = new UserInfoExtraArray();
            userInfoExtraArray.getExtras().add(new UserInfoExtraPair("countryCodeLocale", localeDetector.getLocaleCountry()));
            userInfoExtraArray.getExtras().add(new UserInfoExtraPair("countryCodeSim", localeDetector.getSimCountry()));
            // A missing time zone is sent as the string "null" rather than as a null value.
            userInfoExtraArray.getExtras().add(new UserInfoExtraPair("timeZoneIdentifier", tz == null?"null":tz.getID()));
            userInfoExtraArray.getExtras().add(new UserInfoExtraPair("countryCodeTimeZone", localeDetector.getTimeZoneCountry()));

            userRepository.addExtrasList(userInfoExtraArray);
        }
        catch (Throwable t) {
            Logger.Companion.error(logTag, "Problem updating extras for debug of initial country detection", t);
        }
        return null;
    }

    /**
     * Setting the adapter again rebuilds the pages. The bullets are redrawn for position 0, one
     * per page, so five in all.
     */
    private void refreshCarousel() {
        binding.pager.setAdapter(pagerAdapter);
        ViewUtils.createBullets(0, pagerAdapter.getCount(), getActivity(),
                binding.layoutIndicatorNumApuesta);
    }

    /**
     * Each of the five pages is a new SplashPageFragment given an image plus the title and
     * subtitle of one carousel step. Positions 0 to 3 are matched explicitly, and any other
     * position gets the fifth step.
     */
    private class CarouselAdapter extends FragmentPagerAdapter {

        public CarouselAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, so each page's arguments are set once.
            final Fragment ret = new SplashPageFragment();
            if (position == 0) {
                final Bundle bundle = new Bundle();
                Step0 step0 = CydaBexApp.strings.withKey.authentication.userInit.carousel.step0;
                ret.setArguments(SplashPageFragment.putArguments(bundle, R.drawable.splash1, step0.title, step0.subtitle));
            }else if (position == 1) {
                final Bundle bundle = new Bundle();
                Step1__1 step1 = CydaBexApp.strings.withKey.authentication.userInit.carousel.step1;
                ret.setArguments(SplashPageFragment.putArguments(bundle, R.drawable.splash2, step1.title, step1.subtitle));
            }else if (position == 2) {
                final Bundle bundle = new Bundle();
                Step2__1 step2 = CydaBexApp.strings.withKey.authentication.userInit.carousel.step2;
                ret.setArguments(SplashPageFragment.putArguments(bundle, R.drawable.splash3, step2.title, step2.subtitle));
            }else if (position == 3) {
                final Bundle bundle = new Bundle();
                Step3__1 step3 = CydaBexApp.strings.withKey.authentication.userInit.carousel.step3;
                ret.setArguments(SplashPageFragment.putArguments(bundle, R.drawable.splash4, step3.title, step3.subtitle));
            } else {
                final Bundle bundle = new Bundle();
                Step4 step4 = CydaBexApp.strings.withKey.authentication.userInit.carousel.step4;
                ret.setArguments(SplashPageFragment.putArguments(bundle, R.drawable.splash5, step4.title, step4.subtitle));
            }
            return ret;
        }

        @Override
        public int getCount() {
            // Must stay in step with getItem's branches. It also sets the offscreen page limit and
            // the bullet count.
            return 5;
        }

        @Override
        public float getPageWidth(final int position) {
            return 1f;
        }

    }

    /**
     * Reaches the fragment's binding, repository and activity through the fragment it holds. Only
     * onSuccess starts the flow.
     */
    class FacebookLoginCallback implements FacebookCallback<LoginResult> {

        final SplashFragment fragment;

        FacebookLoginCallback(SplashFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(final LoginResult loginResult) {
            // Turned on before the asynchronous Graph request, and each failure path in
            // onGraphResponse turns it off again.
            fragment.setLoadingState(true);
            // The callback keeps loginResult so its token can be used for the final repository
            // login.
            final GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (JSONObject object, GraphResponse response)-> {onGraphResponse(loginResult, object, response);});

            final Bundle parameters = new Bundle();
            // Only the email field is requested.
            parameters.putString("fields", "email");
            request.setParameters(parameters);
            request.executeAsync();
        }

        private void onGraphResponse(final LoginResult loginResult, JSONObject object, GraphResponse graphResponse) {
            // A Graph error ends the flow. With no error, a null object also ends it, and only a
            // present object goes on to the email check.
            if (graphResponse != null && graphResponse.getError() != null) {
                Logger.Companion.warn(logTag,"Error obtaining email from accessToken: " + graphResponse.getError());
                fragment.setLoadingState(false);
            }
            else {
                if (object != null) {
                    // optString yields an empty string when the field is absent, so that case
                    // still reaches the repository check.
                    final String email = object.optString("email");
                    Logger.Companion.debug(logTag, "email:" + email);

                    // checkEmailRegistered runs off the main thread, and its Boolean lands in
                    // EmailCheckSubscriber.onSuccess2.
                    fragment.getTuActivity().launchInBackground(()-> checkEmailRegistered(email),new EmailCheckSubscriber(this,fragment.getTuActivity(),loginResult));
                } else {
                    Logger.warning(logTag, "Could not obtain email");
                    fragment.setLoadingState(false);
                }
            }
        }

        /**
         * True asks for the disclosure screen before login; the value comes straight from
         * shouldShowPrivacyModal.
         */
        private Boolean checkEmailRegistered(String email) {
            return fragment.userRepository.shouldShowPrivacyModal(email);
        }

        /**
         * Chooses between the disclosure screen and an immediate login, carrying loginResult for
         * either path.
         */
        class EmailCheckSubscriber extends RxErrorObserver<Boolean> {
            private final LoginResult loginResult;
            final FacebookLoginCallback callback;

            EmailCheckSubscriber(FacebookLoginCallback callback, AbstractActivity activity, LoginResult loginResult) {
                super(activity);
                this.callback = callback;
                this.loginResult = loginResult;
            }

            @Override
            public void onSuccess2(Boolean result) {
                super.onSuccess2(result);
                // The disclosure appears only when logging is enabled and the check returned true;
                // for example, a true result with logging disabled goes straight to finishLogin.
                // On the disclosure path, the spinner is cleared only while the activity is
                // resumed and the Facebook session is logged out. The disclosure activity then
                // gets a callback that resumes finishLogin with the same loginResult.
                if (CydaBexApp.isLoggingEnabled() && result){
                    if (callback.fragment.getTuActivity().isResumed()) {
                        fragment.setLoadingState(false);
                    }
                    LoginManager.getInstance().logOut();
                    callback.fragment.getTuActivity().startActivity(InAppDisclosureAboutUserDataForGooglePlayActivity.FACTORY.createIntent(callback.fragment.getTuActivity(), ()-> proceedLogin(loginResult)));
                } else {
                    finishLogin(loginResult);
                }
            }

            private void proceedLogin(LoginResult result) {
                finishLogin(result);
            }
        }

        /**
         * Nothing to undo here, since the loading state is only turned on in onSuccess.
         */
        @Override
        public void onCancel() {
        }

        /**
         * Reports the failure in a toast and logs the SDK session out. The loading state is
         * untouched because onSuccess never ran.
         */
        @Override
        public void onError(final FacebookException exception) {
            ToastUtils.makeToast(fragment.getActivity(), CydaBexApp.strings.withKey.authentication.userLogin.facebookError, Toast.LENGTH_LONG).show();
            LoginManager.getInstance().logOut();
        }

        /**
         * Posts EventRegisterWillFinishAndGoToMainActivity before the repository login starts, so
         * subscribers receive it whatever the outcome. The login then runs with the activity's
         * progress handling and reports to RegisterSubscriber.
         */
        final void finishLogin(final LoginResult loginResult) {
            EventBus.getDefault().post(new EventRegisterWillFinishAndGoToMainActivity());
            RxUtils.subscribeWithProgress(fragment.userRepository.loginFacebookSingle2(loginResult.getAccessToken()), new RegisterSubscriber(this, fragment.getTuActivity()), fragment.getTuActivity());
        }

        /**
         * On success, country extras are sent before the activity finishes. doAlways clears the
         * spinner if the activity is resumed and logs the Facebook SDK session out.
         */
        class RegisterSubscriber extends ProgressSubscriber<UserInfo> {
            final FacebookLoginCallback callback;

            RegisterSubscriber(FacebookLoginCallback callback, AbstractActivity activity) {
                super(activity);
                this.callback = callback;
            }

            @Override
            public void onSuccess(final UserInfo user) {
                super.onSuccess(user);
                callback.fragment.detectCountryAndSendExtras();
                ((InitActivity) getActivity()).finishWithResultOrMain();
            }

            @Override
            public void doAlways() {
                super.doAlways();
                if (callback.fragment.getTuActivity().isResumed()) {
                    fragment.setLoadingState(false);
                }
                LoginManager.getInstance().logOut();
            }
        }
    }

    /**
     * When localeDetector has none of its four values, offline detection runs first on the calling
     * thread. updateCountryExtras then runs in the background, and any error reaching the observer
     * is only logged.
     */
    final void detectCountryAndSendExtras() {
        if (localeDetector.getSimCountry() == null && localeDetector.getLocaleCountry() == null && localeDetector.getTimeZone() == null && localeDetector.getTimeZoneCountry() == null)
            localeDetector.detecUserCountryOffline(requireContext());
        getTuActivity().launchInBackground(SplashFragment.this::updateCountryExtras, new RxErrorObserver<Void>(getTuActivity()) {
            @Override
            public void onError2(@NonNull Throwable throwable) {
                Logger.Companion.error(logTag, "Problem updating extras for debug of initial country detection", throwable);
            }
        });
    }

    /**
     * Does nothing once the fragment is detached. Loading shows the progress view and makes the
     * four buttons INVISIBLE, so they keep their space. Not loading removes the progress view with
     * GONE and shows the buttons again.
     */
    final void setLoadingState(boolean isLoading) {
        if (this.isAdded()) {
            if (isLoading) {
                binding.progress.setVisibility(View.VISIBLE);
                binding.loginButton.setVisibility(View.INVISIBLE);
                binding.gLoginButton.setVisibility(View.INVISIBLE);
                binding.fbLoginButton.setVisibility(View.INVISIBLE);
                binding.registerButton.setVisibility(View.INVISIBLE);
            } else {
                binding.progress.setVisibility(View.GONE);
                binding.loginButton.setVisibility(View.VISIBLE);
                // The Google button returns only when Play Services are available. Otherwise it
                // keeps its current visibility, so after a loading phase it stays invisible.
                if (this.isAdded() && loginHelper.isPlayServicesAvailable(requireContext())) binding.gLoginButton.setVisibility(View.VISIBLE);
                binding.fbLoginButton.setVisibility(View.VISIBLE);
                binding.registerButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The spinner is cleared for any result. The Google helper always sees the result, and the
        // Facebook manager only if applyFacebookLoginInfo created one.
        setLoadingState(false);
        loginHelper.onActivityResult(requestCode, data, (InitActivity) getTuActivity());
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment requireFragment) {
        // Applies the splash status bar color each time a child fragment attaches.
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_splash));
        super.onAttachFragment(requireFragment);
    }

    /**
     * Injection runs before super.onCreate and before the view model lookup. The view model is
     * scoped to the activity, so other fragments of that activity get the same instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SplashViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.info(logTag, "onCreateView");

        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }

        // If the main layout throws InflateException, splash_failsafe is inflated and bound
        // through the same binding class instead.
        try {
            binding = SplashBinding2.inflate(inflater, container, false);
        } catch (final InflateException exception) {
            Logger.Companion.error(logTag, "Captured InflateException", exception);
            binding = SplashBinding2.bind(inflater.inflate(R.layout.splash_failsafe,container, false));
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before binding is cleared, so a late settings result cannot reach
        // applyFacebookLoginInfo without a view.
        if (loginSubscription != null) loginSubscription.unsubscribe();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again rebuilds the carousel, with bullets drawn for position 0.
        if (!hidden) {
            refreshCarousel();
        }
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before any listener that may call setLoadingState(false) or onActivityResult.
        loginHelper = new GoogleLogin();

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ((InitActivity) getActivity()).showRegisterFragment();
            }
        });

        pagerAdapter = new CarouselAdapter(getChildFragmentManager());
        binding.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset,
                          final int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Redraws the bullets for the selected page out of getCount, for example position
                // 2 of 5.
                ViewUtils.createBullets(position, pagerAdapter.getCount(), getActivity(), binding
                        .layoutIndicatorNumApuesta);
            }
        });
        // A limit of 5 with five pages keeps every page alive once it is built.
        binding.pager.setOffscreenPageLimit(pagerAdapter.getCount());
        refreshCarousel();
        binding.loginButton.setText(CydaBexApp.strings.withKey.authentication.userInit.footer.loginButton);
        binding.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ((InitActivity) getActivity()).showSecondaryFragment();
            }
        });
        binding.registerButton.setTypeface(fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));

        if (binding.gLoginButton != null) {
            // GoogleLogin gets a Kotlin-style callback that turns the spinner on and returns
            // Unit.INSTANCE.
            loginHelper.attach(binding.gLoginButton, this, (InitActivity) getTuActivity(), ()->{
                    setLoadingState(true);
                    return Unit.INSTANCE;
                });
        }

        if (binding.fbLoginButton != null) {
            // Stays disabled until the settings request answers. Success and error both go through
            // applyFacebookLoginInfo, which enables it.
            binding.fbLoginButton.setEnabled(false);
            loginSubscription = RxUtils.subscribeWithActivity(userRepository.getFacebookPermissionsSingle2(), new SingleSubscriber<FacebookLoginInfo>() {
                @Override
                public void onError(Throwable error) {
                    error.printStackTrace();
                    // A failed request falls back to null, which means default permissions and an
                    // enabled button.
                    applyFacebookLoginInfo(null);
                }

                @Override
                public void onSuccess(FacebookLoginInfo facebookLoginInfo) {
                    SplashFragment.this.applyFacebookLoginInfo(facebookLoginInfo);
                }
            }, getTuActivity());
        }

        // Five taps on the logo open the password screen
        binding.logoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoTapCount++;
                // Above 4 means the fifth tap, and the count restarts at 0.
                if (logoTapCount > 4) {
                    logoTapCount = 0;
                    ((InitActivity) getActivity()).showPasswordFragment();
                }
            }
        });

        // A stored code to join shows a message with the code filled into its placeholder. Without
        // a code, the text view is removed with GONE.
        String code = preferencesService.getSyrelixCodeToJoin();
        if (code != null) {
            binding.text.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.authentication.userLogin.needToBeLogged, Collections.singletonMap("code",code)));
            binding.text.setVisibility(View.VISIBLE);
        }
        else {
            binding.text.setVisibility(View.GONE);
        }
        if (!((InitActivity)getTuActivity()).idlingResourceForRegisterButton.isIdleNow()) ((InitActivity) getTuActivity()).idlingResourceForRegisterButton.increment();
    }
}
