/*
 * Hosts the sign-in screens behind a looping background video and moves between them by swapping
 * fragments in R.id.fragmentContent. currentStep records which screen is showing: 0
 * SplashFragment, 1 LoginFragment, 2 RegisterFragment, 3 DevSplashFragment and 4
 * ResetPasswordFragment. The back callback and showCurrentFragment read this value, and it is
 * saved and restored across instance state. On each resume the activity leaves if credentials
 * exist, may refresh the country through the injected locationProvider, and then shows the
 * fragment for currentStep. EventBus events from the fragments can restart the process, run a
 * Facebook login function or hide the whole layout.
 */
package com.cydabex.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.test.espresso.idling.CountingIdlingResource;

import app.binding.InitBinding;
import app.fragments.CountrySelectSheet;
import app.services.Country;
import app.services.FormatterService;
import app.splash.LoginFragment;
import app.splash.RegisterFragment;
import app.splash.DevSplashFragment;
import app.splash.ResetPasswordFragment;
import app.splash.SplashFragment;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.events.EventFacebookLoginButtonClicked;
import com.cydabex.beans.events.EventFacebookLoginIllegalState;
import com.cydabex.beans.events.EventRegisterWillFinishAndGoToMainActivity;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.rx.RxErrorObserver;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

public class InitActivity extends AbstractActivity {

    //region FRAGMENTS
    private SplashFragment loginFragment;
    /**
     * Cached by getRegisterFragment so that going back to step 1 reuses the instance, except when
     * leaving step 4.
     */
    private LoginFragment registerFragment;
    //endregion

    @Inject
    FormatterService locationProvider;
    private InitBinding binding;

    final Handler handler = new Handler();

    /**
     * Set by the error listener and never cleared in this class, so after one player error the
     * placeholder image stays visible for the life of the activity.
     */
    private boolean videoError = false;

    private int currentStep = 0;

    private boolean inAppLoginMode = false;

    /**
     * Incremented once in onCreate, so Espresso treats the app as busy until something decrements
     * it.
     */
    public CountingIdlingResource idlingResourceForRegisterButton = new CountingIdlingResource("IdlingResourceForRegisterButton", true);

