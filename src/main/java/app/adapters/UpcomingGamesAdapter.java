/*
 * Supplies the rows of a list of upcoming draws, in either personal mode or group mode (when
 * groupInfo is set), and decides what each row shows and what its buttons open. applyFilter builds
 * the private rows list from the AllInfo snapshot and the current FilterDescriptor, and getCount,
 * getItem and getView read only that list. getView recycles a game row, and bindRow fills it: date
 * labels, logo, jackpot or phrase, and promo image. createRowClickListener picks the main button's
 * state and listener, and bindRowButtons styles and wires the bottom buttons. Every click goes
 * through self-exclusion and group-admin checks before an activity is started. updateData,
 * setGroup and onFilterSelected each end with notifyDataSetChanged, so the list redraws after
 * shared state changes.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.BaseGameActivity;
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
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.descriptors.DescriptorType;
import com.cydabex.beans.juegos.descriptors.GenericDescriptorMinVersionChecker;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.jugar.JugarSyrelixActivity;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.utils.CollectionFilter;
import com.cydabex.utils.CustomTypefaceSpan;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.DebouncedClickListener;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.customViews.officialLotteryRetailers.OfficialLotteryRetailersView;
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsView;
import com.cydabex.utils.customViews.welcomeGift.WelcomeGiftView;
import com.cydabex.utils.customViews.winners.WinnersView;
import com.cydabex.utils.i18n.StringsWithI18n;
import com.cydabex.utils.rx.RxErrorObserver;

import app.fragments.SyrelixListFragment;
import app.services.JuegosService;
import app.services.UpcomingDrawFilter;
import app.services.EndPointConfigService;
import app.services.PhraseService;
import app.services.AgendaRepository;
import app.binding.GameNextDrawBinding;
import app.binding.RowScannerBinding;
import app.binding.TrustSectionBinding;
import app.belrerex.WeeklyBonolotoExtension;
import app.image.ImageLoader;
import app.injection.AvailableStatesDialogBuilder;
import app.network.StateSubscriptionException;
import app.elroro.ElroRoService;
import administracion.QuickPlayController;
import preferences.PreferencesService;
import dialogs2.ConfirmCallback;
import analytics.AnalyticsService;
import events.AnalyticsEvent;
import logging.Logger;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * getCount and getItem are overridden to read the private rows list, so the items held by the
 * ArrayAdapter base class play no part in what is shown. FilterListener lets a filter picker push
 * a new FilterDescriptor through onFilterSelected.
 */
public class UpcomingGamesAdapter extends ArrayAdapter<ProximoSorteo> implements FilterListener {
    private JuegosService gameProvider;

    /**
     * Both constructors replace this default, and applyFilter replaces it again on every filter
     * change.
     */
    private FilterDescriptor filter = new FilterDescriptor(Filtro.TODO);

    /**
     * Snapshot taken from the session in the constructor and replaced only by updateData when it
     * reports a change. When it is null, applyFilter returns early and rows stays as it was.
     */
    private AllInfo allInfo;

    /**
     * Null means personal mode. When set, applyFilter uses the non-celebrated draw list, the group
     * icon variants are chosen, and most actions need groupInfo.iHaveAdminRole().
     */
    private GroupInfoBase groupInfo;

    /**
     * Backing list for getCount, getItem and getView. applyFilter replaces it with a new list each
     * time.
     */
    private List<ProximoSorteo> rows = new ArrayList<>();

    private FontManager fontHelper;
    private AnalyticsService analytics;
    private EndPointConfigService settings;

    private PhraseService phraseProvider;

    /**
     * Filled by reloadRows and indexed by getView with position modulo its size, so it must hold
     * at least one phrase before a game row is bound.
     */
    private List<Frase> phrases = new ArrayList<>();
    private GenericDescriptorMinVersionChecker minVersionChecker;
    /**
     * Decides, together with the game id check in createRowClickListener, whether a row gets the
     * weekly button instead of quick play.
     */
    private WeeklyBonolotoExtension.WeeklyFilter rules = new WeeklyBonolotoExtension.WeeklyFilter();

    private PreferencesService exclusionController;
    private QuickPlayController gameLauncher;
    private AgendaRepository stateSubscriptions;
    /**
     * Package-private and used everywhere for resources, themes, dialogs and starting activities,
     * so the adapter must not outlive it.
     */
    AbstractActivity activity;

    /**
     * Group-mode constructor. The delegated constructor has already filtered rows with groupInfo
     * still null, that is, with the personal-mode list.
     */
    public UpcomingGamesAdapter(AbstractActivity activity, GroupExtendedInfo groupInfo, QuickPlayController gameLauncher) {
        this(activity, new FilterDescriptor(Filtro.TODO), gameLauncher);
        this.groupInfo = groupInfo;
        // Runs the filter again now that groupInfo is set, so rows switches to the non-celebrated
        // draw list and the group rules apply.
        applyFilter(this.filter);
    }

    /**
     * Pulls every collaborator from the activity and its session, then builds rows and phrases
     * right away, so the adapter has content before the list first asks for it.
     */
    public UpcomingGamesAdapter(AbstractActivity activity, FilterDescriptor filterDescriptor, QuickPlayController gameLauncher) {
        super(activity, R.layout.row_juego);

        this.allInfo = activity.getSession().getAllInfoSaved();
        this.activity = activity;
        this.phraseProvider = activity.getBoletoRepository();
        this.fontHelper = activity.getFontManager();
        this.analytics = activity.getEventTracker();
        this.gameLauncher = gameLauncher;
        this.filter = filterDescriptor;
        this.settings = activity.getMoneyFormatter();
        this.exclusionController = activity.getAppPreferences();
        this.gameProvider = activity.getAnalyticsTracker();
        this.stateSubscriptions = activity.getAgendaRepository();
        // reloadRows only filters rows and loads phrases and uses neither minVersionChecker nor
        // any view, so the checker can be created after it. Code that binds views would need the
        // checker set first.
        reloadRows(true);
        this.minVersionChecker = new GenericDescriptorMinVersionChecker(activity);
    }


