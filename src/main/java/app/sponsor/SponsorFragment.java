/*
 * Runs the user's sponsor screen: it shows the user's sponsor code with share buttons and a
 * summary of earned balance, friend count and ranking position. onCreate injects the services and
 * builds a ContactsAgendaSync presenter around this fragment, and onViewCreated binds the code,
 * share listeners and loading spinners. When the fragment is both visible and has a view,
 * loadWhenVisible either syncs the agenda in the background or offers a button for it.
 * loadSponsorInfo then fetches SponsorUserInfo, and showSummary fills the figures. The fields
 * visible, loaded, binding, sponsorInfo and pendingSection carry state between these lifecycle
 * callbacks and the asynchronous results.
 */
package app.sponsor;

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
import com.cydabex.fragments.BaseFragment;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.cydabex.userContainerForm.embajador.ranking.RankingContainerActivity;
import com.cydabex.utils.LegacyTask;
import com.cydabex.utils.ShareHelper;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.rx.RxUtils;

import app.services.ContactsAgendaSync;
import app.services.SorteoCallback;
import app.services.TicketService;
import app.services.AgendaRepository;

import analytics.AnalyticsService;

import app.binding.EmbajadorFragmentBinding;
import app.binding.UserImageBinding;

import logging.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SponsorFragment extends BaseFragment implements SorteoCallback {
    /**
     * Supplies the saved AllInfo that holds the user's name, code and endpoint, and is passed to
     * the presenter; filled by component injection in onCreate or by SponsorFragmentInjector.
     */
    @Inject
    TicketService userService;
    /**
     * Provides the sponsor info Single and the view registration request, and is also handed to
     * the presenter.
     */
    @Inject
    AgendaRepository sponsorService;

    /**
     * Set in onCreateView and cleared in onDestroyView, so a null value tells late callbacks that
     * the views are gone.
     */
    private EmbajadorFragmentBinding binding;

    /**
     * A section asked for before data is shown; showSummary opens it once the figures are filled
     * and then clears it, so it opens at most once.
     */
    private UserContainerActivity.EmbajadorSection pendingSection;
    /**
     * Captured in onCreate and used as the Context for intents, toasts and sharing; it is also
     * cast to AbstractActivity and UserContainerActivity, so the host must be of those types.
     */
    private Activity hostActivity;
    /**
     * Taken from the saved AllInfo in onViewCreated; copySponsorCode reads its token.
     */
    private UserInfo userInfo;
    /**
     * Built at the end of onCreate, because it needs the services that injection has just set.
     */
    private ContactsAgendaSync presenter;
    /**
     * Null until a load succeeds or a saved state restores it, and reset to null when a load
     * fails; it is written to the saved state under "SPONSOR_USER_INFO_ARG".
     */
    private SponsorUserInfo sponsorInfo = null;

    /**
     * Reset when the view is destroyed, so loadWhenVisible does its work at most once per view.
     */
    private boolean loaded = false;
    /**
     * Mirrors the last setUserVisibleHint value; it starts false, so nothing loads until a hint of
     * true arrives.
     */
    private boolean visible = false;

    /**
     * Records the copy in analytics, then puts the sponsor token on the clipboard under the
     * localized label.
     */
    private void copySponsorCode() {
        analyticsService.trackShareAmbassadorCode(getContext(), AnalyticsService.AmbassadorShareButton.COPY_CLIPBOARD_BUTTON,false);
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.clipboardLabel, userInfo.getTokenSponsor());
        clipboard.setPrimaryClip(clip);
        // TIRAMISU is API 33, so a device on API 32 gets the toast and one on API 33 does not.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Only show a toast for Android 12 and lower.
            ToastUtils.makeToast(requireContext(), CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.clipboardCopiedMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs from the load error callback, which can arrive after the fragment is detached or its
     * view is destroyed. The guard skips the views in that case.
     */
    private void clearSummary() {
        if (!isAdded() || binding == null) {
            return;
        }
        // Replaces each figure with a dash and hides its spinner, so a failed load does not leave
        // the three figures stuck in their loading state.
        binding.verRankingContainer.setVisibility(View.GONE);
        binding.saldoGratis.setText("-");
        binding.totalAmigos.setText("-");
        binding.rankingAmigos.setText("-");
        binding.saldoProgress.setVisibility(View.GONE);
        binding.amigosProgress.setVisibility(View.GONE);
        binding.rankingProgress.setVisibility(View.GONE);
    }

    /**
     * Does nothing while sponsorInfo or its summary is null, for example after a failed load, or
     * while the view is destroyed.
     */
    private void showSummary() {


        if (binding != null && sponsorInfo != null && sponsorInfo.getSummary() != null) {

            // Data has arrived, so the agenda sync prompt is hidden.
            binding.verRankingContainer.setVisibility(View.GONE);

            Double totalAmount = sponsorInfo.getSummary().getTotalAmount();
            // endPointConfig turns the Double amount into a currency string.
            binding.saldoGratis.setText(endPointConfig.formatCurrency(totalAmount));

            binding.totalAmigos.setText(String.valueOf(sponsorInfo.getSummary().getTotalFriends()));

            // Without ordinal suffixes, a rank of 3 is shown as "3º". Otherwise the endPointConfig
            // supplies the suffix for the rank.
            String positionEnding = "";
            if (!endPointConfig.hasOrdinalSuffixes()) {
                positionEnding = "º";
            } else {
                int ranking = sponsorInfo.getSummary().getRankingPos();
                positionEnding = endPointConfig.getOrdinalSuffix(ranking);
            }

            // The label is the rank number followed directly by the chosen suffix, with no space
            // between them.
            binding.rankingAmigos.setText(sponsorInfo.getSummary().getRankingPos() + positionEnding);

            // Each figure opens its own section. The listeners read the sponsorInfo field when
            // clicked, not when bound, and every call to showSummary replaces them.
            binding.rankingAmigos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSection(UserContainerActivity.EmbajadorSection.RankingSection, sponsorInfo);
                }
            });

            binding.totalAmigos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSection(UserContainerActivity.EmbajadorSection.AgendaSection, sponsorInfo);
                }
            });
            binding.saldoGratis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSection(UserContainerActivity.EmbajadorSection.ConseguidosSection, sponsorInfo);
                }
            });

            // Hides the animated spinners that onViewCreated loaded into these three views.
            binding.saldoProgress.setVisibility(View.GONE);
            binding.amigosProgress.setVisibility(View.GONE);
            binding.rankingProgress.setVisibility(View.GONE);

            // The pending section opens only after the figures are filled, and clearing it stops a
            // later summary from opening it again.
            if (pendingSection != null) {
                openSection(pendingSection, sponsorInfo);
                pendingSection = null;
            }
        }
    }

    /**
     * Called from onResume and setUserVisibleHint; it acts only when visible is true and loaded is
     * false. loaded is set on either branch before any background work finishes, so nothing here
     * retries until onDestroyView resets it.
     */
    private void loadWhenVisible() {
        if (visible && !loaded) {
            // With contacts permission, trySyncAgenda runs on the LegacyTask background path. Only
            // a false result starts loadSponsorInfo here; a true result loads nothing in this
            // method.
            if (presenter.hasContactsPermission()) {
                binding.verRankingContainer.setVisibility(View.GONE);

                new LegacyTask<Void, Boolean>() {
                    @Override
                    public void onPostExecute(Boolean result) {
                        if (!result) {
                            loadSponsorInfo();
                        }
                    }

                    @Override
                    public Object doInBackground(Void param, @NotNull Continuation<? super Boolean> continuation) {
                        return presenter.trySyncAgenda();
                    }
                }.execute();
            } else {
                // Without permission, the container is shown, and its button calls trySyncAgenda
                // directly on the click thread instead of through a task.
                binding.verRankingContainer.setVisibility(View.VISIBLE);
                binding.verRankingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.trySyncAgenda();
                    }
                });
            }

            loaded = true;
        }
    }

    /**
     * Runs from onViewCreated and from setUserVisibleHint each time a visible hint arrives with a
     * view, so it can send the request and the trackSponsorView event more than once per view.
     */
    private void requestRegistration() {
        // The result is ignored on success and on failure. The subscription is bound to the
        // host activity.
        RxUtils.subscribe(sponsorService.shouldSendSponsorViewSingle2(), new SingleSubscriber<RestOperation>() {
            @Override
            public void onSuccess(RestOperation value) {
            }

            @Override
            public void onError(Throwable error) {
            }
        },getTuActivity());
        // analyticsService is an inherited field; only this call checks it for null first.
        if (analyticsService != null) {
            analyticsService.trackSponsorView(getContext());
        }
    }

    /**
     * Run through refresh(). It drops the progress spinner and the container, and makes the
     * ranking button visible again; it assumes the view exists.
     */
    private void showError() {
        binding.verRankingProgress.setVisibility(View.GONE);
        binding.verRankingContainer.setVisibility(View.GONE);
        binding.verRankingButton.setVisibility(View.VISIBLE);
    }

    /**
     * Run through reset(). INVISIBLE keeps the button's layout space while the spinner shows in
     * its place; it assumes the view exists.
     */
    private void showProgress() {
        binding.verRankingButton.setVisibility(View.INVISIBLE);
        binding.verRankingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The fetch runs on the background scheduler and delivers on the main thread, so both
     * callbacks may touch views. This subscription is not tied to the activity, so its result can
     * arrive after the view is gone, which the summary methods check for.
     */
    private void loadSponsorInfo() {
        sponsorService.obtainSponsorInfoSingle()
                .subscribeOn(RxUtils.backgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<SponsorUserInfo>() {
                    @Override
                    public void onSuccess(SponsorUserInfo sponsorUserInfo) {
                        sponsorInfo = sponsorUserInfo;
                        showSummary();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Shows the error toast through hostActivity before the stored data and
                        // the figures are cleared.
                        ToastUtils.makeToast(hostActivity,CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.error,Toast.LENGTH_LONG).show();
                        sponsorInfo = null;
                        clearSummary();
                    }
                });
    }

    /**
     * Used by the figure listeners and by pendingSection; RankingContainerActivity.createIntent
     * builds the intent from the host activity, the section and the given data.
     */
    public void openSection(UserContainerActivity.EmbajadorSection section, SponsorUserInfo sponsorUserInfo) {
        Intent intent = RankingContainerActivity.createIntent(hostActivity, section, sponsorUserInfo);
        hostActivity.startActivity(intent);
    }

    /**
     * Can be called off the main thread: when the fragment is added, it posts showProgress to the
     * UI thread and otherwise does nothing.
     */
    @Override
    public void reset() {
        if (isAdded()) {
            requireActivity().runOnUiThread(()->{
                showProgress();
            });
        }
    }

    /**
     * Same pattern as reset(), but it posts showError.
     */
    @Override
    public void refresh() {
        if (isAdded()) {
            requireActivity().runOnUiThread(()->{
                showError();
            });
        }
    }

    /**
     * The presenter sees the result before the base class does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The host activity is read first because injection goes through its application's component;
     * the fields are injected before super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("EmbajadorFragment", "onCreate");
        hostActivity = getActivity();
        CydaBexApp app = (CydaBexApp)hostActivity.getApplication();
        app.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        // The fragment is passed twice, in two of the presenter's parameter slots, alongside the
        // host activity cast to AbstractActivity.
        presenter = new ContactsAgendaSync(userService,sponsorService,preferencesService,(AbstractActivity) hostActivity, this, this,endPointConfig);
    }

    /**
     * Inflates the binding without attaching it. A saved state goes through onArgumentsReceived,
     * which reads the key that onSaveInstanceState writes.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = EmbajadorFragmentBinding.inflate(inflater, container, false);

        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }

        return binding.getRoot();
    }

    /**
     * Clearing binding lets late asynchronous callbacks skip the views. Resetting loaded lets the
     * next view run loadWhenVisible again.
     */
    @Override
    public void onDestroyView() {
        binding = null;
        loaded = false;
        super.onDestroyView();
    }

    /**
     * Request code 1 goes to the presenter. Request code 3, once granted, shares the sponsor code
     * template to Instagram.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            presenter.handlePermissionResult(requestCode,permissions,grantResults);
        }

        if (requestCode == 3) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                AllInfo allInfo = userService.getAllInfoSaved2();
                if(allInfo!=null) {
                    // If the endpoint is none of the three countries, image stays -1 and is passed
                    // on as it is; for example, an endpoint that is not Spain, Mexico or the USA
                    // shares with -1.
                    Integer image = -1;
                    if (allInfo.getEndPoint().isSpain()) {
                        image = R.drawable.template_ambassador_code_es;
                    } else if (allInfo.getEndPoint().isMexico()) {
                        image = R.drawable.template_ambassador_code_mx;
                    } else if (allInfo.getEndPoint().isUsa()) {
                        image = R.drawable.template_ambassador_code_us;
                    }

                    // Unlike the Instagram button, this path passes empty strings for the message
                    // and the extra data.
                    ShareHelper.INSTANCE.shareMessage(hostActivity, "", "", ShareHelper.SocialNetwork.INSTAGRAM, image, allInfo.getUserInfo().getTokenSponsor());
                }
            }
        }
    }

    /**
     * Covers the case where the fragment is already marked visible when it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadWhenVisible();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("SPONSOR_USER_INFO_ARG", sponsorInfo);
    }

    /**
     * Binds the promo text and the user's header. When a sponsor token exists, it also wires every
     * share button, then starts the spinner animations that showSummary or clearSummary later
     * hide.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AllInfo allInfo = userService.getAllInfoSaved2();

        // The promo text fills its "promo" placeholder with the sponsor amount from
        // endPointConfig.
        binding.sponsorAmountBoldFree.setText(CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.textPromoSponsor,
                Collections.singletonMap("promo", endPointConfig.obtainSponsorAmount())
        ));
        binding.fondoPerfil.start();

        // With no saved AllInfo, nothing user-specific is bound and no registration request is
        // sent.
        if (allInfo != null) {
            userInfo = allInfo.getUserInfo();

            if (userInfo != null) {
                binding.userNameLabel.setText(userInfo.getNombreYApellidos());
                final UserImageBinding userImageBinding = UserImageBinding.bind(binding.getRoot());
                ViewUtils.bindUserAvatar(userInfo,userImageBinding.userIniciales,userImageBinding.userImage);

                // Share listeners are set only when a token exists; otherwise the buttons get no
                // listeners and an error is logged.
                if (!TextUtils.isEmpty(allInfo.getUserInfo().getTokenSponsor())) {
                    // bodyMessage is built from code, amount and sponsorUrl. twitterAccount is
                    // added afterwards, so only bodyMessageTwitter can fill that placeholder.
                    Map<String, String> variables = new HashMap<>();
                    variables.put("code", allInfo.getUserInfo().getTokenSponsor());
                    variables.put("amount", endPointConfig.obtainSponsorAmount());
                    variables.put("sponsorUrl", allInfo.getUserInfo().getTokenSponsorUrl());
                    String bodyMessage = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.messageBody, variables);
                    variables.put("twitterAccount", endPointConfig.getTwitterAccount());
                    String bodyMessageTwitter = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.messageTwitterBody, variables);

                    // The sponsor URL goes to every share call as the extra data.
                    final String extraData = allInfo.getUserInfo().getTokenSponsorUrl();


                    binding.embajadorCodigo.setText(allInfo.getUserInfo().getTokenSponsor());

                    binding.embajadorCodigo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copySponsorCode();
                        }
                    });

                    binding.embajadorSms.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // SMS sharing is handed to the host, which must be a
                            // UserContainerActivity.
                            analyticsService.trackShareAmbassadorCode(getContext(), AnalyticsService.AmbassadorShareButton.SMS_BUTTON,false);
                            ((UserContainerActivity)hostActivity).onShareClick();
                        }
                    });

                    binding.embajadorEmail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(getContext(), AnalyticsService.AmbassadorShareButton.EMAIL_BUTTON,false);
                            // The subject fills only "amount"; the body reuses bodyMessage.
                            Map<String,String> map = Collections.singletonMap("amount", endPointConfig.obtainSponsorAmount());
                            String paramsMailSubject =CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.messageMailSubject,
                                    map);
                            ShareHelper.INSTANCE.sendEmail(hostActivity, paramsMailSubject, bodyMessage, null);
                        }
                    });

                    binding.embajadorWhatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(getContext(), AnalyticsService.AmbassadorShareButton.WHATSAPP_BUTTON,false);
                            ShareHelper.INSTANCE.shareMessageWithDefaults(hostActivity, bodyMessage, extraData, ShareHelper.SocialNetwork.WHATSAPP);
                        }
                    });
                    binding.embajadorFacebook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(getContext(), AnalyticsService.AmbassadorShareButton.FACEBOOK_BUTTON,false);
                            ShareHelper.INSTANCE.shareMessageWithDefaults(hostActivity, bodyMessage, extraData, ShareHelper.SocialNetwork.FACEBOOK);
                        }
                    });
                    binding.embajadorInstagram.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(getContext(), AnalyticsService.AmbassadorShareButton.INSTAGRAM_BUTTON,false);
                            // Chooses the country template the same way as the request code 3
                            // path.
                            Integer image = -1;
                            if (allInfo.getEndPoint().isSpain()) {
                                image = R.drawable.template_ambassador_code_es;
                            } else if (allInfo.getEndPoint().isMexico()) {
                                image = R.drawable.template_ambassador_code_mx;
                            } else if (allInfo.getEndPoint().isUsa()) {
                                image = R.drawable.template_ambassador_code_us;
                            }
                            ShareHelper.INSTANCE.shareMessage(hostActivity, bodyMessage, extraData, ShareHelper.SocialNetwork.INSTAGRAM, image, allInfo.getUserInfo().getTokenSponsor());
                        }

                    });

                    binding.embajadorTelegram.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(getContext(), AnalyticsService.AmbassadorShareButton.TELEGRAM_BUTTON,false);
                            ShareHelper.INSTANCE.shareMessageWithDefaults(hostActivity, bodyMessage, extraData, ShareHelper.SocialNetwork.TELEGRAM);
                        }
                    });

                    binding.embajadorTwitter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analyticsService.trackShareAmbassadorCode(getContext(), AnalyticsService.AmbassadorShareButton.TWITTER_BUTTON,false);
                            // Twitter is the only network that gets the message with the account
                            // placeholder filled.
                            ShareHelper.INSTANCE.shareMessageWithDefaults(hostActivity, bodyMessageTwitter, extraData, ShareHelper.SocialNetwork.TWITTER);
                        }
                    });

                    binding.embajadorSugerencias.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The suggestions button is recorded under the same share event, with
                            // its own button value.
                            analyticsService.trackShareAmbassadorCode(getContext(), AnalyticsService.AmbassadorShareButton.SUGESTION_BUTTON,false);
                            Intent intent = SugerenciaActivity.createIntent(hostActivity);
                            hostActivity.startActivity(intent);
                        }
                    });
                } else {
                    Logger.LoggerInstance.error("EmbajadorFragment", "Show embajador info to user without token!!!");

                }
            }

            // When not yet visible, this is deferred; setUserVisibleHint sends it once a visible
            // hint arrives.
            if (visible) {
                requestRegistration();
            }
        }


        // Loads the animated drawable into the three spinner views.
        Glide.with(this).load(R.drawable.giphy).into(binding.saldoProgress);
        Glide.with(this).load(R.drawable.giphy).into(binding.amigosProgress);
        Glide.with(this).load(R.drawable.giphy).into(binding.rankingProgress);
    }

    /**
     * Restores the last sponsor data from the bundle; the value is null when the key is absent.
     */
    @Override
    protected void onArgumentsReceived(Bundle args) {
        sponsorInfo = args.getParcelable("SPONSOR_USER_INFO_ARG");
    }


    /**
     * Stores the hint. The load and the registration need a view, so a hint that arrives before
     * onViewCreated only records visibility. A true hint with a view loads at most once per view
     * but registers on every call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;

        if (getView() != null) {
            loadWhenVisible();
        }

        if (this.visible && getView() != null) {
            requestRegistration();
        }
    }

    /**
     * Stores the section; it opens on the next showSummary that has data.
     */
    public void setPendingSection(UserContainerActivity.EmbajadorSection section) {
        this.pendingSection = section;
    }

    /**
     * Starts a fresh fetch of sponsor info, so each call sends a new request.
     */
    @Override
    public void release() {
        loadSponsorInfo();
    }

}
