/*
 * Shows the user's ambassador screen: name, avatar, sponsor code, share buttons for several apps
 * and channels, and a summary of balance, friends and ranking. Tapping a summary value opens
 * RankingContainerActivity on the matching section. The summary loads at most once per view, and
 * only after setUserVisibleHint has reported visible and a view exists. With agenda permission
 * granted it first asks AgendaPermissionHelper to sync and loads directly only when that returns
 * false; otherwise it shows a button that starts the sync. Sponsor info comes from an Rx Single,
 * is kept in sponsorInfo and survives recreation through the instance state bundle, while binding
 * is null between onDestroyView and the next onCreateView.
 */
package com.cydabex.userContainerForm.embajador;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.SugerenciaActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.SponsorUserInfo;
import com.cydabex.beans.UserInfo;
import com.cydabex.fragments.AbstractFragment;
import com.cydabex.library.databinding.EmbajadorFragmentBinding;
import com.cydabex.library.databinding.UserImageLayoutBinding;
import com.cydabex.services.AgendaPermissionHelper;
import com.cydabex.services.BoletosService;
import com.cydabex.services.IAgendaCallback;
import app.services.AgendaRepository;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.log.LoggerService;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.cydabex.userContainerForm.embajador.ranking.RankingContainerActivity;
import com.cydabex.utils.OpenExternalAppUtils;
import com.cydabex.utils.TaskLegacy;
import com.cydabex.utils.ToastCustomUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.rx.RxUtils;

import java.util.Collections;
import java.util.HashMap;

import kotlin.coroutines.Continuation;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import javax.inject.Inject;

public class EmbajadorFragment extends AbstractFragment implements IAgendaCallback {

    /**
     * Set by the app component's inject call in onCreate. It supplies the saved AllInfo and is
     * handed to the agenda helper.
     */
    @Inject
    BoletosService boletosService;
    /**
     * Supplies the sponsor info Single and the sponsor-view report, and is handed to the agenda
     * helper.
     */
    @Inject
    AgendaRepository userService;
    /**
     * Captured in onCreate before injection. It serves as the context for intents, toasts and
     * sharing, including in async callbacks that run after the view is gone.
     */
    private Activity hostActivity;
    private EmbajadorFragmentBinding binding;
    /**
     * Set in onViewCreated from the saved AllInfo. copySponsorCode reads its token, and that
     * method runs only after the token was found non-empty.
     */
    private UserInfo userInfo;
    /**
     * Null until loadSponsorInfo succeeds or saved state restores it, and a load error resets it
     * to null. bindSummary does nothing while this or its summary is null.
     */
    private SponsorUserInfo sponsorInfo = null;

    /**
     * Built in onCreate and kept for the fragment's lifetime. It reports back through the
     * IAgendaCallback methods below.
     */
    private AgendaPermissionHelper agendaPermissionHelper;
    /**
     * A section to open once, as soon as bindSummary has summary data. bindSummary consumes it and
     * then clears it.
     */
    private UserContainerActivity.RakingFragmentEnum pendingRankingSection;
    /**
     * Set after the first load attempt whether or not it worked, so at most one attempt runs per
     * view. onDestroyView clears it.
     */
    private boolean initialized = false;
    /**
     * Mirrors the last setUserVisibleHint value. Loading and screen tracking both wait until it is
     * true.
     */
    private boolean userVisible = false;

