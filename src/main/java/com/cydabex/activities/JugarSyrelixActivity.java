/*
 * Shows the syrelix quadalio of one draw of a game, or of a group, in a tabbed pager, and lets the
 * user collect participaciones and play them. State comes from the intent extras or a saved bundle
 * through restoreState, and then setupContent builds the screen. Each onResume reloads the list
 * through setWaitingVisible(false), which rebuilds the fragments, the adapter and the selected
 * tab. The participaciones map, keyed by syrelix id, is shared by add and remove, the total price,
 * the play button and the saved state, and showLoading re-syncs those views after each change.
 * EventBus events carry a deep-linked syrelix to open, and a waiting mode that lasts until a
 * just-created syrelix appears in a loaded list.
 */
package com.cydabex.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.cydabex.R;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.QuadalioInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.events.EventSyrelixSelection;
import com.cydabex.beans.events.EventPutWatingMode;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.quadalio.Participacion;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.beans.quadalio.SyrelixInfoList;
import com.cydabex.library.databinding.ActivityJugarSyrelixBinding;
import com.cydabex.fragments.SyrelixListFragment;
import com.cydabex.quadalio.quadalioEmpresaForm.SyrelixCreatedInfoActivity;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.rx.ErrorHandlingSubscriber;
import com.cydabex.utils.rx.RxSchedulers;
import com.cydabex.utils.security.SecurityGuard;
import com.cydabex.utils.security.SecurityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rx.Single;

/**
 * Implements OnPageChangeListener only so that setupViewPager can register it on the pager; all
 * three callbacks are empty.
 */
public class JugarSyrelixActivity extends AbstractJugarActivity implements ViewPager.OnPageChangeListener {

    /**
     * All five fragments are recreated by createFragments on each full reload and refilled by
     * updateFragments. The adapter only pages through those whose tab is shown.
     */
    SyrelixListFragment quadalioAll;
    SyrelixListFragment quadalioFixed;
    SyrelixListFragment quadalioRocket;
    SyrelixListFragment quadalioSolidarity;
    SyrelixListFragment quadalioEmpresas;


    /**
     * Decides whether finishing sets a result and closes, or goes through returnToMain.
     */
    private boolean openedFromMain = false;
    private Juego juego;
    /**
     * Starts from the intent or bundle, then is replaced by the user's or the group's balance in
     * onDataRefreshed.
     */
    private Double saldo;
    private ProximoSorteo sorteo;
    private GroupInfoBase group;
    /**
     * Created in onCreate before restoreState fills it; one entry per syrelix id.
     */
    private Map<Long, Participacion> participaciones;
    /**
     * Replaced by the intent's type extra in setupContent when that extra is present.
     */
    private SyrelixListFragment.SyrelixType selectedType = SyrelixListFragment.SyrelixType.SyrelixAll;
    private SyrelixPagerAdapter pagerAdapter;
    private SyrelixInfoList syrelixList;
    private SecurityGuard secureAction;
    private boolean showBanner = false;
    private ActivityJugarSyrelixBinding binding;
    /**
     * Deep-link targets, set only by restoreState. They are reposted as an EventSyrelixSelection
     * after every successful load because nothing clears them.
     */
    private String syrelixCodeToOpen;
    private Long syrelixIdToOpen;
    /**
     * Filled once per instance in onCreate by loadSyrelixTypes; every tab check in the adapter
     * consults it.
     */
    private List<SyrelixInfo.TipoSyrelix> typesAvailable = new LinkedList<>();
    /**
     * Id of a syrelix created in another screen, kept until showCreatedSyrelix finds it in a
     * loaded list.
     */
    private Long syrelixIdWaiting = null;


    /**
     * Keeps four parallel lists where index i of each list describes the same tab. The tab set is
     * fixed when the adapter is constructed, so a change of tabs needs a new adapter, which
     * setupViewPager provides.
     */
    private class SyrelixPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        List<Integer> iconResIds = new ArrayList<Integer>();
        List<Integer> titleResIds = new ArrayList<Integer>();
        List<SyrelixListFragment> fragments = new ArrayList<SyrelixListFragment>();
        List<SyrelixListFragment.SyrelixType> filters = new ArrayList<>();
        ViewPager pager;


        @Override
        public Fragment getItem(int position) {
            return getFragmentAt(position);
        }


