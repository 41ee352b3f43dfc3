/*
 * Runs the flow that repeats an existing ticket (boleto) on new draws. startRepeat checks that
 * draws are open, that the user may play and has a verified phone, then builds a bottom sheet
 * where the user picks draw dates, same or random numbers, and whether to share again. Each date
 * change recomputes the price, and the price is flagged invalid when a selected draw's price
 * differs from the original draw's. Pressing play runs a security check, refreshes the saved info,
 * warns on an identical combination already placed, then submits through BoletosService or, on
 * short balance without auto credit, hands off to a top-up with a stored retry. The binding,
 * fechaSorteoSelector, randomPlay, shareAgain and priceValid are set during setup and read at
 * submit time, so setup must run before any click handler.
 */
package com.cydabex.listadapters.boletoactions;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletoComparticion;
import com.cydabex.beans.CargaTypeEnum;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.juegos.BelreRex;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.dialogs.BottomSheetDialogBuilder;
import com.cydabex.dialogs.customDialog.CustomBottomSheetDialog;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding;
import com.cydabex.library.databinding.LayoutRepetirBinding;
import com.cydabex.services.BoletosService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.analytics.beans.ClickInfo;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.FechaSorteoSelector;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.ToastCustomUtils;
import com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.security.ISecurityManager;
import com.cydabex.utils.security.SecurityService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import rx.Single;
import rx.SingleSubscriber;

public class RepetirBoletoAdapter {
	
	
	private BoletosService boletosService;
	private FontsUtils fontsUtils;
	private Boleto boleto;
	private AbstractActivity activity;
	/**
	 * True plays a random combination instead of the original numbers. It starts from whether the
	 * original bet was random and then follows the mode selector.
	 */
	private boolean randomPlay = false;
	/**
	 * Sent to repetirJugadaSingle. It becomes true only when the share selector is shown, because
	 * it is preselected then; otherwise it stays false.
	 */
	private boolean shareAgain = false;
	private LayoutRepetirBinding binding;
	/**
	 * False when any selected draw has a non-null price that differs from the original draw's
	 * price. While false, onRepeatClicked shows a toast instead of submitting.
	 */
	private boolean priceValid = true;
	private FechaSorteoSelector fechaSorteoSelector;
	private Context context;
	/**
	 * Resolved only in the constructor. When null, the user's own balance is used and no group id
	 * is sent with the repeat.
	 */
	private GroupInfo group;
	private final String origin;
	private AnalyticsService analyticsService;
	private ISecurityManager securityManager;
	private GameDescModifiersViewModel modifiersViewModel;

	public RepetirBoletoAdapter(BoletosService boletosService, FontsUtils fontsUtils, Boleto boleto, AbstractActivity activity, String origin, AnalyticsService analyticsService, ISecurityManager securityManager, GameDescModifiersViewModel modifiersViewModel) {
		this.boletosService = boletosService;
		this.fontsUtils = fontsUtils;
		this.boleto = boleto;
		this.activity = activity;
		this.context = activity;
		this.origin = origin;
		this.analyticsService = analyticsService;
		this.securityManager = securityManager;
		this.modifiersViewModel = modifiersViewModel;

		// The group is loaded only when the ticket has a group id and either it cost nothing
		// (price 0) or the screen is a GroupContainerActivity.
		if ( (boleto.getGroupId() != null && boleto.getPrecio() == 0d)
			 || (boleto.getGroupId() != null && activity instanceof GroupContainerActivity)) {
			group = boletosService.getAllInfoSaved().getGroupById(boleto.getGroupId());
		}


	}

	/**
	 * Restores the idle button state. It runs at the end of setup and again after a failed info
	 * refresh.
	 */
	private void showRepeatButton(){
		binding.playProgressLayout.setVisibility(View.GONE);
		binding.playButton.setVisibility(View.VISIBLE);
		binding.playButton.setOnClickListener(v-> RepetirBoletoAdapter.this.onRepeatClicked(v));

	}