    /**
     * Runs only from the code label's listener, which onViewCreated sets only when the token is
     * non-empty, so userInfo is always set by then.
     */
    private void copySponsorCode() {
        analyticsService.trackShareAmbassadorCode(this.getContext(), AnalyticsService.AmbassadorButtonType.COPY_CLIPBOARD_BUTTON, false);

        ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String label = CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.clipboardLabel;
        ClipData clipData = ClipData.newPlainText(label, userInfo.getTokenSponsor());
        clipboardManager.setPrimaryClip(clipData);
        // Only show a toast for Android 12 and lower
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ToastCustomUtils.makeToast(requireContext(), CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.clipboardCopiedMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public so callers can jump straight to a ranking tab. It relies on hostActivity, which
     * onCreate sets.
     */
    public void openRankingSection(UserContainerActivity.RakingFragmentEnum rakingSection, SponsorUserInfo sponsorUserInfo) {
        Intent openRankingSectionIntent = RankingContainerActivity.createIntent(hostActivity, rakingSection, sponsorUserInfo);
        hostActivity.startActivity(openRankingSectionIntent);
    }

    public void setPendingRankingSection(UserContainerActivity.RakingFragmentEnum section) {
        this.pendingRankingSection = section;
    }

    /**
     * Reached from the async error path, so it checks isAdded and binding before touching views.
     * Each value shows a dash and every spinner is hidden.
     */
    private void hideSummaryViews() {
        if (!isAdded() || binding == null) return;
        binding.verRankingContainer.setVisibility(View.GONE);
        binding.saldoGratis.setText("-");
        binding.totalAmigos.setText("-");
        binding.rankingAmigos.setText("-");

        // Hide also the loads
        binding.saldoProgress.setVisibility(View.GONE);
        binding.amigosProgress.setVisibility(View.GONE);
        binding.rankingProgress.setVisibility(View.GONE);
    }

    /**
     * Its one caller, the load success path, checks binding first. A missing summary leaves the
     * spinners spinning.
     */
    private void bindSummary() {
        if (sponsorInfo == null || sponsorInfo.getSummary() == null) return;

        binding.verRankingContainer.setVisibility(View.GONE);

        Double totalAmount = sponsorInfo.getSummary().getTotalAmount();
        binding.saldoGratis.setText(endPointConfigService.formatAmount(totalAmount));
        binding.totalAmigos.setText(String.valueOf(sponsorInfo.getSummary().getTotalFriends()));

        // With no ordinal suffixes configured the suffix is a fixed º, so rank 3 shows as 3º.
        // Otherwise the config supplies the suffix for that rank.
        var superIndex = !endPointConfigService.hasOrdinalSuffixes() ? "º" : endPointConfigService.getOrdinalSuffix(sponsorInfo.getSummary().getRankingPos());
        binding.rankingAmigos.setText(sponsorInfo.getSummary().getRankingPos() + superIndex);
        // Each summary value opens the ranking activity on its own section and passes the current
        // sponsorInfo.
        binding.rankingAmigos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRankingSection(UserContainerActivity.RakingFragmentEnum.RankingSection, sponsorInfo);
            }
        });