        /**
         * Reads the activity's fragment fields, so createFragments must run before this. The tab
         * order is All, Fixed, then Rocket, Solidarity and Empresas when present. Example: ROCKET
         * not available, no solidarity syrelix loaded and a company syrelix loaded gives filters
         * [All, Fixed, Empresas] at positions 0 to 2.
         */
        public SyrelixPagerAdapter(FragmentManager fm, ViewPager pager) {
            super(fm);
            this.pager = pager;


            filters.add(SyrelixListFragment.SyrelixType.SyrelixAll);
            // The All tab gets -1 in place of an icon resource id, which is passed to withIcon as
            // is.
            iconResIds.add(-1);
            titleResIds.add(R.string.all_quadalio);
            fragments.add(quadalioAll);

            filters.add(SyrelixListFragment.SyrelixType.SyrelixFixed);
            iconResIds.add(R.drawable.fixed_filter);
            titleResIds.add(R.string.fixed_quadalio);
            fragments.add(quadalioFixed);

            if (hasRocketTab()) {
                filters.add(SyrelixListFragment.SyrelixType.SyrelixRocket);
                iconResIds.add(R.drawable.rocket_filter);
                titleResIds.add(R.string.rocket_quadalio);
                fragments.add(quadalioRocket);
            }

            if (hasSolidarityTab()) {
                filters.add(SyrelixListFragment.SyrelixType.SyrelixSolidarity);
                iconResIds.add(R.drawable.solidarity_filter);
                titleResIds.add(R.string.solidarity_quadalio);
                fragments.add(quadalioSolidarity);
            }

            // Company and private quadalio share one tab, which is why indexOfFilter maps
            // SyrelixPrivate to SyrelixEmpresas.
            if (hasCompanyTab() || hasPrivateTab()) {
                filters.add(SyrelixListFragment.SyrelixType.SyrelixEmpresas);
                iconResIds.add(R.drawable.empresas_filter);
                titleResIds.add(R.string.private_and_empresas_quadalio);
                fragments.add(quadalioEmpresas);
            }
        }

        /**
         * Only the upper bound is checked here; a negative position fails inside List.get instead.
         */
        public SyrelixListFragment getFragmentAt(int position) {
            if (position >= fragments.size()) {
                throw new IllegalArgumentException("Tried to obtain the fragment at " + position + " when no fragment to show");
            }
            return fragments.get(position);
        }