    /**
     * Styles a bottom-button label from two flags, close and whether the draw has a promo image,
     * giving four colour cases. The promo image also makes the text bold. Compound-drawable
     * tinting is done only on API 23 and up, where those TextView setters exist. SRC_ATOP is set
     * only in the two promo cases; the others keep the view's current tint mode.
     */
    private void styleRowText(ProximoSorteo juego, TextView text, boolean close) {
        if (juego.getImagenPromocional() != null) {
            text.setTypeface(null, Typeface.BOLD);
        } else {
            text.setTypeface(null, Typeface.NORMAL);
        }
        if (close && juego.getImagenPromocional() != null) {
            text.setTextColor(activity.getResources().getColorStateList(R.color.boton_syrelix_action_text_color_selector_important_disabled));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                text.setCompoundDrawableTintList(activity.getResources().getColorStateList(R.color.boton_syrelix_action_icon_selector_important_disabled));
                text.setCompoundDrawableTintMode(PorterDuff.Mode.SRC_ATOP);
            }
        } else if (close) {
            text.setTextColor(activity.getResources().getColorStateList(R.color.boton_syrelix_action_text_color_selector_gray));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                text.setCompoundDrawableTintList(activity.getResources().getColorStateList(R.color.boton_syrelix_action_text_color_selector_gray));
            }
        } else if (juego.getImagenPromocional() != null) {
            text.setTextColor(activity.getResources().getColorStateList(R.color.boton_syrelix_action_text_color_selector_important));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                text.setCompoundDrawableTintList(activity.getResources().getColorStateList(R.color.boton_syrelix_action_icon_selector_important));
                text.setCompoundDrawableTintMode(PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            ColorStateList csl = AppCompatResources.getColorStateList(activity, R.color.boton_syrelix_action_text_color_selector);
            text.setTextColor(csl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                text.setCompoundDrawableTintList(csl);
            }
        }
    }

    /**
     * Styles and wires the bottom buttons of a game row. It reads AllInfo fresh from the session
     * rather than from the field, and hides the whole section for draws the app cannot play.
     */
    private void bindRowButtons(ProximoSorteo nextDraw, GameNextDrawBinding rowBinding) {
        final Juego juego = gameProvider.obtainJuegoById(nextDraw.getJuego());
        AllInfo allInfo = activity.getSession().getAllInfoSaved();
        // Returns before any view is reset, so a recycled row keeps the bottom-button state of the
        // draw it showed before.
        if (allInfo == null)
            return;
        rowBinding.logo.setVisibility(View.GONE);
        GenericBelreRex descriptor = allInfo.obtainGenericBelreRex(nextDraw);
        // Same condition that createRowClickListener uses at its end to turn the main button into
        // an update prompt. Hiding the section here means the bottom buttons cannot get past that
        // prompt.
        if ((descriptor != null && descriptor.obtainDescriptorType() == DescriptorType.NULL)
                || !minVersionChecker.isVersionValid(nextDraw, allInfo)) {
            rowBinding.section.setVisibility(View.GONE);
            return;
        }
        if (nextDraw.getImagenPromocional() != null) {
            rowBinding.logo.setVisibility(View.VISIBLE);
        }

        if (nextDraw.getQuadalio() != null) {
            // Closed label if the syndicates are closed; otherwise the clock time if they close
            // today; otherwise the open label. For example, a closing time of 18:30 today puts
            // "18:30" into the time placeholder, and a closing time tomorrow gives the open label.
            String closeText = nextDraw.isQuadalioCerradas() ? CydaBexApp.strings.withKey.games.clubs.syrelixStatus.closed : (DateTextUtils.isSameDay(nextDraw.getFechaCierreQuadalio(), new Date())) ? DateTextUtils.timeFormat.format(nextDraw.getFechaCierreQuadalio()) : CydaBexApp.strings.withKey.games.clubs.open;
            rowBinding.quadalioButton.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.bottomButtons.clubs.time, Collections.singletonMap("time", closeText)));
        }

        // imageTwo and imageThree are each shared by several helpers, so call order matters. The
        // empresas, rockets and weekly helpers set their icon only when their own text view is
        // visible, and the last helper to set an icon wins.
        bindQuickPlayButton(nextDraw, rowBinding.sectionTextOne, rowBinding.imageThree);
        bindCheckButton(nextDraw, rowBinding.labelOne, rowBinding.imageTwo);
        bindQuadalioButton(nextDraw, rowBinding.quadalioButton, rowBinding.imageOne);
        bindRocketsButton(nextDraw, rowBinding.sectionTextTwo, rowBinding.imageTwo);
        bindEmpresasButton(nextDraw, rowBinding.detailTextTwo, rowBinding.imageThree);
        bindBonolotoButton(nextDraw, rowBinding.valueThree, rowBinding.imageThree);

        // The self-exclusion check comes first. Its dialog title is the indefinite text when the
        // stored exclusion type equals UNDEFINED's value; otherwise it is the dated text with the
        // stored date in its placeholder. The admin check comes second, and group members without
        // the admin role get the balance dialog instead.
        rowBinding.quadalioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isSelfExcluded()) {
                    activity.showExclusionDialog(
                            exclusionController.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())
                                    ? CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction :
                                    CydaBexApp.strings.withPlaceholders(
                                            CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                                            Collections.singletonMap("date", exclusionController.getUserElroRoDate())));
                } else if (groupInfo == null || groupInfo.iHaveAdminRole()) {
                    openSyndicatePlay(juego, nextDraw, false);
                } else {
                    activity.showOnlyGroupAdminBalanceDialog();
                }
            }
        });
        rowBinding.sectionTextTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isSelfExcluded()) {
                    activity.showExclusionDialog(
                            exclusionController.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())
                                    ? CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction :
                                    CydaBexApp.strings.withPlaceholders(
                                            CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                                            Collections.singletonMap("date", exclusionController.getUserElroRoDate())));
                } else if (groupInfo == null || groupInfo.iHaveAdminRole()) {
                    openRocketSyrelix(juego, nextDraw);
                } else {
                    activity.showOnlyGroupAdminBalanceDialog();
                }
            }
        });

        // The prize-check button skips the self-exclusion check; it asks only for personal mode or
        // the admin role.
        rowBinding.labelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo == null || groupInfo.iHaveAdminRole()) {
                    openPrizeScanner(nextDraw);
                } else {
                    activity.showOnlyGroupAdminBalanceDialog();
                }
            }
        });
        rowBinding.sectionTextOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isSelfExcluded()) {
                    activity.showExclusionDialog(
                            exclusionController.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())
                                    ? CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction :
                                    CydaBexApp.strings.withPlaceholders(
                                            CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                                            Collections.singletonMap("date", exclusionController.getUserElroRoDate())));
                } else if (groupInfo == null || groupInfo.iHaveAdminRole()) {
                    // compareAndSet lets only one quick play start while loadInProgress is false,
                    // so repeated taps do not launch it twice. This adapter never sets the flag
                    // back to false. Closed draws ignore the tap without any message.
                    if (!nextDraw.isAdministracionCerrada() && activity.loadInProgress.compareAndSet(false, true)) {
                        gameLauncher.playQuick(juego, nextDraw, groupInfo);
                    }
                } else {
                    activity.showOnlyGroupAdminBalanceDialog();
                }
            }
        });
        rowBinding.detailTextTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isSelfExcluded()) {
                    activity.showExclusionDialog(
                            exclusionController.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())
                                    ? CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction :
                                    CydaBexApp.strings.withPlaceholders(
                                            CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                                            Collections.singletonMap("date", exclusionController.getUserElroRoDate())));
                } else if (groupInfo == null || groupInfo.iHaveAdminRole()) {
                    openEnterpriseSyrelix(juego, nextDraw);
                } else {
                    activity.showOnlyGroupAdminBalanceDialog();
                }
            }
        });
    }


    /**
     * Fills a recycled or new game row for one draw and returns the same view with its click
     * listener attached.
     */
    private View bindRow(RowHolder holder, final ProximoSorteo juego, View v, Frase frase) {
        Juego game = gameProvider.obtainJuegoById(juego.getJuego());
        holder.binding.setNextDraw(juego);
        holder.binding.setGame(game);
        holder.binding.setBackground(new ColorDrawable(game.getColor(getContext())));
        // Forces the data-bound expressions to run now, so the manual view changes made below
        // happen after them and are not overwritten by a later binding pass.
        holder.binding.executePendingBindings();


        // The USA flag selects the relative-day format. For Mexico in reserve mode the opening
        // date is shown instead, always in the non-USA format.
        String dayStr = DateTextUtils.formatRelativeDay(juego.getFechaSorteo(), activity.getEndPointConfigService().isUsa());
        if (settings.isMexico() && juego.isModoReserva()) {
            dayStr = DateTextUtils.formatRelativeDay(juego.getFechaApertura(), false);
        }

        // Both labels get the same text and are made visible again, because a recycled row may
        // hold other values.
        holder.binding.labelThree.setVisibility(View.VISIBLE);
        holder.binding.labelFour.setVisibility(View.VISIBLE);
        holder.binding.labelThree.setText(dayStr);
        holder.binding.labelFour.setText(dayStr);

        bindLogo(holder, game);

        // Only a draw dated today (0 days away) gets the highlight colour; every other value,
        // earlier or later, gets grey.
        if (DateTextUtils.daysFromToday(juego.getFechaSorteo()) == 0) {
            holder.binding.labelThree.setTextColor(activity.getResources().getColor(R.color.resalted_text));
            holder.binding.labelFour.setTextColor(activity.getResources().getColor(R.color.resalted_text));
        } else {
            holder.binding.labelThree.setTextColor(activity.getResources().getColor(R.color.grey_text));
            holder.binding.labelFour.setTextColor(activity.getResources().getColor(R.color.grey_text));
        }

        bindJackpot(juego, holder, frase);

        // Besides returning the listener, this call sets the visibility of the bottom section and
        // buttons and calls bindRowButtons, so it must run for every bind.
        View.OnClickListener listener = createRowClickListener(juego, game, holder);


        bindPromoImage(juego, holder);

        // Guarded because the binding field can be null in a layout variant that lacks the view.
        if (holder.binding.valueTwo != null)
            holder.binding.valueTwo.setOnClickListener(listener);

        // The whole row and the main button share one listener, so tapping anywhere on the row
        // does the same as the button.
        v.setOnClickListener(listener);
        return v;
    }

    /**
     * Sets which bottom buttons are visible and returns the listener for the main button and the
     * row. The listener is one of four states (check results, closed, syndicate play, normal
     * play), and an update prompt replaces it when the draw's descriptor is NULL-typed or its
     * minimum version is not met.
     */
    private View.OnClickListener createRowClickListener(final ProximoSorteo juego, final Juego game,
                                                        final RowHolder holder) {
        // Enterprise syndicates are offered only in personal mode.
        boolean hasSyrelixEmpresas = groupInfo == null && juego.hasQuadalioEmpresas();
        // The weekly button needs the matching game id and a descriptor that the weekly rules
        // accept.
        boolean hasBoloWeekly = game.getId().equals("BONOLOTO")
                && rules.isWeeklyBonoloto(allInfo.getGameDescriptors().getBelreRex(juego));
        // Only the earliest row with that game id is highlighted. For rows [A, E1, B, E2], only E1
        // counts, because it is the first match in rows order.
        final List<ProximoSorteo> upcomingEuroDreams = CollectionFilter.filter(rows, UpcomingGamesAdapter::isEurodreams);
        boolean isHighlightedEuroDreams = !upcomingEuroDreams.isEmpty() && upcomingEuroDreams.get(0).equals(juego);

        // The section shows when the draw has a syndicate closing date, or in personal mode for
        // the two listed game ids, or for the highlighted draw outside Portugal.
        holder.binding.section.setVisibility(
                juego.getFechaCierreQuadalio() != null || (groupInfo == null && Arrays.asList("LOTERIA_NACIONAL", "CRUZ_ROJA").contains(juego.getJuego())) ||
                        (isHighlightedEuroDreams && !settings.isPortugal()) ?
                        View.VISIBLE : View.GONE);

        // Visible when the draw is the highlighted one, or in personal mode when the draw has no
        // rocket amount and its game id is one of the two listed ids; hidden otherwise.
        holder.binding.labelOne.setVisibility((juego.getRocketAmount() != null || groupInfo != null ||
                !Arrays.asList("LOTERIA_NACIONAL", "CRUZ_ROJA").contains(juego.getJuego())) &&
                !isHighlightedEuroDreams ? View.GONE : View.VISIBLE);

        // The three buttons exclude each other. Enterprise wins, then weekly, then quick play.
        // With both enterprise and weekly true, only detailTextTwo shows.
        holder.binding.sectionTextOne.setVisibility(!hasSyrelixEmpresas && !hasBoloWeekly ? View.VISIBLE : View.GONE);
        holder.binding.valueThree.setVisibility(hasBoloWeekly && !hasSyrelixEmpresas ? View.VISIBLE : View.GONE);
        holder.binding.detailTextTwo.setVisibility(hasSyrelixEmpresas ? View.VISIBLE : View.GONE);

        // imageTwo is made visible when either the check or the rockets label shows. This line
        // only ever turns it on.
        if (holder.binding.labelOne.getVisibility() == View.VISIBLE || holder.binding.sectionTextTwo.getVisibility() == View.VISIBLE) {
            holder.binding.imageTwo.setVisibility(View.VISIBLE);
        }

        GenericBelreRex descriptor = allInfo.obtainGenericBelreRex(juego);
        // A draw without a descriptor counts as allowing the results check.
        boolean almanaque = descriptor != null ? descriptor.getAllowAlmanaque() : true;
        int defaultResId = activity.resolveThemeAttrResourceId(R.attr.boton_jugar);

        View.OnClickListener listener;
        Sorteo sorteo = allInfo.getResultadoBySorteoId(juego.getSorteoId());
        // A draw that is closed, already held and has a stored result turns the main button into a
        // results check. This branch does not call bindRowButtons and hides the bottom section.
        if (almanaque && juego.isAdministracionCerrada() && juego.isAlreadyCelebrated() && sorteo != null) {
            holder.binding.section.setVisibility(View.GONE);
            ViewUtils.setBackgroundResourceKeepPadding(holder.binding.valueTwo, defaultResId);
            TypedValue typedValue = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.accentColorDark, typedValue, true);
            holder.binding.valueTwo.setTextColor(ContextCompat.getColor(activity, typedValue.resourceId));
            holder.binding.valueTwo.setText(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.check.toUpperCase());
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupInfo == null || groupInfo.iHaveAdminRole()) {
                        openResultCheck(juego, sorteo);
                    } else {
                        activity.showOnlyGroupAdminBalanceDialog();
                    }
                }
            };
        } else {
            // Only the non-results branches bind the bottom buttons, since the results case hid
            // their section above.
            bindRowButtons(juego, holder.binding);

            holder.binding.labelTwo.setVisibility(View.VISIBLE);
            boolean isQuadalioOpen = juego.getQuadalio() != null && !juego.isQuadalioCerradas();
            // The row counts as closed when the administration is closed and no syndicate is open,
            // or when the draw opens in the future.
            if ((juego.isAdministracionCerrada() && !isQuadalioOpen) ||
                    (juego.getFechaApertura() != null && juego.getFechaApertura().after(new Date()))) {
                holder.binding.labelTwo.setVisibility(View.GONE);
                int defaultDisabledResId = activity.resolveThemeAttrResourceId(R.attr.boton_jugar_desactivado);
                ViewUtils.setBackgroundResourceKeepPadding(holder.binding.valueTwo, defaultDisabledResId);
                holder.binding.valueTwo.setTextColor(activity.getResources().getColor(R.color.red_dark));
                holder.binding.valueTwo.setText(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.closed);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (groupInfo == null || groupInfo.iHaveAdminRole()) {
                            // A preference lets admins enter a closed game anyway. Otherwise they
                            // see the draw's own closed message, falling back to the generic one.
                            if (activity.getAppPreferences().isAllowEnterClosedEnabled()) {
                                openGamePlay(game, juego, false);
                            } else {
                                String message = juego.getMessageWhenClosed() != null ? juego.getMessageWhenClosed() : CydaBexApp.strings.withKey.games.upcomingGames.gameRow.messageClosedAdmin;
                                activity.createMessageDialog(message).show();
                            }
                        } else {
                            activity.showOnlyGroupAdminBalanceDialog();
                        }
                    }
                };
            } else if (juego.isAdministracionCerrada() && isQuadalioOpen) {
                holder.binding.labelTwo.setVisibility(View.GONE);
                TypedValue typedValue = new TypedValue();
                activity.getTheme().resolveAttribute(R.attr.accentColorDark, typedValue, true);
                holder.binding.valueTwo.setTextColor(activity.getResources().getColor(typedValue.resourceId));
                ViewUtils.setBackgroundResourceKeepPadding(holder.binding.valueTwo, defaultResId);
                holder.binding.valueTwo.setText(activity.isNewYorkUser() ? CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.order : CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.play);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity.isSelfExcluded()) {
                            activity.showExclusionDialog(
                                    exclusionController.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())
                                            ? CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction :
                                            CydaBexApp.strings.withPlaceholders(
                                                    CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                                                    Collections.singletonMap("date", exclusionController.getUserElroRoDate())));
                        } else if (groupInfo == null || groupInfo.iHaveAdminRole()) {
                            openSyndicatePlay(game, juego, true);
                        } else {
                            activity.showOnlyGroupAdminBalanceDialog();
                        }
                    }
                };
            } else {
                TypedValue typedValue = new TypedValue();
                activity.getTheme().resolveAttribute(R.attr.accentColorDark, typedValue, true);
                holder.binding.valueTwo.setTextColor(activity.getResources().getColor(typedValue.resourceId));
                ViewUtils.setBackgroundResourceKeepPadding(holder.binding.valueTwo, defaultResId);
                holder.binding.valueTwo.setText(activity.isNewYorkUser() ? CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.order : CydaBexApp.strings.withKey.games.upcomingGames.gameRow.button.play);

                // Only the normal play state uses the debounced listener, so fast double taps
                // cannot start two game screens.
                listener = new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(@NonNull View v) {
                        if (groupInfo == null || groupInfo.iHaveAdminRole()) {
                            openGamePlay(game, juego, false);
                        } else {
                            activity.showOnlyGroupAdminBalanceDialog();
                        }
                    }
                };

                // The weekly button goes through playFromButton, which passes fromButton true and
                // ignores closed draws. Only this branch sets its click listener.
                holder.binding.valueThree.setOnClickListener(c -> playFromButton(juego, game, c));

                // A closing time today adds a label. USA users get a lowercased am/pm time, for
                // example "8:00 pm"; others get the 24-hour format.
                if (DateTextUtils.daysFromToday(juego.getFechaCierreAdministracion()) == 0) {
                    holder.binding.labelTwo.setVisibility(View.VISIBLE);
                    String hourStr = settings.isUsa() ? DateTextUtils.ampmTimeFormat.format(juego.getFechaCierreAdministracion()).toLowerCase() : DateTextUtils.timeFormat.format(juego.getFechaCierreAdministracion());
                    holder.binding.labelTwo.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.closingDate, Collections.singletonMap("time", hourStr)));

                } else {
                    holder.binding.labelTwo.setVisibility(View.GONE);
                }
            }
        }
        // Checked after every branch so it replaces any listener chosen above. An unplayable
        // descriptor or a too-old version always leads to the update prompt.
        if ((descriptor != null && descriptor.obtainDescriptorType() == DescriptorType.NULL) || !minVersionChecker.isVersionValid(juego, allInfo)) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmCallback callback = new ConfirmCallback() {
                        @Override
                        public void ok(Dialog dialog) {
                            // Accepting hands the update decision to the versions cache, together
                            // with the current AllInfo.
                            activity.getVersionsCache().checkUpdateRequired(allInfo, activity);
                        }

                        @Override
                        public boolean showProgressOnClick() {
                            return false;
                        }
                    };

                    activity.createRichDialog(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.global.updateToPlay, Collections.singletonMap("game", game.getNombre())), "", "Actualizar", callback, true).show();
                }
            };
        }

        return listener;
    }

    /**
     * Fills either the jackpot header or the phrase footer. The subtitle is the draw's name in
     * upper case if it has one, otherwise the draw label for that game id or when no jackpot is
     * known, and otherwise the default jackpot label.
     */
    private void bindJackpot(ProximoSorteo juego, RowHolder holder, Frase frase) {
        String jackpotTitle = CydaBexApp.strings.withKey.games.upcomingGames.gameRow.jackpot;
        FontManager fontHelper = activity.getFontManager();

        if (juego.getNombre() != null && !juego.getNombre().isEmpty()) {
            jackpotTitle = juego.getNombre().toUpperCase();
        } else if ("LOTERIA_NACIONAL".equals(juego.getJuego())) {
            jackpotTitle = CydaBexApp.strings.withKey.games.upcomingGames.gameRow.draw;
        } else if (juego.getBote() == null) {
            jackpotTitle = CydaBexApp.strings.withKey.games.upcomingGames.gameRow.draw;
        }

        // The header shows when the draw has a non-empty description or a jackpot amount. The
        // description is preferred; otherwise the amount is formatted as currency with 0 decimals.
        if (!(juego.getDesc() == null || juego.getDesc().length() <= 0) || juego.getBote() != null) {
            holder.binding.header.setVisibility(View.VISIBLE);
            holder.binding.footer.setVisibility(View.GONE);
            // Concatenating with "" turns the styled builder result into a CharSequence that keeps
            // its spans.
            CharSequence jackpotText = TextUtils.concat("",
                    fontHelper.createBuilder(juego.getDesc() != null && juego.getDesc().length() > 0 ? juego.getDesc() : settings.formatCurrencyWithDecimals(juego.getBote().doubleValue(), 0))
                            .withFont(FontManager.FontFile.LATO_BLACK).withSize(R.dimen.textSizeBote).withColor(R.color.black).build());

            holder.binding.title.setText(jackpotText);
            holder.binding.subtitle.setText(jackpotTitle);
        } else {
            holder.binding.footer.setVisibility(View.VISIBLE);
            holder.binding.header.setVisibility(View.GONE);
            // The phrase is used only when both the text and the author are present; otherwise
            // labelFive is not touched and valueOne alone gets the title.
            if (frase != null && frase.getFrase() != null && frase.getAutor() != null) {

                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(frase.getFrase());
                Typeface tpMedium = fontHelper.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_IT);
                sb.setSpan(new CustomTypefaceSpan("", tpMedium), 0, frase.getFrase().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (frase.getAutor() != null) {
                    sb.append(" ").append(frase.getAutor());
                    // The author span starts at the space. For a phrase "Luck" (4 chars) and
                    // author "Ann" (3), the range is 4 to 4+1+3 = 8, end exclusive, covering "
                    // Ann".
                    int startIndex = frase.getFrase().length();
                    int endIndex = frase.getFrase().length() + 1 + frase.getAutor().length();

                    Typeface tpRoman = fontHelper.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN);
                    sb.setSpan(new CustomTypefaceSpan("", tpRoman), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorFraseAutor)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // INVISIBLE rather than GONE keeps the label's space in the layout when a promo
                // image is shown.
                if (juego.getImagenPromocional() != null) {
                    holder.binding.labelFive.setVisibility(View.INVISIBLE);
                } else {

                    holder.binding.labelFive.setVisibility(View.VISIBLE);

                    holder.binding.labelFive.setText(sb);
                }
            }

            holder.binding.valueOne.setText(jackpotTitle);
        }
    }


    /**
     * Hides the promo image first, so a recycled row shows nothing left over for draws without a
     * promo image.
     */
    private void bindPromoImage(ProximoSorteo juego, RowHolder holder) {
        String promoImage = juego.getImagenPromocional();
        holder.binding.imageFour.setVisibility(View.GONE);
        if (promoImage != null) {
            // Width and height are read before the image is loaded. On a view that has not been
            // laid out yet both are 0, and they are passed on as they are.
            int cardWidth = holder.binding.imageFour.getWidth();
            int cardHeight = holder.binding.imageFour.getHeight();
            ImageView imageFour = holder.binding.imageFour;
            // The maximum height is 65dp, or 93dp (65 + 28) when the draw has a syndicate closing
            // date.
            if (juego.getFechaCierreQuadalio() == null) {
                holder.binding.imageFour.setMaxHeight(activity.dpToPx(getContext(), 65));
            } else {
                holder.binding.imageFour.setMaxHeight(activity.dpToPx(getContext(), 65 + 28));
            }
            ImageLoader.loadImageSized(imageFour, promoImage, 0, cardWidth, cardHeight);
            imageFour.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the syndicate icon set to bindStateIcon, which chooses among the icons using the
     * syndicate-closed flag.
     */
    private void bindQuadalioButton(ProximoSorteo nextDraw, TextView quadalioButton, ImageView imageOne) {
        int icon = R.drawable.quadalio_icon;
        bindStateIcon(nextDraw, quadalioButton, imageOne, icon, R.drawable.quadalio_icon_white, R.drawable.quadalio_icon_group,
                R.drawable.quadalio_icon_gray, R.drawable.quadalio_icon_gray_important);
    }

    /**
     * Only for USA. It fetches the user's subscribed states in the background and then shows the
     * states dialog.
     */
    private void checkUserState(String currentUserState) {
        if (settings.isUsa()) {
            RxErrorObserver observer = new RxErrorObserver<Void>(activity) {
            };
            activity.launchInBackground(() -> fetchSubscribedStates(currentUserState, observer), observer);
        }
    }

    /**
     * Runs off the UI thread and always returns null for the Void task. On success it posts the
     * dialog to the UI thread. A StateSubscriptionException is only logged and no dialog follows.
     * Any other Throwable is handed to the observer on the UI thread.
     */
    private Void fetchSubscribedStates(String currentUserState, RxErrorObserver observer) {
        try {
            List<String> subscribedStates = stateSubscriptions.getStatesAlreadySubscribedByUser2();

            activity.runOnUiThread(() -> showStateDialog(currentUserState, subscribedStates));
        } catch (StateSubscriptionException e) {
            Logger logger = Logger.INSTANCE;
            logger.error("JuegosAdapter", "Problem getting states already subscribed by user");
            logger.exception("JuegosAdapter", e);
        } catch (Throwable e) {
            activity.runOnUiThread(() -> reportError(observer, e));
        }
        return null;
    }

    private void showStateDialog(String currentUserState, List<String> subscribedStates) {
        showConfirmDialog(currentUserState, subscribedStates);
    }

    private static void reportError(RxErrorObserver observer, Throwable e) {
        observer.onError2(e);
    }

    private void showConfirmDialog(String currentUserState,
                                   List<String> subscribedStates) {
        // Marks the dialog as subscribed when the current state is in the fetched list.
        boolean isSubscribed = subscribedStates.contains(currentUserState);
        AvailableStatesDialogBuilder.create(currentUserState, isSubscribed, activity.getUserService(), activity).createDialog(activity).show();
    }

    /**
     * Does nothing without a result. For the listed lottery id it opens the scanner; otherwise it
     * opens the check screen for that result with request code 0.
     */
    private void openResultCheck(ProximoSorteo juego, Sorteo sorteo) {
        if (sorteo != null) {
            if ("LOTERIA_NACIONAL".equals(juego.getJuego())) {
                activity.startActivity(ScanActivity.createIntent(getContext(), sorteo));
            } else {
                activity.startActivityForResult(ComprobarActivity.createIntentFromSorteo(getContext(), sorteo), 0);
            }
        }
    }

    private void openEnterpriseSyrelix(Juego juego,
                                     ProximoSorteo juegoSorteo) {
        analytics.trackClick(activity, new AnalyticsEvent("syndicate_enterprise", "from_game_button"));
        Intent intent = JugarSyrelixActivity.createIntent(activity, juego, allInfo.getUserInfo().getSaldo(), juegoSorteo, true, SyrelixListFragment.SyrelixType.SyrelixEmpresas, groupInfo, false);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Chooses the white icon and the important colours for promo draws. styleRowText then sets the
     * final text colours and tint, which also decides the look of non-promo rows.
     */
    private void bindCheckButton(ProximoSorteo nextDraw, TextView textOne, ImageView imageTwo) {
        int imageId = R.drawable.comprobar_icon;
        if (nextDraw.getImagenPromocional() != null) {
            imageId = R.drawable.comprobar_icon_white;
            textOne.setTextColor(activity.getResources().getColorStateList(R.color.boton_syrelix_action_text_color_selector_important));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textOne.setCompoundDrawableTintList(activity.getResources().getColorStateList(R.color.boton_syrelix_action_icon_selector_important));
                textOne.setCompoundDrawableTintMode(PorterDuff.Mode.SRC_ATOP);
            }
        }
        styleRowText(nextDraw, textOne, false);
        imageTwo.setImageResource(imageId);
    }

    private void openPrizeScanner(ProximoSorteo nextDraw) {
        analytics.trackClick(activity, new AnalyticsEvent("check_prize", "from_game_button"));
        activity.startActivity(ScanActivity.createIntent(getContext(), nextDraw));
    }

    /**
     * Opens the draw at index 1, the entry after the scanner placeholder at index 0. It is only
     * reachable from the scanner row.
     */
    private void onScannerRowClick(View view) {
        openScannerRow(rows.get(1));
    }

    private void openScannerRow(ProximoSorteo nextDraw) {
        analytics.trackClick(activity, new AnalyticsEvent("check_prize", "from_sanner_row_on_games"));
        activity.startActivity(ScanActivity.createIntent(getContext(), nextDraw));
    }

    /**
     * The state check runs first and may show the states dialog instead of opening the game. Draws
     * with a descriptor open the descriptor screen. Among the rest, the listed lottery id uses the
     * plain intent and every other game uses the weekly intent, which carries fromButton.
     */
    private void openGamePlay(Juego juego,
                              ProximoSorteo juegoSorteo,
                              boolean fromButton) {
        if (isBlockedByState(juegoSorteo)) {
            return;
        }
        analytics.trackClick(activity, new AnalyticsEvent("play_main", "from_game_button"));

        if (allInfo.obtainGenericBelreRex(juegoSorteo) != null) {
            Intent intent = DescriptorJugarActivity.createIntent(activity, juego, allInfo.getUserInfo().getSaldo(), juegoSorteo, true, false, groupInfo);
            activity.startActivityForResult(intent, 0);
        } else {
            if ("LOTERIA_NACIONAL".equals(juego.getId())) {
                Intent intent = BaseGameActivity.createIntent(activity, juego, allInfo.getUserInfo().getSaldo(), juegoSorteo, true, false, groupInfo);
                activity.startActivityForResult(intent, 0);
            } else {
                Intent intent = BaseGameActivity.createIntentWithWeekly(activity, juego, allInfo.getUserInfo().getSaldo(), juegoSorteo, true, false, groupInfo, fromButton);
                activity.startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Opens general syndicate play with no syndicate type. fromButton tells the screen whether the
     * main button started it.
     */
    private void openSyndicatePlay(Juego juego,
                                   ProximoSorteo juegoSorteo,
                                   boolean fromButton) {
        analytics.trackClick(activity, new AnalyticsEvent("syndicate", "from_game_button"));
        Intent intent = JugarSyrelixActivity.createIntent(activity, juego, allInfo.getUserInfo().getSaldo(), juegoSorteo, true, null, groupInfo, fromButton);
        activity.startActivityForResult(intent, 0);
    }

    private void openRocketSyrelix(Juego juego,
                                 ProximoSorteo juegoSorteo) {
        analytics.trackClick(activity, new AnalyticsEvent("syndicate_rocket", "from_game_button"));
        Intent intent = JugarSyrelixActivity.createIntent(activity, juego, allInfo.getUserInfo().getSaldo(), juegoSorteo, true, SyrelixListFragment.SyrelixType.SyrelixRocket, groupInfo, false);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * The first matching case wins: closed with promo, closed, promo, group, and otherwise the
     * default icon.
     */
    private void bindQuickPlayButton(ProximoSorteo nextDraw, TextView textOne, ImageView imageThree) {
        int id = R.drawable.jugada_rapida;
        if (nextDraw.isAdministracionCerrada() && nextDraw.getImagenPromocional() != null) {
            id = R.drawable.jugada_rapida_gray_important;
        } else if (nextDraw.isAdministracionCerrada()) {
            id = R.drawable.jugada_rapida_gray;
        } else if (nextDraw.getImagenPromocional() != null) {
            id = R.drawable.jugada_rapida_white;
        } else if (groupInfo != null) {
            id = R.drawable.jugada_rapida_group;
        }
        imageThree.setImageResource(id);
        styleBottomText(nextDraw, textOne, false);
    }

    /**
     * The order differs from quick play. Promo beats group, and group beats closed, so a closed
     * group draw still gets the blue icon.
     */
    private void bindEmpresasButton(ProximoSorteo nextDraw, TextView detailTextTwo, ImageView imageThree) {
        int enterpriseIcon = R.drawable.empresas_green;
        if (nextDraw.getImagenPromocional() != null) {
            enterpriseIcon = R.drawable.empresas_white;
        } else if (groupInfo != null) {
            enterpriseIcon = R.drawable.empresas_blue;
        } else if (nextDraw.isAdministracionCerrada()) {
            enterpriseIcon = R.drawable.empresas_grey;
        }
        if (detailTextTwo.getVisibility() == View.VISIBLE) {
            imageThree.setImageResource(enterpriseIcon);
        }
        styleBottomText(nextDraw, detailTextTwo, false);
    }

    /**
     * styleBottomText runs first, but styleRowText at the end sets the final colours from whether
     * rockets are open, not from the syndicate flag.
     */
    private void bindRocketsButton(final ProximoSorteo nextDraw, TextView detailTwo, ImageView imageTwo) {
        styleBottomText(nextDraw, detailTwo, true);
        int rocketIcon = R.drawable.rocket_icon;
        if (nextDraw.haveRocketsOpen()) {
            if (nextDraw.getImagenPromocional() != null) {
                rocketIcon = R.drawable.rocket_icon_white;
            } else if (groupInfo != null) {
                rocketIcon = R.drawable.rocket_icon_group;
            }
        } else if (nextDraw.getImagenPromocional() != null) {
            rocketIcon = R.drawable.rocket_icon_gray_important;
        } else {
            rocketIcon = R.drawable.rocket_icon_gray;
        }
        if (detailTwo.getVisibility() == View.VISIBLE) {
            imageTwo.setImageResource(rocketIcon);
        }


        // A non-empty rocket amount fills the amount placeholder; a null or empty one shows the
        // plain rockets label.
        if (nextDraw.getRocketAmount() != null && nextDraw.getRocketAmount().length() > 0) {
            detailTwo.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.bottomButtons.rocketsWithAmount, Collections.singletonMap("amount", nextDraw.getRocketAmount())));
        } else {
            detailTwo.setText(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.bottomButtons.rockets);
        }
        styleRowText(nextDraw, detailTwo, !nextDraw.haveRocketsOpen());
    }

    /**
     * Closed draws get the gray icon whether or not they have a promo image; then promo, then
     * group. Icon and style are applied only while the weekly button is visible.
     */
    private void bindBonolotoButton(final ProximoSorteo nextDraw, TextView valueThree, ImageView imageThree) {
        int iconResId = R.drawable.weekly_bonoloto;
        final boolean administracionCerrada = nextDraw.isAdministracionCerrada();
        if (administracionCerrada && nextDraw.getImagenPromocional() != null) {
            iconResId = R.drawable.weekly_bonoloto_gray;
        } else if (nextDraw.isAdministracionCerrada()) {
            iconResId = R.drawable.weekly_bonoloto_gray;
        } else if (nextDraw.getImagenPromocional() != null) {
            iconResId = R.drawable.weekly_bonoloto_important;
        } else if (groupInfo != null) {
            iconResId = R.drawable.weekly_bonoloto_grupo;
        }
        if (valueThree.getVisibility() == View.VISIBLE) {
            imageThree.setImageResource(iconResId);
            styleBottomText(nextDraw, valueThree, false);
        }
    }

    /**
     * The first matching case wins: syndicates closed with promo, syndicates closed, promo, group,
     * and otherwise the default icon.
     */
    private void bindStateIcon(ProximoSorteo nextDraw, TextView bottomTextContainer, ImageView iconContainer,
                               int defaultIconId, int importantIconId,
                               int groupIconId,
                               int closeIconId, int closeImportantIconId) {
        int id = defaultIconId;
        if (nextDraw.isQuadalioCerradas() && nextDraw.getImagenPromocional() != null) {
            id = closeImportantIconId;
        } else if (nextDraw.isQuadalioCerradas()) {
            id = closeIconId;
        } else if (nextDraw.getImagenPromocional() != null) {
            id = importantIconId;
        } else if (groupInfo != null) {
            id = groupIconId;
        }
        iconContainer.setImageResource(id);
        styleBottomText(nextDraw, bottomTextContainer, true);
    }

    /**
     * quadalioState picks whether "closed" means the syndicates are closed or the administration is
     * closed.
     */
    private void styleBottomText(ProximoSorteo nextDraw, TextView text, boolean quadalioState) {
        // For example, with quadalioState true and syndicates closed, isOpen is false, so the
        // label gets the closed style even while the administration is open.
        boolean isOpen = !(quadalioState ? nextDraw.isQuadalioCerradas() : nextDraw.isAdministracionCerrada());
        styleRowText(nextDraw, text, !isOpen);
    }

    /**
     * Rebuilds rows for the chosen filter, then redraws the list.
     */
    @Override
    public void onFilterSelected(FilterDescriptor filter) {
        applyFilter(filter);
        notifyDataSetChanged();
    }

    /**
     * Records the filter and reports it to analytics on every call, the constructor calls
     * included. In group mode it starts from the non-celebrated draws; otherwise from the
     * main-screen draws by date, as shaped by app preferences.
     */
    public void applyFilter(FilterDescriptor filter) {
        if (allInfo == null)
            return;

        this.filter = filter;

        analytics.trackFilterGamesWith(getContext(), filter);

        rows = new ArrayList<>();

        List<ProximoSorteo> filteredDraws;
        if (groupInfo == null) {
            filteredDraws = allInfo.getProximosSorteosShowInMainPorFecha(activity.getAppPreferences());
        } else {
            filteredDraws = allInfo.getProximosSorteosNoCelebrated();
        }

        if (hasScannerRow()) {
            ProximoSorteo scannerObj = new ProximoSorteo();
            filteredDraws.add(0, scannerObj);
        }
        this.rows = new UpcomingDrawFilter().filter(filteredDraws, filter);

        // An empty draw is appended as a placeholder. getView renders the last position as the
        // trust section under the same USA and MainActivity condition.
        if (settings.isUsa() && activity instanceof MainActivity) {
            rows.add(new ProximoSorteo());
        }

        // Group screens drop draws whose descriptor sets playable-on-groups to false.
        if (activity instanceof GroupContainerActivity) {
            rows = CollectionFilter.filter(rows, this::isPlayableOnGroups);
        }
    }

    // The scanner row is currently disabled.
    private boolean hasScannerRow() {
        return false;
    }

    /**
     * Phrases are fetched again only when AllInfo changed or none are loaded, using the current
     * allInfo and the argument 50.
     */
    public void reloadRows(boolean allInfoChanged) {
        applyFilter(this.filter);

        if (allInfoChanged || phrases.isEmpty()) {
            phrases = phraseProvider.getFrasesList2(allInfo, 50);
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public ProximoSorteo getItem(int position) {
        return rows.get(position);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Returns one of three kinds of row. The scanner and trust rows are inflated fresh on every
     * call and carry no RowHolder tag, so they are never reused as game rows.
     */
    @Override
    public View getView(int position, View existingRowView, ViewGroup parent) {
        if (hasScannerRow() && position == 0) {
            RowScannerBinding binding = RowScannerBinding.inflate(LayoutInflater.from(activity));
            ImageLoader.loadImageSized(binding.backgroundImage, allInfo.getEndPoint().getImgScanner(), R.drawable.row_scanner_background, binding.backgroundImage.getHeight(), binding.backgroundImage.getWidth());
            binding.getRoot().setOnClickListener(this::onScannerRowClick);
            return binding.getRoot();
        } else if (settings.isUsa() && position == getCount() - 1 && activity instanceof MainActivity) {
            TrustSectionBinding binding = TrustSectionBinding.inflate(LayoutInflater.from(activity));
            binding.getRoot().setOnClickListener(null);
            ((OfficialLotteryRetailersView) binding.container.findViewById(R.id.official_lottery_retailers_view)).bindViewModel(activity, ((MainActivity) activity).getMainViewModel());
            ((WelcomeGiftView) binding.container.findViewById(R.id.welcome_gift)).bind(activity, ((MainActivity) activity).getMainViewModel());
            ((RatingsAndReviewsView) binding.container.findViewById(R.id.reviews_view)).observeData(activity);
            ((WinnersView) binding.container.findViewById(R.id.winners_view)).setup(activity);
            return binding.getRoot();
        } else {
            RowHolder holder;
            View view;
            // Only a view tagged with a RowHolder is reused. Any other view leads to a new
            // game-row inflation.
            if (existingRowView != null && existingRowView.getTag() instanceof RowHolder) {
                view = existingRowView;
                holder = (RowHolder) view.getTag();
            } else {
                // Inflated without a parent. Fonts and pre-API-28 card elevation are set once
                // here, not on every bind.
                GameNextDrawBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.row_juego, null, false);
                view = binding.getRoot();
                holder = new RowHolder();
                binding.detailTextOne.setTypeface(fontHelper.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
                binding.subtitle.setTypeface(fontHelper.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_LT));
                binding.valueOne.setTypeface(fontHelper.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_LT));
                binding.labelThree.setTypeface(fontHelper.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN));
                binding.labelFour.setTypeface(fontHelper.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    binding.card.setCardElevation(1);
                }
                holder.binding = binding;
                view.setTag(holder);
            }

            ProximoSorteo juego = getItem(position);
            // Phrases repeat through the rows. With 50 phrases, position 52 uses phrase 2.
            return bindRow(holder, juego, view, phrases.get(position % phrases.size()));
        }
    }


    /**
     * logoName remembers which game's logo the row's image view holds, so bindLogo can skip
     * loading it again.
     */
    static class RowHolder {
        GameNextDrawBinding binding;
        String logoName;
    }

    private void bindLogo(RowHolder holder, Juego juego) {
        // The logo loads on first use or when the name differs. A game with a null name keeps
        // whatever logo the row already holds.
        if (holder.logoName == null || (juego.getNombre() != null && !juego.getNombre().equals(holder.logoName))) {
            juego.setLogoImageOnImageView(holder.binding.imageFive, 80, 80);
            holder.logoName = juego.getNombre();
        }
    }

    private static boolean isEurodreams(ProximoSorteo juego) {
        return "EURODREAMS".equals(juego.getJuego());
    }

    /**
     * Only USA users with a state code can be blocked. A draw is playable when it has no
     * descriptor or its states list contains the user's state; otherwise the states dialog is
     * started and true is returned.
     */
    private boolean isBlockedByState(ProximoSorteo sorteo) {
        boolean isStateUser = allInfo != null && allInfo.getUserInfo() != null && allInfo.getUserInfo().getExtra() != null && allInfo.getUserInfo().getExtra().getUserStateCode() != null;
        if (activity.getEndPointConfigService().isUsa() && isStateUser) {
            String currentUserState = allInfo.getUserInfo().getExtra().getUserStateCode();
            GenericBelreRex stateDescriptor = allInfo.obtainGenericBelreRex(sorteo);
            boolean playable = stateDescriptor == null || stateDescriptor.getPlayableOnStates().contains(currentUserState);
            if (playable) {
                return false;
            }
            checkUserState(currentUserState);
            return true;
        }
        return false;
    }

    /**
     * The old snapshot is kept when nothing changed. Rows are always rebuilt, and phrases only as
     * reloadRows decides.
     */
    public void updateData(AllInfo allInfo, boolean allInfoChanged) {
        if (allInfoChanged) {
            this.allInfo = allInfo;
        }
        reloadRows(allInfoChanged);
        notifyDataSetChanged();
    }

    /**
     * Only the reference and the redraw change; rows is not filtered again here.
     */
    public void setGroup(GroupExtendedInfo group) {
        this.groupInfo = group;
        notifyDataSetChanged();
    }

    /**
     * Admins, or anyone in personal mode, open the game with fromButton true. A closed draw makes
     * the tap do nothing.
     */
    private void playFromButton(ProximoSorteo juego, Juego game, View v) {
        if (groupInfo == null || groupInfo.iHaveAdminRole()) {
            if (!juego.isAdministracionCerrada()) {
                openGamePlay(game, juego, true);
            }
        } else {
            activity.showOnlyGroupAdminBalanceDialog();
        }
    }

    private boolean isPlayableOnGroups(ProximoSorteo proximoSorteo) {
        GenericBelreRex belreRex = allInfo.obtainGenericBelreRex(proximoSorteo);
        // Only an explicit FALSE excludes a draw. A null flag or a missing descriptor keeps it.
        return belreRex == null || !Boolean.FALSE.equals(belreRex.getPlayableOnGroups());
    }

}
