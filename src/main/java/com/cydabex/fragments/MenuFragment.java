/*
 * Builds the app's side menu and rebuilds it on request. The menu has a header with the user name,
 * avatar, version and social links, followed by a list of rows that are created in code inside
 * menuOptionsContainer. onCreateView inflates the binding and captures the host context.
 * onViewCreated then injects the services and calls buildMenu and addScrollListener. refreshMenu
 * reruns buildMenu, which clears the list before adding the rows again. Which rows appear depends
 * on saved account info from TicketService, on the endpoint configuration and on developer
 * preferences, and onDestroyView nulls the binding that the pending view listeners check before
 * doing anything.
 */
package com.cydabex.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.AdministracionAsociadaActivity;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.PromocionActivity;
import com.cydabex.activities.SugerenciaActivity;
import com.cydabex.activities.TermsConditionsActivity;
import com.cydabex.activities.changeAppLanguage.ChangeAppLanguageActivity;
import com.cydabex.activities.WebViewActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.UserInfo;
import com.cydabex.controlAndElroRo.ElroRoActivity;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.cydabex.utils.DebouncedClickListener;
import com.cydabex.utils.MemoryInfo;
import com.cydabex.utils.ShareHelper;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.TypefaceUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.i18n.EnUS;
import com.cydabex.utils.i18n.StringsWithI18n;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.security.SecuritySettingsActivity;

import app.binding.MenuBinding;
import app.binding.UserImageBinding;
import app.image.ImageLoader;
import app.elroro.ElroRoService;
import app.services.EndPointConfigService;
import app.services.EndpointResourceAdapter;
import app.services.LocationService;
import app.services.TicketService;
import app.services.UrlIntentFactory;

import logging.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;

/**
 * Several click handlers cast appContext or getActivity() to MainActivity or AbstractActivity, so
 * the fragment expects to be hosted by such an activity.
 */
public class MenuFragment extends BaseFragment {

    private final String logTag = "MenuFragment";
    /**
     * Context of the inflated root view, set near the end of onCreateView; it is used to start
     * activities and read resources, and it is cast to MainActivity to reach refresh, updateApp
     * and showNotifications.
     */
    private Context appContext;
    /**
     * Non-null only between onCreateView and onDestroyView; the layout and scroll listeners return
     * early once it is null.
     */
    private MenuBinding binding;
    /**
     * Bound to the same root view as binding, so its avatar views are found inside the menu header
     * layout.
     */
    private UserImageBinding headerBinding;

    @Inject
    TicketService ticketService;

    @Inject
    EndPointConfigService endPointConfigService;

    @Inject
    LocationService locationService;

    @Inject
    UrlIntentFactory urlIntentFactory;

    @Inject
    EndpointResourceAdapter endpointResourceAdapter;

    /**
     * Holds the latest clear-cache job so that onDetach can cancel it if it is still running; each
     * tap on the clear-cache row replaces the stored subscription.
     */
    private Subscription clearCacheSubscription;

    /**
     * Adds a developer toggle row whose starting position mirrors the stored allow-enter-closed
     * preference; a change writes the preference first and only then runs the refresh.
     */
    private void addClosedDrawsSwitch() {
        SlideSelector selector = new SlideSelector(getContext(), null);
        selector.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The left padding uses the activity margin and the right padding the game image size, the
        // same values as every other debug switch built here.
        selector.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, getResources().getDimensionPixelSize(R.dimen.sizeImagenJuego), 0);
        selector.setLabelText("Entrar en sorteos cerrados");
        selector.setSelected(preferencesService.isAllowEnterClosedEnabled());
        selector.setBackgroundColor(getResources().getColor(R.color.select_row_grey_alpha));