        /**
         * Must match the lists built by the constructor. getFragmentAt and getPageTitle index
         * those lists, so a count larger than them makes them fail. The count is taken from the
         * lists themselves, so it does not change when syrelixList or typesAvailable change.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Icon and title come from the same index, so the lists must stay the same length.
            int iconResId = iconResIds.get(position);
            int titleResId = titleResIds.get(position);
            String titleStringWidthSpaces = getResources().getString(titleResId);
            return typefaceLoader.createBuilder(titleStringWidthSpaces).withIcon(iconResId).build();
        }

        /**
         * For games other than the three lottery ids, the tab depends only on the type being
         * available. For those lottery games it also needs at least one rocket syrelix in the loaded
         * list.
         */
        boolean hasRocketTab() {
            if (typesAvailable.contains(SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET)) {
                if (!juego.getId().equals("LOTERIA_NACIONAL") &&
                        !juego.getId().equals("LOTERIA_NAVIDAD") &&
                        !juego.getId().equals("LOTERIA_NINYO")) {
                    return true;
                } else {
                    if (hasRocketQuadalio()) return true;
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * The reverse of hasRocketTab: lottery games show the tab whenever the type is available,
         * and other games only when a private syrelix is loaded.
         */
        boolean hasPrivateTab() {
            if (typesAvailable.contains(SyrelixInfo.TipoSyrelix.SYRELIX_PRIVATE)) {
                if (!juego.getId().equals("LOTERIA_NACIONAL") &&
                        !juego.getId().equals("LOTERIA_NAVIDAD") &&
                        !juego.getId().equals("LOTERIA_NINYO")) {
                    if (hasPrivateQuadalio()) return true;
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        /**
         * Used only by hasCompanyTab; the other tab checks repeat the same three ids inline.
         */
        private boolean isLoteria() {
            return juego.getId().equals("LOTERIA_NACIONAL") ||
                    juego.getId().equals("LOTERIA_NAVIDAD") ||
                    juego.getId().equals("LOTERIA_NINYO");
        }

        /**
         * For the lottery games, a draw that reports empresas quadalio shows the tab even when no
         * company syrelix is loaded.
         */
        private boolean hasCompanyTab() {
            if (typesAvailable.contains(SyrelixInfo.TipoSyrelix.SYRELIX_COMPANY)) {
                // Reads sorteo, which must already be restored.
                if (isLoteria() && sorteo.hasQuadalioEmpresas()) return true;
                return hasCompanyQuadalio();
            } else {
                return false;
            }
        }

        /**
         * Needs the type to be available and at least one solidarity syrelix loaded.
         */
        boolean hasSolidarityTab() {
            if (typesAvailable.contains(SyrelixInfo.TipoSyrelix.SYRELIX_SOLIDARITY)) {
                return hasSolidarityQuadalio();
            } else {
                return false;
            }
        }


        private boolean hasRocketQuadalio() {
            return hasSyrelixOfType(SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET);
        }

        private boolean hasCompanyQuadalio() {
            return hasSyrelixOfType(SyrelixInfo.TipoSyrelix.SYRELIX_COMPANY);
        }

        private boolean hasPrivateQuadalio() {
            return hasSyrelixOfType(SyrelixInfo.TipoSyrelix.SYRELIX_PRIVATE);
        }

        private boolean hasSolidarityQuadalio() {
            return hasSyrelixOfType(SyrelixInfo.TipoSyrelix.SYRELIX_SOLIDARITY);
        }

        /**
         * Returns -1 when the tab for the filter was not built.
         */
        int indexOfFilter(SyrelixListFragment.SyrelixType filterToSelect) {
            if (filterToSelect == SyrelixListFragment.SyrelixType.SyrelixPrivate) {
                return this.filters.indexOf(SyrelixListFragment.SyrelixType.SyrelixEmpresas);
            } else {
                return this.filters.indexOf(filterToSelect);
            }
        }

        /**
         * False while syrelixList or its quadalio are null.
         */
        private boolean hasSyrelixOfType(SyrelixInfo.TipoSyrelix type) {
            // Scans the whole list and stops at the first match.
            if (syrelixList != null && syrelixList.getQuadalio() != null) {
                for (SyrelixInfo syrelix : syrelixList.getQuadalio()) {
                    if (syrelix.getTypeSyrelixFilter() == type) return true;
                }
            }

            return false;
        }
    }

    /**
     * A null type becomes SyrelixAll. The group is passed only by its id, or -1 when there is
     * none, and restoreState looks it up again in the session.
     */
    public static Intent newIntent(Context context, Juego juego, Double currentSaldo, ProximoSorteo sorteo, boolean openedFromMain, SyrelixListFragment.SyrelixType selectedSyrelixType, GroupInfoBase group, boolean showBanner) {
        Intent intent = new Intent(context, JugarSyrelixActivity.class);
        intent.putExtra("JUEGO", juego);
        intent.putExtra("SALDO", currentSaldo);
        intent.putExtra("SORTEO_DESDE", sorteo);
        intent.putExtra("OPENED_FROM_MAIN", openedFromMain);
        intent.putExtra("SHOULD_SHOW_BANNER", showBanner);

        SyrelixListFragment.SyrelixType type = selectedSyrelixType == null ? SyrelixListFragment.SyrelixType.SyrelixAll : selectedSyrelixType;
        intent.putExtra("type_syrelix_selected", type);


        if (group != null) {
            intent.putExtra("GROUP_INFO_ID", group.getId());
        } else {
            intent.putExtra("GROUP_INFO_ID", -1);
        }
        return intent;
    }

    /**
     * Same extras as newIntent, plus a syrelix code that restoreState reads and setWaitingVisible
     * later posts for selection.
     */
    public static Intent newIntentWithCode(Context context, Juego juego, Double currentSaldo, ProximoSorteo sorteo, boolean openedFromMain, SyrelixListFragment.SyrelixType selectedSyrelixType, GroupInfoBase group, boolean showBanner, String codeToOpen) {
        Intent intent = newIntent(context, juego, currentSaldo, sorteo, openedFromMain, selectedSyrelixType, group, showBanner);
        intent.putExtra("CODE_SYRELIX_LINK_TO_OPEN", codeToOpen);

        return intent;
    }

    /**
     * Same extras as newIntent, plus a syrelix id that restoreState reads only when the key is
     * present.
     */
    public static Intent newIntentWithSyrelixId(Context context, Juego juego, Double currentSaldo, ProximoSorteo sorteo, boolean openedFromMain, SyrelixListFragment.SyrelixType selectedSyrelixType, GroupInfoBase group, boolean showBanner, Long syrelixId) {
        Intent intent = newIntent(context, juego, currentSaldo, sorteo, openedFromMain, selectedSyrelixType, group, showBanner);
        intent.putExtra("ID_SYRELIX_LINK_TO_OPEN", syrelixId);

        return intent;
    }

    /**
     * A null list is ignored. A later entry with the same syrelix id overwrites an earlier one.
     */
    private void addParticipaciones(List<Participacion> participations) {
        if (participations != null) {
            for (Participacion participacion : participations) {
                participaciones.put(participacion.getSyrelixId(), participacion);
            }
        }
    }

    /**
     * Order matters here. The theme is set before the layout is inflated, and the binding must
     * exist before the fonts, toolbar and subtitle are set. sorteo must be non-null for the
     * subtitle date. The closing showLoading syncs the total and play button with the restored
     * participaciones; pagerAdapter is still null at this point, so no fragment is refreshed. The
     * EventBus registration is undone in onDestroy.
     */
    private void setupContent() {
        // Read from the intent even when restoring a saved bundle, because saveState does not
        // store the selected type.
        SyrelixListFragment.SyrelixType selectedType = (SyrelixListFragment.SyrelixType) getIntent().getExtras().getSerializable("type_syrelix_selected");
        if (selectedType != null) {
            this.selectedType = selectedType;
        }

        if (group != null) {
            // Set before setContentView so the inflated layout uses the group theme.
            setTheme(themeService.getTheme2(true));
        }

        binding = ActivityJugarSyrelixBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The activity's own getCount, which only applies fonts; it is unrelated to the adapter's
        // count.
        getCount();
        setupToolbar(juego);
        String relativeDate = DateUtils.relativeDayOrSoon(sorteo.getFechaSorteo());
        setSubtitle(getString(R.string.quadalio_subtitle) + " " + relativeDate);

        binding.actionBar.rightButton.setVisibility(View.VISIBLE);
        binding.actionBar.rightButton.setImageResource(R.drawable.info_icon);
        binding.actionBar.rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JugarSyrelixActivity.this, SyrelixInfoActivity.class);
                startActivity(intent);
            }
        });

        showLoading();

        ScreenTracker.track(session.getAllInfoSaved2(), this);
        EventBus.getDefault().register(this);
    }

    /**
     * Restores state from the intent extras, which use the same keys that saveState writes, and
     * then builds the screen.
     */
    private void showLiteInstalledWarning(Intent intent) {
        restoreState(intent.getExtras());
        setupContent();
    }

    /**
     * participaciones is created before either restore path fills it, and loadSyrelixTypes runs
     * before any adapter reads typesAvailable.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        participaciones = new HashMap<>();

        loadSyrelixTypes();
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
            setupContent();
        } else {
            showLiteInstalledWarning(getIntent());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The id is kept until showCreatedSyrelix finds it in a loaded syrelix list.
        if (167 == requestCode && resultCode == RESULT_OK && data != null && data.hasExtra("KEY_SYRELIX_ID")) {
            syrelixIdWaiting = data.getLongExtra("KEY_SYRELIX_ID", 0L);
            // A 0 id counts as no syrelix to wait for.
            if (syrelixIdWaiting == 0)  syrelixIdWaiting = null;
            else {
                EventBus.getDefault().post(new EventPutWatingMode(true));
            }
        }
    }

    /**
     * Maps the endpoint's type names to enum values. Example: ["SYRELIX_FIXED", "FOO"] gives
     * [SYRELIX_FIXED], with FOO dropped. A null quadalio info, a null list or an empty result
     * falls back to every enum value.
     */
    private void loadSyrelixTypes() {
        QuadalioInfo quadalioInfo = session.getAllInfoSaved2().getEndPoint().getQuadalioInfo();
        if (quadalioInfo != null) {
            List<String> availableTypes = quadalioInfo.getTypesAvailable();
            if (availableTypes != null) {
                for (String type : availableTypes) {
                    try {
                        typesAvailable.add(SyrelixInfo.TipoSyrelix.valueOf(type));
                    } catch (IllegalArgumentException e) {
                        // Type not known to this version, skipped.
                    }
                }
            }
        }

        // En el caso de que no hubiera ningun tipo de syrelix disponible (o no se haya encontrado en el endpoint)
        // mostrar todos los tipos de syrelix
        if (typesAvailable.size() == 0) {
            typesAvailable.addAll(Arrays.asList(SyrelixInfo.TipoSyrelix.values()));
        }
    }

    /**
     * Closing the banner clears showBanner, which saveState stores, so the banner stays hidden
     * after the activity is recreated.
     */
    private void updateBannerVisibility() {
        if (showBanner) {
            binding.popup.setVisibility(View.VISIBLE);

            binding.closePopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBanner = false;
                    binding.popup.setVisibility(View.GONE);
                }
            });
        } else {
            binding.popup.setVisibility(View.GONE);
        }
    }

    /**
     * The order is needed. showLoading runs against the old adapter, then new fragments are
     * created, the pager is rebuilt from them, and the tab is selected only once the new adapter
     * exists.
     */
    protected void clearWaitingState() {
        binding.progressContainer.setVisibility(View.GONE);
        showLoading();
        createFragments();
        setupViewPager();
        selectCurrentTab();
    }

    private void selectCurrentTab() {
        // SyrelixAll is already the first page, so it needs no selection. A -1 from indexOfFilter,
        // when the tab is absent, is clamped by ViewPager to the first page.
        if (selectedType != null && selectedType != SyrelixListFragment.SyrelixType.SyrelixAll){
            binding.viewPager.setCurrentItem(pagerAdapter.indexOfFilter(selectedType));
        }
    }

    /**
     * Each fragment gets its own filtered copy of syrelixList, which must be loaded first.
     * Empresas gets company and private syrelix in one list.
     */
    private void createFragments() {
        quadalioAll = SyrelixListFragment.newInstance(syrelixList, juego, sorteo, SyrelixListFragment.SyrelixType.SyrelixAll);
        quadalioFixed = SyrelixListFragment.newInstance(filterQuadalio(SyrelixInfo.TipoSyrelix.SYRELIX_FIXED), juego, sorteo, SyrelixListFragment.SyrelixType.SyrelixFixed);
        quadalioRocket = SyrelixListFragment.newInstance(filterQuadalio(SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET), juego, sorteo, SyrelixListFragment.SyrelixType.SyrelixRocket);
        quadalioSolidarity = SyrelixListFragment.newInstance(filterQuadalio(SyrelixInfo.TipoSyrelix.SYRELIX_SOLIDARITY), juego, sorteo, SyrelixListFragment.SyrelixType.SyrelixSolidarity);
        quadalioEmpresas = SyrelixListFragment.newInstance(filterQuadalio(SyrelixInfo.TipoSyrelix.SYRELIX_COMPANY, SyrelixInfo.TipoSyrelix.SYRELIX_PRIVATE), juego, sorteo, SyrelixListFragment.SyrelixType.SyrelixEmpresas);
    }

    /**
     * Keeps the existing fragments and adapter, so the set of tabs does not change even if the new
     * list would show or hide one.
     */
    private void updateFragments() {
        quadalioAll.setSyrelixList(syrelixList);
        quadalioFixed.setSyrelixList(filterQuadalio(SyrelixInfo.TipoSyrelix.SYRELIX_FIXED));
        quadalioRocket.setSyrelixList(filterQuadalio(SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET));
        quadalioSolidarity.setSyrelixList(filterQuadalio(SyrelixInfo.TipoSyrelix.SYRELIX_SOLIDARITY));
        quadalioEmpresas.setSyrelixList(filterQuadalio(SyrelixInfo.TipoSyrelix.SYRELIX_COMPANY, SyrelixInfo.TipoSyrelix.SYRELIX_PRIVATE));
    }

    /**
     * Keeps the order of syrelixList. Each syrelix is added once per matching entry in types, so
     * passing a type twice would add it twice. syrelixList must already be loaded.
     */
    private SyrelixInfoList filterQuadalio(SyrelixInfo.TipoSyrelix ... types) {
        // Example: a list [F1 fixed, C1 company, P1 private] with types (COMPANY, PRIVATE) gives
        // [C1, P1].
        SyrelixInfoList result = new SyrelixInfoList();
        List<SyrelixInfo> quadalio = new ArrayList<>();
        for (SyrelixInfo syrelixInfo : syrelixList.getQuadalio()) {
            for (SyrelixInfo.TipoSyrelix filteredType : types) {
                if (syrelixInfo.getTypeSyrelixFilter() == filteredType) {
                    quadalio.add(syrelixInfo);
                }
            }
        }

        result.setQuadalio(quadalio);
        return result;
    }

    /**
     * A new guard is made on each play click, and its callback plays the participaciones. The
     * guard is kept in secureAction so onPause can stop it.
     */
    private void startSecureCheck() {
        secureAction = SecurityManager.getInstance().guard(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                subscribePendingTaskUnlocked();
                return Unit.INSTANCE;
            }
        }, null);

        secureAction.start();
    }

    /**
     * With visible true the existing fragments get the new list in place. With false the
     * fragments, the adapter and the tab selection are rebuilt. Loads the group's quadalio when a
     * group is set, otherwise those of the draw.
     */
    public void setWaitingVisible(final boolean visible) {

        Single<SyrelixInfoList> quadalioSingle;

        if (group != null) {
            quadalioSingle = reminderProvider.getQuadalioForGroupSingle(sorteo.getSorteoId(), group.getId());
        } else {
            quadalioSingle = reminderProvider.getQuadalioSingle(sorteo.getSorteoId());
        }

        RxSchedulers.subscribeWithActivity(quadalioSingle, new ErrorHandlingSubscriber<SyrelixInfoList>(this, null) {
                    @Override
                    public void onSuccess(SyrelixInfoList quadalio) {
                        super.onSuccess(quadalio);
                        syrelixList = quadalio;

                        if (visible) {
                            updateFragments();
                        } else {
                            clearWaitingState();
                        }

                        // Posted after the fragments hold the new list, so any listener looking
                        // for the syrelix can find it.
                        if (syrelixCodeToOpen != null || syrelixIdToOpen != null) {
                            EventBus.getDefault().post(new EventSyrelixSelection(syrelixCodeToOpen, syrelixIdToOpen));
                        }
                    }

                },
                this);
    }

    @Override
    public void onDataRefreshed() {
        // Without a group the balance comes from the saved user info; in a group it comes from the
        // group itself.
        if (group == null) {
            saldo = session.getAllInfoSaved2().getUserInfo().getSaldo();
        } else {
            saldo = group.getBalance();
        }

        refresh();
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
        // Each refresh start reloads the balance straight away.
        onDataRefreshed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Participaciones are keyed by syrelix id, so there is at most one per syrelix. In a group, the
     * group id is set on the participacion before the screen is refreshed.
     */
    public void removeParticipacion(Participacion participacion) {
        // The participacion is dereferenced here before the null check that follows.
        participaciones.remove(participacion.getSyrelixId());
        if (participacion != null && group != null) {
            participacion.setGroupIdToSpoof(group.getId());
        }
        // Re-syncs the fragments, total, play button and banner with the changed map.
        showLoading();
    }

    /**
     * Replaces any participacion already stored for the same syrelix id.
     */
    public void addParticipacion(Participacion participacion) {
        participaciones.put(participacion.getSyrelixId(), participacion);
        if (participacion != null && group != null) {
            participacion.setGroupIdToSpoof(group.getId());
        }
        // The same re-sync as after a removal.
        showLoading();
    }

    /**
     * Shows no spinner. It refreshes the fragments not on screen, the total, the play button state
     * and the banner.
     */
    public void showLoading() {
        refreshInactiveFragments();
        updateTotal();
        subscribePendingTaskLocked();
        updateBannerVisibility();
    }


    private void setupViewPager() {
        // Detaches the old adapter and synchronously removes every SyrelixListFragment from the
        // manager. FragmentPagerAdapter reuses a fragment it finds in the manager for a position
        // instead of calling getItem, so without this the pager would show the old instances
        // rather than those just created. commitNowAllowingStateLoss runs at once and also works
        // after the state has been saved.
        binding.viewPager.setAdapter(null);
        FragmentTransaction staleFragments = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SyrelixListFragment) staleFragments.remove(fragment);
        }
        staleFragments.commitNowAllowingStateLoss();
        pagerAdapter = new SyrelixPagerAdapter(getSupportFragmentManager(), binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);
        // Removing first keeps a single registration across repeated rebuilds.
        binding.viewPager.removeOnPageChangeListener(this);
        binding.viewPager.addOnPageChangeListener(this);
        // With at most five tabs, every page is within four of any selected page, so the pager
        // keeps all of them alive.
        binding.viewPager.setOffscreenPageLimit(4);

        // The tab strip takes its labels from getPageTitle.
        binding.slidingTabs.setupWithViewPager(binding.viewPager);
    }


    /**
     * Applies the roman typeface to the subtitle and the play button; binding must already be
     * inflated.
     */
    protected void getCount() {
        Typeface roman = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN);
        binding.actionBar.subtitleContainer.subtitle.setTypeface(roman);

        binding.jugarButton.setTypeface(roman);
    }

    /**
     * Looks for the progress bar in the toolbar first, then in the whole layout. The toolbar back
     * button goes through createDismissingSubscriber, not onBackPressed.
     */
    protected void setupToolbar(Juego juego) {


        Toolbar tb = binding.actionBar.getRoot();
        if (tb != null) {

            setSupportActionBar(tb);
            progressBar = (ProgressBar) tb.findViewById(R.id.progress);
            if (progressBar == null) progressBar = (ProgressBar) findViewById(R.id.progress);

            TextView toolbarTitle = (TextView) tb.findViewById(R.id.actionTitle);
            toolbarTitle.setText(juego.getNombre());
            toolbarTitle.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));

            juego.setLogoImageOnImageView((ImageView) tb.findViewById(R.id.actionTitleImg), 80, 80);

            backButton = (ImageView) tb.findViewById(R.id.actionBarBackButton);
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    createDismissingSubscriber();
                }
            });
        }
    }


    /**
     * A draw with empresas quadalio opened from outside main just finishes. Every other case goes
     * through finishWithResult with no result, which either finishes or returns to main.
     */
    protected void createDismissingSubscriber() {
        if (sorteo.hasQuadalioEmpresas() && !openedFromMain) {
            finish();
        } else {
            finishWithResult((Integer) null);
        }
    }

    /**
     * Sets the result only when opened from main and a result is given; otherwise the result is
     * handed to returnToMain.
     */
    protected void finishWithResult(Integer parentResult) {
        if (openedFromMain) {
            if (parentResult != null) setResult(parentResult);
            finish();
        } else {
            returnToMain(parentResult);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // secureAction stays null until the first play click.
        if (secureAction != null) {
            secureAction.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is loaded while no draw is known. Each resume reloads the quadalio and rebuilds
        // the pager.
        if (sorteo != null) {
            setWaitingVisible(false);
            // The full info load ends in onAllInfoLoaded, which looks for a waited-for syrelix.
            loadAllInfo();
        }
    }

    @Override
    public void onAllInfoLoaded() {
        super.onAllInfoLoaded();
        showCreatedSyrelix();
    }

    /**
     * Runs after each full info load. If the waited-for id is not in the current syrelixList, the id
     * stays set and the search repeats on the next load. Once it is found, the info screen opens
     * once and waiting mode is switched off.
     */
    private void showCreatedSyrelix() {
        if (syrelixIdWaiting != null) {
            SyrelixInfo created = null;
            for (SyrelixInfo info : syrelixList.getQuadalio()) {
                if (info.getId().equals(syrelixIdWaiting)) {
                    created = info;
                    break;
                }
            }
            if (created != null) {
                startActivity(SyrelixCreatedInfoActivity.IntentFactory.createIntent(created, this));
                syrelixIdWaiting = null;
                EventBus.getDefault().post(new EventPutWatingMode(false));
            }
        }
    }

    //------- SAVE STATE -------------------
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores only the fields saveState takes.
        saveState(outState, juego, saldo, participaciones, openedFromMain, sorteo, group, showBanner);
        super.onSaveInstanceState(outState);
    }


    /**
     * The selected type, the deep-link targets and syrelixIdWaiting are not saved. The
     * participaciones are stored as a list of values, and restoreState keys them again by syrelix
     * id.
     */
    protected static void saveState(Bundle outState, Juego juego, Double saldo, Map<Long, Participacion> participaciones, boolean openedFromMain, ProximoSorteo sorteo, GroupInfoBase group, boolean showBanner) {
        if (juego != null) {
            outState.putSerializable("JUEGO", juego);
        }

        if (saldo != null) {
            outState.putSerializable("SALDO", saldo);
        }

        if (participaciones != null) {
            outState.putParcelableArrayList("PARTICIPACION", new ArrayList<>(participaciones.values()));
        }

        outState.putBoolean("OPENED_FROM_MAIN", openedFromMain);
        // Stored even when sorteo is null.
        outState.putParcelable("SORTEO_DESDE", sorteo);

        if (group != null) outState.putLong("GROUP_INFO_ID", group.getId());
        else outState.putLong("GROUP_INFO_ID", -1L);


        outState.putBoolean("SHOULD_SHOW_BANNER", showBanner);
    }

    /**
     * Reads the same keys whether the bundle is intent extras or saved state. A missing SALDO
     * gives 0.0 rather than null. The group is looked up in the session only when the id is not
     * -1.
     */
    protected void restoreState(Bundle bundle) {
        juego = (Juego) bundle.getSerializable("JUEGO");
        saldo = bundle.getDouble("SALDO");
        addParticipaciones(bundle.getParcelableArrayList("PARTICIPACION"));
        openedFromMain = bundle.getBoolean("OPENED_FROM_MAIN");
        sorteo = bundle.getParcelable("SORTEO_DESDE");

        long groupId = bundle.getLong("GROUP_INFO_ID", -1);
        if (groupId != -1) {
            group = session.getAllInfoSaved2().getGroupById(groupId);
        }

        showBanner = bundle.getBoolean("SHOULD_SHOW_BANNER");

        // Null when the key is absent.
        syrelixCodeToOpen = bundle.getString("CODE_SYRELIX_LINK_TO_OPEN", null);

        // Without the key, syrelixIdToOpen stays null rather than 0.
        if (bundle.containsKey("ID_SYRELIX_LINK_TO_OPEN")) {
            syrelixIdToOpen = bundle.getLong("ID_SYRELIX_LINK_TO_OPEN", 0L);
        }
    }



    protected void setSubtitle(String subtitle) {
        binding.actionBar.subtitleContainer.subtitle.setText(subtitle);
    }

    protected void refresh() {
        // Shows the current saldo, set by onDataRefreshed or restoreState.
        binding.saldoTabView.setBalance(saldo);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Plays a snapshot of the current participaciones against saldo and the total at click time,
     * with the group when there is one.
     */
    protected void subscribePendingTaskUnlocked() {
        playJugada(saldo, getTotalPrice(), binding.progressJugarLayout, binding.jugarButton, createJugadaSingle(), createJugadaObserver(), group, false, null);
    }

    /**
     * True as soon as any participacion has a count above zero; a true result is never reset by
     * later entries. Example: counts {0, 2, 0} give true, while all zeros or an empty map give
     * false.
     */
    private Boolean hasParticipaciones() {
        Boolean result = false;
        for (Participacion participacion : participaciones.values()) {
            if (result || participacion.getNumParticipaciones() > 0) result = true;
        }
        return result;
    }

    /**
     * With participaciones, the button gets the themed background and its click starts the
     * security check. Without them it turns black, and an empty listener replaces the earlier one
     * so a click does nothing.
     */
    protected void subscribePendingTaskLocked() {
        if (hasParticipaciones()) {
            setThemeBackground(R.attr.jugar_fondo_drawable, binding.jugarButton);

            binding.jugarButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startSecureCheck();
                }
            });
        } else {
            binding.jugarButton.setBackgroundColor(getResources().getColor(R.color.black));

            binding.jugarButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }
    }


    @Override
    public void onPageSelected(int position) {

    }

    protected void updateTotal() {

        double totalPrice = getTotalPrice();
        binding.precioTabView.setAmount(totalPrice);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Sums precioTotal over all participaciones, and 0 when the map is empty. Example: 5.0 and 7.5
     * give 12.5.
     */
    public double getTotalPrice() {
        double result = 0;
        for (Participacion p : participaciones.values()) {
            result += p.getPrecioTotal();
        }

        return result;
    }

    private Single<JugadaInfo> createJugadaSingle() {

        // Copies the map values at click time, so later changes do not alter this request.
        ArrayList<Participacion> participacionListParameter = new ArrayList<Participacion>(participaciones.values());
        return session.participarQuadalioSingle(participacionListParameter);
    }

    private JugadaInfo.JugadaInfoObserver createJugadaObserver() {
        // The observer gets the saldo and total as they are when it is built.
        return new JugadaInfo.JugadaInfoObserver(this, saldo, getTotalPrice(), binding.progressJugarLayout, binding.jugarButton);
    }


    public void refreshFragment(SyrelixListFragment quadalioFragment) {
        // Null fragments are skipped.
        if (quadalioFragment != null) {
            quadalioFragment.refreshList();
        }
    }

    /**
     * Does nothing before the first setupViewPager, when the adapter is null. Example: with three
     * tabs and item 1 current, fragments 0 and 2 are refreshed.
     */
    private void refreshInactiveFragments() {
        if (binding.viewPager != null && pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); ++i) {

                // Avoids refreshing the view that would be shown to the user
                if (i != binding.viewPager.getCurrentItem()) {
                    refreshFragment(pagerAdapter.getFragmentAt(i));
                }

            }
        }
    }


    public Map<Long, Participacion> getParticipaciones() {
        // Returns the map itself, so changes made by callers affect the total, the play request
        // and the saved state.
        return participaciones;
    }
}
