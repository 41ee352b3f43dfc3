/*
 * Lets the user pick pools of one draw, grouped into tabs by pool type, and submit participations
 * in them as one bet. onCreate reads the screen state from the intent extras or a saved bundle.
 * setupContent then builds the toolbar and the controls. Each onResume loads the pool list for the
 * draw, and onQuadalioLoaded builds the five list fragments and then a new pager adapter. The
 * adapter's tab checks and filterQuadalioByType read the shared syrelixList, typesAvailable, game
 * and drawInfo. Participations live in the view model. Once they exist, the play button runs a
 * security check whose callback is submitBet.
 */
package com.cydabex.jugar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import de.greenrobot.event.EventBus;
import logging.Logger;
import security.SecurityContainer;

import com.google.android.material.tabs.TabLayout;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.SyrelixInfoActivity;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.QuadalioInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.events.EventSyrelixSelection;
import com.cydabex.beans.events.EventPromoAlreadyRedeemed;
import com.cydabex.beans.events.EventPutWatingMode;
import com.cydabex.beans.events.EventRefreshData;
import com.cydabex.beans.events.EventRefreshQuadalioList;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.quadalio.Participacion;
import com.cydabex.beans.quadalio.ParticipacionMultiple;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.beans.quadalio.SyrelixInfo.TipoSyrelix;
import com.cydabex.beans.quadalio.SyrelixInfoList;
import com.cydabex.quadalio.quadalioEmpresaForm.SyrelixCreatedInfoActivity;
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioCreationInfoActivity;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.security.SecurityController;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.fragments.SyrelixListFragment;

import app.adapter.SyrelixUtilsViewModel;

import rx.Single;

import app.binding.PlaySyrelixBinding;

/**
 * Screen for choosing quadalio of one draw and submitting participations in them. Tabs are built
 * from the loaded list, and participations live in the view model keyed by syrelix id.
 */
public class JugarSyrelixActivity extends AbstractJugarActivity implements ViewPager.OnPageChangeListener {