	private void setupPlayModeSelector(){
		int sameNumberIndex;
		int randomIndex;

		// Syrelix participations hide the mode selector and always repeat the same numbers.
		if (boleto.isParticipacionSyrelix()) {
			binding.gameModeSelector.setVisibility(View.GONE);
			randomPlay = false;
		} else {
			// addOption returns the option's index, which is kept so the original bet's mode can
			// be preselected below.
			sameNumberIndex = binding.gameModeSelector.addOption(CydaBexApp.strings.withKey.games.play.modeSameNumbers, v -> RepetirBoletoAdapter.this.onSameNumbersClicked(v));
			randomIndex = binding.gameModeSelector.addOption(CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeRandom, v -> RepetirBoletoAdapter.this.onRandomClicked(v));

			if (boleto.getApuesta().isAleatoria()) {
				randomPlay = true;
				binding.gameModeSelector.setSelectedIndex(randomIndex);
			} else {
				randomPlay = false;
				binding.gameModeSelector.setSelectedIndex(sameNumberIndex);
			}
		}
	}

	private void setupShareSelector(){
		// The selector is shown only outside a GroupContainerActivity, and only when the ticket
		// has shares or a group id. The listener is registered even when the selector is hidden.
		if ( ((boleto.getComparticiones() != null && !boleto.getComparticiones().isEmpty()) && !(activity instanceof GroupContainerActivity))
				|| (!(activity instanceof GroupContainerActivity) && boleto.getGroupId() != null)){
			binding.shareSelector.setVisibility(View.VISIBLE);
			shareAgain = true;
			binding.shareSelector.setSelected(true);
			binding.shareSelector.setLabelText(CydaBexApp.strings.withKey.games.play.checkSubscription.shareAgain.with + buildShareLabel());
			binding.shareSelector.setHelpText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.share.shareTicket.autoShare,
					Collections.singletonMap("name", buildShareHelpName())));
		} else {
			binding.shareSelector.setVisibility(View.GONE);
		}

		binding.shareSelector.setOnSelectorChangedListener(v-> RepetirBoletoAdapter.this.onShareChanged(v));
	}

	private void setupDateSelector() {
		GenericBelreRex belreRex = null;
		boolean drawsOnSameDay = false;
		ProximoSorteo proximoSorteoRepetir = null;

		// The first open draw becomes the selector's default draw and the source of the game
		// descriptor that supplies drawsOnSameDay.
		List<ProximoSorteo> sorteos = getOpenDraws(activity.getJuegosService().findJuego(boleto.getApuesta().getJuego()));
		if (sorteos != null && !sorteos.isEmpty()) {
			proximoSorteoRepetir = sorteos.get(0);
		}

		FechaSorteoSelector.IFechaSorteoClicked fechaSorteoClicked = new FechaSorteoSelector.IFechaSorteoClicked() {
			@Override
			public void onFechaSorteoClicked(ProximoSorteo sorteo, List<ProximoSorteo> seleccionados, boolean borrar, boolean updateOnly) {
				// Skips price updates that arrive before the field is assigned. The initial price
				// is shown explicitly once the selector has been constructed.
				if (fechaSorteoSelector != null) {
					showPrice(seleccionados, boleto);
				}
			}

			@Override
			public String getSorteoWarning(ProximoSorteo sorteo) {
				String message = null;
				if (fechaSorteoSelector.hasGameRulesChange(sorteo)) {
					message = CydaBexApp.strings.withKey.games.play.gameRulesChange;
				}

				return message;
			}

			@Override
			public void onMultiplesComprobaciones(Boolean hayMultiplescomprobaciones) {

			}
		};

		if (proximoSorteoRepetir != null) {
			belreRex = boletosService.getAllInfoSaved().obtainGenericBelreRex(proximoSorteoRepetir);
		}

		if (belreRex != null) {
			drawsOnSameDay = belreRex.getDrawsOnSameDay();
		}

		fechaSorteoSelector = new FechaSorteoSelector(activity, proximoSorteoRepetir, false, sorteos, binding.dateSelectorScroll, fechaSorteoClicked, drawsOnSameDay);

		// Shows the price for the default selection, since no click has happened yet.
		showPrice(fechaSorteoSelector.getSelectedSorteos(), boleto);
	}

	/**
	 * True when any saved ticket of the same game sits on one of the selected draw ids with an
	 * equal combination. For example, selected draws {101, 102} and a saved ticket on draw 102
	 * with the same numbers give true. The loop variable shadows the field, so this.boleto is the
	 * ticket being repeated.
	 */
	private boolean isAlreadyRepeated() {
    	List<ProximoSorteo> sorteos = fechaSorteoSelector.getSelectedSorteos();
    	Set<Long> idsSorteos = new HashSet<>();
    	for (ProximoSorteo sorteo:sorteos) {
    		idsSorteos.add(sorteo.getSorteoId());
		}

		List<Boleto> boletos = boletosService.getAllInfoSaved().getBoletos();

		for (Boleto boleto:boletos) {
    		if (this.boleto.getSorteo().getJuego().equals(boleto.getSorteo().getJuego())
					&& idsSorteos.contains(boleto.getSorteo().getId())
					&& boleto.getApuesta().combinacionEquals(this.boleto.getApuesta())) {
				return true;
			}
		}

		return false;
	}
	
	
	/**
	 * Used as the retry after a top-up. It raises the pending-play flag before building the
	 * request, recomputes the price from the current selection, and reports through the activity's
	 * pending-play observer.
	 */
	private void submitRepeat(Long groupId){
		boletosService.setNextCallMustSendJugadaPendiente(true);

		final Single<AllInfo> observableRepeat = boletosService.repetirJugadaSingle(boleto, fechaSorteoSelector.getSelectedFechas(),
				boleto.getApuesta().getJuego(), randomPlay,  shareAgain, calculatePrice(fechaSorteoSelector.getSelectedSorteos(), boleto), groupId);
		
		
		RxUtils.subscribeOnExecutorForActivity(observableRepeat, activity.createJugadaPendingObserver(), activity);

	}


	/**
	 * Three outcomes while the price is valid: with no draws selected the sheet is dismissed; when
	 * showTermsIfChanged returns false the security check starts; when it returns true the sheet
	 * is dismissed. With an invalid price only a toast appears and the button stays visible.
	 */
	private void onRepeatClicked(View v) {
		if (priceValid) {
			binding.playProgressLayout.setVisibility(View.VISIBLE);
			binding.playButton.setVisibility(View.GONE);
			if (this.fechaSorteoSelector.getSelectedSorteos().isEmpty()) {
				activity.bottomSheetDialog.dismiss();
			} else if (!activity.showTermsIfChanged(boletosService.getAllInfoSaved())) {
				Dialog dialog = activity.bottomSheetDialog.getDialog();
				checkSecurity(dialog);
			} else {
				activity.bottomSheetDialog.dismiss();
			}
		} else {
			ToastCustomUtils.makeToast(context, CydaBexApp.strings.withKey.games.play.priceNotEqualsError, Toast.LENGTH_LONG).show();
		}
	}
	
	private void onSameNumbersClicked(View v) {
		randomPlay = false;
	}
	

	private void onRandomClicked(View v) {
		randomPlay = true;
	}


	/**
	 * A share change only refreshes the balance display; the price does not depend on sharing.
	 */
	private void onShareChanged(boolean isChecked) {
		shareAgain = isChecked;
		refresh();
	}
	
	/**
	 * Play is restricted only outside alternative mode, and only when the user service reports the
	 * user cannot play.
	 */
	private boolean isRestricted(){
		return !activity.getEndPointConfigService().isAlternativeMode() && !activity.getUserService().canPlay();
	}

	/**
	 * Draws with a null price are ignored, and an empty list counts as the same price. With an
	 * original price of 1.0 and selected prices [1.0, null, 1.5], the check returns false at 1.5.
	 */
	private boolean isSamePrice(List<ProximoSorteo> proximosSorteos, Boleto boleto){
		boolean isSamePrice = true;
		for (ProximoSorteo proximoSorteo: proximosSorteos) {
			if (proximoSorteo.getPrecio() != null && !proximoSorteo.getPrecio().equals(boleto.getSorteo().getPrecio())){
				isSamePrice = false;
				break;
			}
		}

		return isSamePrice;
	}
	

	/**
	 * Returns Unit because it is invoked from a Kotlin lambda. AllInfo is refreshed first so the
	 * duplicate check and the balance use current data. On error the button is restored so the
	 * user can retry.
	 */
	private Unit onSecurityPassed(final Dialog dialog) {
		SingleSubscriber<AllInfo> observableDrawAndMessages = new SingleSubscriber<AllInfo>() {
			@Override
			public void onError(Throwable e) {
				ToastCustomUtils.makeToast(activity, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG).show();
				showRepeatButton();
			}

			@Override
			public void onSuccess(AllInfo value) {
				confirmRepeat(dialog, group);
			}
		};

		RxUtils.subscribeOnExecutor(boletosService.refreshAllInfoSingle(), observableDrawAndMessages);

		return Unit.INSTANCE;
	}


	/**
	 * The duplicate warning appears only for same-number plays, because a random play cannot
	 * repeat the combination. The sheet dialog is hidden rather than dismissed, and the warning's
	 * OK continues with the warning's own dialog.
	 */
	private void confirmRepeat(final Dialog d, final GroupInfo group) {
		boolean isAlreadyRepeated = isAlreadyRepeated();
		if (isAlreadyRepeated && !randomPlay) {
			d.hide();
			activity.createRichTextDialog(CydaBexApp.strings.withKey.tickets.list.buttons.repeat.warnAlreadyDone,
					CydaBexApp.strings.withKey.tickets.list.buttons.repeat.warnAlreadyDoneMessage,
					CydaBexApp.strings.withKey.tickets.list.buttons.repeat.title,
					new ICustomDialogOkListener() {
						@Override
						public boolean showProgressOnClick() {
							return false;
						}

						@Override
						public void ok(Dialog dialog) {
							repeatBoleto(dialog, group);
						}
					}, false).show();
		} else {
			repeatBoleto(d, group);
		}
	}

	private void checkSecurity(final Dialog d) {

		// The container must be set before start(), because start() is reached through
		// getSecurityContainer().
		securityManager.setSecurityContainer(SecurityService.getInstance().createSecurityContainer(activity, () -> onSecurityPassed(d), d));

		securityManager.getSecurityContainer().start();
	}

	private void showBottomSheet() {

		// Inflated before the sheet is shown. Every setup method and click handler reads this
		// binding, which is why startRepeat calls showBottomSheet first.
		this.binding = LayoutRepetirBinding.inflate(activity.getLayoutInflater());

		if (activity.getEndPointConfigService().isAlternativeMode()) {
			// In alternative mode the date strip gets 2dp of horizontal padding on each side,
			// keeping its vertical padding.
			this.binding.dateSelectorScroll.setPadding(
					2 * activity.getResources().getDimensionPixelSize(R.dimen.one_dp),
					this.binding.dateSelectorScroll.getPaddingTop(),
					2 * activity.getResources().getDimensionPixelSize(R.dimen.one_dp),
					this.binding.dateSelectorScroll.getPaddingBottom());
		}

		activity.bottomSheetDialog =
				BottomSheetDialogBuilder.instance.show(activity, new CustomBottomSheetDialog.Configurator() {

					@Override
					public void onDialogCreated(CustomBottomSheetDialog dialog) {
					}

					@Override
					public void onDialogDismissed(CustomBottomSheetDialog dialog) {
					}

					@Override
					public View createContentView(CustomBottomSheetDialogBinding binding) {
						binding.title.setText(CydaBexApp.strings.withKey.global.repetition);

						// The sheet's own buttons are hidden because the play button inside the
						// layout drives the flow.
						binding.okButton.setVisibility(View.GONE);
						binding.cancelButton.setVisibility(View.GONE);

						return RepetirBoletoAdapter.this.binding.getRoot();
					}
				});

		activity.bottomSheetDialog.show();
	}

	/**
	 * Displays an error instead of a price when prices differ, and records the result for
	 * onRepeatClicked.
	 */
	private void showPrice(List<ProximoSorteo> sorteos, Boleto boleto) {
		priceValid = isSamePrice(sorteos, boleto);
		if (!priceValid) {
			binding.priceView.showPriceError();
		} else {
			double precio = calculatePrice(sorteos, boleto);
			binding.priceView.setPrice(precio);
		}
	}

	private void refresh() {
		showBalance();
	}

	private void repeatBoleto(final Dialog dialog, GroupInfo group) {

		// The activity-wide busy flag lets only one submission start at a time; a click while busy
		// does nothing. Only the short-balance branch clears the flag here.
		if(activity.busy.compareAndSet(false, true)){

			double precio = calculatePrice(fechaSorteoSelector.getSelectedSorteos(), boleto);
			double saldo = getAvailableBalance();

			// A group id is sent only when the user is an admin of the group; otherwise the repeat
			// is charged to the user.
			final Long groupId2 = group != null && group.iHaveAdminRole() ? group.getId() : null;

			// With saldo 2.0, precio 3.0 and auto credit off, this branch logs the details, stores
			// the adapter and a retry on the activity, dismisses the dialog and opens the top-up
			// for REPETIR.
			if(saldo < precio && !boletosService.getAllInfoSaved().getUserInfo().isAutoCredit()){
			    binding.playProgressLayout.setVisibility(View.GONE);
                binding.playButton.setVisibility(View.VISIBLE);

				// Log text only; concatenating null with "" yields the string "null".
				String groupId =  group != null && group.iHaveAdminRole() ? group.getId() + "" : null + "";

				String errorInfo = String.format("Fechas seleccionadas %s, boletoId %s, es aleatorio %s, " +
							"se va a recompartir %s, precio calculado %s, es repetición de grupo %s, saldo %s",
							fechaSorteoSelector.getSelectedFechasDescription(), boleto.getId(), randomPlay,
							shareAgain, precio, groupId, saldo);
				LoggerService.instance.log("REPETICION_NO_SALDO_ALERT", errorInfo);
				activity.setRepetirAdapter(this);
				dialog.dismiss();
				activity.showGroupLocation((double) saldo, precio, group, CargaTypeEnum.REPETIR);
				activity.busy.set(false);

				// The retry captures groupId2 so that a later submitRepeat charges the same
				// account.
				activity.setRetryRunnable(() -> submitRepeat(groupId2));

			} else {
				
				Single<AllInfo> observable = boletosService.repetirJugadaSingle(boleto, fechaSorteoSelector.getSelectedFechas(),
						boleto.getApuesta().getJuego(), randomPlay,
						shareAgain, calculatePrice(fechaSorteoSelector.getSelectedSorteos(), boleto), groupId2);

				JugadaInfo.JugadaInfoObserver jugadaInfoObserver = new JugadaInfo.JugadaInfoObserver(activity, saldo, precio, dialog);
				RxUtils.subscribeOnExecutorForActivity(observable, jugadaInfoObserver, activity);
			}
		}
	}
	
	/**
	 * The result is appended directly after the "with" text, so it keeps a leading space. For
	 * names A, B, C the joins build ", A", then ", A, B", then ", A, B and C", and substring(1)
	 * gives " A, B and C". In the group branch the result is " " plus the group name.
	 */
	private  String buildShareLabel() {		
		String label = "";
		if (this.boleto.getGroupId() != null && boletosService.getAllInfoSaved() != null) {
			label = label + " " + boletosService.getAllInfoSaved().getGroupById(this.boleto.getGroupId()).getName();
		} else {
			for (int i = 0; i < boleto.getComparticiones().size(); i++) {
				
				if (i == boleto.getComparticiones().size() - 1 && boleto.getComparticiones().size() > 1) {
					label = String.join(" ", label, CydaBexApp.strings.withKey.games.play.checkSubscription.shareAgain.and, boleto.getComparticiones().get(i).getNombre());
				} else {
					label = String.join(", ", label, boleto.getComparticiones().get(i).getNombre());
				}
			}
			
			label = label.substring(1);
		}
		
		return label;
	}
	
	/**
	 * Same joining without the "and" word. Names A and B give ", A, B", and then " A, B" after
	 * substring(1).
	 */
	private  String buildShareHelpName() {		
		String label = "";
		if (this.boleto.getGroupId() != null && boletosService.getAllInfoSaved() != null) {
			label = label + boletosService.getAllInfoSaved().getGroupById(this.boleto.getGroupId()).getName();
		} else {
			for (BoletoComparticion boletoComparticion : boleto.getComparticiones()) {
				label = String.join(", ", label, boletoComparticion.getNombre());
			}

			label = label.substring(1);
		}
		
		return label;
	}
	
	/**
	 * An almanaque bet is free. Otherwise the price is the number of draws times the price per
	 * bet, unless the weekly modifier applies and sets the price itself. For example, 3 draws at a
	 * paid 1.50 give 4.50.
	 */
	private double calculatePrice(List<ProximoSorteo> proximosSorteosFiltrados, Boleto boleto){
		
		if (boleto.getApuesta().isAlmanaque()){
			return 0d;
		}
		
		int numSorteos = proximosSorteosFiltrados.size();
		double precioPagado = boleto.getPrecioPagado();
		// getBelreRex is null when no draw is selected, so the version check is skipped and
		// the old paid price is used.
		if (!boleto.isParticipacionSyrelix() && getBelreRex() != null && boleto.getSorteo().getJuegoVersion() != getBelreRex().getJuegoVersion() ) {
			precioPagado = getBelreRex().getPrecioApuesta() * boleto.getApuesta().getCantidad();

			if (getBelreRex().isJokerSupported() && boleto.getApuesta().getJoker() != null && !boleto.getApuesta().getJoker().isEmpty()) {
				precioPagado = precioPagado + getBelreRex().getJoker().getPrize();
			}
		}

		if (modifiersViewModel.getWeeklyBonolotoModifier().isApplicable(boleto)) {
			return modifiersViewModel.getWeeklyBonolotoModifier().getPrice(boleto, numSorteos);
		}

		return numSorteos * precioPagado;
	}

	
	/**
	 * For a Syrelix participation, only open draws that have a quadalio of its group are kept;
	 * other tickets get all open draws in date order.
	 */
	private List<ProximoSorteo> getOpenDraws(Juego juego) {
		List<ProximoSorteo> proximosSorteosAbiertosPorFecha = boletosService.getAllInfoSaved().getProximosSorteosAbiertosPorFecha(juego.getId());
		if (boleto.isParticipacionSyrelix()) {
			List<ProximoSorteo> filtered = new ArrayList<>();
			Long syrelixGroupId = boleto.getSyrelix().getSyrelixGroupId();
			for (ProximoSorteo sorteo : proximosSorteosAbiertosPorFecha) {
				if (sorteo.hasQuadalioOfGroupId(syrelixGroupId)) {
					filtered.add(sorteo);
				}
			}

			//There are no draws enabled, we add next draw date to be able to re-up subscription.
			if (filtered.isEmpty() && boleto.getSyrelix().isAbonable()) {
				filtered.add(proximosSorteosAbiertosPorFecha.get(0));
				return filtered;
			}

			return filtered;
		} else {
			return proximosSorteosAbiertosPorFecha;
		}
	}

	/**
	 * The group's balance is used when the user is an admin of the resolved group; otherwise the
	 * user's own saldo is used.
	 */
	private Double getAvailableBalance(){
		if (this.group != null && this.group.iHaveAdminRole()) {
			return boletosService.getAllInfoSaved().getGroupById(this.boleto.getGroupId()).getBalance();
		} else {
			return boletosService.getAllInfoSaved().getUserInfo().getSaldo();
		}
	}

	/**
	 * True exactly when the open-draw list is non-null and non-empty.
	 */
	private boolean hasOpenDraws() {
		List<ProximoSorteo> sorteos = getOpenDraws(activity.getJuegosService().findJuego(boleto.getApuesta().getJuego()));
		ProximoSorteo proximoSorteoRepetir = null;
		if (sorteos != null && !sorteos.isEmpty()) {
			proximoSorteoRepetir = sorteos.get(0);
		}
		return proximoSorteoRepetir != null;
	}

	/**
	 * Public entry point. The checks run in order: open draws, then play restriction, then phone
	 * verification. The last two are skipped for almanaque bets.
	 */
	public void startRepeat() {

		if (!hasOpenDraws()) {
			activity.createMessageDialog(CydaBexApp.strings.withKey.games.play.noDrawsOpenError).show();
		} else {
			analyticsService.trackClick(activity, new ClickInfo("repeat", this.origin));
			if (!boleto.getApuesta().isAlmanaque() && this.isRestricted()) {
				activity.showAlertDialogE();
			} else if (!boleto.getApuesta().isAlmanaque() && !boletosService.getAllInfoSaved().getUserInfo().isTelefonoVerificado()) {
				activity.showPhoneVerification();
			} else {
				// Order matters: showBottomSheet creates the binding, setupDateSelector creates
				// fechaSorteoSelector, which price and descriptor lookups need, and the button is
				// enabled last.
				this.showBottomSheet();
				this.setupDateSelector();
				this.setupPlayModeSelector();
				this.setupShareSelector();
				this.showRepeatButton();
				this.refresh();

				if (modifiersViewModel.getWeeklyBonolotoModifier().isApplicable(boleto)) {
					// When the weekly modifier applies, seven draws are preselected for it to
					// price.
					fechaSorteoSelector.selectDraws(7, true);
				}
			}
		}

	}

	protected void showBalance(){
		binding.balanceTabView.setBalance(getAvailableBalance());
	}

	/**
	 * Submits using the current selection without the security, terms, duplicate or balance
	 * checks. It needs setup to have run and the activity's bottom sheet to exist. repeatBoleto
	 * stores this adapter on the activity when the balance is short.
	 */
	public void repeatDirectly() {
		double calculatedPrice = calculatePrice(this.fechaSorteoSelector.getSelectedSorteos(), this.boleto);
		double saldo = getAvailableBalance();
		final Long groupId2 = this.group != null && this.group.iHaveAdminRole() ? this.group.getId() : null;
		Single<AllInfo> observable = boletosService.repetirJugadaSingle(this.boleto, this.fechaSorteoSelector.getSelectedFechas(),
				this.boleto.getApuesta().getJuego(), this.randomPlay,
				this.shareAgain, this.calculatePrice(this.fechaSorteoSelector.getSelectedSorteos(), this.boleto), groupId2);

		JugadaInfo.JugadaInfoObserver jugadaInfoObserver = new JugadaInfo.JugadaInfoObserver(this.activity, saldo, calculatedPrice, activity.bottomSheetDialog.getDialog());
		RxUtils.subscribeOnExecutorForActivity(observable, jugadaInfoObserver, this.activity);
	}

	/**
	 * Returns the descriptor for the first selected draw, or null when nothing is selected.
	 * calculatePrice compares its game version with the original draw's.
	 */
	protected BelreRex getBelreRex() {
		if (!fechaSorteoSelector.getSelectedSorteos().isEmpty()) {
			return boletosService.getAllInfoSaved().getGameDescriptors().getBelreRex(this.fechaSorteoSelector.getSelectedSorteos().get(0));
		}

		return null;
	}
}
