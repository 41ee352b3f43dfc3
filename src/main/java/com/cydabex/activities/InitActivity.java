/*
 * Skips straight ahead when a session is already logged in; otherwise it plays an intro video
 * behind a fragment area that switches between splash, login, register and dev-splash screens.
 * onCreate reads the in-app login flag from the intent extras, and finishOrOpenMain later uses it
 * to choose between returning a result to the caller and starting MainActivity. The show methods
 * put the chosen fragment over the hidden splash and record the screen in fragmentState, which
 * onBackPressed reads to go back to the splash or to finish. onResume wires the video listeners,
 * which share the mediaError flag with the delayed hide of the placeholder image.
 */
package com.cydabex.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.fragments.DevSplashFragment;
import com.cydabex.fragments.LoginFragment;
import com.cydabex.fragments.RegisterFragment;
import com.cydabex.fragments.SelectCountrySheetFragment;
import com.cydabex.fragments.SplashFragment;
import com.cydabex.utils.AvatarUtils;

public class InitActivity extends BaseActivity {

	@BindView(R.id.videoView)
	VideoView videoView;
    @BindView(R.id.preparedVideoViewImage)
    View preparedVideoViewImage;
    /**
     * Created during construction on the activity's thread, so the delayed hide posted from the
     * prepared listener runs on that same thread.
     */
    final Handler handler = new Handler();

    /**
     * Cached by getSplashFragment; the show methods pass it to hide, so it is expected to exist
     * from onCreate or showSplashFragment before they run.
     */
    private SplashFragment splashFragment;
    /**
     * Set only by the error listener and never cleared here, so after any playback error the
     * delayed task leaves the placeholder visible.
     */
    private boolean mediaError = false;

    /**
     * Screen code: 0 is the splash, 1 is stored by showLoginFragment and showDevSplashFragment,
     * and 2 is stored by showRegisterFragment; onCreate also maps 3 to the dev splash.
     */
    private int fragmentState = 0;

    /**
     * When true, finishOrOpenMain returns RESULT_OK to the caller instead of starting
     * MainActivity.
     */
    private boolean inAppLoginMode = false;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no intent or no extras the flag stays false, so a plain launch leads to
		// MainActivity.
		if(getIntent() != null){
			Bundle extras = getIntent().getExtras();
			if(extras != null){
                inAppLoginMode = extras.getBoolean("IN_APP_LOGIN_MODE", false);
			}
		}

		ActivityUtils.init(this);
		// A logged-in user never gets the layout, because finishOrOpenMain finishes this activity
		// at once.
		if (SessionManager.isLoggedIn()) {
            finishOrOpenMain();
		} else {
			setContentView(R.layout.init);

            // Tapping the placeholder dismisses it by hand, even before the video is prepared.
            preparedVideoViewImage = findViewById(R.id.preparedVideoViewImage);
            preparedVideoViewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preparedVideoViewImage.setVisibility(View.GONE);
                }
            });

			videoView = (VideoView)findViewById(R.id.videoView);

			// Builds an android.resource URI from the package name and the raw resource id, so the
			// VideoView plays the bundled intro clip.
			Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro);
			videoView.setVideoURI(video);

            // The placeholder covers the video until the prepared listener hides it or the user
            // taps it.
            preparedVideoViewImage.setVisibility(View.VISIBLE);

			// On a new instance fragmentState is still 0 here; replace is used so any fragment
			// already in the container is swapped for the splash.
			if(fragmentState==0) {
				getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent, getSplashFragment()).commit();
			}else if(fragmentState==1){
				showLoginFragment();
			} else if(fragmentState==2){
				showRegisterFragment();
			}else if(fragmentState==3) {
				showDevSplashFragment();
			}
		}
	}

	public void showCountrySheet(){
		SelectCountrySheetFragment selectCountrySheetFragment = new SelectCountrySheetFragment();
		selectCountrySheetFragment.show(getSupportFragmentManager(), selectCountrySheetFragment.getTag());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarting on completion makes the intro loop for as long as the screen is shown.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener () {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				videoView.start();
			}
		});

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e("Init", "Video prepared");
                // Hide the placeholder image one second later unless playback failed
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!mediaError) {
                            preparedVideoViewImage.setVisibility(View.GONE);
                        }
                    }
                }, 1000);
            }
        });

        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own; the placeholder is brought back, and mediaError stops any pending hide from
        // removing it.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("Init", "Media player error: "+what + ", extra: "+extra);
                preparedVideoViewImage.setVisibility(View.VISIBLE);
                mediaError = true;
                return true;
            }
        });

		// The listeners are set before start so that preparation and errors are caught; each
		// resume restarts playback after onPause paused it.
		videoView.start();
    }

	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}

	/**
	 * Both paths finish this activity; only the non in-app path opens MainActivity.
	 */
	public void finishOrOpenMain() {

        if(inAppLoginMode){
            setResult(RESULT_OK);
        }else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
		finish();
	}

	/**
	 * Adds the login screen on top of the splash and hides the splash instead of removing it, so
	 * showSplashFragment can bring back the same instance; no back stack is used, because
	 * onBackPressed handles going back.
	 */
	public void showLoginFragment() {

		Fragment fragment = LoginFragment.newInstance();

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		transaction.setCustomAnimations(R.anim.slide_in_right,
				R.anim.slide_out_left);

		transaction.add(R.id.fragmentContent, fragment);
		transaction.hide(splashFragment);
		transaction.commit();

		fragmentState = 1;
	}

	public void showDevSplashFragment() {

		Fragment fragment = DevSplashFragment.newInstance();

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		transaction.setCustomAnimations(R.anim.slide_in_right,
				R.anim.slide_out_left);

		transaction.add(R.id.fragmentContent, fragment);
		transaction.hide(splashFragment);
		transaction.commit();

		fragmentState = 1;
	}

	/**
	 * AvatarUtils.reset runs each time the user returns to the splash.
	 */
	public void showSplashFragment() {

        AvatarUtils.reset(this);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		// Uses the platform's reverse slides to mirror the forward animations of the other
		// screens.
		transaction.setCustomAnimations(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);

		// Replace removes the login, register or dev fragment from the container and puts the
		// cached splash back, and show undoes the earlier hide.
		transaction.replace(R.id.fragmentContent, getSplashFragment());
		transaction.show(splashFragment);
		transaction.commit();

		fragmentState = 0;
	}

	public void showRegisterFragment(){

		Fragment fragment = RegisterFragment.newInstance();

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		transaction.setCustomAnimations(R.anim.slide_in_right,
				R.anim.slide_out_left);

		transaction.add(R.id.fragmentContent, fragment);
		transaction.hide(splashFragment);
		transaction.commit();

		fragmentState = 2;
	}

	@Override
	public void onBackPressed() {
        // Back from any screen other than the splash returns to the splash; from the splash it
        // closes the activity.
        if(fragmentState !=0){
            showSplashFragment();
        }else{
            finish();
        }
    }

	/**
	 * Creates the splash lazily and reuses it, so hide and show always act on the instance that
	 * was added.
	 */
	private Fragment getSplashFragment() {
		if (splashFragment == null) {
			splashFragment = SplashFragment.newInstance();
		}
		return splashFragment;
	}

}
