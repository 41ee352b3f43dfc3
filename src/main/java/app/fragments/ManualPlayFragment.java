/*
 * Runs the manual décimo selection screen on top of AbstractDecimosSelectorFragment. The draw,
 * draw info, viable flag and group id are written by putArguments and read back by
 * onReadArguments, both for the first arguments and across onSaveInstanceState. onCreate injects
 * services and attaches a ManualDecimoSelection to the activity-scoped DecimoSelectorViewModel.
 * onViewCreated then wires the bottom strip adapter and observes that ViewModel's count, strip and
 * confirm LiveData. Filter changes and reloadFilters feed seekerViewModel.search, and the onEvent
 * methods react to filters opening, the strip opening and location being enabled.
 */
package app.fragments;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.binding.BottomStripBinding;
import app.binding.FragmentManualLoteriaBinding;
import app.decimos.AbstractDecimosSelectorFragment;
import app.decimos.DecimoSelection;
import app.decimos.DecimoSelectorViewModel;
import app.decimos.DecimosAdapter;
import app.decimos.ManualDecimoSelection;

import de.greenrobot.event.EventBus;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.LoteriaSorteoInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.events.EventFiltersOpened;
import com.cydabex.beans.events.EventFranjaDecimosOpened;
import com.cydabex.beans.events.EventJugarManualViable;
import com.cydabex.beans.events.EventLocationSettingEnabled;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.decimoSelector.filter.DecimoSelectorFiltersView;
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.FontsUtils;

import app.belrerex.BelreRexModifiers;

import logging.Logger;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import preferences.PreferencesService;

import tooltip.TooltipManager;
import tooltip.TooltipPosition;

/**
 * Manual selection screen: search results fill the list, chosen decimos go to the bottom strip,
 * and the count and total price are shown. Most helpers read binding, so they work only between
 * onCreateView and onDestroyView.
 */
public class ManualPlayFragment extends AbstractDecimosSelectorFragment {

	/**
	 * Set in onCreateView and cleared in onDestroyView, so it is null outside the view lifecycle.
	 */
	private FragmentManualLoteriaBinding binding;

	/**
	 * Filled by injection in onCreate or through ManualPlayFieldSetter; holds help flags such as
	 * CART_HELP_SHOWN.
	 */
	@Inject PreferencesService gameState;

	/**
	 * True while the cart holds at least one décimo; updateViable compares against the old value
	 * to spot the change from empty to non-empty.
	 */
	private boolean viable = false;
	/**
	 * Set in onCreate when updateState returns true, and then keeps updateViable from showing the
	 * cart tooltip.
	 */
	private boolean helpShown = false;

	private DecimoSelectorViewModel manualViewModel;
	/**
	 * Read from SORTEO_ARG; its getPrecio is the unit price used by totalPrice, so it must be set
	 * before any total is shown.
	 */
	private ProximoSorteo nextDraw;
	private LoteriaSorteoInfo drawInfo;
	/**
	 * Resolved from the saved AllInfo by id; stays null when no id was passed or nothing is saved,
	 * and is passed to every search.
	 */
	private GroupInfoBase groupInfo;
	private BelreRexModifiers cartViewModel;
	/**
	 * Bound to the franjaInferior subtree of binding in onCreateView and cleared together with it.
	 */
	private BottomStripBinding bottomBarViews;

	/**
	 * Uses the system display density and rounds; for example -10 dp at density 2.0 gives -20 px.
	 */
	private int dpToPx(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * When the strip is to show and is already visible, the margin is left alone. Otherwise the
	 * list gets a -10 dp bottom margin when the strip shows and 0 when it hides.
	 * updateFranjaVisibility calls this before changing the container's visibility, so the check
	 * sees the previous state.
	 */
	private void updateBottomMargin(boolean isBottomNavVisible) {
		if (isBottomNavVisible && bottomBarViews.container.getVisibility() == View.VISIBLE) {
			return;
		}
		int bottomMarginDp = isBottomNavVisible ? -10 : 0;
		int newBottomMargin = dpToPx(bottomMarginDp);
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.selector.listView.getLayoutParams();
		params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, newBottomMargin);
		binding.selector.listView.setLayoutParams(params);
	}