    /**
     * Set in onResume and cleared in onPause; showCurrentFragment does nothing while it is false,
     * so fragment transactions are skipped when the activity is not resumed.
     */
    private boolean resumed = false;

    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Step 4 goes back to the register screen, steps 1 to 3 go back to login, and step 0
            // closes the activity.
            if(currentStep == 4){
                navigateToRegister();
            } else if(currentStep != 0) {
                navigateToLogin();
            } else {
                InitActivity.this.finish();
            }
        }
    };

    private Fragment getRegisterFragment() {
        // Leaving step 4 always builds a fresh LoginFragment instead of reusing the cached one.
        if (registerFragment == null || currentStep == 4) {
            registerFragment = LoginFragment.create();
        }

        return registerFragment;
    }
    private Fragment getLoginFragment() {
        if (loginFragment == null) {
            loginFragment = SplashFragment.newInstance();
        }
        return loginFragment;
    }

    private void checkSessionAndFinish() {
        // When credentials exist, finishWithResultOrMain already calls finish, so the activity
        // finishes whether or not it opened MainActivity.
        if(preferences.hasCredentials()){
            finishWithResultOrMain();
            finish();
        }else {
            checkDeprecatedAndroid();
        }
    }

    private void showCurrentFragment() {
        // Step 4 has no branch here, so whatever fragment is already in the container stays, but
        // the loading image is hidden either way.
        if(resumed) {
            binding.extraLoadingImage.setVisibility(View.GONE);
            if(currentStep == 0 ){
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContent, getLoginFragment())
                        .commit();
            } else if(currentStep == 1) {
                showRegisterFragment();
            } else if(currentStep == 2) {
                showSecondaryFragment();
            } else if(currentStep == 3) {
                showPasswordFragment();
            }
        }
    }

    /**
     * Starts a new InitActivity in a new task with "auto_click_facebook_button" set, finishes the
     * given activity if it is one, and then ends the process through Runtime.exit(0).
     */
    private void restartAppAndAutoClickFacebookButton(Context context){
        Logger.info("Init", "restartAppAndAutoClickFacebookButton");
        Intent mStartActivity = new Intent(context, InitActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mStartActivity.putExtra("auto_click_facebook_button", true);
        context.startActivity(mStartActivity);

        if(context instanceof Activity) {
            ((Activity) context).finish();
        }
        Runtime.getRuntime().exit(0);
    }

    public void navigateToRegister() {
        ViewUtils.hideKeyboard(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_left_activity, R.anim.slide_out_right_activity);
        // getRegisterFragment has to run before the show call below, because it is what sets
        // registerFragment.
        transaction.replace(R.id.fragmentContent, getRegisterFragment());
        transaction.show(registerFragment);
        transaction.commit();

        currentStep = 1;
    }
    public void navigateToLogin() {
        ViewUtils.hideKeyboard(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.replace(R.id.fragmentContent, getLoginFragment());
        // As with register, getLoginFragment in the replace call fills loginFragment before show
        // reads it.
        transaction.show(loginFragment);
        transaction.commit();

        currentStep = 0;
    }
    public void showWelcomeFragment() {
        ResetPasswordFragment resetPasswordFragment = ResetPasswordFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.fragmentContent, resetPasswordFragment);
        transaction.commit();

        currentStep = 4;
    }
    public void showPasswordFragment() {
        // Steps 1 to 3 add a fragment over the hidden login fragment instead of replacing it,
        // using the shared tag "KEY_TAG_FRAGMENT". The instanceof guard stops the same screen from
        // being added twice, although a different screen already under that tag does not block the
        // add.
        if (!(getSupportFragmentManager().findFragmentByTag("KEY_TAG_FRAGMENT") instanceof DevSplashFragment)) {
            DevSplashFragment passwordFragment = DevSplashFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            transaction.add(R.id.fragmentContent, passwordFragment, "KEY_TAG_FRAGMENT");
            if(loginFragment != null) {
                transaction.hide(loginFragment);
            }
            transaction.commit();

            currentStep = 3;
        }
    }
    public void showRegisterFragment() {
        if (!(getSupportFragmentManager().findFragmentByTag("KEY_TAG_FRAGMENT") instanceof LoginFragment)) {
            LoginFragment registroFragment = LoginFragment.create();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            transaction.add(R.id.fragmentContent, registroFragment, "KEY_TAG_FRAGMENT");
            if(loginFragment != null) {
                transaction.hide(loginFragment);
            }
            transaction.commit();

            currentStep = 1;
        }
    }
    public void finishWithResultOrMain() {
        // In in-app login mode the caller gets RESULT_OK and no new activity starts; otherwise
        // MainActivity is opened. Both paths finish this activity.
        if (inAppLoginMode) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
    public void showSecondaryFragment() {
        if (!(getSupportFragmentManager().findFragmentByTag("KEY_TAG_FRAGMENT") instanceof RegisterFragment)) {
            RegisterFragment secondFragment = RegisterFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            transaction.add(R.id.fragmentContent, secondFragment, "KEY_TAG_FRAGMENT");
            if(loginFragment != null) {
                transaction.hide(loginFragment);
            }
            transaction.commit();

            currentStep = 2;
        }
    }
    public void showInfoDialog(){
        CountrySelectSheet countrySelectSheet = new CountrySelectSheet();
        countrySelectSheet.show(getSupportFragmentManager(), countrySelectSheet.getTag());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info("Init", "onCreate");
        ((CydaBexApp)getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);

        idlingResourceForRegisterButton.increment();

        // inAppLoginMode stays false unless the launching intent carries extras.
        if(getIntent() != null && getIntent().getExtras() != null){
            inAppLoginMode = getIntent().getBooleanExtra("IN_APP_LOGIN_MODE", false);
        }
        eventTracker.trackInit(this);

        // This runs before the layout is inflated, but the rest of onCreate still runs even if the
        // activity is finishing, so binding is set before onPause or onResume read it.
        checkSessionAndFinish();

        binding = InitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        //region Configuracion del VideoView
        binding.preparedVideoViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.preparedVideoViewImage.setVisibility(View.GONE);
            }
        });

        Uri video = Uri.parse("android.resource://" + getPackageName() + "/2131886096");
        binding.videoView.setVideoURI(video);
        // The placeholder image stays up until the prepared listener set in onResume hides it.
        binding.preparedVideoViewImage.setVisibility(View.VISIBLE);
        //endregion

        onIntentReceived(getIntent());

        // Registered here and unregistered in onDestroy, so the onEvent methods receive posts for
        // the whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(EventFacebookLoginIllegalState eventFacebookLoginIllegalState){
        Logger.warn("Init", "EventFacebookLoginIllegalState received");
        restartAppAndAutoClickFacebookButton(this);
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
        // Pausing the video after super.onPause; onResume calls start again.
        binding.videoView.pause();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The step saved by onSaveInstanceState comes back here, before onResume calls
        // showCurrentFragment with it.
        if (savedInstanceState.containsKey("KEY_ACTUAL_FRAGMENT"))
            currentStep = savedInstanceState.getInt("KEY_ACTUAL_FRAGMENT");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so credentials stored while the activity was in the
        // background also close it.
        checkSessionAndFinish();
        // Set before the async location call, so the callbacks can show a fragment. If the
        // activity is paused before they arrive, showCurrentFragment skips the transaction.
        this.resumed = true;

        if (!jugadaService.getUserChangedCountry()) {
            runAsync(this::getLocation, new RxErrorObserver<Country>(this) {
                @Override
                public void onError2(@NotNull Throwable e) {
                    super.onError2(e);
                    Logger.INSTANCE.exception("Init", e);
                    ToastUtils.makeToast(InitActivity.this, CydaBexApp.strings.withKey.error.hardware.location, Toast.LENGTH_LONG).show();
                    showCurrentFragment();
                }

                @Override
                public void onSuccess2(Country country) {
                    super.onSuccess2(country);
                    // A changed country recreates the activity. showCurrentFragment still runs
                    // afterwards because resumed is true until the recreate pauses it.
                    if (jugadaService.updateCurrentCountry(country)) {
                        recreate();
                    }
                    showCurrentFragment();
                }
            });

        } else showCurrentFragment();

        // Restarting on completion makes the background video loop.
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.videoView.start();
            }
        });

        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.INSTANCE.debug("Init", "Video prepared");
                // The placeholder is hidden one second after preparation, unless an error has been
                // reported by then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!videoError)
                            binding.preparedVideoViewImage.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        });

        binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.INSTANCE.error("Init", "Media player error: " + what + ", extra: " + extra);
                binding.preparedVideoViewImage.setVisibility(View.VISIBLE);
                videoError = true;
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener, which would otherwise restart the video.
                return true;
            }
        });

        binding.videoView.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("KEY_ACTUAL_FRAGMENT", currentStep);
        super.onSaveInstanceState(bundle);
    }

    private Country getLocation() {
        return locationProvider.getCountry(this);
    }

    public void onEvent(EventFacebookLoginButtonClicked eventFacebookLoginButtonClicked){
        // The event carries the login code itself; running it here ties it to this activity's
        // lifecycle.
        eventFacebookLoginButtonClicked.getFbLoginFunction().run();
    }

    public void onEvent(EventRegisterWillFinishAndGoToMainActivity eventRegisterWillFinishAndGoToMainActivity) {
        // Hiding the root keeps the sign-in screen from showing while the register flow leaves for
        // MainActivity.
        binding.getRoot().setVisibility(View.GONE);
    }

}
