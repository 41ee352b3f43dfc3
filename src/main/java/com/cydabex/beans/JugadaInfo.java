/*
 * Carries the server's answer to a play request (a status code, ticket ids, confirmation URL,
 * cookies, HTML, dates, group id and any exceeded self-limit) and moves it between Android
 * components as a Parcelable. readFromParcel and writeToParcel must keep the same field order, and
 * the message field is not part of the parcel. JugadaInfoObserver receives the result of the play
 * call and dispatches on the status to the matching screen, dialog or logout; on most outcomes it
 * also clears the activity's loadInProgress flag so the user can play again.
 * JugadaInfoConRecogidaObserver adds a pickup confirmation for lottery tickets after that
 * handling.
 */
package com.cydabex.beans;

import android.app.Dialog;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.JugarLoteriaActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.jugar.JugarSyrelixActivity;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.utils.ErrorManager;
import com.cydabex.utils.ErrorManagerForUSAStates;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.i18n.StringsWithI18n;
import com.cydabex.utils.rx.ProgressSubscriber;

import dialogs2.ConfirmCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.recogidas.RecogidasViewModel;

import logging.Logger;

public class JugadaInfo extends AbstractParcelable{

	/**
	 * Status values are compared with equals against getStatus in JugadaInfoObserver.onSuccess.
	 * HTTP_ERROR, NO_EXISTE_BOLETO and SELF_EXCLUSION have no branch of their own there and, like
	 * a null or unknown status, take the generic message branch.
	 */
	public static String JUGADA_STATUS_OK="OK";
	public static String JUGADA_STATUS_LOGIN_INCORRECT="LOGIN_INCORRECT";
	public static String JUGADA_STATUS_HTTP_ERROR="HTTP_ERROR";
	public static String JUGADA_STATUS_NO_EXISTE_BOLETO="NO_EXISTE_BOLETO";
	public static String JUGADA_STATUS_SORTEO_CERRADO="SORTEO_CERRADO";
	public static String JUGADA_STATUS_NOSALDO="NOSALDO";
	public static String JUGADA_STATUS_PENDIENTE="PENDIENTE";
	public static String JUGADA_STATUS_NO_STOCK="NO_STOCK";
	public static String JUGADA_STATUS_SELF_EXCLUSION="SELF_EXCLUSION";
	public static String JUGADA_STATUS_SELF_LIMIT_EXCEEDED = "SELF_LIMIT_EXCEEDED";


	private List<Long> boletoIds;
    private String confirmacionUrl;
    /**
     * Initialised here because the parcel constructor runs field initialisers before
     * readFromParcel, so readTypedList has a list to fill.
     */
    private List<CookieBean> cookies = new ArrayList<>();
	private String status;
	private String message;
	private List<Long> fechas;
    private String htmlToShow;
	private boolean isSharedPromo;
	private ExceededLimit exceededLimit;
    /**
     * When set, the play was made for the group with this id. onSuccess uses it to look the group
     * up for the no-balance dialog and to keep a JugarSyrelixActivity group play from going to the
     * main screen.
     */
    private Long groupIdToSpoof;

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public JugadaInfo createFromParcel(Parcel parcel) {

			return new JugadaInfo( parcel);
		}

