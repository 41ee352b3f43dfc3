/*
 * Shows the ambassador screen: the user card, the sponsor code with copy and share buttons, and a
 * summary of earned balance, friend count and ranking position taken from sponsorService.
 * Visibility reported through setUserVisibleHint, together with onResume, drives loadIfVisible.
 * loadIfVisible either starts a background sync through the presenter or, when permission is
 * missing, shows a ranking button that triggers it. Sponsor info is fetched on a background
 * scheduler and delivered on the main thread, and it is drawn only while the view binding exists.
 * The presenter reports back through StatusCallbacks: onAccept and onReject toggle the ranking
 * loader, and onDismiss fetches the sponsor info again.
 */
package com.cydabex.userContainerForm.embajador;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.SugerenciaActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.SponsorUserInfo;
import com.cydabex.beans.UserInfo;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.services.AgendaSyncService;
import com.cydabex.services.BoletosService;
import com.cydabex.services.StatusCallbacks;
import com.cydabex.services.UserService;
import com.cydabex.services.analytics.AnalyticsTracker;
import com.cydabex.services.log.LoggerService;
import com.cydabex.library.databinding.EmbajadorFragmentBinding;
import com.cydabex.databinding2.UserCardBinding;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.cydabex.userContainerForm.embajador.ranking.RankingContainerActivity;
import com.cydabex.utils.AppIntentUtils;
import com.cydabex.utils.ClipboardHelper;
import com.cydabex.utils.ToastHelper;
import com.cydabex.utils.ViewHelper;
import com.cydabex.utils.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AmbassadorFragment extends BaseFragment implements StatusCallbacks {

  /**
   * Filled from arguments or saved state, then replaced by each fetch. It is set to null after a
   * fetch error, and while it or its summary is null showSummary draws nothing.
   */
  private SponsorUserInfo sponsorInfo = null;
  @Inject UserService sponsorService;
  @Inject BoletosService userService;
  private AgendaSyncService presenter;
  private UserInfo userInfo;
  private Activity activity2;
  /**
   * A section requested before the summary could be drawn; showSummary opens it once and then
   * clears it.
   */
  private UserContainerActivity.EmbajadorSection pendingSection;
  /**
   * Guard for loadIfVisible, reset in onDestroyView so that a recreated view loads again.
   */
  private boolean loaded = false;
  /**
   * Last value passed to setUserVisibleHint. It stays false until that call, so nothing loads for
   * a page never marked visible.
   */
  private boolean visible = false;

  private EmbajadorFragmentBinding binding;

  @Override
  protected void readArguments(Bundle args) {
    this.sponsorInfo = args.getParcelable("SPONSOR_USER_INFO_ARG");
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the same key readArguments reads, so onCreateView can restore it with
    // readArguments after recreation.
    outState.putParcelable("SPONSOR_USER_INFO_ARG", this.sponsorInfo);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    activity2 = getActivity();
    // Inject within the derived fragment
    ((CydaBexApp) activity2.getApplication()).getAppComponent().inject(this);

    super.onCreate(savedInstanceState);

    // Built after injection because it takes both injected services. This fragment is passed in as
    // its StatusCallbacks.
    presenter = new AgendaSyncService(userService, sponsorService, sessionManager, (BaseActivity) activity2, this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // If this is null, no user card, code or share buttons are set up, and the view event below is
    // not sent even when visible.
    AllInfo userConfig = userService.getBaseUrl();
    // Set before the null check, so the amount text appears even without user config.
    binding.sponsorAmountBoldFree.setText(getString(R.string.sponsor_amount_bold_free, repository.getSponsorAmount()));

    if (userConfig != null) {
      userInfo = userConfig.getUserInfo();
      if (userInfo != null){
        binding.userNameLabel.setText(userInfo.getNombreYApellidos());
        UserCardBinding header = UserCardBinding.bind(binding.getRootView().findViewById(R.id.card_user_image));
        ViewHelper.bindUser(userInfo, header.userIniciales, header.userImage);

        // Without a token this only logs. The code and the share buttons get no listeners, but
        // summary loading still goes ahead.
        if (TextUtils.isEmpty(userConfig.getUserInfo().getTokenSponsor())) {
          //Estamos intentando mostrar un código de sponsor a un usuario que no lo tiene!!!!
          LoggerService.instance.error(AmbassadorFragment.class.getCanonicalName(), "Show embajador info to user without token!!!");

        } else {
          // The share texts are built once and captured by the listeners. Email, WhatsApp and
          // Facebook share this body, while Twitter gets its own with one extra argument.
          final String tokenSponsorShareBody = getString(R.string.share_cydabex_body_embajador,
              userConfig.getUserInfo().getTokenSponsorUrl(),
              userConfig.getUserInfo().getTokenSponsor(),
              repository.getSponsorAmount());

          final String tokenSponsorShareBodyTwitter = getString(R.string.share_cydabex_body_embajador_twitter,
              userConfig.getUserInfo().getTokenSponsorUrl(),
              userConfig.getUserInfo().getTokenSponsor(),
              repository.getSponsorAmount(),
              repository.getTwitterShareArgument());

          final String tokenSponsorUrl = userConfig.getUserInfo().getTokenSponsorUrl();


          binding.embajadorCodigo.setText(userConfig.getUserInfo().getTokenSponsor());
          binding.embajadorCodigo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              copyTokenToClipboard();
            }
          });

          binding.embajadorSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              tracker.trackAmbassadorShare(getContext(), AnalyticsTracker.AmbassadorShareButton.SMS_BUTTON, false);
              ((UserContainerActivity) activity2).initSecurity();
            }
          });

          binding.embajadorEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              tracker.trackAmbassadorShare(getContext(), AnalyticsTracker.AmbassadorShareButton.EMAIL_BUTTON, false);
              AppIntentUtils.INSTANCE.sendEmail(activity2,
                  activity2.getString(R.string.embajador_mail_share_subject, repository.getSponsorAmount()),
                  tokenSponsorShareBody,
                  null);
            }
          });

          binding.embajadorWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              tracker.trackAmbassadorShare(getContext(), AnalyticsTracker.AmbassadorShareButton.WHATSAPP_BUTTON, false);
              AppIntentUtils.INSTANCE.shareText(activity2, tokenSponsorShareBody, tokenSponsorUrl, AppIntentUtils.SocialNetwork.WHATSAPP);
            }
          });

          binding.embajadorFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              tracker.trackAmbassadorShare(getContext(), AnalyticsTracker.AmbassadorShareButton.FACEBOOK_BUTTON, false);
              AppIntentUtils.INSTANCE.shareText(activity2, tokenSponsorShareBody, tokenSponsorUrl, AppIntentUtils.SocialNetwork.FACEBOOK);
            }
          });

          binding.embajadorTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              tracker.trackAmbassadorShare(getContext(), AnalyticsTracker.AmbassadorShareButton.TWITTER_BUTTON, false);
              AppIntentUtils.INSTANCE.shareText(activity2, tokenSponsorShareBodyTwitter, tokenSponsorUrl, AppIntentUtils.SocialNetwork.TWITTER);
            }
          });

          binding.embajadorSugerencias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              tracker.trackAmbassadorShare(getContext(), AnalyticsTracker.AmbassadorShareButton.SUGESTION_BUTTON, false);
              final Intent intent = SugerenciaActivity.createIntent(activity2);
              activity2.startActivity(intent);
            }
          });
        }
      }

      // Covers the case where the hint arrived before the view existed, because setUserVisibleHint
      // skips loadRestOperation while getView() is null.
      if (visible) {
        loadRestOperation();
      }
    }
  }

  @Override
  public void onDestroyView() {
    binding = null;
    loaded = false;
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Covers a return to a page that is already visible; the loaded flag stops a second load for
    // the same view.
    loadIfVisible();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    presenter.onRequestPermissionsResult(requestCode, permissions,grantResults);
  }

  /**
   * loaded is reset when the view is destroyed, so this body runs at most once per view. It is
   * also marked loaded when permission is missing; from then on only
   * the ranking button can start the sync.
   */
  private void loadIfVisible() {
    if (visible && !loaded) {
      if (presenter.isPermissionGranted()) {
        binding.verRankingContainer.setVisibility(View.GONE);
        // AsyncTask.execute runs the lambda on a background executor, so syncIfPermitted is called
        // off the main thread here.
        AsyncTask.execute(() -> loadSponsorInfoAsync());
      } else {
        binding.verRankingContainer.setVisibility(View.VISIBLE);
        binding.verRankingButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            presenter.syncIfPermitted();
          }
        });
      }
      loaded = true;
    }
  }

  private void loadSponsorInfoAsync() {
    // When syncIfPermitted returns false the info is fetched directly. When it returns true
    // nothing is fetched here, and the fetch waits for onDismiss.
    if (!presenter.syncIfPermitted()) {
      fetchSponsorInfo();
    }
  }


  private void showSummary() {
    // When there is no summary, nothing changes and the three progress spinners stay visible.
    if (sponsorInfo != null && sponsorInfo.getSummary() != null) {
      binding.verRankingContainer.setVisibility(View.GONE);
      Double totalAmount = sponsorInfo.getSummary().getTotalAmount();
      binding.saldoGratis.setText(repository.formatAmount(totalAmount));
      binding.totalAmigos.setText(String.valueOf(sponsorInfo.getSummary().getTotalFriends()));
      // For example, a ranking position of 3 is shown as "3º".
      binding.rankingAmigos.setText("" + sponsorInfo.getSummary().getRankingPos() + "º");
      // Each figure opens RankingContainerActivity at its own section. The listeners read the
      // sponsorInfo field when clicked, so they pass whatever the latest fetch stored.
      binding.rankingAmigos.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openRankingSection(UserContainerActivity.EmbajadorSection.RankingSection, sponsorInfo);
        }
      });
      binding.totalAmigos.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openRankingSection(UserContainerActivity.EmbajadorSection.AgendaSection, sponsorInfo);
        }
      });
      binding.saldoGratis.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openRankingSection(UserContainerActivity.EmbajadorSection.ConseguidosSection, sponsorInfo);
        }
      });


      binding.saldoProgress.setVisibility(View.GONE);
      binding.amigosProgress.setVisibility(View.GONE);
      binding.rankingProgress.setVisibility(View.GONE);
      // Opened only once data exists, then cleared so a later summary redraw does not open it
      // again.
      if (pendingSection != null) {
        openRankingSection(pendingSection, sponsorInfo);
        pendingSection = null;
      }
    }
  }

  public void openRankingSection(UserContainerActivity.EmbajadorSection section, SponsorUserInfo sponsorInfo) {
    Intent intent = RankingContainerActivity.createIntent(activity2, section, sponsorInfo);
    activity2.startActivity(intent);
  }

  /**
   * Used after a fetch error: dashes replace the three figures and the spinners are hidden.
   */
  private void showEmptySummary() {
    binding.verRankingContainer.setVisibility(View.GONE);
    binding.saldoGratis.setText("-");
    binding.totalAmigos.setText("-");
    binding.rankingAmigos.setText("-");
    binding.saldoProgress.setVisibility(View.GONE);
    binding.amigosProgress.setVisibility(View.GONE);
    binding.rankingProgress.setVisibility(View.GONE);
  }

  private void fetchSponsorInfo() {
    // subscribeOn moves the request off the main thread and observeOn brings results back to it
    // for view updates. The result is stored even if the view was destroyed meanwhile; only the
    // drawing checks binding.
    this.sponsorService.getSponsorInfoAsync()
        .subscribeOn(RxSchedulers.getBackgroundScheduler())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleSubscriber() {
          @Override
          public void onSuccess(Object result) {
            onSponsorInfo((SponsorUserInfo) result);
          }

          public void onSponsorInfo(SponsorUserInfo result) {
            sponsorInfo = result;
            if (binding != null) {
              showSummary();
            }
          }

          @Override
          public void onError(Throwable error) {
            // The toast shows even when the view is gone, since only the drawing below depends on
            // binding.
            ToastHelper.makeToast(activity2, R.string.error_obtaining_ranking, Toast.LENGTH_LONG).show();
            sponsorInfo = null;
            if (binding != null) {
              showEmptySummary();
            }
          }
        });
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // onDestroyView nulls this binding, so code that can run after that point checks it first.
    binding = EmbajadorFragmentBinding.inflate(inflater, container, false);

    // Restores sponsorInfo saved by onSaveInstanceState when the fragment is recreated.
    if (savedInstanceState != null) {
      readArguments(savedInstanceState);
    }

    return binding.getRootView();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Stored before the view checks so that onViewCreated and onResume can act on it later.
    this.visible = isVisibleToUser;
    if (getView() != null) {
      loadIfVisible();
    }
    if (visible) {
      if (getView() != null) {
        // Unlike loadIfVisible, which runs once per view, this sends the view event and the
        // analytics call on every visible transition that has a view.
        loadRestOperation();
      }
    }
  }

  private void loadRestOperation() {
    final Single<RestOperation> observable = sponsorService.checkSponsorViewEventAsync();
    // Both callbacks ignore the outcome; the subscription is handed to subscribeWithActivity along
    // with the base activity.
    RxSchedulers.subscribeWithActivity(observable, new SingleSubscriber() {
      @Override
      public void onSuccess(Object result) {
        onRestOperation((RestOperation) result);
      }

      public void onRestOperation(RestOperation result) {
      }

      @Override
      public void onError(Throwable error) {
      }
    }, getBaseActivity());
    if (tracker != null) {
      tracker.trackSponsor(getContext());
    }
  }

  @Override
  public void onAccept() {
    if (isAdded()) {
      // Checked first because requireActivity throws when the fragment is not attached. The view
      // work is posted to the UI thread whatever thread calls this.
      requireActivity().runOnUiThread(() -> showRankingLoader());
    }
  }

  private void showRankingLoader() {
    binding.verRankingButton.setVisibility(View.INVISIBLE);
    binding.verRankingProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public void onReject() {
    if (isAdded()) {
      requireActivity().runOnUiThread(() -> hideRankingLoader());
    }
  }

  private void hideRankingLoader() {
    binding.verRankingProgress.setVisibility(View.GONE);
    // The whole ranking container is hidden, so the button stays out of reach until loadIfVisible
    // runs again for a new view.
    binding.verRankingContainer.setVisibility(View.GONE);
    binding.verRankingButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDismiss() {
    // Fetches again on every dismiss, whatever the permission outcome was.
    fetchSponsorInfo();
  }

  /**
   * If the summary is already drawn, the section is not opened until showSummary runs again.
   */
  public void setPendingSection(UserContainerActivity.EmbajadorSection section) {
    pendingSection = section;
  }

  private void copyTokenToClipboard() {
    tracker.trackAmbassadorShare(getContext(), AnalyticsTracker.AmbassadorShareButton.COPY_CLIPBOARD_BUTTON, false);
    // Uses the userInfo field, which onViewCreated sets only when the user config has user info.
    ClipboardHelper.copyToClipboard(getContext(), userInfo.getTokenSponsor(), getString(R.string.ambassador_code));
    ToastHelper.makeToast(getContext(), R.string.ambassador_code_copied, Toast.LENGTH_SHORT).show();
  }
}
