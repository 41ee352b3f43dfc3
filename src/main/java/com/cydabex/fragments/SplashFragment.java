/*
 * Runs the entry screen with a five-page intro pager and its dot indicator, login and register
 * buttons that hand over to InitActivity, and a Facebook login button. Services are injected in
 * onCreate and views are wired in onViewCreated. The app config is applied at once and again on
 * each later emission until onDestroyView unsubscribes. The Facebook button stays disabled until
 * the permission lookup ends; setupFacebookLogin then registers a callback manager, and
 * onActivityResult forwards results to it. While a Facebook login runs, setLoadingState swaps the
 * buttons for a progress view. Repeated taps on the logo open a developer screen.
 */
package com.cydabex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.InitActivity;
import com.cydabex.beans.UserInfo;
import com.cydabex.services.AppConfig;
import com.cydabex.services.AppEnvironment;
import com.cydabex.services.UserService;
import com.cydabex.utils.AvatarUtils;
import com.cydabex.utils.Fonts;
import com.cydabex.utils.ActivitySubscriber;
import com.cydabex.utils.ObservableHelper;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SplashFragment extends BaseFragment {

  @Inject
  UserService userService;
  @BindView(R.id.login_button)
  TextView loginButton;
  @BindView(R.id.register_button)
  TextView registerButton;
  @BindView(R.id.layoutIndicatorNumApuesta)
  ViewGroup layoutIndicatorNumApuesta;
  @BindView(R.id.pager)
  ViewPager mPager;
  @BindView(R.id.logo)
  View logo;
  @BindView(R.id.progress)
  View progress;
  @BindView(R.id.fb_login_button)
  LoginButton fbLoginButton;
  @Inject
  AppEnvironment configService;
  PagerAdapter pagerAdapter;
  CallbackManager callbackManager;
  /**
   * Counts logo taps; after the first trigger it drops to 5, so the developer screen opens on tap
   * 11 and then on every 6th tap after that (5 to 11).
   */
  private int logoTapCount = 0;
  /**
   * Kept so onDestroyView can unsubscribe it and stop config updates from reaching a view that no
   * longer exists.
   */
  private g.i_2 configSubscription;

  /**
   * Factory method for this fragment class.
   */
  public static final SplashFragment newInstance() {
    return new SplashFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    CydaBexApp app = (CydaBexApp) getActivity().getApplication();
    // Injection comes before super.onCreate, so userService and configService are set before any
    // later lifecycle step uses them.
    app.getAppComponent().inject(this);

    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // restoreState is empty in this class, so saved state has no effect on the view.
    if (savedInstanceState != null) {
      restoreState(savedInstanceState);
    }
    return inflater.inflate(R.layout.splash, container, false);
  }

  @Override
  protected void restoreState(Bundle savedInstanceState) {

  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    loginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((InitActivity) getActivity()).showLoginFragment();
      }
    });

    // Uses the child fragment manager because the pages are nested fragments; the adapter is
    // attached to the pager only in onConfigLoaded.
    pagerAdapter = new SplashPagerAdapter(getChildFragmentManager());
    // Only the overridden callback that takes a single position does any work: it redraws the dots
    // for that page out of getCount, which is 5.
    mPager.setOnPageChangeListener(new ViewPager.f_2() {
      @Override
      public void a(int state) {
      }

      @Override
      public void a(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void b(int position) {
        AvatarUtils.updateIndicator(position, pagerAdapter.getCount(), getActivity(), layoutIndicatorNumApuesta);
      }
    });

    // With a limit equal to the page count (5), every intro page stays created while the user
    // swipes.
    mPager.setOffscreenPageLimit(pagerAdapter.getCount());

    // The current config is applied at once, then again on every later emission of observeConfig
    // until the view is destroyed.
    onConfigLoaded(configService.currentConfig);
    configSubscription = configService.observeConfig().a(g.a.b.a_2.a()).c(new g.c.b_2<AppConfig>() {
      @Override
      public void a(AppConfig appConfig) {
        onConfigLoaded(appConfig);
      }
    });

    loginButton.setText(getResources().getString(R.string.action_init_session));
    registerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ((InitActivity) getActivity()).showRegisterFragment();
      }
    });
    registerButton.setTypeface(FontHelper.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));

    // The button is disabled while permissions load; both the success and the error branch end in
    // setupFacebookLogin, which enables it again.
    if (fbLoginButton != null) {
      fbLoginButton.setEnabled(false);
      ObservableHelper.subscribe(userService.getFacebookPermissions(),
        new g.g_2<List<String>>() {
          @Override
          public void onSuccess(List<String> permissions) {
            onPermissions(permissions);
          }

          // Errors are only printed, and login still becomes possible through the default
          // permissions chosen for null.
          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            setupFacebookLogin(null);
          }

          public void onPermissions(List<String> permissions) {
            setupFacebookLogin(permissions);
          }
        }, getBaseActivity());
    }

    logo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        logoTapCount++;
        if (logoTapCount > 10) {
          logoTapCount = 5;
          ((InitActivity) getActivity()).showDevSplashFragment();
        }
      }
    });
  }

  @Override
  public void onDestroyView() {
    // Unsubscribing here stops onConfigLoaded from running on views that are released after the
    // view is destroyed.
    if (configSubscription != null) {
      configSubscription.unsubscribe();
      configSubscription = null;
    }
    super.onDestroyView();
  }

  /**
   * Skipped when the fragment is detached; otherwise the config is applied and the adapter is set
   * again, with the indicator redrawn at position 0.
   */
  private void onConfigLoaded(AppConfig appConfig) {
    if (getActivity() != null) {
      AppConfigHelper.apply(getActivity(), appConfig);

      mPager.setAdapter(pagerAdapter);
      AvatarUtils.updateIndicator(0, pagerAdapter.getCount(), getActivity(), layoutIndicatorNumApuesta);
    }
  }

  /**
   * A null or empty permission list falls back to email and public_profile; a new callback manager
   * is created on each call and replaces the last one.
   */
  private void setupFacebookLogin(List<String> permissions) {
    fbLoginButton.setEnabled(true);
    if (permissions == null || permissions.isEmpty()) {
      permissions = Arrays.asList("email", "public_profile");
    }
    fbLoginButton.setReadPermissions(permissions);
    fbLoginButton.setFragment(this);
    // Callback registration
    callbackManager = CallbackManager.Factory.create();
    fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult loginResult) {
        // Hides all the buttons during the backend login, so no second login can start; doAlways
        // shows them again whether the call succeeds or fails.
        setLoadingState(true);

        ObservableHelper.subscribeSilently(userService.loginWithFacebook(loginResult.a()),
          new ActivitySubscriber<UserInfo>(getBaseActivity()) {
            @Override
            public void onSuccess(UserInfo userInfo) {
              handleLogin(userInfo);
            }

            public void handleLogin(UserInfo userInfo) {
              // The base success handling runs before InitActivity decides whether to finish or
              // open the main screen.
              super.onSuccess(userInfo);

              ((InitActivity) getActivity()).finishOrOpenMain();
            }

            @Override
            public void doAlways() {
              super.doAlways();
              setLoadingState(false);
              com.facebook.login.f_2.a().b();
            }
          }, getBaseActivity());
      }

      @Override
      public void onCancel() {
      }

      // Shows a long error toast; a cancel does nothing, and the buttons stay as they are.
      @Override
      public void onError(FacebookException exception) {
        Toast.makeText(getActivity(), getString(R.string.facebook_login_error), Toast.LENGTH_LONG).show();
        com.facebook.login.f_2.a().b();

      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results must be forwarded to the callback manager for the Facebook login to complete; before
    // setupFacebookLogin has run it is null, and results are ignored.
    if (callbackManager != null)
      callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  private void setLoadingState(boolean loading) {
    if (loading) {
      progress.setVisibility(View.VISIBLE);
      loginButton.setVisibility(View.INVISIBLE);
      fbLoginButton.setVisibility(View.INVISIBLE);
      registerButton.setVisibility(View.INVISIBLE);
    } else {
      progress.setVisibility(View.GONE);
      loginButton.setVisibility(View.VISIBLE);
      fbLoginButton.setVisibility(View.VISIBLE);
      registerButton.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Builds a new page fragment for each position; every page shares splash1_line1 as its first
   * line.
   */
  private class SplashPagerAdapter extends android.support.v4.app.p {

    public SplashPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      SplashPageFragment fragment = new SplashPageFragment();
      // Positions 0 to 3 get their own image and second line, and every other position falls
      // through to the fifth page.
      if (position == 0) {
        fragment.setArguments(SplashPageFragment.putArguments(new Bundle(), R.drawable.splash1, R.string.splash1_line1, R.string.splash1_line2));
      } else if (position == 1) {
        fragment.setArguments(SplashPageFragment.putArguments(new Bundle(), R.drawable.splash2, R.string.splash1_line1, R.string.splash2_line2));
      } else if (position == 2) {
        fragment.setArguments(SplashPageFragment.putArguments(new Bundle(), R.drawable.splash3, R.string.splash1_line1, R.string.splash3_line2));
      } else if (position == 3) {
        fragment.setArguments(SplashPageFragment.putArguments(new Bundle(), R.drawable.splash4, R.string.splash1_line1, R.string.splash4_line2));
      } else {
        fragment.setArguments(SplashPageFragment.putArguments(new Bundle(), R.drawable.splash5, R.string.splash1_line1, R.string.splash5_line2));
      }
      return fragment;
    }

    @Override
    public int getCount() {
      // Must match the pages handled in getItem; setOffscreenPageLimit and the indicator also read
      // this value.
      return 5;
    }

    @Override
    public float getPageWidth(int position) {
      return 1f;
    }

  }

}