		@Override
		public JugadaInfo[] newArray(int size) {

			return new JugadaInfo[size];
		}
	};


	public JugadaInfo() {
    }

	/**
	 * Reads in exactly the order writeToParcel writes: cookies, status, HTML, confirmation URL,
	 * dates, ticket ids, group id, shared-promo flag and, last, the optional limit. Changing
	 * either method alone shifts every later field. The message is not read, so it is null after
	 * unparcelling.
	 */
	@Override
	public void readFromParcel(Parcel parcel)
	{
		parcel.readTypedList(this.cookies, CookieBean.CREATOR);
		this.status = readStringFromParcel(parcel);
		this.htmlToShow = readStringFromParcel(parcel);
		this.confirmacionUrl = readStringFromParcel(parcel);

		this.fechas = new ArrayList<Long>();
		parcel.readList(this.fechas, null);
		this.boletoIds=new ArrayList<Long>();
		parcel.readList(this.boletoIds, null);
		this.groupIdToSpoof = readLongFromParcel(parcel);
		this.isSharedPromo = readBooleanFromParcel(parcel);

		// The limit is read only when the presence marker written by writeObjectToParcel says one
		// follows; otherwise it stays null.
		if(isObjectPresent(parcel)){
			this.exceededLimit = new ExceededLimit(parcel);
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int parcelableFlags)
	{
		parcel.writeTypedList(this.cookies);
		writeStringToParcel(parcel, this.status);
		writeStringToParcel(parcel, this.htmlToShow);
		writeStringToParcel(parcel, this.confirmacionUrl);

		parcel.writeList(this.fechas);
		parcel.writeList(this.boletoIds);

        writeLongToParcel(parcel,groupIdToSpoof);
        writeBooleanToParcel(parcel,isSharedPromo);

		writeObjectToParcel(parcel, exceededLimit, parcelableFlags);
    }

	public JugadaInfo(String status) {
		this.status=status;
	}

	public JugadaInfo(Parcel parcel){
		readFromParcel(parcel);
	}

	public List<Long> getFechas() {
		return fechas;
	}

	public void setFechas(List<Long> fechas) {
		this.fechas = fechas;
	}

	public List<Long> getBoletoIds() {
		return boletoIds;
	}

	public void setBoletoIds(List<Long> boletoIds) {
		this.boletoIds = boletoIds;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getConfirmacionUrl() {
		return confirmacionUrl;
	}

	public void setConfirmacionUrl(String confirmacionUrl) {
		this.confirmacionUrl = confirmacionUrl;
	}

	public List<CookieBean> getCookies() {
		return cookies;
	}

	public void setCookies(List<CookieBean> cookies) {
		this.cookies = cookies;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getHtmlToShow() {
		return htmlToShow;
	}

	public void setHtmlToShow(String htmlToShow) {
		this.htmlToShow = htmlToShow;
	}

	public boolean isSharedPromo() {
		return isSharedPromo;
	}

	public void setSharedPromo(boolean sharedPromo) {
		isSharedPromo = sharedPromo;
	}

	public ExceededLimit getExceededLimit() {
		return exceededLimit;
	}

	public void setExceededLimit(ExceededLimit exceededLimit) {
		this.exceededLimit = exceededLimit;
	}

    public Long getGroupIdToSpoof() {
        return groupIdToSpoof;
    }

    public void setGroupIdToSpoof(Long groupIdToSpoof) {
        this.groupIdToSpoof = groupIdToSpoof;
    }


	public static class JugadaInfoObserver extends ProgressSubscriber<JugadaInfo> {


		/**
		 * Balance and play price as known when the play was sent; both are passed unchanged to
		 * showGroupInfo on a no-balance answer.
		 */
		private double saldo;
		private double precioJugada;
		/**
		 * Both views are null when the observer is built with the Dialog constructor, which is why
		 * doAlways checks them.
		 */
		private View progress;
		private View jugarButton;
		private AbstractActivity activity;

		public JugadaInfoObserver(AbstractActivity context, double saldo, double precioJugada, View progress,View jugarButton) {
			super(context);
			this.activity=context;
            this.saldo=saldo;
            this.precioJugada=precioJugada;
            this.progress=progress;
            this.jugarButton=jugarButton;
		}

		public JugadaInfoObserver(AbstractActivity context, double saldo, double precioJugada, Dialog dialog) {
			super(context,dialog);
			this.activity=context;
			this.saldo=saldo;
			this.precioJugada=precioJugada;
		}


		public JugadaInfoObserver(AbstractActivity context, double saldo, double precioJugada, View progress,View jugarButton,DialogFragment f) {
			super(context,f);
			this.activity=context;
			this.saldo=saldo;
			this.precioJugada=precioJugada;
			this.progress=progress;
			this.jugarButton=jugarButton;
		}


		/**
		 * An empty string falls back to the default weekly one-play text; otherwise the given HTML
		 * is used as is. Either way it is parsed in legacy HTML mode for the limit dialog.
		 */
		private Spanned setContentDialog(String htmlContent){

			String contentDialogWeekly =htmlContent.isEmpty() ? CydaBexApp.strings.withKey.elroRo.dialogLimit.contentDialogLimitWeeklyOnePlay : htmlContent;

			return HtmlCompat.fromHtml(contentDialogWeekly, HtmlCompat.FROM_HTML_MODE_LEGACY);
		}

		/**
		 * Runs the base cleanup, then hides the spinner and shows the play button again so the
		 * user can retry.
		 */
		@Override
		public void doAlways(){
			super.doAlways();
			if(progress!=null)
				progress.setVisibility(View.GONE);
			if(jugarButton!=null)
				jugarButton.setVisibility(View.VISIBLE);
		}


		/**
		 * If either error manager reports the error as handled, only doAlways runs and the base
		 * error display is skipped. The second manager is not asked once the first handles the
		 * error. The play lock is released in every case.
		 */
		@Override
		public void onError(Throwable e) {
			// a play's refusal comes as either HTTP stack's RestOperationException (a descriptor play is sent through
			// HttpClientService): each has its own manager of the USA states' errors
			if(!ErrorManager.handleError(e, activity) && !ErrorManagerForUSAStates.manageError(e, activity)){
				super.onError(e);
			} else {
				this.doAlways();
			}
			this.setProcessingJugadaToFalse();
		}

		/**
		 * Amounts are formatted with no decimals. For a spending limit, used at or above total
		 * gives the exceeded wording; otherwise the title names the total and the body names the
		 * remainder, preceded by a bold spent line when something was already spent. Example:
		 * total 100 and used 40 give a bold 40-spent line, two line breaks and a 60-remaining
		 * line; used 0 gives only the remaining line; used 120 gives the exceeded texts.
		 */
		public void prepareAndShowDialogForUserLimits(ExceededLimit exceededLimit) {
			String title ="";
			LimitType limitType = LimitType.CHARGE;

			String titleDialogOneSpended = CydaBexApp.strings.withKey.elroRo.dialogLimit.titleDialogLimitChargeSubtitle;

			final Double total = exceededLimit.total;
			final Double used = exceededLimit.used;

			String totalRounded = activity.getMoneyFormatter().formatCurrencyWithDecimals(total, 0);
			String spendedRounded =activity.getMoneyFormatter().formatCurrencyWithDecimals(used,0);
			String remainderRounded=activity.getMoneyFormatter().formatCurrencyWithDecimals(total-used,0);

			boolean limitExceeded = used >= total;

			// ¿es limite de gasto?
			if(exceededLimit.limitType.equals(AbstractActivity.LimitScope.SPENDING.getKey())) {
				if (limitExceeded) {
					title = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogLimit.titleDialogLimitWeeklyPlay, Collections.singletonMap("amountWithCurrency", totalRounded));
					titleDialogOneSpended = CydaBexApp.strings.withKey.elroRo.dialogLimit.contentDialogLimitWeeklyPlay;
				} else {
					title = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogLimit.titleDialogLimitWeeklyOnePlay, Collections.singletonMap("amountWithCurrency", totalRounded));
					String contentDialogOneSpendedWithRemainder =CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogLimit.contentDialogLimitWeeklyOnePlayWithRemainder, Collections.singletonMap("amountWithCurrency", remainderRounded));

					if (used != 0 && total - used > 0) {
						String contentDialogOneSpended =CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogLimit.subtitleDialogLimitWeeklyPlay,Collections.singletonMap("amountWithCurrency",spendedRounded));
						titleDialogOneSpended = "<b>" + contentDialogOneSpended + "</b>" + "<br>" + "<br>" + contentDialogOneSpendedWithRemainder ;
					} else {
						titleDialogOneSpended = contentDialogOneSpendedWithRemainder;
					}
				}
				limitType = LimitType.SPENDING;
			} else {
				if(exceededLimit.limitType.equals(AbstractActivity.LimitScope.DAILY.getKey())) {
					title =CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogLimit.titleDialogLimitChargeDaily,Collections.singletonMap("amountWithCurrency",totalRounded));
				} else if(exceededLimit.limitType.equals(AbstractActivity.LimitScope.WEEKLY.getKey())) {
					title =CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogLimit.titleDialogLimitChargeWeekly,Collections.singletonMap("amountWithCurrency",totalRounded));
				} else if(exceededLimit.limitType.equals(AbstractActivity.LimitScope.MONTHLY.getKey())) {
					title =CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogLimit.titleDialogLimitChargeMonthly,Collections.singletonMap("amountWithCurrency",totalRounded));
				}
			}
			Spanned spanned = setContentDialog(titleDialogOneSpended);
			getActivity().getDialogFactory().createElroRoLimitDialog(limitType, null, title,spanned).show();
		}

		/**
		 * Desbloquea el intento de jugar para que el usuario pueda volver a jugar de nuevo
		 */
		public void setProcessingJugadaToFalse(){
			// Solo si la actividad sigue activa
			if(activity != null && !activity.isFinishing()){
				Logger.LoggerInstance.log("JUGAR","Desbloqueado el intento de jugar");
				activity.loadInProgress.set(false);
			}
		}

		@Override
		public void onSuccess(JugadaInfo jugadaInfo) {
			super.onSuccess(jugadaInfo);

			if (jugadaInfo == null) {
				return;
			}
			ConfirmCallback callback = new ConfirmCallback() {

				// Dismissing a message dialog closes the current screen, except on MainActivity
				// and GroupContainerActivity, which stay open.
				@Override
				public void ok(Dialog dialog) {

                    if(!(getActivity() instanceof MainActivity) && !(getActivity() instanceof GroupContainerActivity)) {
						getActivity().finish();
					}
				}

				@Override
				public boolean showProgressOnClick() {
					return false;
				}
			};

			// A pending play needs confirmation in a web page, which is opened for a result on the
			// current activity. The play lock is not released in this branch, in the login branch,
			// or in the OK branches other than MainActivity and GroupContainerActivity.
			if (JugadaInfo.JUGADA_STATUS_PENDIENTE.equals(jugadaInfo.getStatus())) {
				getActivity().getUrlIntentFactory().gotoUrlForResult(jugadaInfo.getConfirmacionUrl(),
						getActivity());
			} else if (JugadaInfo.JUGADA_STATUS_OK.equals(jugadaInfo.getStatus())) {

				if(getActivity() instanceof ScanActivity) {
                    if(!getActivity().isFinishing()) {
						((ScanActivity) getActivity()).showInfoBoletoAlmacenado(jugadaInfo);
                    }
				}else if (getActivity() instanceof MainActivity){
					((MainActivity) getActivity()).refreshFromJugada(jugadaInfo);
					this.setProcessingJugadaToFalse();
                } else if (getActivity() instanceof GroupContainerActivity){
                    ((GroupContainerActivity) getActivity()).openFirstTicket(jugadaInfo);
					this.setProcessingJugadaToFalse();
                } else if (getActivity() instanceof JugarSyrelixActivity && jugadaInfo.getGroupIdToSpoof() == null){
                    // No estamos haciendo una jugada de Grupo => nos vamos a Main
                    getActivity().goToMainWithTicket(jugadaInfo.getBoletoIds().get(0));
                } else {
					getActivity().handleJugadaResult(jugadaInfo);
				}
			} else if (JugadaInfo.JUGADA_STATUS_LOGIN_INCORRECT
					.equals(jugadaInfo.getStatus())) {
				ToastUtils.makeToast(getActivity(),
						CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
				getActivity().logout();
			} else if (JugadaInfo.JUGADA_STATUS_NOSALDO.equals(jugadaInfo.getStatus())) {
                // Stays null for a play without a group id, so showGroupInfo then gets no group.
                GroupInfo groupToJugarInfo = null;
                if(jugadaInfo.getGroupIdToSpoof()!=null){
                    groupToJugarInfo =getActivity().getSession().getAllInfoSaved2().getGroupById(jugadaInfo.getGroupIdToSpoof());
                }
				getActivity().showGroupInfo(this.saldo, this.precioJugada,groupToJugarInfo);
				this.setProcessingJugadaToFalse();
			} else if (JugadaInfo.JUGADA_STATUS_SORTEO_CERRADO.equals(jugadaInfo.getStatus())) {
                if(!getActivity().isFinishing()) {
					getActivity().createMessageDialogWithAction(CydaBexApp.strings.withKey.games.play.closedDraw,
                            callback).show();
                }
				this.setProcessingJugadaToFalse();
            } else if (JugadaInfo.JUGADA_STATUS_NO_STOCK.equals(jugadaInfo.getStatus())){
                if(!getActivity().isFinishing()) {
					getActivity().createMessageDialogWithAction(CydaBexApp.strings.withKey.games.play.noStock,
                            callback).show();
                }
				this.setProcessingJugadaToFalse();
            }  else if (JUGADA_STATUS_SELF_LIMIT_EXCEEDED.equals(jugadaInfo.getStatus())) {
				// Without limit details no dialog is shown, but the lock is still released.
				if (!getActivity().isFinishing() && jugadaInfo.exceededLimit != null)  {
					prepareAndShowDialogForUserLimits(jugadaInfo.exceededLimit);
				}
				this.setProcessingJugadaToFalse();
			} else {
                // The server's message is preferred; when it is absent the generic
                // connection-error text is shown.
                String message = jugadaInfo.getMessage() != null ? jugadaInfo
                        .getMessage() : CydaBexApp.strings.withKey.global.errorConnection;
				if(!getActivity().isFinishing()) {
					getActivity().createMessageDialogWithAction(message, callback).show();
                }
				this.setProcessingJugadaToFalse();
			}
		}

	}

    /**
     * Extends the base handling for lottery plays with pickup: after the base dispatch, it
     * confirms pickup of the created tickets at the administrations their décimos came from.
     */
    public static class JugadaInfoConRecogidaObserver extends JugadaInfoObserver{

        private final RecogidasViewModel recogidasViewModel;
        private final JugadaLoteria combinacion;

        public JugadaInfoConRecogidaObserver(JugarLoteriaActivity context, Double saldo, double precioJugada, View progress, TextView jugarButton,RecogidasViewModel recogidasViewModel, JugadaLoteria combinacion) {
            super(context,saldo,precioJugada,progress,jugarButton);
            this.recogidasViewModel=recogidasViewModel;
            this.combinacion=combinacion;
        }

        @Override
        public void onSuccess(JugadaInfo jugadaInfo) {
            // The base runs first. As in the base, a null result gets only the base handling.
            super.onSuccess(jugadaInfo);

            if (jugadaInfo == null) {
                return;
            }

            // One Administracion is built per distinct admin id among the play's décimos, because
            // the HashSet drops repeats and does not keep their order; three décimos from two
            // administrations give two entries. One Boleto is built per returned ticket id.
            if(jugadaInfo.getBoletoIds()!=null) {
                List<Administracion> administraciones=new LinkedList<>();
                Set<String> administracionIds=new HashSet<>();
                for(DecimoInfo decimoInfo : combinacion.getDecimos()) {
                    administracionIds.add(decimoInfo.getAdminId());
                }
                for(String administracionId : administracionIds){
                    Administracion admin = new Administracion();
                    admin.setId(administracionId);
                    administraciones.add(admin);

                }
                List<Boleto> boletos=new LinkedList<>();
                for(Long boletoId : jugadaInfo.getBoletoIds()) {
                    Boleto boleto=new Boleto();
                    boleto.setId((boletoId));
                    boletos.add(boleto);
                }
                recogidasViewModel.confirmPickupSimple(super.getActivity(), super.getActivity().getBoletosService(), administraciones, boletos);
            } else {
                Logger.logError("JugadaInfo", "jugadaInfo null");
                // Without ticket ids the screen is closed, except on a self-limit answer, whose
                // dialog the base handling has just shown.
                if(!JugadaInfo.JUGADA_STATUS_SELF_LIMIT_EXCEEDED.equals(jugadaInfo.getStatus())) {
                    super.getActivity().finish();
                }
            }
        }
    }
}