	/**
	 * Also called from onCreateView with the saved state, so the keys must match putArguments. A
	 * group id of -1 means no group, and groupInfo is then left unchanged.
	 */
	@Override protected void onReadArguments(Bundle arguments) {
		this.viable = arguments.getBoolean("VIABLE_ARG");
		this.nextDraw = arguments.getParcelable("SORTEO_ARG");
		this.drawInfo = arguments.getParcelable("SORTEOINFO_ARG");
		this.filterViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(DecimosFilterViewModel.class);
		this.filterViewModel.setProximoSorteo(this.nextDraw);
		long groupInfoId = arguments.getLong("GROUP_INFO_ID_ARG", -1L);
		if (groupInfoId != -1L) {
			// getDecimoSelectorViewModel returns the filterViewModel assigned above, so that
			// assignment must come first.
			AllInfo allInfo = getDecimoSelectorViewModel().getBoletosService().getAllInfoSaved2();
			if (allInfo != null) {
				this.groupInfo = allInfo.getGroupById(groupInfoId);
			}
		}
	}

	/**
	 * Shows the count and prices. The detailed price is hidden from 100 upward; for example, 20
	 * décimos at 5.0 give 100.0, so only the whole-number priceText stays visible.
	 */
	private void updateTotal(int total) {
		binding.countText.setText(manualViewModel.formatInt(total));
		double priceTotal = totalPrice(total);
		binding.priceDetail.setText(manualViewModel.formatAmount(priceTotal));
		if (priceTotal >= 100) {
			binding.priceDetail.setVisibility(View.GONE);
		} else {
			binding.priceDetail.setVisibility(View.VISIBLE);
		}
		binding.priceText.setText(AmountFormatter.INSTANCE.formatWhole(priceTotal));
	}

	/**
	 * Always stores viable as false; the caller's bundle is filled and returned.
	 */
	public static Bundle createArguments(Bundle args, ProximoSorteo sorteo, LoteriaSorteoInfo sorteoInfo, GroupInfoBase groupInfo) {
		args = putArguments(args, false, sorteo, sorteoInfo, groupInfo);
		return args;
	}

	/**
	 * Writes into the given bundle and returns that same bundle, so the result can be used as
	 * fragment arguments or as saved state.
	 */
	public static Bundle putArguments(Bundle args, boolean viable, ProximoSorteo sorteo, LoteriaSorteoInfo sorteoInfo, GroupInfoBase groupInfo) {
		args.putBoolean("VIABLE_ARG", viable);
		args.putParcelable("SORTEO_ARG", sorteo);
		args.putParcelable("SORTEOINFO_ARG", sorteoInfo);
		// The group is stored by id; -1 means there is none
		if (groupInfo != null) {
			args.putLong("GROUP_INFO_ID_ARG", groupInfo.getId());
		} else {
			args.putLong("GROUP_INFO_ID_ARG", -1L);
		}
		return args;
	}

	/**
	 * Unit price times count, for example 20.0 × 3 = 60.0; fails if nextDraw was never set.
	 */
	private double totalPrice(int total) {
		return nextDraw.getPrecio() * (double) total * 1;
	}

