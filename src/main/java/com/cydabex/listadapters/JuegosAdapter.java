/*
 * Feeds a list of upcoming draws (ProximoSorteo) to a ListView. The constructor takes its services
 * and AllInfo from the hosting AbstractActivity, then reload builds visibleGames through
 * updateFilter and loads the phrases. getView turns each position into one of two kinds of row.
 * Special rows are a Google Play restriction notice at the top and a confidence footer at the
 * bottom of USA main screens. Every other position is a recycled RowJuegoBinding game card, which
 * bindSingleRow fills and buildRowClickListener equips with buttons and a main action, delegating
 * the bottom button strip to bindGameRow and the bind*Button helpers. Click handlers check the
 * exclusion preference and, on group screens, the admin role before they open play, club, scan or
 * result screens.
 */
package com.cydabex.listadapters;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.BaseJugarEsActivity;
import com.cydabex.activities.ComprobarActivity;
import com.cydabex.activities.DescriptorJugarActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.Frase;
import com.cydabex.beans.Juego;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.StateInfo;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.descriptors.DescriptorType;
import com.cydabex.beans.juegos.descriptors.GenericDescriptorMinVersionChecker;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;
import com.cydabex.dialogs.availableStates.AvailableStatesDialogBuilder;
import com.cydabex.fragments.SyrelixListFragment;
import com.cydabex.jugar.JugarSyrelixActivity;
import com.cydabex.library.databinding.RowGooglePlayDoesNotAllowPlayingBinding;
import com.cydabex.library.databinding.RowJuegoBinding;
import com.cydabex.library.databinding.RowScannerBinding;
import com.cydabex.library.databinding.ViewConfianzaBinding;
import com.cydabex.presenter.QuickPlayPresenter;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.FrasesService;
import com.cydabex.services.JuegosService;
import com.cydabex.services.ProximosSorteosFilter;
import com.cydabex.services.UserService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.analytics.beans.ClickInfo;
import com.cydabex.services.controlAndElroRo.ControlAndElroRoService;
import com.cydabex.services.http.HttpNoContentException;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.CustomTypefaceSpan;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.OnSingleClickListener;
import com.cydabex.utils.OpenExternalAppUtils;
import com.cydabex.utils.Predicate;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.customViews.officialLotteryRetailers.OfficialLotteryRetailersView;
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsView;
import com.cydabex.utils.customViews.welcomeGift.WelcomeGiftView;
import com.cydabex.utils.customViews.winners.WinnersView;
import com.cydabex.utils.belreRexModifiers.WeeklyBonolotoDescModifier;
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper;
import com.cydabex.utils.rx.CRCydaBexObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class JuegosAdapter extends ArrayAdapter<ProximoSorteo> implements IFiltrableAdapter {

    private FontsUtils fontsUtils;

    /**
     * Snapshot used for filtering, descriptors, results and user info. Only updateInfo with force
     * set replaces it, which is why bindGameRow reads a fresh copy from the service instead.
     */
    private AllInfo allInfo;
    /**
     * Rows actually shown, in order. Besides real draws it can hold empty ProximoSorteo
     * placeholders at index 0 (Google Play restricted) and at the end (USA main screen), which
     * getView turns into special rows. getItem and getCount read this list, not the ArrayAdapter's
     * own storage.
     */
    private List visibleGames = new ArrayList();
    /**
     * Phrases for rows that have neither a jackpot nor a description. getView picks one by
     * position modulo the list size, so it must hold at least one entry when a game row is bound.
     */
    private List phrases = new ArrayList();
    /**
     * Last filter applied. reload reuses it, so a data refresh keeps the user's current filter.
     */
    private FilterDescriptor filterDescriptor = new FilterDescriptor(Filtro.TODO);
    private FrasesService frasesService;
    private AnalyticsService analyticsService;
    /**
     * Null on the main screen. When set, the list shows only uncelebrated draws, icons switch to
     * their group variants, and actions are limited to members for whom iHaveAdminRole is true.
     */
    private GroupInfoBase groupInfo;
    private QuickPlayPresenter quickPlayPresenter;
    private EndPointConfigService endPointConfigService;
    /**
     * Host screen. Several paths cast it to MainActivity after an instanceof check;
     * createConfidenceView casts without one, but getView only reaches it for a MainActivity.
     */
    AbstractActivity activity;

    /**
     * Decides, from a BONOLOTO draw's descriptor, whether the weekly Bonoloto button replaces
     * quick play.
     */
    private WeeklyBonolotoDescModifier.AvailabilityChecker availabilityChecker = new WeeklyBonolotoDescModifier.AvailabilityChecker();
    private PreferencesService preferencesService;
    private UserService userService;
    private JuegosService juegosService;
    /**
     * Rows whose descriptor needs a newer app version get the update dialog instead of their
     * normal actions.
     */
    private GenericDescriptorMinVersionChecker minVersionChecker;

    /**
     * Group-screen constructor. The delegated constructor already ran updateFilter while groupInfo
     * was still null, which picked the main-screen draw list. Setting groupInfo and filtering
     * again swaps in the uncelebrated-draws list and the group-only filtering.
     */
    public JuegosAdapter(AbstractActivity activity,GroupExtendedInfo groupInfo, QuickPlayPresenter quickPlayPresenter) {
        this(activity,new FilterDescriptor(Filtro.TODO), quickPlayPresenter);
        this.groupInfo = groupInfo;
        this.updateFilter(this.filterDescriptor);

    }

    /**
     * reload runs before minVersionChecker is assigned. This is fine because reload only reaches
     * updateFilter and the phrase service, and neither reads the checker.
     */
    public JuegosAdapter(AbstractActivity activity, FilterDescriptor fd, QuickPlayPresenter quickPlayPresenter) {
        super(activity, R.layout.row_juego);
        this.allInfo = activity.getAllInfoService().getAllInfo();

        this.activity = activity;
        this.frasesService = activity.getFrasesService();
        this.fontsUtils = activity.getFontsUtils();
        this.analyticsService = activity.getAnalyticsService();
        this.quickPlayPresenter = quickPlayPresenter;
        this.filterDescriptor = fd;
        this.endPointConfigService = activity.getEndPointConfigService();
        this.preferencesService = activity.getPreferencesService();
        this.juegosService = activity.getJuegosService();
        this.userService = activity.getUserService();

        this.reload(true);
        this.minVersionChecker = new GenericDescriptorMinVersionChecker(activity);
    }

    /**
     * Colors one bottom button from two flags: disabled, and whether the draw has a promotional
     * image. The four combinations pick four color selectors. Promo rows also get bold text, and
     * their promo selectors are applied with SRC_ATOP so the compound drawable takes the selector
     * color. A later call overwrites an earlier one, so whichever call runs last decides the final
     * look.
     */
    private void applyButtonColors(ProximoSorteo sorteo, TextView textView, boolean disable) {
        if (sorteo.getImagenPromocional() != null) {
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            textView.setTypeface(null, Typeface.NORMAL);
        }
        if (disable && sorteo.getImagenPromocional() != null) {
            textView.setTextColor(ContextCompat.getColorStateList(activity, R.color.boton_syrelix_action_text_color_selector_important_disabled));
            TextViewCompat.setCompoundDrawableTintList(textView, ContextCompat.getColorStateList(activity, R.color.boton_syrelix_action_icon_selector_important_disabled));
            TextViewCompat.setCompoundDrawableTintMode(textView, PorterDuff.Mode.SRC_ATOP);
        } else if (disable) {
            textView.setTextColor(ContextCompat.getColorStateList(activity, R.color.boton_syrelix_action_text_color_selector_gray));
            TextViewCompat.setCompoundDrawableTintList(textView, ContextCompat.getColorStateList(activity, R.color.boton_syrelix_action_text_color_selector_gray));
        } else if (sorteo.getImagenPromocional() != null) {
            textView.setTextColor(ContextCompat.getColorStateList(activity, R.color.boton_syrelix_action_text_color_selector_important));
            TextViewCompat.setCompoundDrawableTintList(textView, ContextCompat.getColorStateList(activity, R.color.boton_syrelix_action_icon_selector_important));
            TextViewCompat.setCompoundDrawableTintMode(textView, PorterDuff.Mode.SRC_ATOP);
        } else {
            ColorStateList colors = AppCompatResources.getColorStateList(activity, R.color.boton_syrelix_action_text_color_selector);
            textView.setTextColor(colors);
            TextViewCompat.setCompoundDrawableTintList(textView, colors);
        }
    }

    /**
     * Club buttons are disabled while the Quadalio clubs are closed. The other buttons are
     * disabled while administration is closed.
     */
    private void applyButtonStyle(ProximoSorteo sorteo, TextView textView, boolean isSyrelixButton) {
        boolean disable = isSyrelixButton ? sorteo.isQuadalioCerradas() : sorteo.isAdministracionCerrada();
        applyButtonColors(sorteo, textView, disable);
    }

    /**
     * Picks the club icon by priority: closed with promo, then closed, then promo, then group
     * screen. If none matches, the caller's default iconResourceId stays. Example: open clubs, no
     * promo image and groupInfo null keep the default icon. The text style then follows the
     * club-closed state.
     */
    private void applySyrelixIcon(ProximoSorteo sorteo, TextView textView, ImageView imageView,
                                int iconResourceId, int iconResourceIdWhite, int iconResourceIdGreen,
                                int iconResourceIdGrey, int iconResourceIdGreyWhite) {
        if (sorteo.isQuadalioCerradas() && sorteo.getImagenPromocional() != null) {
            iconResourceId = iconResourceIdGreyWhite;
        } else {
            if (sorteo.isQuadalioCerradas()) {
                iconResourceId = iconResourceIdGrey;
            } else {
                if (sorteo.getImagenPromocional() != null) {
                    iconResourceId = iconResourceIdWhite;
                } else {
                    if (groupInfo != null) {
                        iconResourceId = iconResourceIdGreen;
                    }
                }
            }
        }
        imageView.setImageResource(iconResourceId);
        applyButtonStyle(sorteo, textView, true);
    }

    /**
     * Passes the five club icon variants in the order applySyrelixIcon expects: default, white,
     * group, grey, grey on promo.
     */
    private void bindSyrelixButton(ProximoSorteo sorteo, TextView textView, ImageView imageView) {
        applySyrelixIcon(sorteo, textView, imageView, R.drawable.quadalio_icon, R.drawable.quadalio_icon_white, R.drawable.quadalio_icon_group, R.drawable.quadalio_icon_gray, R.drawable.quadalio_icon_gray_important);
    }

    /**
     * Icon priority: white on promo, then blue on group screens, then grey when administration is
     * closed, else green. The icon is only set while the text button is visible, so a hidden
     * button leaves the ImageView as other bind calls set it.
     */
    private void bindEmpresasButton(ProximoSorteo sorteo, TextView textView, ImageView imageView) {
        int iconResourceId = sorteo.getImagenPromocional() != null ? R.drawable.empresas_white
                : groupInfo != null ? R.drawable.empresas_blue : sorteo.isAdministracionCerrada() ? R.drawable.empresas_grey : R.drawable.empresas_green;

        if (textView.getVisibility() == View.VISIBLE) {
            imageView.setImageResource(iconResourceId);
        }
        applyButtonStyle(sorteo, textView, false);
    }

    /**
     * applyButtonStyle first applies club-closed styling, then the final applyButtonColors call
     * overrides it, so the disabled look follows haveRocketsOpen instead. The icon is grey
     * whenever rockets are closed, regardless of group screen.
     */
    private void bindRocketsButton(ProximoSorteo sorteo, TextView textView, ImageView imageView) {
        applyButtonStyle(sorteo, textView, true);
        int iconResourceId = sorteo.haveRocketsOpen() ? (
                sorteo.getImagenPromocional() != null ? R.drawable.rocket_icon_white : (
                        groupInfo != null ? R.drawable.rocket_icon_group : R.drawable.rocket_icon)
        ) : (sorteo.getImagenPromocional() != null ? R.drawable.rocket_icon_gray_important : R.drawable.rocket_icon_gray);

        if (textView.getVisibility() == View.VISIBLE) {
            imageView.setImageResource(iconResourceId);
        }
        // A non-empty rocket amount fills the rocketsWithAmount template under the "amount" key. A
        // null or empty amount uses the plain rockets label.
        if (sorteo.getRocketAmount() != null && sorteo.getRocketAmount().length() > 0) {
            textView.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.bottomButtons.rocketsWithAmount, Collections.singletonMap("amount", sorteo.getRocketAmount())));
        } else {
            textView.setText(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.bottomButtons.rockets);
        }
        applyButtonColors(sorteo, textView, !sorteo.haveRocketsOpen());
    }

    /**
     * Closed with promo and open with promo share the important icon. Closed without promo is
     * grey, then the group variant, then the default. Unlike quick play, both icon and style are
     * skipped while the text is hidden.
     */
    private void bindWeeklyBonolotoButton(ProximoSorteo sorteo, TextView textView, ImageView imageView) {
        int iconResourceId = (sorteo.isAdministracionCerrada() && (sorteo.getImagenPromocional() != null)) ? R.drawable.weekly_bonoloto_important : (sorteo.isAdministracionCerrada() ? R.drawable.weekly_bonoloto_gray : (sorteo.getImagenPromocional() != null ? R.drawable.weekly_bonoloto_important : (groupInfo != null ? R.drawable.weekly_bonoloto_grupo : R.drawable.weekly_bonoloto)));
        if (textView.getVisibility() == View.VISIBLE) {
            imageView.setImageResource(iconResourceId);
            applyButtonStyle(sorteo, textView, false);
        }
    }

    /**
     * Fills the bottom button strip of a game card and returns without changes when AllInfo is
     * unavailable. The strip is hidden when the draw's descriptor has type NULL or fails the
     * minimum-version check. Otherwise each button gets its icon, style and click handler. Which
     * buttons are visible was already decided by buildRowClickListener, which calls this method.
     */
    private void bindGameRow(ProximoSorteo sorteo, RowJuegoBinding row) {
        Juego juego = juegosService.findJuegoById(sorteo.getJuego());
        AllInfo info = activity.getAllInfoService().getAllInfo();
        if (info == null) {
            return;
        }
        // Reset first, since a recycled row may still carry the promo background from a previous
        // draw.
        row.backgroundBottom.setVisibility(View.GONE);

        GenericBelreRex descriptor = info.obtainGenericBelreRex(sorteo);

        // A missing descriptor counts as supported. Only an explicit NULL descriptor type hides
        // the strip.
        if (descriptor == null || descriptor.obtainDescriptorType() != DescriptorType.NULL) {
            if (minVersionChecker.isVersionValid(sorteo, info)) {
                if (sorteo.getImagenPromocional() != null) {
                    row.backgroundBottom.setVisibility(View.VISIBLE);
                }
                if (sorteo.getQuadalio() != null) {
                    // Club label: the closed text, or the closing time when clubs close today, or
                    // the open text otherwise. It is only written when the draw has Quadalio data.
                    String syrelixStatus;
                    if (sorteo.isQuadalioCerradas()) {
                        syrelixStatus = CydaBexApp.strings.withKey.games.clubs.syrelixStatus.closed;
                    } else if (DateUtils.isSameDay(sorteo.getFechaCierreQuadalio(), new Date())) {
                        syrelixStatus = DateUtils.timeFormat.format(sorteo.getFechaCierreQuadalio());
                    } else {
                        syrelixStatus = CydaBexApp.strings.withKey.games.clubs.open;
                    }

                    row.textThird.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.bottomButtons.clubs.time, Collections.singletonMap("time", syrelixStatus)));
                }

                // Order matters: bindSyrelixButton runs after the text for textThird is set, and
                // bindRocketsButton replaces the text of textFifth itself.
                bindQuickPlayButton(sorteo, row.textFourth, row.imageRight);
                bindCheckIcon(sorteo, row.textFirst, row.imageSecond);
                bindSyrelixButton(sorteo, row.textThird, row.imageFirst);
                bindRocketsButton(sorteo, row.textFifth, row.imageSecond);
                bindEmpresasButton(sorteo, row.textSecond, row.imageRight);
                bindWeeklyBonolotoButton(sorteo, row.textLast, row.imageRight);

                // Handlers capture this bind's juego and sorteo. Rebinding a recycled row replaces
                // them, so no handler outlives its draw.
                row.textThird.setOnClickListener(v -> onSyndicateSyrelixClick(juego, sorteo, v));
                row.textFifth.setOnClickListener(v -> onRocketSyndicateClick(juego, sorteo, v));
                row.textFirst.setOnClickListener(v -> onCheckPrizeClick(sorteo, v));
                row.textFourth.setOnClickListener(v -> onQuickPlayClick(sorteo, juego, v));
                row.textSecond.setOnClickListener(v -> onEnterpriseClick(juego, sorteo, v));
            } else {
                row.quadalioLayout.setVisibility(View.GONE);
            }
        } else {
            row.quadalioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The exclusion check comes first. While the preference is on, the user only gets the
     * exclusion dialog, titled with the stored exclusion date unless the stored type is UNDEFINED,
     * in which case the indefinite title is used. After that, non-admins on group screens get the
     * admin-only dialog; everyone else opens the enterprise clubs.
     */
    private void onEnterpriseClick(Juego juego, ProximoSorteo sorteo, View view) {
        if (activity.isPreferenceEnabled()) {
            String dateAux = !preferencesService.getUserElroRoType().equals(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.getValue()) ? CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", preferencesService.getUserElroRoDate())) : CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
            activity.showExclusionDialog(dateAux);
        } else if (groupInfo == null || groupInfo.iHaveAdminRole()) {
            openEnterpriseSyndicate(juego, sorteo);
        } else {
            activity.showOnlyAdminBalanceDialog();
        }
    }

    /**
     * Same exclusion and admin gating as onEnterpriseClick. Quick play also needs open
     * administration and claims activity.busy with compareAndSet(false, true), so a tap while the
     * flag is set does nothing; nothing in this adapter clears it.
     */
    private void onQuickPlayClick(ProximoSorteo sorteo, Juego juego, View view) {
        if (activity.isPreferenceEnabled()) {
            String dateAux = !preferencesService.getUserElroRoType().equals(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.getValue()) ? CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", preferencesService.getUserElroRoDate())) : CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
            activity.showExclusionDialog(dateAux);
        } else if (groupInfo == null || groupInfo.iHaveAdminRole()) {
            if (!sorteo.isAdministracionCerrada()) {
                if (activity.busy.compareAndSet(false, true)) quickPlayPresenter.play(juego, sorteo, groupInfo);
            }
        } else {
            activity.showOnlyAdminBalanceDialog();
        }
    }

    /**
     * Checking a prize skips the exclusion check and only applies the group admin rule.
     */
    private void onCheckPrizeClick(ProximoSorteo sorteo, View view) {
        if (groupInfo == null || groupInfo.iHaveAdminRole()) {
            openScanPrize(sorteo);
        } else {
            activity.showOnlyAdminBalanceDialog();
        }
    }

    /**
     * Same exclusion and admin gating as onEnterpriseClick, then opens the clubs on the rocket
     * type.
     */
    private void onRocketSyndicateClick(Juego juego, ProximoSorteo sorteo, View view) {
        if (activity.isPreferenceEnabled()) {
            String dateAux = !preferencesService.getUserElroRoType().equals(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.getValue()) ? CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", preferencesService.getUserElroRoDate())) : CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
            activity.showExclusionDialog(dateAux);
        } else if (groupInfo == null || groupInfo.iHaveAdminRole()) {
            openRocketSyndicate(juego, sorteo);
        } else {
            activity.showOnlyAdminBalanceDialog();
        }
    }

    /**
     * Same gating, then opens the clubs without a preset type and without the cart for closed
     * clubs.
     */
    private void onSyndicateSyrelixClick(Juego juego, ProximoSorteo sorteo, View view) {
        if (activity.isPreferenceEnabled()) {
            String dateAux = !preferencesService.getUserElroRoType().equals(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.getValue()) ? CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", preferencesService.getUserElroRoDate())) : CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
            activity.showExclusionDialog(dateAux);
        } else if (groupInfo == null || groupInfo.iHaveAdminRole()) {
            openSyndicateGame(juego, sorteo, false);
        } else {
            activity.showOnlyAdminBalanceDialog();
        }
    }

    /**
     * Builds the footer shown as the last row on USA main screens. Each custom view is set up from
     * the activity, two of them with MainActivity's shared custom-view data.
     */
    private LinearLayout createConfidenceView() {
        ViewConfianzaBinding binding = ViewConfianzaBinding.inflate(LayoutInflater.from(activity));

        // On Android, setting even a null listener makes the view clickable, so taps on the footer
        // are consumed by the footer itself.
        binding.getRoot().setOnClickListener(null);

        OfficialLotteryRetailersView officialLotteryRetailersView = binding.container.findViewById(R.id.official_lottery_retailers_view);
        officialLotteryRetailersView.setup(activity, ((MainActivity) activity).getCustomViewsData());

        WelcomeGiftView welcomeGiftView = binding.container.findViewById(R.id.welcome_gift);
        welcomeGiftView.setup(activity, ((MainActivity) activity).getCustomViewsData());

        RatingsAndReviewsView ratingsAndReviewsView = binding.container.findViewById(R.id.reviews_view);
        ratingsAndReviewsView.setup(activity);

        WinnersView winnersView = binding.container.findViewById(R.id.winners_view);
        winnersView.setup(activity);
        return binding.getRoot();
    }

    /**
     * Binds one game card. The data-binding variables are set and flushed with
     * executePendingBindings before the manual view edits below, so the pending binding updates
     * can't be applied later over them.
     */
    private View bindSingleRow(ViewHolderSingle viewHolderSingle, ProximoSorteo sorteo, View rowView, Frase unaFrase) {
        Juego juego = juegosService.findJuegoById(sorteo.getJuego());
        viewHolderSingle.binding.setProximoSorteo(sorteo);
        viewHolderSingle.binding.setJuego(juego);
        viewHolderSingle.binding.setDrawable(new ColorDrawable(juego.getColor(getContext())));
        viewHolderSingle.binding.executePendingBindings();

        // Mexico draws in reservation mode show their opening date instead of the draw date,
        // always in non-USA formatting.
        String sorteoDate = DateUtils.formatRelativeWithTime(sorteo.getFechaSorteo(), activity.getEndPointConfigService().isUsa());
        if (endPointConfigService.isMexico() && sorteo.isModoReserva()) {
            sorteoDate = DateUtils.formatRelativeWithTime(sorteo.getFechaApertura(), false);
        }
        viewHolderSingle.binding.fechaSorteo.setVisibility(View.VISIBLE);
        viewHolderSingle.binding.fechaSorteo2.setVisibility(View.VISIBLE);
        viewHolderSingle.binding.fechaSorteo.setText(sorteoDate);
        viewHolderSingle.binding.fechaSorteo2.setText(sorteoDate);

        bindGameLogo(viewHolderSingle, juego);

        // Draws happening today get the highlight color on both date views; all others are grey.
        if (DateUtils.daysFromToday(sorteo.getFechaSorteo()) == 0) {
            viewHolderSingle.binding.fechaSorteo.setTextColor(activity.getResources().getColor(R.color.resalted_text));
            viewHolderSingle.binding.fechaSorteo2.setTextColor(activity.getResources().getColor(R.color.resalted_text));
        } else {
            viewHolderSingle.binding.fechaSorteo.setTextColor(activity.getResources().getColor(R.color.grey_text));
            viewHolderSingle.binding.fechaSorteo2.setTextColor(activity.getResources().getColor(R.color.grey_text));
        }
        bindJackpotText(sorteo, viewHolderSingle, unaFrase);

        // buildRowClickListener also sets button visibility and calls bindGameRow, which resets
        // backgroundBottom, so it must run on every bind.
        final View.OnClickListener lis = buildRowClickListener(sorteo, juego, viewHolderSingle);
        bindPromoImage(sorteo, viewHolderSingle);

        // The same listener serves the play button and the whole card.
        if (viewHolderSingle.binding.textJugar != null) viewHolderSingle.binding.textJugar.setOnClickListener(lis);
        rowView.setOnClickListener(lis);
        return rowView;
    }

    /**
     * Icon priority: closed with promo, then closed, then promo, then group, else default. The
     * icon is set even when the text is hidden.
     */
    private void bindQuickPlayButton(ProximoSorteo sorteo, TextView textView, ImageView imageView) {
        int iconResourceId = sorteo.isAdministracionCerrada() && (sorteo.getImagenPromocional() != null) ? R.drawable.jugada_rapida_gray_important :
                (sorteo.isAdministracionCerrada() ? R.drawable.jugada_rapida_gray : (sorteo.getImagenPromocional() != null ? R.drawable.jugada_rapida_white : (
                                groupInfo != null ? R.drawable.jugada_rapida_group : R.drawable.jugada_rapida)
                ));

        imageView.setImageResource(iconResourceId);
        applyButtonStyle(sorteo, textView, false);
    }

    /**
     * Promo rows get the white check icon. The prize check is never styled as disabled, because
     * applyButtonColors receives false.
     */
    private void bindCheckIcon(ProximoSorteo sorteo, TextView textView, ImageView imageView) {
        int iconResourceId;
        if (sorteo.getImagenPromocional() != null) {
            textView.setTextColor(ContextCompat.getColorStateList(activity, R.color.boton_syrelix_action_text_color_selector_important));
            TextViewCompat.setCompoundDrawableTintList(textView, ContextCompat.getColorStateList(activity, R.color.boton_syrelix_action_icon_selector_important));
            TextViewCompat.setCompoundDrawableTintMode(textView, PorterDuff.Mode.SRC_ATOP);
            iconResourceId = R.drawable.comprobar_icon_white;
        } else {
            iconResourceId = R.drawable.comprobar_icon;
        }
        applyButtonColors(sorteo, textView, false);
        imageView.setImageResource(iconResourceId);
    }

    /**
     * Sets up the card's buttons and returns its main click action. It first decides which bottom
     * buttons are visible. It then picks one of four states for textJugar: check result, closed,
     * order through open clubs while administration is closed, or open play. Finally, an
     * unsupported descriptor or a too-old app version replaces whichever listener was chosen with
     * the update dialog.
     */
    private View.OnClickListener buildRowClickListener(ProximoSorteo sorteo, Juego juego, ViewHolderSingle viewHolderSingle) {
        // A Google Play restricted main screen hides the play button, although the card itself
        // stays clickable.
        if (this.activity instanceof MainActivity && ((MainActivity) this.activity).isGooglePlayRestricted()) {
            viewHolderSingle.binding.textJugar.setVisibility(View.GONE);
        } else {
            viewHolderSingle.binding.textJugar.setVisibility(View.VISIBLE);
        }
        // On the main screen, draws with enterprise Quadalio show the enterprise button in place
        // of quick play.
        boolean allEnterpriseAsQuadalio = groupInfo == null && sorteo.hasQuadalioEmpresas();
        boolean isWeeklyBonoloto = juego.getId().equals("BONOLOTO") && availabilityChecker.isAvailableFor(
                allInfo.getGameDescriptors().getBelreRex(sorteo));
        // Only the first EURODREAMS draw in visibleGames counts. Later Eurodreams rows get the
        // default button set.
        final ArrayList<ProximoSorteo> eurodreamGames = Predicate.filter(visibleGames, JuegosAdapter::isEurodreams);
        boolean isCheapestEurodream = !eurodreamGames.isEmpty() && eurodreamGames.get(0).equals(sorteo);

        // The club strip is hidden only when all three hold: no club closing date; it is not a
        // main-screen LOTERIA_NACIONAL or CRUZ_ROJA draw; and it is not the first Eurodreams draw,
        // unless the endpoint is Portugal. Example: a main-screen LOTERIA_NACIONAL draw without
        // clubs keeps the strip visible.
        viewHolderSingle.binding.quadalioLayout.setVisibility(sorteo.getFechaCierreQuadalio() == null && (groupInfo != null || !Arrays.asList("LOTERIA_NACIONAL", "CRUZ_ROJA").contains(sorteo.getJuego())) && (!isCheapestEurodream || endPointConfigService.isPortugal()) ? View.GONE : View.VISIBLE);
        // && binds tighter than ||. The check button shows for a main-screen LOTERIA_NACIONAL or
        // CRUZ_ROJA draw without a rocket amount, or for the first Eurodreams draw.
        viewHolderSingle.binding.textFirst.setVisibility(sorteo.getRocketAmount() == null && groupInfo == null && Arrays.asList("LOTERIA_NACIONAL", "CRUZ_ROJA").contains(sorteo.getJuego()) || isCheapestEurodream ? View.VISIBLE : View.GONE);
        // Quick play and the weekly Bonoloto button exclude each other, and weekly also yields to
        // the enterprise button. Example: a weekly BONOLOTO on the main screen without enterprise
        // clubs shows textLast and hides textFourth.
        viewHolderSingle.binding.textFourth.setVisibility(allEnterpriseAsQuadalio || isWeeklyBonoloto ? View.GONE : View.VISIBLE);
        viewHolderSingle.binding.textLast.setVisibility(!isWeeklyBonoloto || allEnterpriseAsQuadalio ? View.GONE : View.VISIBLE);
        viewHolderSingle.binding.textSecond.setVisibility(allEnterpriseAsQuadalio ? View.VISIBLE : View.GONE);
        if (viewHolderSingle.binding.textFirst.getVisibility() == View.VISIBLE || viewHolderSingle.binding.textFifth.getVisibility() == View.VISIBLE) {
            viewHolderSingle.binding.imageSecond.setVisibility(View.VISIBLE);
        }
        GenericBelreRex descriptor = allInfo.obtainGenericBelreRex(sorteo);
        // Without a descriptor the almanaque is allowed.
        boolean allowAlmanaque = descriptor != null ? descriptor.getAllowAlmanaque() : true;

        int botonJugarId = activity.resolveThemeAttribute(R.attr.boton_jugar);
        Sorteo sorteoResultado = allInfo.getResultadoBySorteoId(sorteo.getSorteoId());
        View.OnClickListener lis;

        // An already celebrated, administration-closed draw with a stored result becomes a check
        // action. The club strip is hidden and bindGameRow is skipped.
        if (allowAlmanaque && sorteo.isAdministracionCerrada() && sorteo.isAlreadyCelebrated() && sorteoResultado != null) {
            viewHolderSingle.binding.quadalioLayout.setVisibility(View.GONE);
            ViewUtils.setBackgroundResourceKeepPadding(viewHolderSingle.binding.textJugar, botonJugarId);
            TypedValue outValueOrange = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.accentColorDark, outValueOrange, true);
            viewHolderSingle.binding.textJugar.setTextColor(ContextCompat.getColor(activity, outValueOrange.resourceId));
            viewHolderSingle.binding.textJugar.setText(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.check.toUpperCase());
            lis = view -> onResultClick(sorteo, sorteoResultado, view);
        } else {
            // Every state other than check result binds the bottom strip.
            bindGameRow(sorteo, viewHolderSingle.binding);
            viewHolderSingle.binding.fechaCierreAdmin.setVisibility(View.VISIBLE);
            boolean syrelixSyndicateOpen = sorteo.getQuadalio() != null && !sorteo.isQuadalioCerradas();
            // && binds before ||. The draw counts as closed when administration is closed without
            // open clubs, or when the draw opens in the future, whatever the clubs are doing.
            if (sorteo.isAdministracionCerrada() && !syrelixSyndicateOpen
                    || sorteo.getFechaApertura() != null && sorteo.getFechaApertura().after(new Date())) {
                viewHolderSingle.binding.fechaCierreAdmin.setVisibility(View.GONE);
                int botonJugarCerradoId = activity.resolveThemeAttribute(R.attr.boton_jugar_desactivado);
                ViewUtils.setBackgroundResourceKeepPadding(viewHolderSingle.binding.textJugar, botonJugarCerradoId);
                viewHolderSingle.binding.textJugar.setTextColor(activity.getResources().getColor(R.color.red_dark));
                viewHolderSingle.binding.textJugar.setText(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.closed);
                lis = view -> onClosedAdminClick(juego, sorteo, view);
            } else if (sorteo.isAdministracionCerrada() && syrelixSyndicateOpen) {
                viewHolderSingle.binding.fechaCierreAdmin.setVisibility(View.GONE);
                TypedValue outValueGreen = new TypedValue();
                activity.getTheme().resolveAttribute(R.attr.accentColorDark, outValueGreen, true);
                viewHolderSingle.binding.textJugar.setTextColor(activity.getResources().getColor(outValueGreen.resourceId));
                ViewUtils.setBackgroundResourceKeepPadding(viewHolderSingle.binding.textJugar, botonJugarId);
                viewHolderSingle.binding.textJugar.setText(activity.isOrderMode() ? CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.order : CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.play);
                lis = view -> onSyndicateOrderClick(juego, sorteo, view);
            } else {
                TypedValue outValueGreen = new TypedValue();
                activity.getTheme().resolveAttribute(R.attr.accentColorDark, outValueGreen, true);
                viewHolderSingle.binding.textJugar.setTextColor(activity.getResources().getColor(outValueGreen.resourceId));

                ViewUtils.setBackgroundResourceKeepPadding(viewHolderSingle.binding.textJugar, botonJugarId);
                viewHolderSingle.binding.textJugar.setText(activity.isOrderMode() ? CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.order : CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.play);
                // Open play. On Google Play restricted builds the tap only shows the
                // state-not-allowed dialog, and only when the user's state code resolves to a
                // StateInfo; the dialog offers the download page. Otherwise the tap opens the
                // game.
                lis = new OnSingleClickListener() {

                    @Override
                    public void onSingleClick(View view) {
                        if (groupInfo == null || groupInfo.iHaveAdminRole()) {
                            AbstractActivity act = activity;
                            if (act instanceof MainActivity && ((MainActivity) act).isGooglePlayRestricted()) {
                                if (allInfo != null && allInfo.getUserInfo() != null && allInfo.getUserInfo().getExtra() != null && allInfo.getUserInfo().getExtra().getUserStateCode() != null) {
                                    String stateCode = allInfo.getUserInfo().getExtra().getUserStateCode();
                                    StateInfo stateInfo = endPointConfigService.getStateByCode(stateCode);
                                    if (stateInfo != null) {
                                        activity.getAlertDialogsFactory().createStateNotAllowedDialog(activity, () -> openDownloadPage(), stateInfo.getName()).show();
                                    }
                                }
                            } else {
                                openGameActivity(juego, sorteo, false);
                            }
                        } else {
                            activity.showOnlyAdminBalanceDialog();
                        }
                    }

                    private void openDownloadPage() {
                        OpenExternalAppUtils.openDownloadPageInChrome(activity);
                    }
                };
                // The weekly Bonoloto button opens the game with ignoreAlmanaqueActivity set.
                viewHolderSingle.binding.textLast.setOnClickListener(view -> onPlayClick(sorteo, juego, view));

                // The closing time only appears when administration closes today. USA uses a
                // lower-cased am/pm time, other endpoints use timeFormat.
                if (DateUtils.daysFromToday(sorteo.getFechaCierreAdministracion()) == 0) {
                    viewHolderSingle.binding.fechaCierreAdmin.setVisibility(View.VISIBLE);
                    String closedAt = endPointConfigService.isUsa() ? DateUtils.ampmTimeFormat.format(sorteo.getFechaCierreAdministracion()).toLowerCase() : DateUtils.timeFormat.format(sorteo.getFechaCierreAdministracion());
                    viewHolderSingle.binding.fechaCierreAdmin.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.closingDate, Collections.singletonMap("time", closedAt)));
                } else {
                    viewHolderSingle.binding.fechaCierreAdmin.setVisibility(View.GONE);
                }
            }
        }
        // Runs last so it overrides every branch, including check result. Because && binds tighter
        // than ||, an invalid version triggers it even when there is no descriptor.
        if (descriptor != null && descriptor.obtainDescriptorType() == DescriptorType.NULL
                || !minVersionChecker.isVersionValid(sorteo, allInfo)) {
            lis = view -> showUpdateDialog(juego, view);
        }
        return lis;
    }

    /**
     * Hides the image first so a recycled row doesn't keep an earlier draw's picture. The maximum
     * height is 65dp without a club closing date and 93dp with one. The size handed to
     * UrlImageViewHelper is the view's current size, which is 0 on a row not yet laid out.
     */
    private void bindPromoImage(ProximoSorteo sorteo, ViewHolderSingle viewHolderSingle) {
        String imagenPromocional = sorteo.getImagenPromocional();
        viewHolderSingle.binding.imagenFondo.setVisibility(View.GONE);
        if (imagenPromocional != null) {
            int width = viewHolderSingle.binding.imagenFondo.getWidth();
            int height = viewHolderSingle.binding.imagenFondo.getHeight();

            ImageView imageView = viewHolderSingle.binding.imagenFondo;
            int imageHeight;
            if (sorteo.getFechaCierreQuadalio() == null) {
                imageHeight = 65;
                viewHolderSingle.binding.imagenFondo.setMaxHeight(activity.dpToPx(getContext(), imageHeight));
            } else {
                imageHeight = 93;
                viewHolderSingle.binding.imagenFondo.setMaxHeight(activity.dpToPx(getContext(), imageHeight));
            }
            UrlImageViewHelper.loadUrl(imageView, imagenPromocional, 0, width, height);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tells the user the game needs an app update. OK launches the update service with the current
     * AllInfo, and no progress is shown on click.
     */
    private void showUpdateDialog(Juego juego, View view) {
        activity.createRichTextDialog(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.global.updateToPlay, Collections.singletonMap("game", juego.getNombre())), "", "Actualizar", new ICustomDialogOkListener() {
            @Override
            public void ok(Dialog dialog) {
                activity.getUpdateService().launchUpdate(allInfo, activity);
            }

            @Override
            public boolean showProgressOnClick() {
                return false;
            }
        }, true).show();
    }

    /**
     * Chooses between the jackpot section and the phrase section. The label is the draw's own name
     * in upper case if present; otherwise the draw text for LOTERIA_NACIONAL or draws without a
     * jackpot; otherwise the jackpot text. Either section stretches its label against the date
     * view once it is laid out.
     */
    private void bindJackpotText(ProximoSorteo sorteo, ViewHolderSingle viewHolderSingle, Frase unaFrase) {
        FontsUtils fontsUtils = activity.getFontsUtils();
        String boteLabel = CydaBexApp.strings.withKey.games.upcomingGames.gameRow.jackpot;

        if (sorteo.getNombre() != null && !sorteo.getNombre().isEmpty()) {
            boteLabel = sorteo.getNombre().toUpperCase();
        } else {
            if ("LOTERIA_NACIONAL".equals(sorteo.getJuego())) {
                boteLabel = CydaBexApp.strings.withKey.games.upcomingGames.gameRow.draw;
            } else {
                if (sorteo.getBote() == null) {
                    boteLabel = CydaBexApp.strings.withKey.games.upcomingGames.gameRow.draw;
                }
            }
        }
        // A non-empty description wins over the jackpot. Example: an empty description and a bote
        // of 1500000 show that number formatted with 0 decimals.
        if (sorteo.getDesc() != null && !sorteo.getDesc().isEmpty() || sorteo.getBote() != null) {
            viewHolderSingle.binding.boteSection.setVisibility(View.VISIBLE);
            alignDescWidth(viewHolderSingle);
            viewHolderSingle.binding.fraseSection.setVisibility(View.GONE);
            String desc;
            if (sorteo.getDesc() != null && !sorteo.getDesc().isEmpty()) {
                desc = sorteo.getDesc();
            } else {
                desc = endPointConfigService.formatNumberWithDecimals(sorteo.getBote(), 0);
            }
            CharSequence boteString =
                    TextUtils.concat("",
                            fontsUtils.styledText(desc)
                                    .withFont(FontsUtils.Font.LATO_BLACK)
                                    .withTextSize(R.dimen.textSizeBote)
                                    .withColor(R.color.black)
                                    .build()
                    );

            viewHolderSingle.binding.bote.setText(boteString);
            viewHolderSingle.binding.boteLabel.setText(boteLabel);
            viewHolderSingle.binding.boteLabel.setContentDescription(boteLabel);
            // The spoken description swaps commas for dots, so text shown as "1,500,000" is
            // described as "1.500.000".
            viewHolderSingle.binding.bote.setContentDescription(boteString.toString().replace(",", "."));
        } else {
            viewHolderSingle.binding.fraseSection.setVisibility(View.VISIBLE);
            alignPrizeWidth(viewHolderSingle);
            viewHolderSingle.binding.boteSection.setVisibility(View.GONE);
            // Without both a phrase and an author, the phrase text is left as it is.
            if (unaFrase != null && unaFrase.getFrase() != null && unaFrase.getAutor() != null) {

                SpannableStringBuilder fraseSpannable = new SpannableStringBuilder();

                fraseSpannable.append(unaFrase.getFrase());

                Typeface frasesTypeFace = fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_IT);

                fraseSpannable.setSpan(new CustomTypefaceSpan("", frasesTypeFace), 0, unaFrase.getFrase().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (unaFrase.getAutor() != null) {
                    fraseSpannable.append(" ").append(unaFrase.getAutor());
                    // The author span starts right after the phrase and covers the joining space
                    // plus the author. Example: a 20-character phrase and a 6-character author
                    // give a span of [20, 27).
                    int start = unaFrase.getFrase().length();
                    int end = unaFrase.getFrase().length() + 1 + unaFrase.getAutor().length();
                    Typeface autorTypeFace = fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN);
                    fraseSpannable.setSpan(new CustomTypefaceSpan("", autorTypeFace), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    fraseSpannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorFraseAutor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // INVISIBLE keeps the phrase's space in the layout while the promo image is shown.
                if (sorteo.getImagenPromocional() != null) {
                    viewHolderSingle.binding.frase.setVisibility(View.INVISIBLE);
                } else {
                    viewHolderSingle.binding.frase.setVisibility(View.VISIBLE);
                    viewHolderSingle.binding.frase.setText(fraseSpannable);
                }
            }
            viewHolderSingle.binding.sorteoLabel.setText(boteLabel);
        }
    }

    /**
     * Measures the date view at its natural width with an UNSPECIFIED spec, then after the next
     * layout shrinks the label if it would not fit. Example: a 300px section, a 90px date and a
     * 10px margin leave 200px, so a 230px label is set to 200px. The listener removes itself, so
     * it acts once per call.
     */
    private void alignDescWidth(final ViewHolderSingle viewHolderSingle) {
        final int maxDescWidth;

        int imageWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewHolderSingle.binding.fechaSorteo.measure(imageWidthMeasureSpec, imageWidthMeasureSpec);
        maxDescWidth = viewHolderSingle.binding.fechaSorteo.getMeasuredWidth();

        ViewTreeObserver vto = viewHolderSingle.binding.boteSection.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Shrink the jackpot label so it fits beside the draw date
                int totalWidth = viewHolderSingle.binding.boteSection.getWidth();
                int margin = ((RelativeLayout.LayoutParams) viewHolderSingle.binding.fechaSorteo.getLayoutParams()).getMarginStart();
                if (totalWidth - maxDescWidth - margin < viewHolderSingle.binding.boteLabel.getWidth()) {
                    viewHolderSingle.binding.boteLabel.setWidth(totalWidth - maxDescWidth - margin);
                }
                viewHolderSingle.binding.boteSection.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Same as alignDescWidth, but for the phrase section: sorteoLabel is sized against
     * fechaSorteo2.
     */
    private void alignPrizeWidth(final ViewHolderSingle viewHolderSingle) {
        final int maxDateWidth;

        int imageWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewHolderSingle.binding.fechaSorteo2.measure(imageWidthMeasureSpec, imageWidthMeasureSpec);
        maxDateWidth = viewHolderSingle.binding.fechaSorteo2.getMeasuredWidth();

        ViewTreeObserver vto = viewHolderSingle.binding.fraseSection.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Shrink the draw label so it fits beside the draw date
                int totalWidth = viewHolderSingle.binding.fraseSection.getWidth();
                int margin = ((RelativeLayout.LayoutParams) viewHolderSingle.binding.fechaSorteo2.getLayoutParams()).getMarginStart();
                if (totalWidth - maxDateWidth - margin < viewHolderSingle.binding.sorteoLabel.getWidth()) {
                    viewHolderSingle.binding.sorteoLabel.setWidth(totalWidth - maxDateWidth - margin);
                }
                viewHolderSingle.binding.fraseSection.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Skips reloading the logo when a recycled holder already shows this game's logo, compared by
     * game name, and loads it at 80 by 80. A game with a null name never replaces a logo that is
     * already cached.
     */
    private void bindGameLogo(ViewHolderSingle viewHolderSingle, Juego juego) {
        if (viewHolderSingle.logoName == null || (juego.getNombre() != null && !juego.getNombre().equals(viewHolderSingle.logoName))) {
            juego.setLogoImageOnImageView(viewHolderSingle.binding.imagenJuego, 80, 80);
            viewHolderSingle.logoName = juego.getNombre();
        }
    }

    private static boolean isEurodreams(ProximoSorteo s) {
        return "EURODREAMS".equals(s.getJuego());
    }

    /**
     * Opens the play screen for a draw. It stops with a warning when user info is missing. It
     * stops silently when the user's USA state blocks the game, in which case isBlockedInUserState
     * has already started the states dialog. Draws with a descriptor use DescriptorJugarActivity;
     * LOTERIA_NACIONAL uses buildJugarIntent; any other game uses the weekly-aware intent, which
     * receives ignoreAlmanaqueActivity.
     */
    private void openGameActivity(Juego juego, ProximoSorteo sorteo, boolean ignoreAlmanaqueActivity) {
        if (allInfo.getUserInfo() == null) {
            LoggerService.INSTANCE.warn("JuegosAdapter","UserInfo is null");
            return;
        }
        if (isBlockedInUserState(sorteo)) {
            return;
        }
        analyticsService.trackClick(activity, new ClickInfo("play_main", "from_game_button"));
        Intent intent;
        if (allInfo.obtainGenericBelreRex(sorteo) != null) intent = DescriptorJugarActivity.newIntent(activity, juego, allInfo.getUserInfo().getSaldo(),
                sorteo, true, false, groupInfo);
        else if ("LOTERIA_NACIONAL".equals(juego.getId())) intent = BaseJugarEsActivity.buildJugarIntent(activity, juego, allInfo.getUserInfo().getSaldo(),
                sorteo, true, false, groupInfo);
        else
            intent = BaseJugarEsActivity.buildJugarIntentWithWeekly(activity, juego, allInfo.getUserInfo().getSaldo(),
                    sorteo, true, false, groupInfo, ignoreAlmanaqueActivity);

        // Every game and club screen starts with request code 0, so the host handles their results
        // together.
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Logs the click and opens the club screen with the SyrelixRocket type and the user's balance.
     */
    private void openRocketSyndicate(Juego juego, ProximoSorteo sorteo) {
        analyticsService.trackClick(activity, new ClickInfo("syndicate_rocket", "from_game_button"));

        Intent intent = JugarSyrelixActivity.newIntent(activity, juego, allInfo.getUserInfo().getSaldo(), sorteo, true, SyrelixListFragment.SyrelixType.SyrelixRocket, groupInfo, false);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Logs the click and opens the club screen with the SyrelixEmpresas type.
     */
    private void openEnterpriseSyndicate(Juego juego, ProximoSorteo sorteo) {
        analyticsService.trackClick(activity, new ClickInfo("syndicate_enterprise", "from_game_button"));

        Intent intent = JugarSyrelixActivity.newIntent(activity, juego, allInfo.getUserInfo().getSaldo(), sorteo, true, SyrelixListFragment.SyrelixType.SyrelixEmpresas, groupInfo, false);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Passes no SyrelixType. showCartOnClosedSyrelix is true only on the order path for a draw
     * whose administration is closed.
     */
    private void openSyndicateGame(Juego juego, ProximoSorteo sorteo, boolean showCartOnClosedSyrelix) {
        analyticsService.trackClick(activity, new ClickInfo("syndicate", "from_game_button"));
        Intent intent = JugarSyrelixActivity.newIntent(activity, juego, allInfo.getUserInfo().getSaldo(),
                sorteo, true, null, groupInfo, showCartOnClosedSyrelix);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Opening a result only follows the group admin rule; no exclusion check applies.
     */
    private void onResultClick(ProximoSorteo sorteo, Sorteo sorteoResultado, View view) {
        if (groupInfo == null || groupInfo.iHaveAdminRole()) {
            openResultCheck(sorteo, sorteoResultado);
        } else {
            activity.showOnlyAdminBalanceDialog();
        }
    }

    /**
     * LOTERIA_NACIONAL results open the scanner in check-result mode without waiting for a result.
     * Other games open ComprobarActivity with request code 0.
     */
    private void openResultCheck(ProximoSorteo sorteo, Sorteo sorteoResultado) {
        if (sorteoResultado != null) {
            if ("LOTERIA_NACIONAL".equals(sorteo.getJuego())){
                activity.startActivity(ScanActivity.newCheckResultIntent(getContext(), sorteoResultado));
            } else {
                activity.startActivityForResult(ComprobarActivity.newIntent(getContext(), sorteoResultado), 0);
            }
        }
    }

    /**
     * A closed draw normally shows a message, preferring the draw's own messageWhenClosed over the
     * default text. With the allow-enter-closed preference, admins open the game anyway.
     */
    private void onClosedAdminClick(Juego juego, ProximoSorteo sorteo,View view) {
        if (groupInfo == null || groupInfo.iHaveAdminRole()){
            if (activity.getPreferencesService().isAllowEnterClosedEnabled()){
                openGameActivity(juego, sorteo, false);
            } else {
                String messageClosed = sorteo.getMessageWhenClosed() != null ?
                        sorteo.getMessageWhenClosed() : CydaBexApp.strings.withKey.games.upcomingGames.gameRow.messageClosedAdmin;
                activity.createMessageDialog(messageClosed).show();
            }
        } else {
            activity.showOnlyAdminBalanceDialog();
        }
    }

    /**
     * Used by the weekly Bonoloto button. It does nothing once administration is closed.
     */
    private void onPlayClick(ProximoSorteo sorteo, Juego juego, View view) {
        if (groupInfo == null || groupInfo.iHaveAdminRole()) {
            if (!sorteo.isAdministracionCerrada()) {
                openGameActivity(juego, sorteo, true);
            }
        } else {
            activity.showOnlyAdminBalanceDialog();
        }
    }

    /**
     * Order path for open clubs while administration is closed, with the same exclusion and admin
     * gating as the other club buttons.
     */
    private void onSyndicateOrderClick(Juego juego, ProximoSorteo sorteo, View view) {
        if (activity.isPreferenceEnabled()) {
            String dateAux = !preferencesService.getUserElroRoType().equals(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.getValue()) ? CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", preferencesService.getUserElroRoDate())) : CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
            activity.showExclusionDialog(dateAux);
        } else if (groupInfo == null || groupInfo.iHaveAdminRole()) {
            openSyndicateGame(juego, sorteo, true);
        } else {
            activity.showOnlyAdminBalanceDialog();
        }
    }

    /**
     * Only USA users with a known state code can be blocked. When the draw is not playable in that
     * state, the availability dialog is started and true is returned so the caller stops.
     */
    private boolean isBlockedInUserState(ProximoSorteo sorteo) {

        if (activity.getEndPointConfigService().isUsa()) {
            // Playable states are read from the draw's descriptor. Without a state code or a
            // descriptor nothing is blocked.
            if (allInfo != null && allInfo.getUserInfo() != null && allInfo.getUserInfo().getExtra() != null && allInfo.getUserInfo().getExtra().getUserStateCode() != null) {

                String stateCode = allInfo.getUserInfo().getExtra().getUserStateCode();
                GenericBelreRex descriptor = allInfo.obtainGenericBelreRex(sorteo);
                boolean playableOnState = descriptor == null || descriptor.getPlayableOnStates().contains(stateCode);
                if (!playableOnState) {
                    checkUserStateAvailability(stateCode);
                }
                return !playableOnState;
            }
        }
        return false;

    }

    /**
     * Runs fetchSubscribedStates off the UI thread through the activity. The observer has no
     * overrides of its own and only receives errors forwarded by that method.
     */
    private void checkUserStateAvailability(String userStateCode) {
        if (!endPointConfigService.isUsa()) {
            return;
        }

        CRCydaBexObserver<Void> observer = new CRCydaBexObserver<Void>(activity) {
        };

        activity.executeInBackground(() -> fetchSubscribedStates(userStateCode, observer), observer);
    }

    /**
     * Loads the states the user already subscribed to and shows the dialog on the UI thread. A
     * no-content response is only logged, so no dialog appears. Any other error is passed to the
     * observer's onError on the UI thread. Returns null to satisfy the Void callable.
     */
    private Void fetchSubscribedStates(String userStateCode, CRCydaBexObserver<Void> observer) {
        try {
            List<String> states = userService.getStatesAlreadySubscribedByUser();
            activity.runOnUiThread(() -> showSubscribedStates(userStateCode, states));
        } catch (HttpNoContentException e) {
            LoggerService.INSTANCE.error("JuegosAdapter", "Problem getting states already subscribed by user");
            LoggerService.INSTANCE.logException("JuegosAdapter", e);
        } catch (Throwable e) {
            activity.runOnUiThread(() -> notifyObserverError(observer, e));
        }
        return null;
    }

    private void showSubscribedStates(String userStateCode, List<String> states) {
        showStatesDialog(userStateCode, states);
    }

    private static void notifyObserverError(CRCydaBexObserver<Void> observer, Throwable e) {
        observer.onError(e);
    }

    /**
     * The dialog builder is told whether the user's current state is already among the subscribed
     * ones.
     */
    private void showStatesDialog(String currentUserState, List<String> statesAlreadyFired) {
        AvailableStatesDialogBuilder.create(currentUserState, statesAlreadyFired.contains(currentUserState), userService, activity)
                .build(activity).show();
    }

    /**
     * Reads from visibleGames, so special-row positions return their empty placeholder.
     */
    @Override
    public ProximoSorteo getItem(int position) {
        return (ProximoSorteo) visibleGames.get(position);
    }

    @Override
    public void applyFilter(FilterDescriptor f) {
        updateFilter(f);
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds visibleGames without notifying the list, so callers must call notifyDataSetChanged.
     * When AllInfo or its endpoint is missing it returns early and keeps the old filter and rows.
     * Otherwise it records analytics for the filter and rebuilds the rows: it picks the draw
     * source, prepends a restriction placeholder, filters, appends the USA footer placeholder, and
     * finally, on group containers, drops draws their descriptor bars from groups.
     */
    public void updateFilter(FilterDescriptor f) {

        if (allInfo == null || allInfo.getEndPoint() == null) return;
        this.filterDescriptor = f;
        analyticsService.trackFilterGamesWith(getContext(), f);
        visibleGames = new ArrayList();

        List<ProximoSorteo> allGames;

        // Group screens only list draws that have not been celebrated yet
        if (groupInfo == null) {
            allGames = allInfo.getProximosSorteosShowInMainPorFecha(preferencesService);
        } else {
            allGames = allInfo.getProximosSorteosNoCelebrated();
        }
        AbstractActivity act = this.activity;
        if (hasScannerRow() || (act instanceof MainActivity) && ((MainActivity) act).isGooglePlayRestricted()) {
            // The placeholder is added before filtering, so it stays at index 0 only if
            // ProximosSorteosFilter keeps it.
            allGames.add(0, new ProximoSorteo());
        }

        visibleGames = new ProximosSorteosFilter().filter(allGames, filterDescriptor);
        if (endPointConfigService.isUsa() && this.activity instanceof MainActivity) {
            // Added after filtering so the footer placeholder is last, where getView turns it into
            // the confidence view.
            visibleGames.add(new ProximoSorteo());
        }

        if (activity instanceof GroupContainerActivity) {
            visibleGames = Predicate.filter(visibleGames, (ProximoSorteo sorteo) -> isPlayableOnGroups(sorteo));
        }
    }

    @Override
    public int getCount() {
        return visibleGames.size();
    }


    /**
     * Allowed unless the descriptor sets playableOnGroups to exactly false. A null flag or a
     * missing descriptor counts as allowed.
     */
    private boolean isPlayableOnGroups(ProximoSorteo sorteo) {
        GenericBelreRex descriptor = allInfo.obtainGenericBelreRex(sorteo);
        return descriptor == null || !Boolean.FALSE.equals(descriptor.getPlayableOnGroups());
    }

    /**
     * Special rows are checked before recycling and are built fresh every time. They carry no
     * ViewHolderSingle tag, so the tag check below never reuses them as game cards.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderSingle viewHolderSingle;
        if (hasScannerRow() && position == 0) {
            return createScannerRow();
        }
        AbstractActivity act = this.activity;
        if (act instanceof MainActivity && ((MainActivity) act).isGooglePlayRestricted() && position == 0) {
            return createGooglePlayBlockedRow();
        }
        if (endPointConfigService.isUsa() && position == getCount() - 1 && this.activity instanceof MainActivity) {
            return createConfidenceView();
        }

        if (convertView != null && convertView.getTag() instanceof ViewHolderSingle) {
            viewHolderSingle = (ViewHolderSingle) convertView.getTag();
        } else {
            viewHolderSingle = new ViewHolderSingle();
            LayoutInflater inflater = (LayoutInflater) this.activity.getLayoutInflater();
            RowJuegoBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_juego, null, false);
            convertView = binding.getRoot();

            binding.nombre.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN));
            binding.boteLabel.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT));
            binding.sorteoLabel.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT));
            binding.fechaSorteo.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
            binding.fechaSorteo2.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));

            // Below API 28 the card elevation is forced to 1.
            if (Build.VERSION.SDK_INT < 28) {
                binding.cardJuego.setCardElevation(1.0f);
            }
            viewHolderSingle.binding = binding;
            convertView.setTag(viewHolderSingle);
        }
        ProximoSorteo sorteo = getItem(position);
        // Phrases cycle by position: with 50 phrases, position 53 gets phrase 3.
        return bindSingleRow(viewHolderSingle, sorteo, convertView, (Frase) phrases.get(position % phrases.size()));
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    private ConstraintLayout createScannerRow() {
        RowScannerBinding binding = RowScannerBinding.inflate(LayoutInflater.from(activity));
        UrlImageViewHelper.loadUrl(binding.backgroundImage, allInfo.getEndPoint().getImgScanner(), R.drawable.row_scanner_background, binding.backgroundImage.getHeight(), binding.backgroundImage.getWidth());
        binding.getRoot().setOnClickListener(v -> onScannerRowClick(v));
        return binding.getRoot();
    }

    private void onScannerRowClick(View view) {
        ProximoSorteo proximoSorteo = (ProximoSorteo) this.visibleGames.get(1);
        openScannerFromRow(proximoSorteo);
    }

    private boolean hasScannerRow() {
        return false;
    }

    private void openScannerFromRow(ProximoSorteo proximoSorteo) {
        analyticsService.trackClick(activity, new ClickInfo("check_prize", "from_sanner_row_on_games"));
        activity.startActivity(ScanActivity.newScanIntent(getContext(), proximoSorteo));
    }

    /**
     * Logs the game-button source and opens the scanner for this draw.
     */
    private void openScanPrize(ProximoSorteo proximoSorteo) {
        analyticsService.trackClick(activity, new ClickInfo("check_prize", "from_game_button"));
        activity.startActivity(ScanActivity.newScanIntent(getContext(), proximoSorteo));
    }

    /**
     * Top notice for Google Play restricted builds. When the user's state code resolves, both
     * lines name that state; otherwise the layout's own text stays. Tapping opens the download
     * page in Chrome.
     */
    private FrameLayout createGooglePlayBlockedRow() {
        RowGooglePlayDoesNotAllowPlayingBinding binding = RowGooglePlayDoesNotAllowPlayingBinding.inflate(LayoutInflater.from(activity));

        if (allInfo != null && allInfo.getUserInfo() != null && allInfo.getUserInfo().getExtra() != null && allInfo.getUserInfo().getExtra().getUserStateCode() != null) {
            String stateCode = allInfo.getUserInfo().getExtra().getUserStateCode();
            StateInfo stateInfo = endPointConfigService.getStateByCode(stateCode);
            if (stateInfo != null) {
                String stateName = stateInfo.getName();
                binding.line1.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.explanationsForUsersInGooglePlayInUsa.modal.title, Collections.singletonMap("userStateName", stateName)));
                binding.line2.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.explanationsForUsersInGooglePlayInUsa.modal.content, Collections.singletonMap("userStateName", stateName)));
            }
        }
        binding.getRoot().setOnClickListener(view -> openExternalApp(view));
        return binding.getRoot();
    }

    private void openExternalApp(View view) {
        OpenExternalAppUtils.openDownloadPageInChrome(activity);
    }

    /**
     * Re-filters with the current filter. Phrases are refetched, 50 of them, when forced or when
     * none are loaded.
     */
    public void reload(boolean force) {
        this.updateFilter(this.filterDescriptor);
        if (force || this.phrases.isEmpty()) {
            this.phrases = this.frasesService.getFrases(allInfo, 50);
        }
    }

    /**
     * Without force the new AllInfo is ignored and the old one is re-filtered. The list is redrawn
     * either way.
     */
    public void updateInfo(AllInfo allInfo, boolean force) {
        if (force) {
            this.allInfo = allInfo;
        }
        this.reload(force);
        this.notifyDataSetChanged();
    }

    /**
     * Only redraws. visibleGames stays as last filtered, so the draw source doesn't switch until
     * the next updateFilter.
     */
    public void setGroupInfo(GroupExtendedInfo groupInfo) {
        this.groupInfo = groupInfo;
        this.notifyDataSetChanged();
    }

    /**
     * Tagged on each game card view. logoName records which game's logo is loaded so that
     * bindGameLogo can skip reloads.
     */
    static class ViewHolderSingle {
        RowJuegoBinding binding;

        String logoName;
    }
}