  /**
   * Enabled from construction, and registered in onCreate with this activity as lifecycle owner,
   * so every system back press runs handleBackNavigation instead of the default finish.
   */
  private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
    @Override
    public void handleOnBackPressed() {
      handleBackNavigation();
    }
  };

  private void handleBackNavigation() {

    // Reads the flag straight from the intent extras, which every createIntent call fills. When
    // true, MainActivity is started and asked to show the games list. Otherwise
    // EventPromoAlreadyRedeemed goes to EventBus subscribers and the screen finishes.
    if (getIntent().getExtras().getBoolean("OPENED_FROM_MAIN")) {
      Intent intent = new Intent(JugarSyrelixActivity.this, MainActivity.class);
      intent.putExtra("ID_SHOW_JUEGOS", true);
      startActivity(intent);
    } else {
      EventBus.getDefault().post(new EventPromoAlreadyRedeemed());
      finish();
    }
  }

  /**
   * Set by restoreState from OPENED_FROM_MAIN. It chooses between a plain finish and goToMain in
   * finishWithResult and handleBackPressed.
   */
  private boolean openedFromMain = false;

  /**
   * The close button clears it, and onSaveInstanceState saves it, so a closed banner stays closed
   * when the activity is recreated.
   */
  private boolean shouldShowBanner = false;

  /**
   * Replaced in setupContent by the type_syrelix_selected extra. Only selectInitialTab reads it,
   * once each full list load has built the pager.
   */
  private SyrelixListFragment.SyrelixType selectedType = SyrelixListFragment.SyrelixType.SyrelixAll;

  /**
   * Appended to once per onCreate. When left empty, every has*Quadalio check is false, so only the
   * All and Fixed tabs are built.
   */
  private List<SyrelixInfo.TipoSyrelix> typesAvailable = new LinkedList<>();

  private void loadSyrelixTypes() {
    // Server names are turned into enum constants with valueOf, and a name that matches no
    // constant is dropped. Example: ["SYRELIX_ROCKET", "X"] yields [SYRELIX_ROCKET].
    QuadalioInfo syrelixInfo = session.getAllInfoSaved2().getEndPoint().getQuadalioInfo();
    if (syrelixInfo != null) {
      List<String> values = syrelixInfo.getTypesAvailable();
      if (values != null) {
        for (String value : values) {
          try {
            typesAvailable.add(SyrelixInfo.TipoSyrelix.valueOf(value));
          } catch (IllegalArgumentException e) {
            // Type not known to this version, skipped.
          }
        }
      }
    }

    // An empty result allows every type. That covers missing info, a null list, and a list whose
    // names all failed to match. Empty happens here only when the user has credentials, since
    // onCreate calls this method only then.
    if (typesAvailable.size() == 0) {
      typesAvailable.addAll(Arrays.asList(SyrelixInfo.TipoSyrelix.values()));
    }
  }

  /**
   * Set from a request 167 result in onActivityResult, and cleared by openCreatedSyrelix once that
   * pool is opened. Null means nothing is waiting.
   */
  private Long waitingSyrelixId = null;

  /**
   * Calls refreshSyrelixViews on every page except the one on screen. Before the first list load
   * pagerAdapter is null, so a refreshAll from setupContent skips this step.
   */
  private void refreshInactivePages() {
    if (binding.viewPager != null && this.pagerAdapter != null) {
      for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
        if (i != binding.viewPager.getCurrentItem()) {
          // getItem returns the fragment held in the adapter's own list and never builds a new
          // one.
          refreshFragment(this.pagerAdapter.getItem(i));
        }
      }
    }
  }

  /**
   * The loadSyrelixList(true) path runs this. It pushes fresh lists into the fragments that
   * already exist, and does not recompute which tabs exist. createFragments must have run first,
   * because each field is dereferenced.
   */
  private void updateFragmentLists() {
    allQuadalio.setSyrelixInfoList(syrelixList);
    fixedQuadalio.setSyrelixInfoList(filterQuadalioByType(TipoSyrelix.SYRELIX_FIXED));
    rocketQuadalio.setSyrelixInfoList(filterQuadalioByType(TipoSyrelix.SYRELIX_ROCKET));
    solidarityQuadalio.setSyrelixInfoList(filterQuadalioByType(TipoSyrelix.SYRELIX_SOLIDARITY));
    companyAndPrivateQuadalio
      .setSyrelixInfoList(filterQuadalioByType(TipoSyrelix.SYRELIX_COMPANY, TipoSyrelix.SYRELIX_PRIVATE));
  }

  /**
   * Uses the same keys as createIntent, so restoreState can read either a saved bundle or the
   * launch extras. Participations are saved as a plain list, and restoring them rebuilds the id
   * keys from getSyrelixId. No group is saved as -1. SALDO is written only when non-null, so
   * restoreState's getDouble then yields 0.0.
   */
  protected static void putScreenState(Bundle outState, Juego game, Double saldo,
    Map<Long, Participacion> participacionMap, boolean openedFromMain, ProximoSorteo drawInfo,
    GroupInfoBase groupInfo, boolean shouldShowBanner) {
    if (game != null) {
      outState.putSerializable("JUEGO", game);
    }
    if (saldo != null) {
      outState.putSerializable("SALDO", saldo);
    }
    if (participacionMap != null) {
      outState
        .putParcelableArrayList("PARTICIPACION", new ArrayList<>(participacionMap.values()));
    }

    outState.putBoolean("OPENED_FROM_MAIN", openedFromMain);
    // drawInfo is written even when null. Link codes, the selected type and JUGADA_TO_RECOVER are
    // not saved, so a recreated screen finds those only in its intent.
    outState.putParcelable("SORTEO_DESDE", drawInfo);
    if (groupInfo != null) {
      outState.putLong("GROUP_INFO_ID", groupInfo.getId());
    } else {
      outState.putLong("GROUP_INFO_ID", -1);
    }

    outState.putBoolean("SHOULD_SHOW_BANNER", shouldShowBanner);
  }

  /**
   * Keyed by syrelix id, so a later entry for the same syrelix replaces the earlier one. A null list
   * is ignored.
   */
  private void storeParticipaciones(List<Participacion> participacion) {
    if (participacion != null) {
      for (Participacion p : participacion) {
        // Writes into the view model's map. That map can outlive the activity, so entries already
        // there from before a recreation are kept unless the same id arrives.
        viewModel.getParticipaciones().put(p.getSyrelixId(), p);
      }
    }
  }

  private void openCreatedSyrelix() {
    // If the syrelix is not in the loaded list yet, waitingSyrelixId stays set and the next
    // onSessionReady tries again. Once the syrelix is opened, the id is cleared so it opens only
    // once.
    if (this.waitingSyrelixId != null) {
      SyrelixInfo syrelixInfo = null;
      // A linear scan of the loaded list. loadSyrelixList sets syrelixList before it calls
      // onSessionReady, so the list is present here.
      for (SyrelixInfo syrelix : syrelixList.getQuadalio()) {
        if (syrelix.getId().equals(waitingSyrelixId)) {
          syrelixInfo = syrelix;
          break;
        }
      }

      if (syrelixInfo != null) {
        startActivity(SyrelixCreatedInfoActivity.IntentFactory.createIntent(syrelixInfo, this));
        waitingSyrelixId = null;
        // Ends the waiting mode that onActivityResult turned on when it got a real id.
        EventBus.getDefault().post(new EventPutWatingMode(false));
      }
    }
  }

  private void updateInfoBanner() {
    if (shouldShowBanner) {
      binding.popup.setVisibility(View.VISIBLE);
      // A new listener is set on each refresh. Closing clears the flag, so later refreshAll calls
      // keep the popup hidden.
      binding.closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          shouldShowBanner = false;
          binding.popup.setVisibility(View.GONE);
        }
      });
    } else {
      binding.popup.setVisibility(View.GONE);
    }
  }

  private void selectInitialTab() {

    // SyrelixAll is always the first page, so only other types need a jump.
    if (selectedType != null && selectedType != SyrelixListFragment.SyrelixType.SyrelixAll) {
      // indexOfType gives -1 when the type has no tab in this load, for example a Rocket selection
      // when hasRocketQuadalio is false.
      int position = pagerAdapter.indexOfType(selectedType);
      binding.viewPager.setCurrentItem(position);
    }
  }

  /**
   * Kept so onPause can cancel a check that is still running. Each play click replaces it.
   */
  private SecurityContainer securityCheckTask;

  private void startSecurityCheck() {
    // submitBet is handed to the check as its callback, so the play button never sends the bet
    // itself.
    securityCheckTask = SecurityController
      .requireInstance()
      .createJugarSecurity(this, new Function0<Unit>() {
        @Override
        public Unit invoke() {
          submitBet();
          return Unit.INSTANCE;
        }
      }, null);

    securityCheckTask.start();
  }

  /**
   * Assumes the TabLayout's first child is the LinearLayout strip and each tab inside it is a
   * LinearLayout with LinearLayout params. position must be below the tab count.
   */
  private void setTabWeight(int position, float weight) {
    LinearLayout tabStrip = (LinearLayout) binding.slidingTabs.getChildAt(0);
    LinearLayout tab = (LinearLayout) tabStrip.getChildAt(position);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
    params.weight = weight;
    tab.setLayoutParams(params);
  }

  private void updateTabWeights() {
    // Tab i matches filterTypes index i because setupWithViewPager makes one tab per adapter page,
    // in order. With pages All, Fixed, Rocket, Empresas the weights are 1, 1, 1, 2, so Empresas
    // takes twice the share of any other tab.
    for (int i = 0; i < binding.slidingTabs.getTabCount(); i++) {
      SyrelixListFragment.SyrelixType type = this.pagerAdapter.filterTypes.get(i);
      if (type == SyrelixListFragment.SyrelixType.SyrelixEmpresas) {
        setTabWeight(i, 2f);
      } else {
        setTabWeight(i, 1f);
      }
    }
  }

  /**
   * Key names must match restoreState, onCreate and setupContent. Only the group id travels, and
   * restoreState looks the group up again in the session.
   */
  public static Intent createIntent(Context context, Juego juego, Double saldo,
    ProximoSorteo sorteoDesde, boolean openedFromMain, SyrelixListFragment.SyrelixType type,
    GroupInfoBase groupInfo, boolean shouldShowBanner) {
    Intent intent = new Intent(context, JugarSyrelixActivity.class);
    intent.putExtra("JUEGO", juego);
    intent.putExtra("SALDO", saldo);
    intent.putExtra("SORTEO_DESDE", sorteoDesde);
    intent.putExtra("OPENED_FROM_MAIN", openedFromMain);
    intent.putExtra("SHOULD_SHOW_BANNER", shouldShowBanner);
    // A null type is stored as SyrelixAll, so setupContent always finds a type in the extras.
    intent
      .putExtra("type_syrelix_selected", type == null ? SyrelixListFragment.SyrelixType.SyrelixAll : type);

    if (groupInfo != null) {
      intent.putExtra("GROUP_INFO_ID", groupInfo.getId());
    } else {
      // Stored as a long, so the getLong calls in onCreate and restoreState read this value.
      intent.putExtra("GROUP_INFO_ID", -1L);
    }
    return intent;
  }

  public static Intent createIntentWithSyrelixLink(Context context, Juego juego, Double saldo,
    ProximoSorteo sorteoDesde, boolean openedFromMain, SyrelixListFragment.SyrelixType type,
    GroupInfoBase groupInfo, boolean shouldShowBanner, String open_syrelix_link) {
    Intent intent = createIntent(context, juego, saldo, sorteoDesde, openedFromMain, type,
      groupInfo, shouldShowBanner);
    // restoreState copies the code into syrelixLinkCode. After each successful list load it is
    // posted in EventSyrelixSelection, and the play button keeps it as pending when the user has
    // no credentials.
    intent.putExtra("CODE_SYRELIX_LINK_TO_OPEN", open_syrelix_link);
    return intent;
  }

  public static Intent createIntentWithSyrelixIdLink(Context context, Juego juego, Double saldo,
    ProximoSorteo sorteoDesde, boolean openedFromMain, SyrelixListFragment.SyrelixType type,
    GroupInfoBase groupInfo, boolean shouldShowBanner, Long open_syrelix_link) {
    Intent intent = createIntent(context, juego, saldo, sorteoDesde, openedFromMain, type,
      groupInfo, shouldShowBanner);
    // restoreState reads this value only when the key is present.
    intent.putExtra("ID_SYRELIX_LINK_TO_OPEN", open_syrelix_link);
    return intent;
  }

  /**
   * The four lists are parallel: index i of each describes page i. Order is All, Fixed, then
   * optional Rocket, Solidarity and Empresas. The adapter must be built after createFragments,
   * because it reads the fragment fields. A state adapter: a new one removes the last load's fragments and shows
   * its own, where a FragmentPagerAdapter would find the last load's again by their tags, with their old lists.
   */
  class SyrelixPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * -1 stands in the icon slot of the All tab, which has no drawable.
     */
    List<Integer> iconResIds = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    List<SyrelixListFragment> fragments = new ArrayList<>();
    List<SyrelixListFragment.SyrelixType> filterTypes = new ArrayList<>();
    ViewPager viewPager;

    /**
     * The has* checks below read syrelixList, typesAvailable, game and drawInfo. The fragment
     * fields must already exist, so createFragments runs first.
     */
    public SyrelixPagerAdapter(FragmentManager fm, ViewPager viewPager) {
      super(fm);
      this.viewPager = viewPager;

      filterTypes.add(SyrelixListFragment.SyrelixType.SyrelixAll);
      iconResIds.add(-1);
      titles.add(CydaBexApp.strings.withKey.games.clubs.quadalioFilter.all);
      fragments.add(allQuadalio);

      filterTypes.add(SyrelixListFragment.SyrelixType.SyrelixFixed);
      iconResIds.add(R.drawable.fixed_filter);
      titles.add(CydaBexApp.strings.withKey.games.clubs.quadalioFilter.publics);
      fragments.add(fixedQuadalio);

      if (hasRocketQuadalio()) {
        filterTypes.add(SyrelixListFragment.SyrelixType.SyrelixRocket);
        iconResIds.add(R.drawable.rocket_filter);
        titles.add(CydaBexApp.strings.withKey.games.clubs.quadalioFilter.rocket);
        fragments.add(rocketQuadalio);
      }

      if (hasSolidarityQuadalio()) {
        filterTypes.add(SyrelixListFragment.SyrelixType.SyrelixSolidarity);
        iconResIds.add(R.drawable.solidarity_filter);
        titles.add(CydaBexApp.strings.withKey.games.clubs.quadalioFilter.supportive);
        fragments.add(solidarityQuadalio);
      }

      if (hasCompanyQuadalio() || hasPrivateQuadalio()) {
        filterTypes.add(SyrelixListFragment.SyrelixType.SyrelixEmpresas);
        iconResIds.add(R.drawable.empresas_filter);
        titles.add(CydaBexApp.strings.withKey.games.clubs.quadalioFilter.privateAndCompanies);
        fragments.add(companyAndPrivateQuadalio);
      }
    }

    private boolean hasRocketInList() {
      return hasSyrelixOfType(TipoSyrelix.SYRELIX_ROCKET);
    }

    private boolean isLoteriaGame() {
      // Needs game to be non-null. Exact string equality against the three lottery game ids.
      return (game.getId().equals("LOTERIA_NACIONAL") ||
        game.getId().equals("LOTERIA_NAVIDAD") ||
        game.getId().equals("LOTERIA_NINYO"));
    }

    private boolean isCruzRojaGame() {
      return game.getId().equals("CRUZ_ROJA");
    }

    private boolean hasSolidarityInList() {
      return hasSyrelixOfType(TipoSyrelix.SYRELIX_SOLIDARITY);
    }

    private boolean hasCompanyQuadalio() {
      if (typesAvailable.contains(TipoSyrelix.SYRELIX_COMPANY)) {
        // For lottery and CRUZ_ROJA games the tab is shown whenever the draw reports company
        // quadalio, even with none in the loaded list.
        if ((isLoteriaGame() || isCruzRojaGame()) && drawInfo.hasQuadalioEmpresas()) {
          return true;
        }

        return hasCompanyInList();
      }
      return false;
    }

    private boolean hasCompanyInList() {
      return hasSyrelixOfType(TipoSyrelix.SYRELIX_COMPANY);
    }

    boolean hasPrivateQuadalio() {
      if (typesAvailable.contains(TipoSyrelix.SYRELIX_PRIVATE)) {
        // For the three lottery games the private tab is shown even if the list has no private
        // syrelix.
        if (game.getId().equals("LOTERIA_NACIONAL") ||
          game.getId().equals("LOTERIA_NAVIDAD") ||
          game.getId().equals("LOTERIA_NINYO")) {
          return true;
        } else {
          return hasPrivateInList();
        }
      }
      return false;
    }

    private boolean hasPrivateInList() {
      return hasSyrelixOfType(TipoSyrelix.SYRELIX_PRIVATE);
    }

    /**
     * False while the list or its quadalio are not loaded.
     */
    private boolean hasSyrelixOfType(TipoSyrelix type) {
      if (syrelixList != null && syrelixList.getQuadalio() != null) {
        for (SyrelixInfo p : syrelixList.getQuadalio()) {
          if (p.getTypeSyrelixFilter() == type) {
            return true;
          }
        }
      }
      return false;
    }

    boolean hasRocketQuadalio() {
      if (typesAvailable.contains(TipoSyrelix.SYRELIX_ROCKET)) {
        // The opposite rule to company quadalio: for these games the tab needs a rocket syrelix in the
        // list, and for any other game it is shown whenever the type is allowed.
        if (Arrays.asList("LOTERIA_NACIONAL", "LOTERIA_NAVIDAD",
          "LOTERIA_NINYO",
          "CRUZ_ROJA").contains(game.getId())) {
          return hasRocketInList();
        } else {
          return true;
        }
      }
      return false;
    }

    boolean hasSolidarityQuadalio() {
      // For every game, this needs both the type to be allowed and a solidarity pool in the list.
      if (typesAvailable.contains(TipoSyrelix.SYRELIX_SOLIDARITY)) {
        return hasSolidarityInList();
      }
      return false;
    }

    @Override
    public int getCount() {
      // Recomputes the count from the same checks the constructor used, so it equals
      // fragments.size() only while those inputs stay as they were when the adapter was built.
      // Example: rocket shown, no solidarity, company present gives 3 + 0 + 1 = 4 pages.
      int count = hasRocketQuadalio() ? 3 : 2;
      if (hasSolidarityQuadalio()) {
        count++;
      }

      if (hasCompanyQuadalio() || hasPrivateQuadalio()) {
        count++;
      }
      return count;
    }

    int indexOfType(SyrelixListFragment.SyrelixType selectedType) {
      // Private quadalio share the Empresas tab, so both types open the same page.
      if (selectedType == SyrelixListFragment.SyrelixType.SyrelixPrivate) {
        // Returns -1 when the wanted tab was not built.
        return filterTypes.indexOf(SyrelixListFragment.SyrelixType.SyrelixEmpresas);
      } else {
        return filterTypes.indexOf(selectedType);
      }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      int icon = iconResIds.get(position);
      // Locale.ROOT keeps the upper-casing the same whatever the device language is.
      String title = titles.get(position).toUpperCase(Locale.ROOT);
      // Reads the activity's pagerAdapter field. setupViewPager assigns it before setAdapter, so
      // it is already set when the tabs ask for titles.
      boolean isCurrentPage = position == pagerAdapter.viewPager.getCurrentItem();
      // The current page is drawn black and bold and the others gray and normal. onPageSelected
      // asks again for titles so this styling follows the selection.
      return typefaceLoader.createBuilder(title).withIcon(icon)
        .withSize(R.dimen.tab_quadalio_font_size)
        .withColor(isCurrentPage ? android.R.color.black : R.color.gray_brown)
        .withStyle(isCurrentPage ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.NORMAL))
        .build();
    }

    @Override
    public SyrelixListFragment getItem(int position) {
      // The message is built from the requested position.
      if (position >= fragments.size()) {
        throw new IllegalArgumentException(
          "Tried to obtain the fragment at " + position + " when no fragment to show");
      }
      return fragments.get(position);
    }
  }

  /**
   * Null until the first full list load, and replaced by each full load after that.
   */
  SyrelixPagerAdapter pagerAdapter;

  /**
   * All five fragments are built on each full load whether or not their tab exists, so
   * updateFragmentLists can give each one a list.
   */
  SyrelixListFragment allQuadalio;
  SyrelixListFragment fixedQuadalio;
  SyrelixListFragment rocketQuadalio;
  SyrelixListFragment solidarityQuadalio;
  SyrelixListFragment companyAndPrivateQuadalio;
  /**
   * Null until the first successful load. Each load replaces it, and the adapter checks and
   * filterQuadalioByType read it.
   */
  private SyrelixInfoList syrelixList;
  private ProximoSorteo drawInfo;
  private Juego game;
  /**
   * Starts from SALDO and is then replaced by onAllInfoRefreshed with the group's or the user's
   * balance.
   */
  private Double balance;
  private GroupInfoBase groupInfo;
  private String syrelixLinkCode;
  private Long syrelixIdToOpen;
  /**
   * Set only when the extras carry JUGADA_TO_RECOVER.
   */
  private ParticipacionMultiple multipleParticipation;
  /**
   * Filled in setupContent from a recovered multiple participation. Only initFromIntent copies it
   * into the view model, so on recreation the view model's own map is used.
   */
  private Map<Long, Participacion> participacionesMap;
  /**
   * 0 while the tabs are shown and the negative tab height while they are hidden. It lets repeated
   * calls skip restarting an animation already at its target.
   */
  private int tabsOffset = 0;
  private SyrelixUtilsViewModel viewModel;
  private PlaySyrelixBinding binding;

  public void showTabs() {
    if (tabsOffset != 0) {
      // Cancelling first stops a half-run hide from fighting this 200 ms slide back to 0.
      binding.slidingTabs.animate().cancel();
      binding.slidingTabs.animate().translationY(0).setDuration(200).start();
      tabsOffset = 0;
    }
  }

  public void hideTabs() {
    // The height is read on each call. Example: a 120 px strip slides to translationY -120. If the
    // height later changes, the offset no longer matches and the strip animates again.
    int tabsHeight = binding.slidingTabs.getHeight();
    if (tabsOffset != -tabsHeight) {
      binding.slidingTabs.animate().cancel();
      binding.slidingTabs.animate().translationY(-tabsHeight).setDuration(200).start();
      tabsOffset = -tabsHeight;
    }
  }

  /**
   * Creates all the fragments based on the syrelix type
   */
  private void createFragments() {
    // The All page gets the unfiltered list, and the Empresas page gets company and private pools
    // together, in list order. syrelixList must be loaded.
    allQuadalio = SyrelixListFragment
      .newInstance(syrelixList, this.game, drawInfo, SyrelixListFragment.SyrelixType.SyrelixAll);
    fixedQuadalio = SyrelixListFragment.newInstance(filterQuadalioByType(TipoSyrelix.SYRELIX_FIXED), game,
      drawInfo, SyrelixListFragment.SyrelixType.SyrelixFixed);
    rocketQuadalio = SyrelixListFragment.newInstance(filterQuadalioByType(TipoSyrelix.SYRELIX_ROCKET), game,
      drawInfo, SyrelixListFragment.SyrelixType.SyrelixRocket);
    solidarityQuadalio = SyrelixListFragment
      .newInstance(filterQuadalioByType(TipoSyrelix.SYRELIX_SOLIDARITY), game, drawInfo,
        SyrelixListFragment.SyrelixType.SyrelixSolidarity);
    companyAndPrivateQuadalio = SyrelixListFragment.newInstance(
      filterQuadalioByType(TipoSyrelix.SYRELIX_COMPANY, TipoSyrelix.SYRELIX_PRIVATE),
      game, drawInfo, SyrelixListFragment.SyrelixType.SyrelixEmpresas);
  }

  protected void handleBackPressed() {
    // Toolbar back takes this path, while system back uses handleBackNavigation. A draw with
    // company quadalio that was not opened from main just finishes.
    if (drawInfo.hasQuadalioEmpresas() && !openedFromMain) {
      finish();
    } else {
      finishWithResult(null);
    }
  }

  protected void finishWithResult(Integer cancelParticipation) {
    // With a null argument no result is set, so an opener from main gets Android's default
    // RESULT_CANCELED.
    if (openedFromMain) {
      if (cancelParticipation != null) {
        setResult(cancelParticipation);
      }
      finish();
    } else {
      goToMain(cancelParticipation);
    }
  }

  protected void updateProgressBar() {
    // The total price of the current participations, as the view model computes it.
    double value = getProgressValue();
    binding.currencyTab.setAmount(value);
  }

  @Override
  protected void onRefreshAllInfoReceived() {
    super.onRefreshAllInfoReceived();
    onAllInfoRefreshed();
  }

  @Override
  public void onAllInfoRefreshed() {
    // A group screen shows the group's balance. Otherwise it shows the user's balance from the
    // saved session info.
    if (this.groupInfo == null) {
      balance = session.getAllInfoSaved2().getUserInfo().getSaldo();
    } else {
      balance = groupInfo.getBalance();
    }
    updateBalanceView();
  }


  /**
   * Runs from setupContent, from view model refresh events and after each full list load.
   */
  public void refreshAll() {
    refreshInactivePages();
    updateProgressBar();
    setupBackground();
    updateInfoBanner();
  }

  protected void setupBackground() {
    // The play button is active only when the view model holds participations.
    if (shouldShowBackground()) {
      setBackgroundThemeAttr(R.attr.jugar_fondo_drawable, binding.jugarButton);
      binding.jugarButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Without a login, the syrelix code is kept as pending so it survives the trip through
          // login.
          if (syrelixLinkCode != null && !preferences.hasCredentials()) {
            preferences.saveSyrelixCodeToJoin(syrelixLinkCode);

            // User is not logged, so redirect to login
            logout();
          } else {
            startSecurityCheck();
          }
        }
      });
    } else {
      binding.jugarButton.setBackgroundColor(getResources().getColor(R.color.black));
      // An empty listener replaces any earlier one, so a button left active from a previous
      // refresh stops starting security checks.
      binding.jugarButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
      });
    }
  }

  /** The pool list is loaded: a pool the form has just created is opened once it is in the list. */
  public void onSessionReady() {
    openCreatedSyrelix();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results for request code 167 are handled, and only with RESULT_OK and the id extra.
    if (167 == requestCode) {
      if (resultCode == RESULT_OK) {
        if (data != null && data.hasExtra("KEY_SYRELIX_ID")) {
          // Zero is treated as "no id". Only a real id turns waiting mode on, and openCreatedSyrelix
          // turns it off.
          this.waitingSyrelixId = data.getLongExtra("KEY_SYRELIX_ID", 0);
          if (this.waitingSyrelixId == 0) {
            this.waitingSyrelixId = null;
          } else {
            EventBus.getDefault().post(new EventPutWatingMode(true));
          }
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.debug("Jugar", "onCreate");

    // draw holds the group id, not a draw. -1 means no group, and any group screen switches to the
    // group theme before the layout is inflated.
    long draw = getIntent().getExtras().getLong("GROUP_INFO_ID", -1);
    if (draw != -1) {
      setTheme(themeService.getTheme2(true));
    }

    getOnBackPressedDispatcher().addCallback(this, backCallback);

    participacionesMap = new HashMap<>();

    this.binding = PlaySyrelixBinding.inflate(getLayoutInflater());
    setContentView(this.binding.getRoot());

    setupFonts();

    // The view model must exist before restoreState, because that method calls startGame and
    // storeParticipaciones on it.
    this.viewModel = new ViewModelProvider(this, viewModelFactory).get(SyrelixUtilsViewModel.class);

    // Without credentials typesAvailable stays empty, so only the All and Fixed tabs can appear.
    if (this.preferences.hasCredentials()) {
      loadSyrelixTypes();
    }

    // A recreated activity reads its saved bundle. A fresh one treats its intent extras as the
    // state to restore.
    if (savedInstanceState != null) {
      restoreState(savedInstanceState);
      setupContent();
    } else {
      initFromIntent(getIntent());
    }

    observeViewModel();
  }


  /**
   * Precondition: syrelixList is not null. Order from the source list is kept. Passing the same type
   * twice would add its items twice.
   */
  private SyrelixInfoList filterQuadalioByType(TipoSyrelix... types) {
    SyrelixInfoList list = new SyrelixInfoList();
    List<SyrelixInfo> filteredQuadalio = new ArrayList<>();
    for (SyrelixInfo item : syrelixList.getQuadalio()) {
      for (TipoSyrelix t : types) {
        if (item.getTypeSyrelixFilter() == t) {
          filteredQuadalio.add(item);
        }
      }
    }

    list.setQuadalio(filteredQuadalio);
    return list;
  }

  private void setupViewPager() {
    // A new adapter is made on every full load.
    pagerAdapter = new SyrelixPagerAdapter(getSupportFragmentManager(), binding.viewPager);
    binding.viewPager.setAdapter(pagerAdapter);
    // Remove before add, so repeated loads leave one registration.
    binding.viewPager.removeOnPageChangeListener(this);
    binding.viewPager.addOnPageChangeListener(this);
    // With at most five pages, a limit of four keeps every page alive from any position.
    binding.viewPager.setOffscreenPageLimit(4);
    // Clearing must come before setupWithViewPager, so the listener that call adds survives while
    // the previous load's weight listener is dropped.
    binding.slidingTabs.clearOnTabSelectedListeners();
    binding.slidingTabs.setupWithViewPager(binding.viewPager);

    updateTabWeights();
    binding.slidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Runs on each selection so the tabs keep their weights whenever the selected tab changes.
        updateTabWeights();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }
    });
  }

  private void observeViewModel() {
    // Each observer is bound to this activity's lifecycle.
    this.viewModel.getRefreshEvents().observe(this, this::onRefreshData);
    this.viewModel.getErrorMessage().observe(this, this::showMessage);
    this.viewModel.getRefreshQuadalioEvents().observe(this, this::onQuadalioRefreshed);
  }

  private void initFromIntent(Intent intent) {
    restoreState(intent.getExtras());
    setupContent();
    // Recovered participations join the view model only on first creation.
    viewModel.getParticipaciones().putAll(participacionesMap);
  }

  private void setupContent() {
    // Always read from the intent, even after recreation, because putScreenState does not save the
    // type.
    Serializable typeSelected = getIntent().getExtras()
      .getSerializable("type_syrelix_selected");
    if (typeSelected != null) {
      selectedType = (SyrelixListFragment.SyrelixType) typeSelected;
    }

    if (this.multipleParticipation != null) {
      ParticipacionMultiple recoveredParticipation = this.multipleParticipation;

      // Both branches need numParticipaciones > 0. A non-empty list is stored per syrelix. An empty
      // list stores a single participation built from the multiple one, under its own syrelix id.
      if ((recoveredParticipation.getParticipaciones().size() > 0) &&
        (recoveredParticipation.getNumParticipaciones() > 0)) {
        for (Participacion p : recoveredParticipation.getParticipaciones()) {
          participacionesMap.put(p.getSyrelixId(), p);
        }
      } else if ((recoveredParticipation.getParticipaciones().size() == 0) &&
        (recoveredParticipation.getNumParticipaciones() > 0)) {
        participacionesMap.put(recoveredParticipation.getSyrelixId(),
          new Participacion(recoveredParticipation));
      }
    }

    setupToolbar(this.game);
    // drawInfo must be non-null.
    String parsedFechaSorteo = DateTextUtils.formatRelativeWeekday(this.drawInfo.getFechaSorteo());
    setToolbarTitle(CydaBexApp.strings.withKey.games.clubs.quadalioSubtitle + " " + parsedFechaSorteo);

    binding.actionBar.infoButton.setVisibility(View.VISIBLE);
    binding.actionBar.infoButton.setImageResource(R.drawable.info_icon);
    binding.actionBar.infoButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = null;
        // Users with credentials get the pool info screen, and others get the creation info
        // screen.
        if (preferences.hasCredentials()) {
          intent = new Intent(JugarSyrelixActivity.this, SyrelixInfoActivity.class);
        } else {
          intent = new Intent(JugarSyrelixActivity.this, QuadalioCreationInfoActivity.class);
        }
        startActivity(intent);
      }
    });
    // The action bar's back area uses the same path as system back.
    binding.actionBar.backLayout.setOnClickListener(this::onBackClicked);

    refreshAll();
    eventTracker.trackNewScreen(this);
    // Registered once per onCreate. onDestroy unregisters.
    EventBus.getDefault().register(this);
  }

  public void loadSyrelixList(boolean updateListsOnly) {
    Single<SyrelixInfoList> obs = null;
    if (groupInfo != null) {
      // A group screen asks for that group's pools in the draw. Otherwise it asks for all pools in
      // the draw.
      obs = reminderProvider.getQuadalioForGroupSingle(this.drawInfo.getSorteoId(), groupInfo.getId());
    } else {
      obs = reminderProvider.getQuadalioSingle(this.drawInfo.getSorteoId());
    }

    RxUtils.subscribe(obs, new ProgressSubscriber<SyrelixInfoList>(this) {
      @Override
      public void onSuccess(SyrelixInfoList quadalio) {
        super.onSuccess(quadalio);
        // Assigned before onSessionReady and before the fragments are built or updated, since both
        // read it.
        syrelixList = quadalio;
        onSessionReady();
        if (updateListsOnly) {
          updateFragmentLists();
        } else {
          onQuadalioLoaded();
        }

        // Posted after every successful load while a link code or id is present, so each resume
        // sends it again.
        if (syrelixLinkCode != null || syrelixIdToOpen != null) {
          EventBus.getDefault().post(new EventSyrelixSelection(syrelixLinkCode, syrelixIdToOpen));
        }
      }
    }, this);
  }

  protected void restoreState(Bundle savedInstanceState) {
    this.game = (Juego) savedInstanceState.getSerializable("JUEGO");
    // getDouble gives 0.0 when SALDO is absent.
    this.balance = savedInstanceState.getDouble("SALDO");
    storeParticipaciones(savedInstanceState.getParcelableArrayList("PARTICIPACION"));
    this.openedFromMain = savedInstanceState.getBoolean("OPENED_FROM_MAIN");
    this.drawInfo = savedInstanceState.getParcelable("SORTEO_DESDE");
    // A group found by this id makes later loads and balances group-based.
    long groupInfoId = savedInstanceState.getLong("GROUP_INFO_ID", -1);
    if (groupInfoId != -1) {
      this.groupInfo = session.getAllInfoSaved2().getGroupById(groupInfoId);
    }
    this.shouldShowBanner = savedInstanceState.getBoolean("SHOULD_SHOW_BANNER");
    this.syrelixLinkCode = savedInstanceState.getString("CODE_SYRELIX_LINK_TO_OPEN", null);
    if (savedInstanceState.containsKey("ID_SYRELIX_LINK_TO_OPEN")) {
      this.syrelixIdToOpen = savedInstanceState.getLong("ID_SYRELIX_LINK_TO_OPEN", 0);
    }
    // Needs game to be present in the bundle.
    this.viewModel.startGame(this.game.getId(), groupInfo, null);

    // Only launch extras can carry this key, because putScreenState never writes it.
    if (savedInstanceState.containsKey("JUGADA_TO_RECOVER")) {
      this.multipleParticipation = savedInstanceState.getParcelable("JUGADA_TO_RECOVER");
    }
  }

  private void onRefreshData(EventRefreshData event) {
    refreshAll();
  }

  private void showMessage(String message) {
    ToastUtils.makeToast(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
  }

  private void onQuadalioRefreshed(EventRefreshQuadalioList event) {
    // A refresh event rebuilds the fragments and the pager, not just their lists.
    loadSyrelixList(false);
  }

  private void onBackClicked(View v) {
    handleBackNavigation();
  }

  private Single<JugadaInfo> buildJugadaSingle() {
    // Sends a new list built from the view model's participations.
    return session.participarQuadalioSingle(new ArrayList<>(getParticipaciones().values()));
  }

  @NonNull
  private JugadaInfo.JugadaInfoObserver createJugadaObserver() {
    // Takes the balance and total as they are when the bet is submitted.
    return new JugadaInfo.JugadaInfoObserver(this, this.balance, getProgressValue(),
      binding.jugarProgressLayout, binding.jugarButton);
  }

  private Boolean shouldShowBackground() {
    return viewModel.hasParticipaciones();
  }


  protected void submitBet() {
    // Read when the security check calls back, so later selection changes are included.
    double saldoDeposito = this.balance;
    double totalPrecio = getProgressValue();

    jugar(saldoDeposito, totalPrecio,
      binding.jugarProgressLayout, binding.jugarButton, buildJugadaSingle(), createJugadaObserver(),
      this.groupInfo, false, null,
      null);
  }

  public void refreshFragment(SyrelixListFragment fragment) {
    if (fragment != null) {
      fragment.refreshSyrelixViews();
    }
  }

  protected void setupToolbar(Juego juego) {
    Toolbar toolbar = binding.actionBar.getRoot();
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      // Looks in the toolbar first, then falls back to the whole layout.
      this.progressBar = (ProgressBar) toolbar.findViewById(R.id.progress);
      if (this.progressBar == null) {
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
      }
      TextView actionTitle = (TextView) toolbar.findViewById(R.id.actionTitle);
      actionTitle.setText(juego.getNombre());
      actionTitle.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
      ImageView actionTitleImg = (ImageView) toolbar.findViewById(R.id.actionTitleImg);
      juego.setLogoImageOnImageView(actionTitleImg, 80, 80);
      backButton = (ImageView) toolbar.findViewById(R.id.actionBarBackButton);
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The toolbar back button goes through handleBackPressed, not handleBackNavigation.
          handleBackPressed();
        }
      });
    }
  }

  protected void setupFonts() {
    Typeface mediumFont = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN);
    binding.actionBar.actionTitle.setTypeface(mediumFont);
    binding.jugarButton.setTypeface(mediumFont);
  }


  protected void onQuadalioLoaded() {
    // Order matters. refreshAll runs while the old adapter is still in place. Fragments must exist
    // before the adapter constructor reads them, and selectInitialTab needs the new adapter. Each
    // full load starts again on the selectedType page.
    binding.progressContainer.setVisibility(View.GONE);
    refreshAll();
    createFragments();
    setupViewPager();
    selectInitialTab();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Participations come from the view model, which holds the live selection.
    putScreenState(outState, game, balance, getParticipaciones(),
      openedFromMain, drawInfo, groupInfo, shouldShowBanner);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (this.drawInfo != null) {
      // The list is reloaded on every resume, and each load rebuilds the pager.
      loadSyrelixList(false);

      if (preferences.hasCredentials()) {
        refreshAllInfo();
      } else {
        // Users without credentials see the draw name and a medium date in the device locale, with
        // no tabs and no balance.
        hideBackButton();
        binding.actionBar.headerText.setText(CydaBexApp.strings.withKey.companyRegister.landing.header);
        setToolbarTitle(drawInfo.getNombre() + ", " + DateFormat
          .getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
          .format(drawInfo.getFechaSorteo()));
        binding.slidingTabs.setVisibility(View.GONE);
        binding.saldoTab.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    if (this.securityCheckTask != null) {
      // A check still in progress is cancelled when the screen leaves the foreground.
      this.securityCheckTask.cancel();
    }
  }

  @Override
  protected void onDestroy() {
    // Pairs with the register call in setupContent.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Redraws the tab titles so the selected page is highlighted
    pagerAdapter.notifyDataSetChanged();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  protected void setToolbarTitle(String title) {
    binding.actionBar.actionTitle.setText(title);
  }

  protected void updateBalanceView() {
    binding.saldoTab.setBalance(balance);
  }

  public String getSyrelixLinkCode() {
    return syrelixLinkCode;
  }

  public Map<Long, Participacion> getParticipaciones() {
    return viewModel.getParticipaciones();
  }

  public double getProgressValue() {
    // Shown by updateProgressBar, then passed to the bet observer and to jugar.
    return viewModel.calculateTotalPrecio();
  }
}