	/**
	 * Injection runs before super.onCreate and before gameState is used below. The selection
	 * ViewModel is shared with the activity, so the selector set here is seen by other users of
	 * it.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		((CydaBexApp) requireActivity().getApplication()).getComponent().inject(this);
		super.onCreate(savedInstanceState);
		// Manual play fills a cart of many numbers, so the one-number store's replace offer is off.
		seekerViewModel.setSelectionEnabled(false);
		manualViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
				.get(DecimoSelectorViewModel.class);
		// The hosting activity must implement PlayProvider, or this cast throws.
		manualViewModel.setSelector(new ManualDecimoSelection((PlayProvider) getAbstractActivity()));
		// Location updates are stopped here and again in onDestroy.
		gpsService.stop();
		// When updateState reports true, the help flag is set and the tap-the-décimo message flag
		// is reset.
		if (manualViewModel.updateState()) {
			helpShown = true;
			gameState.setMessagePulsaEnElDecimoShown(false);
		}
	}

	/**
	 * Binding must exist before onReadArguments runs on the saved state, so the draw and group
	 * survive recreation.
	 */
	@Override public View onCreateView(
			@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
	) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.info("MANUAL", "onCreate");
		binding = FragmentManualLoteriaBinding.inflate(inflater, container, false);
		View franjadParent = binding.getRoot().findViewById(com.cydabex.R.id.franjaInferior);
		bottomBarViews = BottomStripBinding.bind(franjadParent);
		if (savedInstanceState != null) {
			onReadArguments(savedInstanceState);
		}
		return binding.getRoot();
	}

	@Override public void onDestroy() {
		gpsService.stop();
		super.onDestroy();
	}

	@Override public void onDestroyView() {
		// Views are released here. setupViews checks binding for null, but the other view helpers
		// do not.
		binding = null;
		bottomBarViews = null;
		super.onDestroyView();
	}

	/**
	 * Opening the filters closes the strip by setting hasDecimos to false, which the observer
	 * turns into hiding the container; a null or false value is left alone.
	 */
	public void onEvent(@NotNull EventFiltersOpened event) {
		if (manualViewModel.getHasDecimos().getValue() != null && manualViewModel.getHasDecimos().getValue()) {
			manualViewModel.getHasDecimos().setValue(false);
		}
	}

	/**
	 * Saves the current state under the argument keys so onReadArguments restores it.
	 */
	@Override public void onSaveInstanceState(@NotNull Bundle outState) {
		super.onSaveInstanceState(outState);
		ManualPlayFragment.putArguments(outState, viable, nextDraw, drawInfo, groupInfo);
	}

	/**
	 * setupViews needs binding and manualViewModel, which exist by now. Observers are tied to the
	 * view lifecycle, so they stop after onDestroyView while binding is null.
	 */
	@Override public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		cartViewModel = new ViewModelProvider(getAbstractActivity(), viewModelFactory)
				.get(BelreRexModifiers.class);
		setupViews();
		bottomBarViews.recyclerView.setHasFixedSize(true);
		DecimosAdapter adapter = new DecimosAdapter(getAbstractActivity(), manualViewModel, filterViewModel, seekerViewModel, gameState);
		bottomBarViews.recyclerView.setAdapter(adapter);
		this.filterViewModel.observe(getViewLifecycleOwner(), this::onFilterChanged);
		// Each count change sets the pluralised strip title, redraws both lists and recomputes the
		// totals.
		manualViewModel.getNumDecimos().observe(getViewLifecycleOwner(), numDecimos -> {
			bottomBarViews.title.setText(
					CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.lotteryManualScreen.bottomBar.cart.title, numDecimos,
							Collections.singletonMap("n", numDecimos.toString())));
			adapter.notifyDataSetChanged();
			listViewAdapter.notifyDataSetChanged();
			updateTotal(numDecimos);
		});
		manualViewModel.getHasDecimos().observe(getViewLifecycleOwner(), this::updateFranjaVisibility);
		manualViewModel.getCanConfirm().observe(getViewLifecycleOwner(), this::updateButtonsVisibility);
		// Each new message is a number to scroll the results list to.
		seekerViewModel.getMessage().observe(
				getViewLifecycleOwner(), this::scheduleScroll);
		seekerViewModel.getSelectedNumbers().observe(getViewLifecycleOwner(), searchState -> refreshAdapter(adapter, searchState));
	}

	/**
	 * Opening the strip posts EventFranjaDecimosOpened, which the onEvent handler below answers by
	 * resetting the filters.
	 */
	private void updateFranjaVisibility(Boolean hasDecimos) {
		updateBottomMargin(hasDecimos);
		bottomBarViews.container.setVisibility(hasDecimos ? View.VISIBLE : View.GONE);
		if (hasDecimos) {
			EventBus.getDefault().post(new EventFranjaDecimosOpened());
		}
	}

	/**
	 * With an empty cart both buttons are hidden; otherwise exactly one shows: confirm when there
	 * are décimos to check, next when there are none.
	 */
	private void updateButtonsVisibility(Boolean hasDecimosToCheck) {
		int count = manualViewModel.getCount();
		if (count == 0) {
			binding.confirmButton.setVisibility(View.GONE);
			binding.nextButton.setVisibility(View.GONE);
		} else {
			binding.confirmButton.setVisibility(hasDecimosToCheck ? View.VISIBLE : View.GONE);
			binding.nextButton.setVisibility(hasDecimosToCheck ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * searchState is not read; any change to the selected numbers just redraws the strip.
	 */
	private static void refreshAdapter(
			DecimosAdapter adapter, Set searchState
	) {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Posting to the list's queue makes the scroll run after the pending layout pass.
	 */
	private void scheduleScroll(String lastDiff) {
		getListView().post(() -> this.scrollToDrawPosition(lastDiff));
	}

	private void scrollToDrawPosition(String number) {
		int position = seekerViewModel.indexOfNumero(number);
		getListView().smoothScrollToPosition(position);
	}

	/**
	 * Previous results are cleared before the new search. The service flag is true when a service
	 * is selected or a default exists. The null return stands for Unit.
	 */
	private Unit onFilterChanged(
			char[] numbers,
			String prefix,
			Integer position,
			Integer length,
			Location location
	) {
		seekerViewModel.clearDecimos();
		seekerViewModel.search(numbers, length, prefix, filterViewModel.getProximoSorteo(),
				false, location, serviceSelectorViewModel.hasSelectedService() || serviceSelectorViewModel.hasDefaultService(), groupInfo
		);
		return null;
	}

	/**
	 * setupViews ends in updateViable, so after clearing, a count of 0 sets viable to false and
	 * hides nextButton.
	 */
	private void resetCart() {
		manualViewModel.clearDecimos();
		listViewAdapter.notifyDataSetChanged();
		setupViews();
	}

	/**
	 * Recomputes totals and viability and posts EventJugarManualViable on every call. Needs
	 * binding, because it writes to binding's views.
	 */
	public void updateViable() {
		int count = manualViewModel.getCount();
		// The list redraw is skipped while the fragment is paused, but the totals are still
		// updated.
		if (isResumed()) {
			listViewAdapter.notifyDataSetChanged();
		}
		updateTotal(count);
		boolean isFirstTime = false;
		if (count > 0) {
			isFirstTime = !viable;
			viable = true;
		} else {
			viable = false;
			binding.nextButton.setVisibility(View.GONE);
		}
		// True only on the change from empty to non-empty, so the finish tooltip and nextButton
		// appear once for each such change.
		if (isFirstTime) {
			String helpFinish = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.helpFinishPlay;
			TooltipManager.getSharedInstance()
					.showTooltipWithId(helpFinish, binding.selector.finishButton, TooltipPosition.BOTTOM_LEFT, null);
			// The cart tooltip shows at most once in total, guarded by CART_HELP_SHOWN, and never
			// when helpShown is set.
			if (!helpShown && !gameState.isPropertyTrue("CART_HELP_SHOWN", false)) {
				helpFinish = CydaBexApp.strings.withKey.games.play.lotteryManualScreen.bottomBar.helpShowCart;
				TooltipManager.getSharedInstance()
						.showTooltipWithId(helpFinish, binding.cartButton, TooltipPosition.TOP_CENTER, null);
				gameState.setPropertyBoolean("CART_HELP_SHOWN", true);
			}
			binding.nextButton.setVisibility(View.VISIBLE);
		}
		Logger.INSTANCE.debug("MANUAL", "Jugar viable: " + viable);
		EventBus.getDefault().post(new EventJugarManualViable(viable));
	}

	// Closes the bottom strip when it is open, otherwise opens it if there is anything in it
	private void onBottomBarClick(View v) {
		if (bottomBarViews.container.getVisibility() == View.VISIBLE) {
			manualViewModel.disableButtons();
		} else if (manualViewModel.getNumDecimos().getValue() != null && manualViewModel.getNumDecimos().getValue() > 0) {
			// Reached only when the strip is hidden; a null or zero count leaves it closed.
			manualViewModel.enableButtons();
		}
	}

	/**
	 * Bound to clearButton: empties the cart, then recomputes totals and viability.
	 */
	private void onPlayClick(View v) {
		resetCart();
		updateViable();
	}

	public void setupViews() {
		// Does nothing without a view, so reloadFilters can call it at any time.
		if (binding != null) {
			// Without fontsUtils only the fonts are skipped. Text and click listeners are still set.
			if (fontsUtils != null) {
				Typeface typeface = fontsUtils.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_MEDIUM);
				binding.amountLabel.setTypeface(typeface);
				binding.amountLabel.setIncludeFontPadding(false);
				binding.amountText.setTypeface(typeface);
				binding.amountText.setIncludeFontPadding(false);
				binding.priceDetail.setTypeface(typeface);
				binding.priceDetail.setIncludeFontPadding(false);
				binding.priceText.setTypeface(typeface);
				binding.priceText.setIncludeFontPadding(false);
				binding.countText.setTypeface(typeface);
				binding.countText.setIncludeFontPadding(false);
				binding.countLabel.setTypeface(typeface);
				binding.countLabel.setIncludeFontPadding(false);
			}
			// The host activity must be an AbstractJugarActivity, or this cast throws.
			binding.amountText.setText(((AbstractJugarActivity) requireActivity()).getPlayBarAmountText());
			binding.cartButton.setOnClickListener(this::onBottomBarClick);
			binding.clearButton.setOnClickListener(this::onPlayClick);
			updateViable();
		}
	}

	/**
	 * Creates the filter ViewModel lazily, only while the fragment is attached. It then reruns the
	 * search with the current filters and GPS location, and skips the search when there is still
	 * no filter ViewModel.
	 */
	public void reloadFilters() {
		setupViews();
		if (filterViewModel == null && isAdded()) {
			filterViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
					.get(DecimosFilterViewModel.class);
		}
		if (filterViewModel != null) {
			seekerViewModel.search(filterViewModel
					.getCurrentNums(), filterViewModel.getPosition(), filterViewModel.getPrefix(), filterViewModel.getProximoSorteo(),
					false, gpsService.getCurrentLocation(), serviceSelectorViewModel.hasSelectedService() || serviceSelectorViewModel.hasDefaultService(), groupInfo
			);
		}
	}

	public void onEvent(EventFranjaDecimosOpened eventFranjaDecimosOpened) {
		// The strip of chosen décimos opens: no filter tab stays selected.
		getFiltersView().resetFilters();
	}

	public void onEvent(EventLocationSettingEnabled eventLocationSettingEnabled) {
		requestLocation();
	}

	@Override
	public @NotNull DecimoSelectorFiltersView getFiltersView() {
		return binding.selector.filtersView;
	}

	@Override
	public @NotNull ListView getListView() {
		return binding.selector.listView;
	}

	@Override
	public @NotNull View getEmptyView() {
		return binding.selector.emptyView;
	}

	/**
	 * Returns the filter ViewModel; it can be null before onReadArguments or reloadFilters sets
	 * it.
	 */
	public DecimosFilterViewModel getDecimoSelectorViewModel() {
		return filterViewModel;
	}

	/**
	 * requireNonNull throws if no selector was set; onCreate sets a ManualDecimoSelection.
	 */
	@Override public @NotNull DecimoSelection getDecimoSelection() {
		return (DecimoSelection) Objects.requireNonNull(manualViewModel.getSelector());
	}
}
