/*
 * Ambassador (sponsor) screen. It shows the user's code, share buttons and a summary of earned
 * balance, friend count and ranking position. onViewCreated fills the user header and, only when
 * the user has a sponsor token, builds the share texts and wires each share button to analytics
 * plus a share action. Ranking data goes through PermissionsManager. checkRankingVisibility either
 * starts a ranking update or shows a button asking for it. The manager reports back through the
 * LoadingView callbacks, and onRankingUpdated fetches sponsor info, which fills the summary.
 * Visibility comes from setUserVisibleHint and gates both the ranking check and the "screen
 * viewed" call, so the fragment relies on its pager host to report visibility.
 */
package com.cydabex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.RankingContainerActivity;
import com.cydabex.activities.SugerenciaActivity;
import com.cydabex.activities.UserContainerActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.SponsorUserInfo;
import com.cydabex.beans.UserInfo;
import com.cydabex.services.BoletosService;
import com.cydabex.services.LoadingView;
import com.cydabex.services.PermissionsManager;
import com.cydabex.services.UserService;
import com.cydabex.services.analytics.AnalyticsTracker;
import com.cydabex.utils.AvatarUtils;
import com.cydabex.utils.ClipboardUtils;
import com.cydabex.utils.RestUtils;
import com.cydabex.utils.ShareUtils;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

public class EmbajadorFragment extends  BaseFragment implements LoadingView {

    @BindView
    View embajador_email;
    @BindView
    View embajador_sms;
    @BindView
    View embajador_whatsapp;
    @BindView
    View embajador_facebook;
    @BindView
    View embajador_twitter;
    @BindView
    View embajador_sugerencias;
    @BindView
    TextView embajadorCodigo;

    @BindView
    ImageView user_image;

    @BindView
    TextView user_iniciales;

    @BindView
    TextView user_name_label;

    @BindView
    TextView sponsor_amount_bold_free;

    @BindView
    TextView ver_ranking_button;

    @BindView
    View ver_ranking_container;

    @BindView
    ProgressBar ver_ranking_progress;

    @Inject
    BoletosService userInfoService;

    @Inject
    UserService sponsorRestService;

    @BindView
    View rankingProgress;

    @BindView
    View saldoProgress;

    @BindView
    View amigosProgress;

    @BindView
    TextView saldo_gratis;

    @BindView
    TextView total_amigos;

    @BindView
    TextView ranking_amigos;


    /**
     * Created in onCreate with this fragment as its LoadingView, so its progress and completion
     * callbacks land in the overrides at the end of this class.
     */
    private PermissionsManager rankingHelper;

    /**
     * Captured in onCreate and used by all share and navigation actions, which cast it to
     * UserContainerActivity or BaseActivity as needed.
     */
    private Activity hostActivity;

    /**
     * Saved in onSaveInstanceState and restored in onCreateView, so openRankingSection can pass it
     * on after recreation; it is set to null when loading fails.
     */
    private SponsorUserInfo sponsorInfo = null;

    /**
     * Makes checkRankingVisibility act only once per fragment instance, on the first time it runs
     * while visible.
     */
    private boolean rankingLoaded = false;

    private boolean visibleToUser = false;

    /**
     * Section requested by the host before data arrived; showSponsorSummary opens it once and
     * clears it.
     */
    private UserContainerActivity.EmbajadorSection pendingSection;

