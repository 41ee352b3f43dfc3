/*
 * Shows one ticket (boleto) in a fragment: a row of action buttons, the ticket's HTML in a WebView
 * and, for lottery draws, a column of decimo images. The ticket comes from the arguments bundle or
 * saved state through onArgumentsReceived, or later through setBoleto. onViewCreated picks the
 * image container and WebView, builds the action bar with bindBoleto, then runs loadDecimoImages.
 * That method waits for the layout width to settle, then calls configureWebView, which refreshes
 * the ticket on a background Single before loading its HTML. The host activity is cast to
 * DrawListener for widths, navigation and dialogs, and onDestroyView cancels pending handler tasks
 * and the subscription, destroys the WebView and drops the binding.
 */
package com.cydabex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.repeat.RepeatBetController;
import app.repeat.TicketArchiveAction;
import app.repeat.TicketDeleteAction;
import app.repeat.TicketEditAction;
import app.repeat.TicketSubscriptionPresenter;
import app.repeat.PrizeReturnAction;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.activities.CompartirBoletoActivity;
import com.cydabex.activities.ConstanciaActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.SharedPromoWhatsappInfoActivity;
import com.cydabex.activities.WebViewActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.CarritoBoletos;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.beans.Juego;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.juegos.descriptors.DescriptorType;
import com.cydabex.beans.juegos.descriptors.GenericDescriptorMinVersionChecker;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.loteriaEspanya.BoletosAgrupadosDetalleActivity;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.DebouncedClickListener;
import com.cydabex.utils.ShareHelper;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.customViews.LollipopFixedWebView;
import com.cydabex.utils.customViews.TriStateListener;
import com.cydabex.utils.rx.RxErrorObserver;
import com.cydabex.utils.rx.RxUtils;

import app.services.AllInfoRepository;
import app.services.JuegosService;
import app.services.TicketService;
import app.services.UrlIntentFactory;

import app.network.ApiException2;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.VerificationRequiredException;
import app.injection2.DrawListener;
import app.binding.FragmentBoletoBinding;
import app.image.ImageCallback;
import app.image.ImageLoader;
import app.ticketdialog.FullDecimoDialogFragment;
import app.elroro.ElroRoService;
import app.belrerex.BelreRexModifiers;
import app.syrelix.BuyMoreSyrelixDialogFactory;
import administracion.PdfDownloadTask;
import tooltip.TooltipManager;
import tooltip.TooltipPosition;
import logging.Logger;
import events.AnalyticsEvent;
import com.cydabex.utils.security.ISecurityManager;
import security.SecurityContainer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;

/**
 * Acts as ISecurityManager by holding the SecurityContainer given to setSecurityContainer. Acts as
 * TriStateListener because configureWebView registers this fragment as the WebView's over-scroll
 * listener, which lets onStateChanged close the drawer.
 */
public class PlusFragment extends BaseFragment implements ISecurityManager, TriStateListener  {

	private final String logTag;
	@Inject
	TicketService boletoService;
	@Inject
    JuegosService juegoService;
	@Inject
	UrlIntentFactory linkOpener;
	@Inject
	AllInfoRepository allInfoRepository;
	/**
	 * Obtained in onCreate from viewModelFactory and passed to the subscription presenter and the
	 * repeat-bet controller built in bindBoleto.
	 */
	private BelreRexModifiers viewModel;
	/**
	 * Set through setSecurityContainer, returned by getSecurityContainer and released in onPause
	 * through releaseBridgeCallback.
	 */
	private SecurityContainer bridge;
	/**
	 * Width read at the previous check; loadDecimoImages compares it with a fresh reading to tell
	 * when the layout has stopped resizing.
	 */
	private int lastRootWidth;
	private int lastAvailableWidth;
	/**
	 * Looked up in onCreateView from the activity's drawer_layout view; both bindBoleto (when
	 * detached) and onStateChanged close it.
	 */
	AllowChildInterceptTouchEventDrawerLayout drawerLayout;
	private FragmentBoletoBinding binding;
	/**
	 * Either the scrollable or the plain WebView from the layout, chosen by selectImageContainer;
	 * it stays null until onViewCreated runs.
	 */
	private LollipopFixedWebView webView;

	/**
	 * Chosen together with webView by selectImageContainer; the decimo images are inserted into
	 * it.
	 */
	private LinearLayout decimosContainer;
	
	/**
	 * Set from arguments or saved state, by setBoleto, and replaced by the refreshed ticket when
	 * fetchUpdatedBoleto returns one.
	 */
	private Boleto boleto;
	
	/**
	 * Holds the most recent Rx subscription: first the ticket refresh, then the HTML load that
	 * follows it. onDestroyView unsubscribes whichever one is current.
	 */
	private Subscription subscription;
	
	/**
	 * Starts true, so bindBoleto hides the action area until setLoading(false) is called and the
	 * ticket is bound again.
	 */
	boolean loading = true;
	/** Off where another screen shows the ticket in its drawer: the ticket's action bar stays hidden. */
	private boolean showHeader = true;

	private boolean initialized = false;

	/**
	 * Main-looper handler for the delayed tooltip and width checks. onDestroyView removes all of
	 * its callbacks, so none of them runs after the view is gone.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Root width capped at the activity's count(). For example, root 1200 and count 1080 give
	 * 1080. Without the activity callback it returns the plain root width, and 0 when there is no
	 * binding.
	 */
	private int getRootWidth() {
		DrawListener mCallback = (DrawListener) getActivity();
		if(mCallback !=null && binding!=null && binding.getRoot()!=null) {
			// Limited to the width reported by the activity
			int widthForLandScape = mCallback.count();
			return Math.min(binding.getRoot().getWidth(), widthForLandScape);
		}
		return binding != null ? binding.getRoot().getWidth() : 0;
	}

	/**
	 * A fragment needs a public no-argument constructor so the system can recreate it; the ticket
	 * comes in through the arguments instead.
	 */
	public PlusFragment() {
		this.logTag = "BoletoFragment";
	}
	