        selector.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean selected) {
                preferencesService.setAllowEnterClosed(selected);
                // The saved info date is nulled before the refresh, the same pair of steps the
                // update-info row uses. With no saved info only the refresh runs.
                AllInfo savedInfo = ticketService.getAllInfoSaved2();
                if (savedInfo != null) {
                    savedInfo.setFechaAllInfo(null);
                }
                ((MainActivity) appContext).refresh(null);
            }
        });

        // Appended after whatever rows buildMenu has already added, so its position follows the
        // call order in buildMenu.
        binding.menuOptionsContainer.addView(selector);
    }

    private void addGpsDebugSwitch() {
        SlideSelector selector = new SlideSelector(getContext(), null);
        selector.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        selector.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, getResources().getDimensionPixelSize(R.dimen.sizeImagenJuego), 0);
        selector.setLabelText("Mostrar detalle ubicaciones GPS");
        selector.setSelected(preferencesService.isPropertyTrue("DEBUG_GPS", false));
        selector.setBackgroundColor(getResources().getColor(R.color.select_row_grey_alpha));

        // Unlike the other debug toggles, changing this one shows no toast; it only stores
        // DEBUG_GPS through setDebugGpsEnabled.
        selector.setOnSelectorChangedListener(this::setDebugGpsEnabled);

        binding.menuOptionsContainer.addView(selector);
    }

    private void addSimulateLoadSwitch() {
        SlideSelector selector = new SlideSelector(getContext(), null);
        selector.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        selector.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, getResources().getDimensionPixelSize(R.dimen.sizeImagenJuego), 0);
        selector.setLabelText("Simular carga de saldo");
        selector.setSelected(preferencesService.isPropertyTrue("SIMULATED_CHARGE", false));
        selector.setBackgroundColor(getResources().getColor(R.color.select_row_grey_alpha));

        selector.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean selected) {
                String textForToast;
                if (selected) {
                    textForToast = "Acabas de activar la simulacion de cargas de saldo";
                } else {
                    textForToast = "Has desactivado la simulacion de cargas de saldo";
                }

                // The toast is shown before the preference is written, and both happen on every
                // change in either direction.
                ToastUtils.makeToast(getActivity(), textForToast, Toast.LENGTH_SHORT).show();
                preferencesService.setPropertyBoolean("SIMULATED_CHARGE", selected);
            }
        });

        binding.menuOptionsContainer.addView(selector);
    }

    private void addRequestInfoSwitch() {
        SlideSelector selector = new SlideSelector(getContext(), null);
        selector.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        selector.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, getResources().getDimensionPixelSize(R.dimen.sizeImagenJuego), 0);
        selector.setLabelText("Mostrar info de request");
        selector.setSelected(preferencesService.isDeveloperRequestEnabled());
        selector.setBackgroundColor(getResources().getColor(R.color.select_row_grey_alpha));

        selector.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean selected) {
                String textForToast;
                if (selected) {
                    textForToast = "Acabas de activar la info extra sobre las peticiones web";
                } else {
                    textForToast = "Has desactivado la info extra sobre las peticiones web";
                }

                ToastUtils.makeToast(getActivity(), textForToast, Toast.LENGTH_SHORT).show();
                // The new state goes through the dedicated developer-request setter rather than
                // the generic property setter used for SIMULATED_CHARGE and DEBUG_GPS.
                preferencesService.setDeveloperRequestStatus(selected);
            }
        });

        binding.menuOptionsContainer.addView(selector);
    }

    /**
     * Empty public constructor, as the platform needs one to recreate the fragment.
     */
    public MenuFragment() {
    }

    /**
     * Uses the same row setup as the other debug switches; a change stores the show-hidden
     * preference, then nulls the saved info date and refreshes, like the closed-draws switch.
     */
    private void addHiddenDrawsSwitch() {
        SlideSelector selector = new SlideSelector(getContext(), null);
        selector.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        selector.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, getResources().getDimensionPixelSize(R.dimen.sizeImagenJuego), 0);
        selector.setLabelText("Mostrar sorteos ocultos");
        selector.setSelected(preferencesService.isShowHiddenSorteosEnabled());
        selector.setBackgroundColor(getResources().getColor(R.color.select_row_grey_alpha));

        selector.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean selected) {
                preferencesService.setShowHiddenSorteos(selected);
                AllInfo savedInfo = ticketService.getAllInfoSaved2();
                if (savedInfo != null) {
                    savedInfo.setFechaAllInfo(null);
                }
                ((MainActivity) appContext).refresh(null);
            }
        });

        binding.menuOptionsContainer.addView(selector);
    }

    /**
     * Builds a row with createMenuRow, using the title also as its content description, then
     * replaces the row background with the given resource before appending it. A positive
     * updateItemCount shows the badge; buildMenu passes 1 for the update row and addActionRow
     * passes 0.
     */
    private void addRowWithBackground(int rowID, String title, View.OnClickListener listener, int background, int updateItemCount) {
        View mView = createMenuRow(rowID, title, title, listener, updateItemCount);
        mView.setBackgroundResource(background);
        binding.menuOptionsContainer.addView(mView);
    }

    /**
     * Fills the header and wires every header button. It is called from buildMenu, so each
     * refreshMenu sets the texts again and replaces the earlier listeners.
     */
    private void bindHeaderAndActions() {
        try {
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);

            // Example: versionName 4.1 and versionCode 87 produce V.4.1 (87).
            binding.menuAppVersion.setText("V." + pInfo.versionName + " (" + pInfo.versionCode + ")");
            if (endPointConfigService.isUsa()) {
                binding.menuCopyright.setVisibility(View.VISIBLE);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds a debug text that starts with the location service string and then adds the heap
        // figures and the active WebView package, and shows it in a message dialog of the host
        // AbstractActivity.
        binding.menuAppVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String extraInfo = "";

                MemoryInfo memInfo = new MemoryInfo(getTuActivity());
                extraInfo += "\n" + memInfo.describeHeapClass() + "\n" + memInfo.describeJavaHeap() + "\n" + memInfo.describeNativeHeap();
                // get the package info for the current (i.e. in use) WebView
                PackageInfo webViewPackage = ShareHelper.INSTANCE.getWebViewPackageInfo(getTuActivity());
                if (webViewPackage != null) {
                    extraInfo += "\n\nWebView Info: " + webViewPackage.packageName + " V." + webViewPackage.versionName;
                } else {
                    extraInfo += "\n\nWebView Info: Null";
                }

                String infoForDebug = locationService.obtainDebugString(getContext());
                infoForDebug += extraInfo;
                ((AbstractActivity) getActivity()).createMessageDialog(infoForDebug).show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // The name and avatar are bound only when saved info exists. When the user info is null
        // the name is left as it is, but bindUserAvatar still receives the null user info.
        AllInfo user = ticketService.getAllInfoSaved2();
        if (user != null) {
            UserInfo userInfo = user.getUserInfo();
            if (userInfo != null) {
                binding.menuUserName.setText(userInfo.getNombre());
            }
            ViewUtils.bindUserAvatar(userInfo, headerBinding.userIniciales, headerBinding.userImage);
        }

        // The ambassador entry appears only when user info has a non-empty sponsor token;
        // otherwise both the entry and its badge are hidden.
        if (user != null && user.getUserInfo() != null && !TextUtils.isEmpty(user.getUserInfo().getTokenSponsor())) {
            binding.menuEmbajador.setVisibility(View.VISIBLE);
            Intent embajadorIntent;
            if (user.hasPendingSponsorNotifications()) {
                binding.sponsorCountTextView.setVisibility(View.VISIBLE);
                // The badge is capped: 12 achieved shows +10, while 10 or fewer show the number
                // itself, so 7 shows 7.
                if(user.getSponsorAchieved() > 10) {
                    binding.sponsorCountTextView.setText("+10");
                } else {
                    binding.sponsorCountTextView.setText(String.valueOf(user.getSponsorAchieved()));
                }
                // With pending notifications the intent opens the achieved section directly;
                // otherwise it opens the ambassador tab. The choice is made at bind time and
                // captured by the listener below, so it only changes when the menu is rebuilt.
                embajadorIntent = UserContainerActivity.createSectionIntent(getActivity(), UserContainerActivity.EmbajadorSection.ConseguidosSection);
            } else {
                binding.sponsorCountTextView.setVisibility(View.GONE);
                embajadorIntent = UserContainerActivity.createTabIntent(getActivity(), UserContainerActivity.Tab.TAB_EMBAJADOR);
            }
            binding.menuEmbajador.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(embajadorIntent);
                }
            });
        } else {
            binding.menuEmbajador.setVisibility(View.GONE);
            binding.sponsorCountTextView.setVisibility(View.GONE);
        }

        // This is the only header button that uses DebouncedClickListener; the other buttons use
        // plain click listeners.
        binding.menuUserSettings.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(@NonNull View v) {
                Intent usuarioIntent = UserContainerActivity.createTabIntent(getActivity(), UserContainerActivity.Tab.TAB_USUARIO);
                getActivity().startActivity(usuarioIntent);
            }
        });

        binding.menuTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Twitter URL comes from a string resource formatted with the configured
                // account, and startActivityOrToast is given the app-not-found text as its
                // message.
                Intent twitter = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(appContext.getResources().getString(R.string.cydabex_twitter_url, endPointConfigService.getTwitterAccount())));

                ShareHelper.INSTANCE.startActivityOrToast(
                        appContext,
                        twitter,
                        CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError
                );
            }
        });

        binding.menuInstagram.setOnClickListener(this::openInstagram);

        binding.menuWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(endPointConfigService.getLandingUrl()));
                ShareHelper.INSTANCE.startActivityOrToast(
                        appContext,
                        browserIntent,
                        CydaBexApp.strings.withKey.error.server.navigator
                );
            }
        });

        binding.menuFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getApplicationInfo throws when the Facebook app is not installed, which
                    // lands in the catch below and opens the web URL instead.
                    ApplicationInfo packageInfo = appContext.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    // If the app is installed and enabled, the page opens through the fb
                    // facewebmodal scheme wrapping the configured page URL. If it is installed but
                    // disabled, the no-app web URL is started directly.
                    if (packageInfo.enabled) {
                        String facebookUrl = "fb://facewebmodal/f?href=" + getContext().getResources().getString(R.string.cydabex_facebook_url, endPointConfigService.getFacebookAccount());
                        Uri facebook = Uri.parse(facebookUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, facebook);
                        startActivity(intent);
                    } else {
                        String facebookUrl = getContext().getResources().getString(R.string.cydabex_facebook_url_no_app, endPointConfigService.getFacebookAccount());
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                        startActivity(intent);
                    }
                } catch (Exception ignored) {
                    String facebookUrl = getContext().getResources().getString(R.string.cydabex_facebook_url_no_app, endPointConfigService.getFacebookAccount());

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                    ShareHelper.INSTANCE.startActivityOrToast(
                            appContext,
                            browserIntent,
                            CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError
                    );
                }
            }
        });

        binding.menuMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject is the localized contact text followed by Android, and the third
                // argument is passed as null.
                ShareHelper.INSTANCE.sendEmail(
                        getActivity(),
                        CydaBexApp.strings.withKey.global.contactCydaBex + " Android",
                        null,
                        endPointConfigService.getContactEmail()
                );
            }
        });

        // setOnClickListener makes a view clickable even with a null listener, so touches on this
        // background are consumed there instead of reaching views behind it.
        binding.socialBg.setOnClickListener(null);

        binding.fondoPerfil.start();

    }

    /**
     * Cancels a still-running clear-cache job so its success callback, which uses getActivity(),
     * does not run after the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (clearCacheSubscription != null && !clearCacheSubscription.isUnsubscribed()) {
            clearCacheSubscription.unsubscribe();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveInstanceBundle returns the bundle unchanged, so nothing beyond the superclass state
        // is saved.
        saveInstanceBundle(outState);
    }

    public static Bundle saveInstanceBundle(Bundle bundle) {
            return bundle;
    }

    private void setDebugGpsEnabled(boolean debugGpsEnabled) {
        preferencesService.setPropertyBoolean("DEBUG_GPS", debugGpsEnabled);
    }
    
    /**
     * Injection has to come first, because buildMenu, called right after, reads ticketService,
     * endPointConfigService and the other injected fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        super.onViewCreated(view, savedInstanceState);
        buildMenu();
        // Registered after buildMenu so that the first layout pass measures the full list of rows.
        addScrollListener();
    }

    /**
     * Rows are appended in this order: the optional update row, the developer rows, the optional
     * offices row, then the fixed items, with the rate-app and expense-control rows inserted only
     * when their conditions hold.
     */
    private void buildMenu() {
        bindHeaderAndActions();

        String authorizedAgentImageUrl = endPointConfigService.getAuthorizedAgentImageUrl();
        // A null URL hides the agent image; any non-null URL shows the image view and hands the
        // URL to ImageLoader.
        if (authorizedAgentImageUrl != null) {
            binding.pronosticosAgentImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageSized(binding.pronosticosAgentImage, authorizedAgentImageUrl, 0, 55, 180);
        } else {
            binding.pronosticosAgentImage.setVisibility(View.GONE);
        }

        // Clearing first lets refreshMenu rebuild the list without duplicating rows.
        binding.menuOptionsContainer.removeAllViews();
        boolean hasToDisplayUpdateButton = getTuActivity().versionsCache.isUpdateReady2(ticketService.getAllInfoSaved2());
        if (hasToDisplayUpdateButton) {
            // The update row is the only row with a count badge, and its count is fixed at 1.
            addRowWithBackground(R.drawable.download, CydaBexApp.strings.withKey.menu.updateApp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) appContext).updateApp();
                }
            }, R.drawable.franja_row_hoy, 1);
        }

        // Debug-only options
        if (preferencesService.isDeveloperVersion2()) {
            addActionRow(R.drawable.refresh_dark, CydaBexApp.strings.withKey.menu.updateInfo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllInfo savedInfo = ticketService.getAllInfoSaved2();
                    if (savedInfo != null) {
                        savedInfo.setFechaAllInfo(null);
                    }
                    ((MainActivity) appContext).refresh(null);
                }
            }, R.color.select_row_grey_alpha);
            addActionRow(R.drawable.papelera, CydaBexApp.strings.withKey.menu.clearImgCache, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The disk cache is cleared inside the Single. Only on success is the memory
                    // cache cleared, a toast shown and MainActivity refreshed; errors are only
                    // printed.
                    clearCacheSubscription = RxUtils.subscribe(Single.create(new Single.OnSubscribe<Boolean>() {
                        @Override
                        public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                            try {
                                ImageLoader.clearCache(getActivity());
                                singleSubscriber.onSuccess(true);
                            } catch (Throwable throwable) {
                                singleSubscriber.onError(throwable);
                            }
                        }
                    }), new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean value) {
                            ImageLoader.clearMemoryCache(getActivity());
                            ToastUtils.makeToast(getActivity(), "Se ha borrado la caché de imagenes", Toast.LENGTH_SHORT).show();
                            ((MainActivity) getActivity()).refresh(null);
                        }

                        @Override public void onError(Throwable error) {
                            error.printStackTrace();
                        }
                    });
                }
            }, R.color.select_row_grey_alpha);
            // The five debug switches follow the two action rows in this fixed order.
            addRequestInfoSwitch();
            addSimulateLoadSwitch();
            addHiddenDrawsSwitch();
            addClosedDrawsSwitch();
            addGpsDebugSwitch();
        }

        // The offices row is the only one whose content description differs from its title; it
        // uses the administration page title.
        if (endPointConfigService.haveAdministrations()) {
            EnUS withKey = CydaBexApp.strings.withKey;
            addMenuItemWithDescription(R.drawable.ico_menu_admin, withKey.menu.items.offices, withKey.administrationOffice.pageTitle, this::openAdministration);
        }

        // These rows use their title as content description and have no badge.
        addMenuItem(R.drawable.ico_menu_credit_card, CydaBexApp.strings.withKey.menu.items.creditCardPayments, this::openCreditCardPayment);
        addMenuItem(R.drawable.ico_menu_sugerencias, CydaBexApp.strings.withKey.menu.items.suggestions, this::openSuggestions);
        addMenuItem(R.drawable.ico_menu_notific, CydaBexApp.strings.withKey.menu.items.notifications, this::openNotifications);
        addMenuItem(R.drawable.ico_menu_info, CydaBexApp.strings.withKey.languageSelector.title, this::openLanguage);
        addMenuItem(R.drawable.ico_menu_seguridad, CydaBexApp.strings.withKey.menu.items.security, this::openSecuritySettings);
        // The rate-app row is added only when isCydaBexGplayInstalled returns true.
        if (ShareHelper.INSTANCE.isCydaBexGplayInstalled(getActivity())) {
            addMenuItem(R.drawable.ico_menu_puntuar, CydaBexApp.strings.withKey.menu.items.rateApp, this::openRateApp);
        }
        addMenuItem(R.drawable.ico_menu_promociones, CydaBexApp.strings.withKey.menu.items.promotions, this::openPromotions);
        // Shown only when saved info, its autocontrol block and a true showMenu flag all exist; a
        // null flag counts as false through Boolean.TRUE.equals.
        if (ticketService.getAllInfoSaved2() != null && ticketService.getAllInfoSaved2().getAutocontrol() != null && Boolean.TRUE.equals(ticketService.getAllInfoSaved2().getAutocontrol().getShowMenu())) {
            addMenuItem(R.drawable.ico_hand, CydaBexApp.strings.withKey.menu.items.controlOfExpenses, this::openElroRo);
        }
        addMenuItem(R.drawable.ico_menu_faq, CydaBexApp.strings.withKey.menu.items.faq, this::openFaq);
        addMenuItem(R.drawable.ico_menu_info, CydaBexApp.strings.withKey.menu.items.info, this::openTerms);
        addMenuItem(R.drawable.ico_menu_comparte, CydaBexApp.strings.withKey.menu.items.share, this::shareApp);
        addMenuItem(R.drawable.ico_menu_juego_reponsable, CydaBexApp.strings.withKey.menu.items.playResponsible, this::openResponsibleGame);
    }

    /**
     * Follows the same pattern as the Twitter button: a string resource formatted with the
     * configured account, opened through startActivityOrToast.
     */
    private void openInstagram(View view) {
        Intent instagram = new Intent(Intent.ACTION_VIEW,
                Uri.parse(appContext.getResources().getString(R.string.cydabex_instagram_url, endPointConfigService.getInstagramAccount())));

        ShareHelper.INSTANCE.startActivityOrToast(
                appContext,
                instagram,
                CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError
        );
    }

    /**
     * Delegates to MainActivity instead of starting a new activity.
     */
    private void openNotifications(View view) {
        ((MainActivity) appContext).showNotifications();
    }

    private void openLanguage(View view) {
        appContext.startActivity(new Intent(getActivity(), ChangeAppLanguageActivity.class));
    }

    private void openAdministration(View view) {
        Intent intent = new Intent(getActivity(), AdministracionAsociadaActivity.class);
        appContext.startActivity(intent);
    }

    /**
     * Starts the charge screen in credit card mode through the host activity's
     * startActivityForResult with request code 47, so the result goes to that activity and not to
     * this fragment.
     */
    private void openCreditCardPayment(View view) {
        Intent intentToCharge = CargarActivity.IntentFactory.createModoPagoIntent(appContext, CargarActivity.PaymentMode.CREDITCARD);
        getTuActivity().startActivityForResult(intentToCharge, 47);
    }

    private void openSuggestions(View view) {
        Intent intentToShareSuggestions = SugerenciaActivity.createIntent(getActivity());
        appContext.startActivity(intentToShareSuggestions);
    }

    /**
     * rateApp takes an AbstractActivity, hence the cast of appContext.
     */
    private void openRateApp(View view) {
        ShareHelper.INSTANCE.rateApp((AbstractActivity) appContext);
    }

    private void openSecuritySettings(View view) {
        Intent intent = new Intent(getActivity(), SecuritySettingsActivity.class);
        startActivity(intent);
    }

    private void openPromotions(View view) {
        if(getTuActivity().isSelfExcluded()){

            String titleDialogExclusion;
            // A self-excluded user gets the exclusion dialog instead of the promotions.
            // Its title is the indefinite text when the period equals UNDEFINED, and otherwise
            // carries the exclusion end date.
            if(preferencesService.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())){
                titleDialogExclusion = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
            }else{
                titleDialogExclusion = CydaBexApp.strings.withPlaceholders(
                        CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                        Collections.singletonMap("date", preferencesService.getUserElroRoDate()));
            }

            getTuActivity().showExclusionDialog(titleDialogExclusion);
        }else{
            Intent promotionIntent = PromocionActivity.createIntent(getActivity());
            appContext.startActivity(promotionIntent);
        }

    }

    private void openElroRo(View view) {
        Intent intent = new Intent(getContext(), ElroRoActivity.class);
        appContext.startActivity(intent);
    }

    /**
     * The FAQ URL comes from the endpoint config, and WebViewActivity shows it with the FAQ item
     * text as title.
     */
    private void openFaq(View view) {
        String url = endPointConfigService.obtainFaqUrl();
        Intent intent = WebViewActivity.Companion.createIntent(
                appContext,
                CydaBexApp.strings.withKey.menu.items.faq,
                url
        );

        getActivity().startActivity(intent);
    }

    private void openTerms(View view) {
        Intent termsIntent = new Intent(getActivity(), TermsConditionsActivity.class);
        termsIntent.putExtra(TermsConditionsActivity.MODAL_EXTRA, true);
        startActivity(termsIntent);
    }

    private void shareApp(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        AllInfo allInfo = ticketService.getAllInfoSaved2();
        // The sponsor message is used when user info exists and either the sponsor token is
        // non-empty or the saved endpoint or its landing URL is missing. Every other case,
        // including null saved info, sends the no-sponsor text with the configured landing URL.
        // Example: an empty token with an endpoint that has a landing URL gives the no-sponsor
        // text, while the token ABC gives the sponsor text with code ABC.
        if (allInfo != null && allInfo.getUserInfo() != null && (!TextUtils.isEmpty(allInfo.getUserInfo().getTokenSponsor())
                || allInfo.getEndPoint() == null || allInfo.getEndPoint().getLandingUrl() == null)) {
            // The sponsor body fills the code, amount and sponsorUrl placeholders from user info
            // and the endpoint config.
            Map<String, String> placeholders = new HashMap<>();
            placeholders.put("code", allInfo.getUserInfo().getTokenSponsor());
            placeholders.put("amount", endPointConfigService.obtainSponsorAmount());
            placeholders.put("sponsorUrl", allInfo.getUserInfo().getTokenSponsorUrl());
            StringsWithI18n strings = CydaBexApp.strings;
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    strings.withPlaceholders(strings.withKey.userProfile.sponsor.shareSponsorCode.messageBody, placeholders));
        } else {
            StringsWithI18n strings = CydaBexApp.strings;
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    strings.withPlaceholders(strings.withKey.userProfile.sponsor.messageNoSponsorBody,
                            Collections.singletonMap("url", endPointConfigService.getLandingUrl())));
        }
        // Wrapped in a chooser titled with the share text, so the user picks the target app each
        // time.
        startActivity(Intent.createChooser(shareIntent, CydaBexApp.strings.withKey.share.shareApp));
    }

    private void openResponsibleGame(View view) {

        // Nothing happens when the saved info, its endpoint or the responsible-game URL is missing
        // or empty; the saved info is read again from ticketService for each check.
        if (ticketService.getAllInfoSaved2() != null
                && ticketService.getAllInfoSaved2().getEndPoint() != null
                && ticketService.getAllInfoSaved2().getEndPoint().getResponsibleGame() != null
                && !ticketService.getAllInfoSaved2().getEndPoint().getResponsibleGame().isEmpty()) {

            Intent intent = WebViewActivity.Companion.createIntent(
                    appContext,
                    CydaBexApp.strings.withKey.menu.items.playResponsible,
                    ticketService.getAllInfoSaved2().getEndPoint().getResponsibleGame()
            );

            appContext.startActivity(intent);
        }
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.log(logTag, "onCreate");

        binding = MenuBinding.inflate(inflater, container, false);
        // Binds the avatar views from the same root, so the header image and initials come from
        // the menu layout itself.
        headerBinding = UserImageBinding.bind(binding.getRoot());

        // Restored state is passed to onArgumentsReceived, which does nothing in this class.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }

        // Glide loads the bouncing arrow into the scroll indicator, whose visibility
        // addScrollListener decides later.
        Glide.with(this).load(R.drawable.down_arrow_bounce).into(binding.customScrollIndicator);

        // This is the inflater's context, which the casts to MainActivity and AbstractActivity
        // elsewhere expect to be the host activity.
        appContext = binding.getRoot().getContext();

        return binding.getRoot();
    }

    @Override
    protected void onArgumentsReceived(Bundle arguments) {
    }

    @Override
    public void onDestroyView() {
        // Nulling the binding before super lets any pending layout or scroll callback see null and
        // stop.
        binding = null;
        super.onDestroyView();
    }

    /**
     * The title doubles as the content description, and the row has no badge.
     */
    private void addMenuItem(int imageId, String title, View.OnClickListener onClickListener) {
        View rowView = createRow(imageId, title, title, onClickListener);
        binding.menuOptionsContainer.addView(rowView);
    }

    private void addMenuItemWithDescription(int imageId, String title, String description, View.OnClickListener onClickListener) {
        View rowView = createRow(imageId, title, description, onClickListener);
        binding.menuOptionsContainer.addView(rowView);
    }


    /**
     * An action row is a normal row whose background is replaced by the given resource and whose
     * badge stays hidden.
     */
    private void addActionRow(int rowID, String title, View.OnClickListener listener, int background) {
        addRowWithBackground(rowID, title, listener, background, 0);
    }

    private View createRow(int rowID, String title, String talkTitle, View.OnClickListener listener) {
        return createMenuRow(rowID, title, talkTitle, listener, 0);
    }

    /**
     * Inflates row_menu without a parent, then sets the icon, font, text and click listener. The
     * badge shows only for a positive count, so 1 shows 1, while 0 or a negative count hides it.
     */
    private View createMenuRow(int rowID, String title, String talkTitle, View.OnClickListener listener, int updateItemCount) {
        LayoutInflater inflater = getLayoutInflater();
        View row = inflater.inflate(R.layout.row_menu, null);
        ImageView imagen = row.findViewById(R.id.imageRowMenu);
        imagen.setImageDrawable(getResources().getDrawable(rowID));

        TextView updateCountTextView = row.findViewById(R.id.updateCountTextView);
        if (updateItemCount > 0) {
            updateCountTextView.setVisibility(View.VISIBLE);
            updateCountTextView.setText(String.valueOf(updateItemCount));
        } else {
            updateCountTextView.setVisibility(View.GONE);
        }

        TextView texto = row.findViewById(R.id.textRowMenu);
        // Every row text gets the same Helvetica roman typeface through fontManager.
        texto.setTypeface(fontManager.getTypeface(TypefaceUtils.FontFile.HELVETICALTSTD_ROMAN));
        texto.setText(title);
        // talkTitle becomes the text's content description, so accessibility services read it
        // instead of the visible title when the two differ.
        texto.setContentDescription(talkTitle);
        row.setOnClickListener(listener);
        return row;
    }

    /**
     * Waits for the first layout that happens while the binding is still alive, then removes
     * itself, so the work below runs once per call.
     */
    private void addScrollListener() {
        binding.menuOptionsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                if (binding == null) {
                    return;
                }

                binding.menuOptionsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Announces the row count; for example, 14 rows give the itemCount text with count
                // 14.
                binding.menuOptionsContainer.setContentDescription(
                        CydaBexApp.strings.withPlaceholders(
                                CydaBexApp.strings.withKey.menu.itemCount,
                                Collections.singletonMap("count", String.valueOf(binding.menuOptionsContainer.getChildCount()))));
                // Example: a container 1500 px tall in a 1200 px scroll view leaves 300 px hidden.
                // With a last row of 150 px the threshold is 90, so the hint shows; an overflow of
                // 80 px would hide it.
                int height = binding.menuOptionsContainer.getHeight();

                ViewParent parent = binding.menuOptionsContainer.getParent();
                // This applies only when the container sits directly in a ScrollView; otherwise
                // the indicator keeps its previous visibility.
                if (parent instanceof ScrollView) {
                    final ScrollView scrollView = (ScrollView) parent;

                    // Show the scroll hint only when the hidden part is larger than 60% of a row
                    if (height - scrollView.getHeight() > getLastChildHeight() * 0.6) {
                        binding.customScrollIndicator.setVisibility(View.VISIBLE);

                        // The scroll listener hides the hint the first time the view is scrolled
                        // away from the top and never shows it again. Once the binding is gone, it
                        // removes itself if the observer is still alive.
                        final ViewTreeObserver scrollObserver = scrollView.getViewTreeObserver();
                        scrollObserver
                                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                                    @Override
                                    public void onScrollChanged() {
                                        if (binding == null) {
                                            if (scrollObserver.isAlive()) {
                                                scrollObserver.removeOnScrollChangedListener(this);
                                            }
                                            return;
                                        }
                                        if (scrollView.getScrollY() > 0) {
                                            binding.customScrollIndicator.setVisibility(View.GONE);
                                        }
                                    }
                                });
                    } else {
                        binding.customScrollIndicator.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The last row's height serves as the row size for the threshold. buildMenu always appends the
     * fixed rows, so the container is not empty when the layout listener calls this.
     */
    private int getLastChildHeight() {
        return binding.menuOptionsContainer.getChildAt(binding.menuOptionsContainer.getChildCount() - 1).getHeight();
    }

    /**
     * Rebuilds the header and all rows in place. It does not register the scroll listener again,
     * so the hint and the item count keep the values from the first layout.
     */
    public void refreshMenu() {
        buildMenu();
    }
}