    /**
     * Set in onViewCreated and read by copyTokenToClipboard.
     */
    private UserInfo userInfo;

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // The bundle is non-null here because the only caller, onCreateView, checks it first.
        sponsorInfo = savedInstanceState.getParcelable("SPONSOR_USER_INFO_ARG");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstance){
        super.onSaveInstanceState(savedInstance);
        savedInstance.putParcelable("SPONSOR_USER_INFO_ARG", sponsorInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is taken before injection because the application component is reached
        // through it.
        hostActivity = getActivity();
        ((CydaBexApp) hostActivity.getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Built after super.onCreate so preferencesService from the base class is available; the
        // host must be a BaseActivity or the cast throws.
        rankingHelper = new PermissionsManager(userInfoService, sponsorRestService, preferencesService,
                (BaseActivity) hostActivity, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When allInfo is null, the header, share buttons and screen-viewed call are all skipped.
        final AllInfo allInfo = userInfoService.getAllInfo();

        // The sponsor amount string is set even without user info.
        sponsor_amount_bold_free.setText(getString(R.string.sponsor_amount_bold_free, currencyFormatter.getSponsorAmount()));

        if (allInfo != null) {
            final UserInfo userInfo = allInfo.getUserInfo();
            this.userInfo = userInfo;
            if (userInfo != null) {
                // Set  userInfo
                user_name_label.setText(userInfo.getNombreYApellidos());
                AvatarUtils.loadAvatar(userInfo, user_iniciales, user_image);

                // Without a sponsor token the error is only logged: the code label and all share
                // buttons keep no click listeners.
                if (TextUtils.isEmpty(allInfo.getUserInfo().getTokenSponsor())) {
                    Log.e(EmbajadorFragment.class.getCanonicalName(), "Show embajador info to user without token!!!");
                } else {
                    // Share texts are built once per view creation and captured by the listeners
                    // below; Twitter gets its own text with an extra argument.
                    final String mainText = getString(R.string.share_cydabex_body_embajador, allInfo.getUserInfo().getTokenSponsorUrl(), allInfo.getUserInfo().getTokenSponsor(), currencyFormatter.getSponsorAmount());
                    final String twitterText = getString(R.string.share_cydabex_body_embajador_twitter, allInfo.getUserInfo().getTokenSponsorUrl(), allInfo.getUserInfo().getTokenSponsor(), currencyFormatter.getSponsorAmount(), currencyFormatter.getTwitterShareArg());
                    final String shareUrl = allInfo.getUserInfo().getTokenSponsorUrl();
                    embajadorCodigo.setText(allInfo.getUserInfo().getTokenSponsor());

                    embajadorCodigo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyTokenToClipboard();
                        }
                    });

                    // The SMS button delegates to the host and assumes it is a
                    // UserContainerActivity.
                    embajador_sms.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmbajadorFragment.this.analyticsTracker.trackButton(EmbajadorFragment.this.getContext(),
                                    AnalyticsTracker.TrackingButton.SMS_BUTTON, false);
                            ((UserContainerActivity) hostActivity).showSmsDialog();
                        }
                    });

                    embajador_email.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmbajadorFragment.this.analyticsTracker.trackButton(EmbajadorFragment.this.getContext(),
                                    AnalyticsTracker.TrackingButton.EMAIL_BUTTON, false);
                            ShareUtils.shareByEmail(hostActivity, hostActivity.getString(R.string.embajador_mail_share_subject, currencyFormatter.getSponsorAmount()), mainText
                                    , null);
                        }
                    });

                    embajador_whatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmbajadorFragment.this.analyticsTracker.trackButton(EmbajadorFragment.this.getContext(),
                                    AnalyticsTracker.TrackingButton.WHATSAPP_BUTTON, false);
                            ShareUtils.shareWithApp(hostActivity, mainText,
                                    shareUrl, ShareUtils.ExternalApp.WHATSAPP);
                        }
                    });

                    embajador_facebook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmbajadorFragment.this.analyticsTracker.trackButton(EmbajadorFragment.this.getContext(),
                                    AnalyticsTracker.TrackingButton.FACEBOOK_BUTTON, false);
                            ShareUtils.shareWithApp(hostActivity, mainText,
                                    shareUrl, ShareUtils.ExternalApp.FACEBOOK);
                        }
                    });

                    embajador_twitter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmbajadorFragment.this.analyticsTracker.trackButton(EmbajadorFragment.this.getContext(),
                                    AnalyticsTracker.TrackingButton.TWITTER_BUTTON, false);
                            ShareUtils.shareWithApp(hostActivity, twitterText,
                                    shareUrl, ShareUtils.ExternalApp.TWITTER);
                        }
                    });

                    embajador_sugerencias.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmbajadorFragment.this.analyticsTracker.trackButton(EmbajadorFragment.this.getContext(),
                                    AnalyticsTracker.TrackingButton.SUGESTION_BUTTON, false);
                            Intent messengerIntent = SugerenciaActivity.createIntent(hostActivity);
                            hostActivity.startActivity(messengerIntent);
                        }
                    });
                }
            }

            // Covers the case where setUserVisibleHint(true) arrived before the view existed, when
            // it could not mark the screen viewed itself.
            if (visibleToUser) {
                loadRestOperations();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, but rankingLoaded limits the actual work to one pass while visible.
        checkRankingVisibility();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so the manager can continue after the user answers its permission
        // request.
        rankingHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Does nothing until the fragment is visible. With permissions, it hides the "get ranking"
     * container and starts an update; if that start returns false, sponsor info is loaded at once.
     * Otherwise loading waits for onRankingUpdated. Without permissions, it shows the button,
     * whose tap starts the update.
     */
    private void checkRankingVisibility() {
        if (visibleToUser) {
            if (rankingLoaded) {
                return;
            }
            if (rankingHelper.hasPermissions()) {
                //Mostramos elemento de "ranking"
                ver_ranking_container.setVisibility(View.GONE);

                if (!rankingHelper.startRankingUpdate()) {
                    loadSponsorInfo();
                }
            } else {
                //Mostramos "Obtener ranking" si aun no tenemos los permisos
                ver_ranking_container.setVisibility(View.VISIBLE);
                ver_ranking_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rankingHelper.startRankingUpdate();
                    }
                });
            }
            // Set in both branches, so a later grant of permissions does not rerun this check in
            // the same instance.
            rankingLoaded = true;
        }
    }

    /**
     * Does nothing when there is no info or no summary, leaving the progress views as they were.
     */
    private void showSponsorSummary() {
        if (sponsorInfo != null && sponsorInfo.getSummary() != null) {
            ver_ranking_container.setVisibility(View.GONE);
            Double sponsorEuros = sponsorInfo
                    .getSummary().getTotalAmount();
            saldo_gratis.setText(currencyFormatter.format(sponsorEuros));
            total_amigos.setText(String.valueOf(sponsorInfo.getSummary()
                    .getTotalFriends()));
            // Appends the ordinal indicator to the position, e.g. 3 becomes "3º".
            ranking_amigos.setText(sponsorInfo.getSummary().getRankingPos() + "\u00BA");

            // Each summary figure opens its own section of the ranking screen with the current
            // sponsorInfo.
            ranking_amigos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRankingSection(UserContainerActivity.EmbajadorSection.RankingSection, sponsorInfo);
                }
            });

            total_amigos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRankingSection(UserContainerActivity.EmbajadorSection.AgendaSection, sponsorInfo);
                }
            });

            saldo_gratis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRankingSection(UserContainerActivity.EmbajadorSection.ConseguidosSection, sponsorInfo);
                }
            });

            saldoProgress.setVisibility(View.GONE);
            amigosProgress.setVisibility(View.GONE);
            rankingProgress.setVisibility(View.GONE);

            // A section requested earlier through setPendingSection is opened once data is shown,
            // then cleared so it does not reopen on the next load.
            if (pendingSection != null) {
                openRankingSection(pendingSection, sponsorInfo);
                pendingSection = null;
            }
        }
    }

    public void openRankingSection(UserContainerActivity.EmbajadorSection section, SponsorUserInfo info) {
        Intent intent = RankingContainerActivity.createIntent(hostActivity, section, info);
        hostActivity.startActivity(intent);
    }

    /**
     * Replaces the figures with "-" and hides every progress view, so a failed load leaves no
     * spinner running.
     */
    private void resetSummary() {
        ver_ranking_container.setVisibility(View.GONE);
        saldo_gratis.setText("-");
        total_amigos.setText("-");
        ranking_amigos.setText("-");
        saldoProgress.setVisibility(View.GONE);
        amigosProgress.setVisibility(View.GONE);
        rankingProgress.setVisibility(View.GONE);
    }

    /**
     * The request is added to the fragment's subscriptions. Success stores and shows the info;
     * failure shows a toast, drops the stored info and resets the summary.
     */
    private void loadSponsorInfo() {
        RestUtils.ObservableHelper.subscribe(sponsorRestService.getSponsorUserInfo().b(RestUtils.ObservableHelper.backgroundScheduler())
                .a(AndroidSchedulers.mainThread()),
                new SingleSubscriber<SponsorUserInfo>() {
                    @Override
                    public void onSuccess(SponsorUserInfo sponsorUserInfo) {
                        handleSponsorInfo(sponsorUserInfo);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Toast.makeText(hostActivity, R.string.error_obtaining_ranking, Toast.LENGTH_LONG).show();
                        sponsorInfo = null;
                        resetSummary();
                    }
                }, getSubscriptions());

    }

    protected void handleSponsorInfo(SponsorUserInfo sponsorUserInfo) {
        this.sponsorInfo = sponsorUserInfo;
        showSponsorSummary();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // State is restored after inflating and before onViewCreated, so sponsorInfo is back
        // before any callback can use it.
        ViewGroup parent = (ViewGroup)inflater.inflate(R.layout.embajador_fragment, container, false);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        return parent;
    }

    /**
     * May be called before the view exists. The ranking check and the screen-viewed call then wait
     * until onViewCreated or onResume.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        visibleToUser = visible;
        if (getView() != null) {
            //Solo comprobamos si tenemos los permisos si ya hemos cargado antes
            checkRankingVisibility();
        }
        // Runs each time the fragment becomes visible with a view, so the screen-viewed call and
        // analytics event repeat on every visit.
        if (visibleToUser && getView() != null) {
            loadRestOperations();
        }
    }


    /**
     * The server result is ignored: both success and error handlers do nothing.
     */
    private void loadRestOperations() {
        RestUtils.ObservableHelper.subscribe(sponsorRestService.markSponsorScreenViewed(),
                new SingleSubscriber<RestOperation>() {
                    @Override
                    public void onSuccess(RestOperation restOperation) {
                        handleRestOperation(restOperation);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    protected void handleRestOperation(RestOperation operation) {

                    }
                }, getSubscriptions());

        // analyticsTracker is checked for null here, unlike in the button listeners.
        if (analyticsTracker != null) {
            analyticsTracker.trackSponsorScreen(getContext());
        }
    }

    /**
     * Swaps the "get ranking" button for a spinner while the manager works.
     */
    @Override
    public void showRankingProgress() {
        ver_ranking_button.setVisibility(View.INVISIBLE);
        ver_ranking_progress.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner and the whole container, but restores the button's own visibility for
     * later use.
     */
    @Override
    public void hideRankingProgress() {
        ver_ranking_progress.setVisibility(View.GONE);
        ver_ranking_container.setVisibility(View.GONE);
        ver_ranking_button.setVisibility(View.VISIBLE);
    }


    @Override
    public void onRankingUpdated() {
        // Completion of a ranking update triggers the sponsor info fetch that fills the summary.
        loadSponsorInfo();
    }

    /**
     * Can be set before data arrives; showSponsorSummary consumes it.
     */
    public void setPendingSection(UserContainerActivity.EmbajadorSection pendingSection) {
        this.pendingSection = pendingSection;
    }

    /**
     * Reached only from the code label's listener, which is attached after userInfo has been set
     * non-null.
     */
    private void copyTokenToClipboard(){
        analyticsTracker.trackButton(getContext(), AnalyticsTracker.TrackingButton.COPY_CLIPBOARD_BUTTON, false);

        ClipboardUtils.copyToClipboard(getContext(), userInfo.getTokenSponsor(), getString(R.string.ambassador_code));
        Toast.makeText(getContext(), R.string.ambassador_code_copied, Toast.LENGTH_SHORT).show();
    }
}