	/**
	 * Stores the ticket under "boleto", the same key onArgumentsReceived reads. It returns the
	 * same bundle so the call can be chained.
	 */
	public static Bundle putBoletoArgument(Bundle arguments, Boleto boleto) {
		arguments.putParcelable("boleto", boleto);
		
		return arguments;
	}

	/**
	 * Looks for the html in order: on the boleto itself, then on the copy in the saved AllInfo,
	 * then in the saved preferences (skipped for the games in isSelvilixGame), and last by a
	 * request that also saves it. Network and login failures are thrown to the caller.
	 */
	private String loadBoletoHtml() throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
		String boletoHtml = null;
		Logger.INSTANCE.error("ERROR_BOLETO", "Abrimos el html");
		if (boleto == null || boleto.getBoletoHtml() == null) {
			// Primero buscamos el html en el allInfo
			Boleto boletoAllInfo = boletoService.getAllInfoSaved2().getBoleto(boleto.getId());

			if (boletoAllInfo!=null && boletoAllInfo.getBoletoHtml()!=null) {
				Logger.INSTANCE.error("ERROR_BOLETO", "El html del boleto obtenido correctamente");
				boletoHtml = boletoAllInfo.getBoletoHtml();
			} else {
				// Games listed in isSelvilixGame skip the preferences cache and always fall
				// through to the network request below.
				if(!isSelvilixGame(boleto.getSorteo().getJuego())) {
					Logger.INSTANCE.error("ERROR_BOLETO", "El boleto del allInfo no tiene Html guardado, por lo que vamos al preferencesService a buscarlo.");
					boletoHtml = allInfoRepository.getBoletoHtml(boleto.getId());
				}
				if (boletoHtml==null) {
					Logger.INSTANCE.error("ERROR_BOLETO", "El boleto no tiene Html guardado en las preferencias o es juego deportivo, por lo que hacemos petici\u00f3n.");
					// Si no esta el html guardado tenemos que hacer la peticion
					boletoHtml = boletoService.getBoletoSavingHtml(boleto.getId()).getBoletoHtml();
				}
			}
		} else {
			boletoHtml = boleto.getBoletoHtml();
		}
		return boletoHtml;
	}

	/**
	 * The lesser of the root width and count() divided by the endPointConfig scale, e.g. root 800,
	 * count 1080, scale 2 gives 540. It is 0 without a binding.
	 */
	private int getAvailableWidth() {
		DrawListener mCallback = (DrawListener) getActivity();
		if(binding!=null && mCallback!=null && endPointConfig!=null) {
			int widthForLandScape = mCallback.count();
			// Double.valueOf(...).intValue() drops any fraction of the quotient before it is
			// compared with the root width.
			return Math.min(binding.getRoot().getWidth(), Double.valueOf(widthForLandScape / endPointConfig.getBoletoRatio()).intValue());
		}
		return binding != null ? binding.getRoot().getWidth() : 0;
	}



	/**
	 * Waits 180 ms, then fades the progress bar from opaque to transparent over another 180 ms. It
	 * posts on its own Handler rather than the field, so onDestroyView does not cancel it; the
	 * binding check inside covers a view destroyed in the meantime.
	 */
	private void fadeOutLoader() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (binding == null) {
					return;
				}
				Animation animation = new AlphaAnimation(1f, 0f);
				animation.setDuration(180);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// Do nothing
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// An AlphaAnimation without fill-after draws the view opaque again once it
						// ends, so setting GONE here is what keeps the bar hidden.
						binding.progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						// Do nothing
					}
				});
				binding.progressBar.startAnimation(animation);
			}
		}, 180);
	}

	/**
	 * Rebuilds the action bar from the current boleto. When the fragment is not attached it only
	 * closes the drawer. While loading, or with the header off, the whole action area stays hidden.
	 */
	private void bindBoleto() {
        if(!isAdded()) {
			// Even when the fragment is detached, the drawer that shows it is closed so it does
			// not stay open and empty.
			drawerLayout.closeDrawer(5);
            return;
        }
		// The container that holds the actions and their shadow is hidden as a whole while loading
		// or when the header is turned off.
		if(loading || !showHeader) {
			binding.actionsAndShadowContainer.setVisibility(View.GONE);
		} else {
			binding.actionsAndShadowContainer.setVisibility(View.VISIBLE);
			final AbstractActivity activity = (AbstractActivity) getActivity();
			AllInfo allInfo = allInfoRepository.getAllInfo();

			GenericDescriptorMinVersionChecker checker = new GenericDescriptorMinVersionChecker(activity);
			// When the draw's descriptor needs a newer app version, only the buttons row is
			// hidden; the outer container stays visible.
			if(!checker.isVersionValid(boleto.getSorteo(), allInfo)){
				binding.actionsContainer.setVisibility(View.GONE);
			} else {
				// The background follows the timeline: one drawable for a draw today, one for a
				// past draw, and one for a future draw.
				if (boleto.isInSorteoToday()) {
					binding.actionsContainer.setBackgroundResource(R.drawable.boleto_acciones_now_background);
				} else {
					if (boleto.isPasadoInTimeline()) {
						binding.actionsContainer.setBackgroundResource(R.drawable.boleto_acciones_past_background);
					} else {
						binding.actionsContainer.setBackgroundResource(R.drawable.boleto_acciones_future_background);
					}
				}

				if (boleto.isAllowedAddMoreParticipations()) {
					binding.botonAddParticipation.setVisibility(View.VISIBLE);
					// A ticket paid at 0 or marked as a promo in preferences gets the buy-more
					// tooltip one second later. The runnable is cancelled by onDestroyView with
					// the rest of the handler's callbacks.
					if (boleto.getPrecioPagado().doubleValue() == 0 || preferencesService.isPromoTicket(boleto.getId())) {
						//Enable tooltip when ticket is gratis or promo ticket
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								//We check it again because it can be deleted so when the timeout is executed it wont be added
								if(!isAdded() || binding == null){
									return;
								}
								TooltipManager manager = TooltipManager.getSharedInstance();
								manager.showTooltip(CydaBexApp.strings.withKey.tickets.list.buttons.buyMore.tooltip,
										binding.botonAddParticipation, TooltipPosition.LEFT);


							}
						}, 1000);
					}
				} else {
					binding.botonAddParticipation.setVisibility(View.GONE);
				}

				// Exact string match, so only the "SELVILIX" game shows this button; its click
				// opens the football results.
				binding.botonBessocer.setVisibility(boleto.getSorteo().getJuego().equals("SELVILIX")?View.VISIBLE:View.GONE);
				binding.botonRepetir.setVisibility(boleto.getConfig().isRepetible() ? View.VISIBLE : View.GONE);
				binding.botonFavorito.setVisibility(boleto.getConfig().isAbonable() ? View.VISIBLE : View.GONE);
				// Sharing needs both the ticket's shareable flag and the activity's
				// hasMoneyLimits().
				binding.botonCompartir.setVisibility((boleto.getConfig().isShareable() && activity.hasMoneyLimits()) ?
						View.VISIBLE : View.GONE);
				binding.botonConstancia.setVisibility(boleto.getConfig().isConstancia() ? View.VISIBLE : View.GONE);
				binding.botonDevolverPremio.setVisibility(boleto.getConfig().isReturnPrize() ? View.VISIBLE : View.GONE);
				binding.botonEscrutinio.setVisibility(boleto.getSorteo().isFinalizado() ? View.VISIBLE : View.GONE);
				binding.botonShareWhatsapp.setVisibility(boleto.isPromoShareNotAccepted() ? View.VISIBLE : View.GONE);

				// getAleatorio() is a Boolean, so it is checked for null before unboxing. The
				// random-subscription icon is used only when that value is true and
				// endPointConfig.isUsa() is false.
				if (boleto.isAbonado()) {
					if (boleto.getAbono().getAleatorio() != null && boleto.getAbono().getAleatorio() && !endPointConfig.isUsa()) {
						binding.favorito.setImageDrawable(getContext().getResources().getDrawable(R.drawable.abono_aleatorio_on));
					} else {
						binding.favorito.setImageDrawable(getContext().getResources().getDrawable(R.drawable.abono_on));
					}
					binding.textFavorito.setText(CydaBexApp.strings.withKey.tickets.list.buttons.subscribe.title.subscribed);
					// The listener is replaced on every bind, so a click always acts on the
					// subscribed state the ticket had at the last bind.
					binding.botonFavorito.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(@NonNull View v) {
							logTicketAction();

							// While the user is self-excluded the subscribe action is blocked
							// by the self-exclusion dialog. An UNDEFINED period shows the
							// indefinite message, any other shows the message with the exclusion
							// date.
							if(activity.isSelfExcluded()) {
								final String messageText;
								if (PlusFragment.this.preferencesService.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())) {
									messageText = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
								} else {
									messageText = CydaBexApp.strings.withPlaceholders(
											CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", PlusFragment.this.preferencesService.getUserElroRoDate()));
								}
								activity.showExclusionDialog(messageText);
								return;
							}

							TicketSubscriptionPresenter subscriptionPresenter =
									new TicketSubscriptionPresenter(activity.boletosService, fontManager,
											boleto,
											activity,
											"from_detail",
											analyticsService,
											PlusFragment.this,
											viewModel);

							// In the subscribed state the presenter runs its unsubscribe flow; the
							// other branch calls onSubscribeClick.
							subscriptionPresenter.onUnsubscribeClick();
						}
					});
				} else {
					binding.favorito.setImageDrawable(getContext().getResources().getDrawable(R.drawable.abono_off));
					binding.textFavorito.setText(CydaBexApp.strings.withKey.tickets.list.buttons.subscribe.title.subscribe);
					binding.botonFavorito.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(@NonNull View v) {
							logTicketAction();

							// The same self-exclusion check as in the subscribed branch; the
							// dialog replaces the subscribe flow.
							if(activity.isSelfExcluded()) {
								final String messageText;
								if (PlusFragment.this.preferencesService.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())) {
									messageText = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
								} else {
									messageText = CydaBexApp.strings.withPlaceholders(
											CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", PlusFragment.this.preferencesService.getUserElroRoDate()));
								}
								activity.showExclusionDialog(messageText);
								return;
							}

							TicketSubscriptionPresenter subscriptionPresenter =
									new TicketSubscriptionPresenter(activity.boletosService, fontManager,
											boleto,
											activity,
											"from_detail",
											analyticsService,
											PlusFragment.this,
											viewModel);

							subscriptionPresenter.onSubscribeClick();
						}
					});
				}

				// A group id alone is not enough: the group must also be present in the current
				// AllInfo for the chat button to show.
				if(boleto.getGroupId()!=null && allInfo.getGroupById(boleto.getGroupId())!=null) {
					binding.botonChat.setVisibility(View.VISIBLE);
					binding.botonChat.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(@NonNull View v) {
							logTicketAction();
							if(activity instanceof GroupContainerActivity){
								((GroupContainerActivity)activity).onClear();
							}
							Intent intent = GroupContainerActivity.createIntentForTab(getActivity(), boleto.getGroupId(), GroupContainerActivity.GroupTab.TAB_CHAT);
							startActivity(intent);
						}
					});
				} else {
					binding.botonChat.setVisibility(View.GONE);
				}
				binding.botonArchivar.setVisibility(View.VISIBLE);
				// Three cases: an archived ticket offers unarchive, a non-archived ticket with an
				// archivable config offers archive, and any other ticket hides the button.
				if(boleto.isArchivado()) {
					binding.textArchivar.setText(CydaBexApp.strings.withKey.tickets.list.buttons.archive.title.unarchive);
					binding.botonArchivar.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(View v) {
							logTicketAction();
							TicketArchiveAction archiver = new TicketArchiveAction(boletoService, fontManager, boleto, activity, "from_detail", analyticsService);
							archiver.setArchived(false);
						}
					});
				} else if (boleto.getConfig().isArchivable()) {
					binding.textArchivar.setText(CydaBexApp.strings.withKey.tickets.list.buttons.archive.title.archive);
					binding.botonArchivar.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(@NonNull View v) {
							logTicketAction();
							TicketArchiveAction archiver = new TicketArchiveAction(boletoService, fontManager, boleto, activity, "from_detail", analyticsService);
							archiver.setArchived(true);
						}
					});
				} else {
					binding.botonArchivar.setVisibility(View.GONE);
				}

				// The proof dialog takes two callbacks: the first logs the action, shows a toast
				// and downloads the proof PDF; the second sends the ticket through
				// sendTicketRequest.
				if(boleto.getProof()!=null) {
					binding.botonDownload.setVisibility(View.VISIBLE);
					binding.botonDownload.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(View v) {

							activity.getAlertDialogsFactory().createDownloadConstancyDialog(() -> {
								logTicketAction();
								ToastUtils.makeToast(getActivity(), CydaBexApp.strings.withKey.global.downloading, Toast.LENGTH_SHORT).show();
								new PdfDownloadTask((AbstractActivity) getActivity(), boleto.getProof()).startDownload();
							}, () -> {
								sendTicketRequest(boleto.getId());
							}).show();
						}
					});
				} else {
					binding.botonDownload.setVisibility(View.GONE);
				}

				binding.botonAddParticipation.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						logTicketAction();
						// Buying more works only from an AbstractJugarActivity; from any other
						// activity the click only logs the action.
						if (activity instanceof AbstractJugarActivity) {
							BuyMoreSyrelixDialogFactory.INSTANCE.loadSyrelixInfoAndShowDialog(boleto, viewModelFactory, (AbstractJugarActivity) activity);
						}
					}
				});

				binding.botonEscrutinio.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						logTicketAction();
						// The draw is checked again at click time, so onDraw is reached only for a
						// finished draw.
						if (boleto.getSorteo().isFinalizado()) {
							((DrawListener) getActivity()).onDraw(boleto.getSorteo());
						}
					}
				});

				if (boleto.isDeletable()) {
					binding.botonBorrar.setVisibility(View.VISIBLE);
					binding.botonBorrar.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(View v) {
							logTicketAction();
							TicketDeleteAction deleter = new TicketDeleteAction(boletoService, fontManager, boleto, activity, "from_detail", analyticsService);
							deleter.delete();
						}
					});
				} else {
					binding.botonBorrar.setVisibility(View.GONE);
				}

				binding.botonEditarNombre.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						logTicketAction();
						TicketEditAction editionAction = new TicketEditAction(boletoService, fontManager, boleto, activity, "from_detail", analyticsService);
						editionAction.showEditSheet();
					}
				});

				binding.botonRepetir.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						logTicketAction();
						if(activity.isSelfExcluded()) {
							final String messageText;
							if (PlusFragment.this.preferencesService.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())) {
								messageText = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
							} else {
								messageText = CydaBexApp.strings.withPlaceholders(
										CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", PlusFragment.this.preferencesService.getUserElroRoDate()));
							}
							activity.showExclusionDialog(messageText);
							return;
						}

						// The controller is started first and then registered as the activity's
						// dialog handler, so dialog results from the repeat flow reach it.
						RepeatBetController repeatBetController =
								new RepeatBetController(activity.boletosService, fontManager,
										boleto,
										activity,
										"from_detail",
										analyticsService,
										PlusFragment.this,
										viewModel);
						repeatBetController.start();
						activity.setDialogHandler(repeatBetController);
					}
				});

				binding.botonDevolverPremio.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						logTicketAction();
						PrizeReturnAction prizeReturnAction = new PrizeReturnAction(boletoService, fontManager, boleto, activity, "from_detail", analyticsService);
						prizeReturnAction.confirmReturn();
					}
				});

				// Delivery button cases: an enviable or recogible ticket with no envioCasaId gets
				// the add/remove-from-cart toggle; a ticket with an envioCasaId gets pickup info;
				// any other hides the button.
				if(boletoService!=null) {
					CarritoBoletos cartBoletos = activity.boletosService.getCarritoBoletos();

					if ((boleto.isEnviable() || boleto.isRecogible())
							&& boleto.getApuesta().getEnvioCasaId() == null) {

						// The toggle's starting state comes from whether the activity's cart
						// already holds this ticket.
						final boolean inCart = cartBoletos.contains(boleto);
						updateDeliveryButton(boleto, inCart);

					} else {
						if (boleto.getApuesta().getEnvioCasaId() != null) {
							showPickUpInfo(boleto);
						} else {
							binding.botonEnviarCasa.setVisibility(View.GONE);
						}
					}
				}

				binding.botonBessocer.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						logTicketAction();
						ShareHelper.INSTANCE.openResultadosFutbol(getContext());
					}
				});

				binding.botonCompartir.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						logTicketAction();
						shareBoleto(boleto);
					}
				});

				binding.botonConstancia.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						logTicketAction();
						activity.startActivity(ConstanciaActivity.Companion.newIntent(activity, boleto.getId().longValue()));
					}
				});

				binding.botonShareWhatsapp.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						logTicketAction();
						SharedPromoWhatsappInfoActivity.Companion.launch(getTuActivity(), boleto);
					}
				});

				// The "delivery requested" badge shows only for a home delivery that is not a
				// pickup.
				if (boleto.getApuesta().getEnvioCasa() != null
						&& !boleto.getApuesta().getEnvioCasa().isRecogida()) {
					binding.botonEnvioSolicitado.setVisibility(View.VISIBLE);
				} else {
					binding.botonEnvioSolicitado.setVisibility(View.GONE);
				}
			}
		}
		
	}

	/**
	 * Must run before bindBoleto and loadDecimoImages, because they use the decimosContainer and
	 * webView picked here. Only the chosen container is made visible; the other keeps its layout
	 * visibility.
	 */
	private void selectImageContainer() {
		// Si es loteria nacional usamos el contenedor con scroll
		if("LOTERIA_NACIONAL".equals(boleto.getApuesta().getJuego())){
			binding.decimosScroll.setVisibility(View.VISIBLE);
			decimosContainer = binding.scrollableDecimosContainer;
			webView = binding.scrollableWebviewBoleto;
		} else {
			binding.decimosContainer.setVisibility(View.VISIBLE);
			decimosContainer = binding.decimosContainer;
			webView = binding.webviewBoleto;
		}
	}

	/**
	 * The progress bar is reset to full alpha because the page callbacks in setupWebView fade it
	 * out only while it is visible and opaque.
	 */
	private void loadDecimoImages(boolean showProgressBar) {
		if(showProgressBar) {
			binding.progressBar.setAlpha(1);
			binding.progressBar.setVisibility(View.VISIBLE);
		}


		// Posting to the card view delays the first width reading until after layout, when the
		// widths are no longer zero.
		binding.rootCardView.post(new Runnable() {
			@Override
			public void run() {
				lastRootWidth = getRootWidth();
				lastAvailableWidth = getAvailableWidth();

				// Re-posts itself every 100 ms until two readings in a row agree. For example,
				// readings of 0 then 1080 keep waiting, and 1080 then 1080 go on to configure the
				// WebView and images.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(!isAdded() || binding == null) {
							return;
						}
						final int currentRootWidth = getRootWidth();
						final int currentAvailableWidth = getAvailableWidth();
						if (currentRootWidth != lastRootWidth || currentAvailableWidth != lastAvailableWidth) {
							lastAvailableWidth = currentAvailableWidth;
							lastRootWidth = currentRootWidth;
							// keep waiting the width to remain stable
							handler.postDelayed(this, 100);
							return;
						}

						// width used to size the decimo images
						DrawListener mCallback = (DrawListener) getActivity();
						// The activity's count() overrides the root width whenever the activity is
						// a DrawListener.
						int widthForLandScape = binding.getRoot().getWidth();
						if(mCallback!=null) {
							widthForLandScape = mCallback.count();
						}
						// The WebView is set up before the AllInfo null check, so the HTML still
						// loads when AllInfo is missing; only the images are skipped.
						configureWebView();
						AllInfo allInfo = allInfoRepository.getAllInfo();
						if(allInfo==null) {
							return;
						}
						GenericBelreRex descriptor = allInfo.obtainGenericBelreRex(
								boleto.getSorteo());
						// A draw counts as lottery when its descriptor exists and has the LOTTERY
						// type; LOTERIA_NACIONAL qualifies even without a descriptor.
						boolean isLottery = descriptor != null && descriptor.obtainDescriptorType() == DescriptorType.LOTTERY;

						if ("LOTERIA_NACIONAL".equals(boleto.getApuesta().getJuego()) || isLottery) {
							// Load images
							final int width = Double.valueOf(widthForLandScape / endPointConfig.getBoletoRatio()).intValue();
							int heightImage = Float.valueOf(width / DecimoInfo.DECIMO_PROPORTION).intValue();

							// Images are added only while the container holds its single existing
							// child, so later calls from setBoleto do not add the same images
							// again.
							if(decimosContainer.getChildCount()==1) {
								for (final String elem : boleto.getImagenes()) {
									final ImageView decimoImage = (ImageView) ((Activity) mCallback).getLayoutInflater().inflate(R.layout.fragment_boleto_decimo, decimosContainer, false);

									// A placeholder sized from the root width that holds space
									// until the image arrives; onLoaded then switches the height
									// to WRAP_CONTENT.
									int height = Double.valueOf(getRootWidth() * 0.60035057).intValue();
									LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getRootWidth(), height);
									decimoImage.setLayoutParams(layoutParams);
									decimoImage.setBackgroundColor(ContextCompat.getColor((Activity) mCallback, R.color.gray_result_color_action_background));
									// Inserting at childCount - 1 places each image before the
									// container's last child while keeping the images in list
									// order. With one child the first image goes to 0, the second
									// to 1, and so on. Only the first image gets the top padding.
									int imageIndex = decimosContainer.getChildCount() - 1;
									if (imageIndex < 0) {
										imageIndex = 0;
									}
                                    if (imageIndex == 0) {
                                        decimoImage.setPadding(0, getResources().getDimensionPixelSize(R.dimen.toolbar_top_padding),0, 0);
                                    }
                                    decimosContainer.addView(decimoImage, imageIndex);

									ImageLoader.loadAuthImageWithCallback(decimoImage, elem, width, heightImage, 2, new ImageCallback() {
										@Override
										public void onLoaded(ImageView v, Drawable d)
										{
											// La altura se ajusta solo cuando la imagen está cargada
											LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
											layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
											v.setLayoutParams(layoutParams);
											// The preference is cleared after the first display,
											// so this tooltip shows once, on the first decimo that
											// finishes loading.
											if(preferencesService.mustShowBoletoFragmentDecimoTooltip()) {
												TooltipManager manager = TooltipManager.getSharedInstance();
												manager.showTooltip(CydaBexApp.strings.withKey.tickets.visualizeTicket.showBigTooltip, decimoImage, TooltipPosition.BOTTOM_RIGHT);
												preferencesService.setMustShowBoletoFragmentDecimoTooltip(false);
											}
										}

										@Override
										public void onLoading(ImageView v) {
											// do nothing
										}
									}, preferencesService);
									// Tapping a decimo opens it full-screen through the activity's
									// onBet, passing the ticket and that image's address.
									decimoImage.setOnClickListener(new DebouncedClickListener() {
										@Override
										public void onDebouncedClick(View v) {
											FullDecimoDialogFragment decimoDialog = FullDecimoDialogFragment.newInstance(boleto, elem);
											((DrawListener) getActivity()).onBet(decimoDialog);
										}
									});

								}
							}
						}
					}
				}, 300);
			}
		});


		// Taps on the container outside any image reach this listener and ask the activity to
		// clear the view.
		decimosContainer.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				((DrawListener) getActivity()).onClear();
			}
		});
	}

	/**
	 * Sizes the WebView to getAvailableWidth. Because the initial scale is relative to 246, a
	 * width of 492 gives a scale of 200 and a width of 246 gives 100.
	 */
	private void configureWebView() {
		int widthWebview = getAvailableWidth();
		AllowChildInterceptTouchEventDrawerLayout layout = (AllowChildInterceptTouchEventDrawerLayout) requireActivity().findViewById(R.id.drawer_layout);
		webView.setFocusable(false);
		webView.setLayoutParams(new LinearLayout.LayoutParams(widthWebview, LinearLayout.LayoutParams.WRAP_CONTENT));

		webView.setOnOverScrolledListener(this);
		layout.setApplyFilter(true);
		// scale relative to a base width of 246, as a percentage
		double scale = Double.valueOf(widthWebview) / 246d * 100d;

		webView.setInitialScale((int) scale);
		// The text zoom is applied before setupWebView starts the refresh and load, so the page
		// renders at this zoom from the start.
		applyTextZoom();

		setupWebView(webView);
	}

	/**
	 * Errors are thrown to the task, which hands them to the observer, and null is returned to
	 * satisfy the Void result.
	 */
	@SneakyThrows
	private Void sendPendingTicket(long ticketId, RxErrorObserver errorObserver) {
		// Checked exceptions from this call pass through @SneakyThrows without being declared.
		boletoService.sendConstanciaByEmail(ticketId);
		return null;
	}

	/**
	 * Caps the system font scale before converting it to a percentage. For example, fontScale 1.3
	 * becomes 1.15 and a zoom of 115, while 0.85 gives 85.
	 */
	private void applyTextZoom() {
		// the font scale is capped at 115%
		float fontScale = Math.min(1.15f, getResources().getConfiguration().fontScale);
		int realZoom = Math.round(fontScale * 100);
		webView.getSettings().setTextZoom(realZoom);
	}

	private void setupWebView(WebView webView) {
		webView.setVerticalScrollBarEnabled(false);
    	webView.setHorizontalScrollBarEnabled(false);
		// JavaScript stays enabled so the page can send commands as console messages, which the
		// chrome client below interprets.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				String message = consoleMessage.message();
				Logger.INSTANCE.debug("WEBVIEW", "Console message received from WebView: " + consoleMessage.message());
				// "IMAGE:" messages open an image. For "IMAGE:a.png?legend=Hi", the 6-character
				// prefix is cut, the URL is "a.png", and the legend is the text after "?legend=",
				// here "Hi"; without that marker the legend is null.
				if (message.startsWith("IMAGE:")) {
					String prefix = "?legend=";
					if(message.contains(prefix)) {
						String cut = message.substring(6);
						String url = cut.substring(0, cut.indexOf(prefix));
						String legend = cut.substring(cut.indexOf(prefix)).substring(prefix.length());
						openImageDialog(url, legend);
					} else {
						openImageDialog(message.substring(6), null);
					}
				} else if ("ESCRUTINIO".equals(message)) {
					((DrawListener) getActivity()).onDraw(boleto.getSorteo());
				} else if(message.startsWith("IN_APP_WEB:")) {
					String url = message.substring("IN_APP_WEB:".length());
					getActivity().startActivity(WebViewActivity.Companion.createIntent(getActivity(), "", url));
				} else if(message.startsWith("WEB:")) {
					String url = message.substring(4);
					linkOpener.gotoUrl(url, getActivity());
				}
				// Returning true marks every console message as handled, known command or not.
				return true;
			}
		});

		// onPageCommitVisible exists from API 23, so older devices fade the loader on
		// onPageFinished instead. Both fade only a loader that is visible and fully opaque, so a
		// fade that has already started is not restarted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if(binding.progressBar.getVisibility()==View.VISIBLE && binding.progressBar.getAlpha()==1) {
						fadeOutLoader();
					}
				}
			});
		} else {
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					if(binding.progressBar.getVisibility()==View.VISIBLE && binding.progressBar.getAlpha()==1) {
						fadeOutLoader();
					}
				}
			});
		}
		
		webView.freeMemory();
		webView.destroyDrawingCache();
		
		// Refresh the boleto, then load its html
		subscription = RxUtils.subscribe(Single.create(new Single.OnSubscribe<Boleto>() {
			@Override
			public void call(SingleSubscriber<? super Boleto> singleSubscriber) {
				Boleto boletoUpdated;
				try {
					boletoUpdated = fetchUpdatedBoleto();
					singleSubscriber.onSuccess(boletoUpdated);
				} catch (Exception e) {
					singleSubscriber.onError(e);
				}
			}
			}), new SingleSubscriber<Boleto>() {

				@Override
				public void onSuccess(Boleto value) {
					if (value!=null) {
						// A null result means no refresh was needed, so the current ticket is kept
						// and the activity is not told to refresh.
						boleto = value;
						((DrawListener)getActivity()).onRefresh();
					}
					loadHtmlAsync();
				}

				@Override
				public void onError(Throwable error) {
					Logger.INSTANCE.logException("BOLETO", error);
					loadHtmlAsync();
				}
			});
		
	}

	private void loadHtmlAsync() {
		subscription = RxUtils.subscribe(Single.create(new Single.OnSubscribe<String>() {
			@Override
			public void call(SingleSubscriber<? super String> singleSubscriber) {
				try {
					String html =loadBoletoHtml();
					singleSubscriber.onSuccess(html);
				} catch (Exception e) {
					singleSubscriber.onError(e);
				}
			}
		}), new SingleSubscriber<String>() {

			@Override
			public void onSuccess(String html) {
				if(binding!=null) {
					// The asset base URL lets relative references in the HTML resolve against the
					// app's assets. Nothing is loaded once the view has been destroyed.
					webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
				}

			}

			@Override
			public void onError(final Throwable error) {
				error.printStackTrace();
				// The toast needs an attached fragment; the activity is told to clear the view in
				// either case.
				if(isAdded()) {
					ToastUtils.makeToast(getContext(), CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG).show();
				}
				((DrawListener)getActivity()).onClear();
			}
		});
	}

	/**
	 * Sends the ticket through sendPendingTicket under the activity's executeSafely. The observer
	 * shows the sending toast on success and handles errors.
	 */
	private void sendTicketRequest(long ticketId) {
        final RxErrorObserver<Void> errorObserver = new RxErrorObserver<Void>(getTuActivity()) {
            @Override
            public void onSuccess2(Void value) {
                ToastUtils.makeToast(getActivity(), CydaBexApp.strings.withKey.terms.sending, Toast.LENGTH_SHORT).show();
            }
        };
        getTuActivity().executeSafely(() -> sendPendingTicket(ticketId, errorObserver), errorObserver);
	}

	/**
	 * The button is green when the ticket is in the cart and grey otherwise. Each click flips the
	 * cart state, broadcasts the change, and redraws the button with the new state, so the next
	 * click undoes it.
	 */
	private void updateDeliveryButton(final Boleto ticket, boolean inCart) {
		binding.botonEnviarCasa.setVisibility(View.VISIBLE);


		Drawable icon;

		if(inCart){
			icon = getActivity().getResources().getDrawable(R.drawable.icono_entrega_verde);
			binding.textEnviarCasa.setTextColor(ContextCompat.getColor(getContext(), R.color.green_jugar_fondo));
		}else{
			icon = getActivity().getResources().getDrawable(R.drawable.icono_entrega_gris);
			binding.textEnviarCasa.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text));
		}

		binding.enviarCasa.setImageDrawable(icon);
		
		final boolean inCartFinal = inCart;
		binding.botonEnviarCasa.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				if(inCartFinal) {
					getTuActivity().boletosService.removeBoletoFromCarrito(ticket);
				} else {
					getTuActivity().boletosService.addBoletoToCarrito(ticket);
				}
				
				Intent intent = new Intent();
		        intent.setAction("BROADCAST_CARRITO");
		        // The extra is true when the ticket was just added and false when it was removed.
		        intent.putExtra("BROADCAST_CARRITO_ACTION_ADD", !inCartFinal);
	            getActivity().sendBroadcast(intent);
	            
	            
		            
				updateDeliveryButton(ticket, !inCartFinal);
				// MainActivity switches to its tickets tab. BoletosAgrupadosDetalleActivity
				// receives the ticket only when it was added, not when it was removed.
				if(getActivity() instanceof MainActivity) {
					((MainActivity)getActivity()).changeToBoletosTab();
				} else if(getActivity() instanceof BoletosAgrupadosDetalleActivity && !inCartFinal) {
					((BoletosAgrupadosDetalleActivity)getActivity()).addBoleto(ticket);
				}
				
				((DrawListener)getActivity()).onClear();
			};
		});
		
	}

	/**
	 * Acts only for a pickup delivery. For any other delivery the button's text, listener and
	 * visibility are left as they were.
	 */
	private void showPickUpInfo(final Boleto ticket){
		if(ticket.getApuesta().getEnvioCasa().isRecogida()) {
			Drawable icon = getActivity().getResources().getDrawable(R.drawable.icono_recogida_verde);
			binding.textEnviarCasa.setText(CydaBexApp.strings.withKey.localDeliveryInfo.pickUpTicket);
			binding.botonEnviarCasa.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					getTuActivity().fetchAndShowPickup(ticket);
				}
			});
			binding.textEnviarCasa.setTextColor(ContextCompat.getColor(getContext(), R.color.green_jugar_fondo));

			binding.enviarCasa.setImageDrawable(icon);
			binding.botonEnviarCasa.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The full-screen image dialog is shown through the activity's onBet, as the decimo dialog is;
	 * legend may be null.
	 */
	private void openImageDialog( String url, String legend) {
		FullDialogImageFragment fullDialogImageFragment = FullDialogImageFragment.Companion.newInstance(url, legend);
		DrawListener mCallback = (DrawListener) getActivity();
		mCallback.onBet(fullDialogImageFragment);

	}

	/**
	 * Refreshes only tickets tied to a draw through getInvalidateWhenSorteoFinished. It finds that
	 * draw in the saved results, or fetches it when absent. If the draw now has prizes but the
	 * ticket's own draw has none, it refetches the ticket, stores it in the saved AllInfo and
	 * returns it; otherwise it returns null.
	 */
	private Boleto fetchUpdatedBoleto() throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException {
		if(boleto.getInvalidateWhenSorteoFinished()!=null) {
			List<Sorteo> sorteos = boletoService.getAllInfoSaved2().getResultados();
			Sorteo sorteoToUpdate = null;
			Sorteo sorteo;
			// The loop condition stops at the first draw whose id matches.
			for(int j=0;j<sorteos.size() && sorteoToUpdate==null;j++) {
				sorteo = sorteos.get(j);
				if(sorteo.getId().equals(boleto.getInvalidateWhenSorteoFinished())) {
					sorteoToUpdate = sorteo;
				}
			}
			
			if(sorteoToUpdate == null) {
				sorteoToUpdate = boletoService.getSorteosService().getResultado(boleto.getInvalidateWhenSorteoFinished());
			}
			
			if(sorteoToUpdate.getPremios()!=null && sorteoToUpdate.getPremios().size()>0 &&
					(boleto.getSorteo().getPremios()==null||boleto.getSorteo().getPremios().size()==0)) {
				// This means that bet is not updated
				Boleto updatedBoleto = boletoService.getBoletoSavingHtml(boleto.getId());
				boletoService.getAllInfoSaved2().updateBoletoInfo(updatedBoleto);
				boletoService.updateAllinfoSaved();
				return updatedBoleto;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Recycles the drawing-cache bitmaps of the ImageView children of decimosContainer, then
	 * requests garbage collection. It is called from onDestroyView before the binding is cleared.
	 */
	public void recycleDecimoImages() {
		Logger.INSTANCE.debug("BOLETO", "destroyImageViews");
		if(binding!=null) {
            Logger.INSTANCE.debug("BOLETO", "decimosContainer!=null with " + decimosContainer.getChildCount());
            for (int i = 0; i < decimosContainer.getChildCount(); i++) {
                View child = decimosContainer.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView elem = ((ImageView) child);
                    if (elem != null && elem.getDrawingCache() != null) {
                        Logger.INSTANCE.debug("BOLETO", "Decimo ImageView recycled");
                        elem.getDrawingCache().recycle();
                    }
                }
            }
        }
		System.gc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		CydaBexApp app = (CydaBexApp)getActivity().getApplication();
		// Injection runs before super.onCreate, so the injected services are already set when the
		// base class's onCreate runs.
		app.getComponent().inject(this);
		super.onCreate(savedInstanceState);
		// The provider is given this fragment, so the ViewModel lives as long as the fragment and
		// survives its recreation.
		viewModel = new ViewModelProvider(this, viewModelFactory).get(BelreRexModifiers.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		Logger.info("BoletoFragment", "onCreateView");
		super.onCreateView(inflater, container, state);
		binding = FragmentBoletoBinding.inflate(inflater, container, false);

		if(state!=null) {
			// Restores the ticket from saved state, which onSaveInstanceState wrote under the same
			// key.
			onArgumentsReceived(state);
		}
		// requireActivity throws when the fragment is not attached, so the drawer lookup relies on
		// onCreateView running while attached.
		drawerLayout = (AllowChildInterceptTouchEventDrawerLayout) requireActivity().findViewById(R.id.drawer_layout);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending handler tasks are removed first, so no delayed tooltip or width check runs
		// against the views being torn down here.
		handler.removeCallbacksAndMessages(null);
		
		if(subscription!=null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		
		if(webView!=null) {
			destroyWebView(webView);
		}
		
		recycleDecimoImages();

		// Cleared last; callbacks that may still arrive check binding for null and stop.
		binding = null;
	}

	/**
	 * Stops loading, clears state and destroys the WebView. Any Throwable is logged instead of
	 * thrown, so teardown carries on.
	 */
	void destroyWebView(WebView webView) {
		if(webView!=null) {
			try {
				webView.stopLoading();
				webView.clearFormData();
				webView.clearAnimation();
				webView.clearDisappearingChildren();
				webView.clearHistory();
				webView.destroyDrawingCache();
				webView.freeMemory();
				webView.destroy();
			} catch (Throwable e) {
				Logger.warning("BOLETO", "Error destroying webview");
				Logger.INSTANCE.logException("BOLETO", e);
			}
			Logger.INSTANCE.debug("BOLETO", "WebView destroyed");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The security bridge is released each time the fragment pauses, not only when it is
		// destroyed.
		releaseBridgeCallback();
	}

	public boolean isSelvilixGame(String apuestaJuego) {
		// Exact string match against a fixed list; a null or unlisted game gives false.
		return Arrays.asList(new String[]{"SELVILIX", "QUINIGOL", "PROGOL", "PROGOL_MEDIA", "PROGOL_PLAY",
				"PROGOL_REVANCHA"}).contains(apuestaJuego);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		// Save the boleto so it can be restored
		putBoletoArgument(bundle, boleto);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The container and WebView must be chosen before bindBoleto and loadDecimoImages use
		// them.
		selectImageContainer();

		bindBoleto();
		
		loadDecimoImages(true);
	}

	public void setShowHeader(boolean showHeader) {
		this.showHeader = showHeader;
	}

	/**
	 * Does nothing when the fragment is not attached. Passing the same instance, compared by
	 * reference, rebinds and reloads without showing the progress bar again.
	 */
	public void setBoleto(Boleto boleto) {
		if(!isAdded()) {
			return;
		}
		boolean sameBet = this.boleto == boleto;
		this.boleto = boleto;
		bindBoleto();
		loadDecimoImages(!sameBet);
	}

	@Override
	protected void onArgumentsReceived(@NonNull Bundle bundle) {
		// Called from setArguments and from onCreateView with saved state, so the ticket is known
		// before the view is built.
		boleto = (Boleto) bundle.getParcelable("boleto");
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		onArgumentsReceived(args);
	}

	private void logTicketAction() {
		// Each ticket action sends an "action_ticket" click event tagged "from_detail".
		this.analyticsService.trackClick(getContext(), new AnalyticsEvent("action_ticket", "from_detail"));
	}
	
	public void releaseBridgeCallback() {
		if(bridge != null){
			bridge.release();
		}
	}

	public void shareBoleto(Boleto boleto) {
		AbstractActivity activity = (AbstractActivity)getActivity();

		analyticsService.trackClick(getContext(), new AnalyticsEvent("share", "from_detail"));
		// A ticket whose prize is already set gets an explanatory dialog instead of the share
		// screen.
		if(boleto.getPremio()!=null) {
			activity.createMessageDialog(CydaBexApp.strings.withKey.share.shareTicket.prizeAlreadyCalculated).show();
		} else {
			CompartirBoletoActivity.startShare(activity, boleto, findJuego());
		}
	}
	
	public Juego findJuego() {
		// Looks up the game by the bet's game code, not by the draw's.
		return juegoService.obtainJuegoById(boleto.getApuesta().getJuego());
	}

	@Override
	public void onStateChanged(boolean panelCollapsed, boolean drawerVisible, boolean isDraggable) {
		// The drawer closes only when the panel is collapsed, the drawer is visible and dragging
		// is allowed, all at once.
		if (isDraggable && drawerVisible && panelCollapsed) {
			drawerLayout.closeDrawer(5);
		}
	}

	@Override
	public SecurityContainer getSecurityContainer() {
		return bridge;
	}

	@Override
	public void setSecurityContainer(@NotNull SecurityContainer bridge) {
		this.bridge = bridge;
	}

	public void setLoading(final boolean loading) {
		// Does not rebind by itself; the new value takes effect on the next bindBoleto, from
		// setBoleto or onViewCreated.
		this.loading = loading;
	}

}