        binding.totalAmigos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRankingSection(UserContainerActivity.RakingFragmentEnum.AgendaSection, sponsorInfo);
            }
        });

        binding.saldoGratis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRankingSection(UserContainerActivity.RakingFragmentEnum.ConseguidosSection, sponsorInfo);
            }
        });

        // Hide loads when we have the values
        binding.saldoProgress.setVisibility(View.GONE);
        binding.amigosProgress.setVisibility(View.GONE);
        binding.rankingProgress.setVisibility(View.GONE);

        // A section requested before the data arrived is opened now. It is then cleared so a later
        // reload does not open it again.
        if (this.pendingRankingSection != null) {
            openRankingSection(pendingRankingSection, sponsorInfo);
            this.pendingRankingSection = null;
        }
    }

    /**
     * Uses binding without a null check. Both callers, onResume and setUserVisibleHint (only when
     * getView is non-null), run it with a view present.
     */
    private void loadSponsorDataIfVisible() {
        if (!userVisible || initialized) return;

        var isPermissionGranted = agendaPermissionHelper.isAgendaPermissionGranted();
        if (isPermissionGranted) {
            binding.verRankingContainer.setVisibility(View.GONE);
            // Try to sync agenda, if not then load normal
            new TaskLegacy<Void, Boolean>() {
                @Override
                public Object process(Void aVoid, Continuation continuation) {
                    return agendaPermissionHelper.trySyncAgenda();
                }

                @Override
                public void onResult(Boolean result) {
                    if (!result) {
                        loadSponsorInfo();
                    }
                }
            }.execute();
        } else {
            // Without permission the container shows a button whose click asks the helper to sync.
            // The result of that call is ignored here.
            var button = binding.verRankingButton;
            binding.verRankingContainer.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agendaPermissionHelper.trySyncAgenda();
                }
            });
        }
        // Set even if the sync or the load later fails, so no retry happens until onDestroyView
        // resets it.
        initialized = true;
    }

    /**
     * Sends the sponsor-view report and ignores both its result and its error, then logs the
     * analytics screen if that service is set. Every call sends again.
     */
    private void trackScreen() {
        RxUtils.subscribeOnExecutorForActivity(userService.shouldSendSponsorViewSingle2(), new SingleSubscriber<RestOperation>() {
            @Override
            public void onSuccess(RestOperation value) {
                // Nothing to do
            }

            @Override
            public void onError(Throwable error) {
            }
        }, getAbstractActivity());

        if (analyticsService != null) analyticsService.trackAmbassadorScreen(getContext());

    }

    /**
     * Returns the screen to a retry state: the spinner and container are hidden and the button is
     * shown.
     */
    private void showPermissionPrompt() {
        binding.verRankingProgress.setVisibility(View.GONE);
        binding.verRankingContainer.setVisibility(View.GONE);
        binding.verRankingButton.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the button's space in the layout while the spinner shows.
     */
    private void showRankingProgress() {
        binding.verRankingButton.setVisibility(View.INVISIBLE);
        binding.verRankingProgress.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAgendaUpdated() {
        // isAdded guards requireActivity, which throws when the fragment is detached. The view
        // change is posted through runOnUiThread so views are touched on the UI thread whatever
        // thread calls back.
        if (!isAdded()) return;
        requireActivity().runOnUiThread(this::showRankingProgress);
    }

    @Override
    public void onAgendaError() {
        if (!isAdded()) return;
        requireActivity().runOnUiThread(this::showPermissionPrompt);
    }

    @Override
    public void onAgendaClosed() {
        // Not guarded by isAdded. In loadSponsorInfo the success path checks binding, and the
        // error path's hideSummaryViews checks both isAdded and binding.
        loadSponsorInfo();
    }

    /**
     * Fetches on the executor scheduler and delivers on the main thread, so both callbacks may
     * update views. The result is stored even when the view is gone, so onSaveInstanceState can
     * still keep it.
     */
    private void loadSponsorInfo() {
        userService.obtainSponsorInfoSingle()
                .subscribeOn(RxUtils.getExecutorScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SingleSubscriber<SponsorUserInfo>() {
                            @Override
                            public void onSuccess(SponsorUserInfo result) {
                                sponsorInfo = result;
                                if (binding == null) return;
                                bindSummary();
                            }

                            @Override
                            public void onError(Throwable error) {
                                // On failure a toast shows, the cached info is dropped, and the
                                // summary shows dashes instead of spinners.
                                ToastCustomUtils.makeToast(hostActivity, CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.error, Toast.LENGTH_LONG).show();
                                sponsorInfo = null;
                                hideSummaryViews();
                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the base class does.
        agendaPermissionHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LoggerService.logInfo("EmbajadorFragment", "onCreate");
        hostActivity = getActivity();

        ((CydaBexApp) hostActivity.getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        // hostActivity must be an AbstractActivity or this cast throws ClassCastException. The
        // fragment itself fills two of the helper's parameters.
        agendaPermissionHelper = new AgendaPermissionHelper(
                boletosService,
                userService,
                this.preferencesService,
                (AbstractActivity) hostActivity,
                this,
                this,
                endPointConfigService
        );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = EmbajadorFragmentBinding.inflate(inflater, container, false);

        // Restores sponsorInfo that onSaveInstanceState stored under the same key.
        if (savedInstanceState != null) onReadArguments(savedInstanceState);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clearing binding lets the async callbacks skip view work. Resetting initialized makes
        // the next view load the summary again.
        binding = null;
        initialized = false;
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 goes to the agenda helper. Code 3 leads to the share below, but only when
        // the first grant result is granted.
        if (requestCode == 1) {
            agendaPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if(requestCode == 3){
            if(grantResults.length > 0  && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // The template follows the endpoint checks in order; if none matches it stays -1
                // and is passed on as is. Nothing is shared when no AllInfo is saved.
                int template = -1;
                AllInfo allInfo = boletosService.getAllInfoSaved2();
                if(allInfo!=null){
                    if(allInfo.getEndPoint().isSpain()){
                        template = R.drawable.template_ambassador_code_es;
                    }
                    else
                    if(allInfo.getEndPoint().isMexico()){
                        template = R.drawable.template_ambassador_code_mx;
                    }
                    else
                    if(allInfo.getEndPoint().isUsa()){
                        template = R.drawable.template_ambassador_code_us;
                    }else
                    if(allInfo.getEndPoint().isPortugal()){
                        template = R.drawable.template_ambassador_code_pt;
                    }
                    // Unlike the button path, this share sends an empty message and link along
                    // with the sponsor token.
                    OpenExternalAppUtils.INSTANCE.shareContent(hostActivity,"", "", OpenExternalAppUtils.SocialNetworksEnum.INSTAGRAM, template, allInfo.getUserInfo().getTokenSponsor());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles returns to the screen. The initialized guard inside stops a second load for the
        // same view.
        loadSponsorDataIfVisible();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null when nothing has loaded yet. onCreateView reads the value back under the
        // same key.
        outState.putParcelable("SPONSOR_USER_INFO_ARG", sponsorInfo);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Everything below that needs the user is skipped when no AllInfo is saved. The spinners
        // at the end still load either way.
        AllInfo allInfo = boletosService.getAllInfoSaved2();

        binding.sponsorAmountBoldFree.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.textPromoSponsor, Collections.singletonMap("promo", endPointConfigService.getSponsorAmountWithCurrency())));
        binding.fondoPerfil.initialize();

        if (allInfo != null) {
            userInfo = allInfo.getUserInfo();

            if (userInfo != null) {
                binding.userNameLabel.setText(userInfo.getNombreYApellidos());
                // Binds the avatar views by searching from the root, so the user image layout must
                // be part of this fragment's layout.
                var userBinding = UserImageLayoutBinding.bind(binding.getRoot());
                ViewUtils.bindUserAvatar(userInfo, userBinding.userInitials, userBinding.userImage);

                // Without a token only an error is logged, and the code label and every share
                // button are left without listeners.
                if (TextUtils.isEmpty(allInfo.getUserInfo().getTokenSponsor())) {
                    LoggerService.INSTANCE.logError("EmbajadorFragment", "Show embajador info to user without token!!!");
                } else {

                    // message is built from the code, amount and link. twitterAccount is added
                    // afterwards, so only twitterMessage uses it.
                    HashMap<String, String> variables = new HashMap<>();
                    variables.put("code", allInfo.getUserInfo().getTokenSponsor());
                    variables.put("amountWithCurrency", endPointConfigService.getSponsorAmountWithCurrency());
                    variables.put("sponsorUrl", allInfo.getUserInfo().getTokenSponsorUrl());

                    final String message = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.messageBody, variables);;
                    variables.put("twitterAccount", endPointConfigService.getTwitterAccount());
                    final String twitterMessage =CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.messageTwitterBody, variables);

                    final String tokenUrl = allInfo.getUserInfo().getTokenSponsorUrl();

                    binding.embajadorCodigo.setText(allInfo.getUserInfo().getTokenSponsor());

                    binding.embajadorCodigo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copySponsorCode();
                        }
                    });

                    // Each share button logs its button type to analytics before sharing. SMS
                    // needs the host to be a UserContainerActivity, or the cast throws.
                    binding.embajadorSms.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(EmbajadorFragment.this.getContext(), AnalyticsService.AmbassadorButtonType.SMS_BUTTON, false);
                            ((UserContainerActivity) hostActivity).shareBySms();
                        }
                    });

                    binding.embajadorEmail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(EmbajadorFragment.this.getContext(), AnalyticsService.AmbassadorButtonType.EMAIL_BUTTON, false);
                            OpenExternalAppUtils.INSTANCE.sendEmail(hostActivity, CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.messageMailSubject, Collections.singletonMap("amountWithCurrency", endPointConfigService.getSponsorAmountWithCurrency())), message, null);
                        }
                    });

                    binding.embajadorWhatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(EmbajadorFragment.this.getContext(), AnalyticsService.AmbassadorButtonType.WHATSAPP_BUTTON, false);
                            OpenExternalAppUtils.INSTANCE.shareText(hostActivity, message, tokenUrl, OpenExternalAppUtils.SocialNetworksEnum.WHATSAPP);
                        }
                    });

                    binding.embajadorFacebook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(EmbajadorFragment.this.getContext(), AnalyticsService.AmbassadorButtonType.FACEBOOK_BUTTON, false);
                            OpenExternalAppUtils.INSTANCE.shareText(hostActivity, message, tokenUrl, OpenExternalAppUtils.SocialNetworksEnum.FACEBOOK);
                        }
                    });

                    binding.embajadorInstagram.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(EmbajadorFragment.this.getContext(), AnalyticsService.AmbassadorButtonType.INSTAGRAM_BUTTON, false);

                            // Same template choice as in onRequestPermissionsResult, but this path
                            // also shares the built message and link.
                            int template = -1;
                            if(allInfo.getEndPoint().isSpain()){
                                template = R.drawable.template_ambassador_code_es;
                            }
                            else
                            if(allInfo.getEndPoint().isMexico()){
                                template = R.drawable.template_ambassador_code_mx;
                            }
                            else
                            if(allInfo.getEndPoint().isUsa()){
                                template = R.drawable.template_ambassador_code_us;
                            }else
                            if(allInfo.getEndPoint().isPortugal()){
                                template = R.drawable.template_ambassador_code_pt;
                            }
                            OpenExternalAppUtils.INSTANCE.shareContent(hostActivity,message, tokenUrl, OpenExternalAppUtils.SocialNetworksEnum.INSTAGRAM, template, allInfo.getUserInfo().getTokenSponsor());
                        }
                    });

                    binding.embajadorTelegram.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(EmbajadorFragment.this.getContext(), AnalyticsService.AmbassadorButtonType.TELEGRAM_BUTTON, false);
                            OpenExternalAppUtils.INSTANCE.shareText(hostActivity, message, tokenUrl, OpenExternalAppUtils.SocialNetworksEnum.TELEGRAM);
                        }
                    });

                    binding.embajadorTwitter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(EmbajadorFragment.this.getContext(), AnalyticsService.AmbassadorButtonType.TWITTER_BUTTON, false);

                            OpenExternalAppUtils.INSTANCE.shareText(hostActivity, twitterMessage, tokenUrl, OpenExternalAppUtils.SocialNetworksEnum.TWITTER);
                        }
                    });

                    binding.embajadorSugerencias.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(EmbajadorFragment.this.getContext(), AnalyticsService.AmbassadorButtonType.SUGESTION_BUTTON, false);

                            Intent intent = SugerenciaActivity.createIntent(hostActivity);
                            hostActivity.startActivity(intent);
                        }
                    });

                }
            }

            // When the view is created while already visible, the screen report is sent here.
            // Later visibility changes send it from setUserVisibleHint.
            if(userVisible){
                trackScreen();
            }
        }

        // The same animated drawable fills the three spinners. They are hidden again once
        // bindSummary or hideSummaryViews runs.
        Glide.with(this).load(com.cydabex.R.drawable.giphy).into(binding.saldoProgress);
        Glide.with(this).load(com.cydabex.R.drawable.giphy).into(binding.amigosProgress);
        Glide.with(this).load(com.cydabex.R.drawable.giphy).into(binding.rankingProgress);
    }


    @Override
    protected void onReadArguments(@NonNull Bundle arguments) {
        // Yields null when the key is missing, which leaves no summary until a load succeeds.
        sponsorInfo = arguments.getParcelable("SPONSOR_USER_INFO_ARG");
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Stored first so the checks below see the new value. Before the view exists only the flag
        // changes, and onViewCreated or onResume act on it later.
        userVisible = isVisible;

        if (getView() != null) loadSponsorDataIfVisible();

        if (userVisible && getView() != null) trackScreen();

    }
}
