/*
 * Archives or unarchives one ticket after the user confirms, then refreshes the screen that
 * launched the action. showArchiveConfirm records a click, picks the archive or unarchive message
 * and shows a confirmation dialog. Its OK handler starts an ArchivarTask and hands it that same
 * dialog. The task's process calls the matching BoletosService method and turns each failure into
 * a ServerRequestStatus, and onResult dismisses the dialog and reacts to that status. A
 * verification-required failure opens an SMS verification dialog whose callback reruns an
 * identical task.
 */
package com.cydabex.listadapters.boletoactions;

import android.app.Dialog;
import android.widget.Toast;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;
import com.cydabex.dialogs.verification.VerificationSmsDialogBuilder;
import com.cydabex.loteriaEspanya.BoletosAgrupadosDetalleActivity;
import com.cydabex.services.BoletosService;
import com.cydabex.services.ServiceException;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.analytics.beans.ClickInfo;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.http.HttpLoginException;
import com.cydabex.services.http.ServerRequestStatus;
import com.cydabex.services.http.CydaBexMaintenanceException;
import com.cydabex.services.http.VerificationRequiredException;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.TaskLegacy;
import com.cydabex.utils.ToastCustomUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class ArchivarBoletoAdapter{

    private BoletosService boletosService;
    private FontsUtils fontsUtils;
    /**
     * Ticket acted on; the confirmation's OK handler passes this instance into the task.
     */
    private Boleto boleto;
    private AbstractActivity activity;
    private AnalyticsService analyticsService;
    /**
     * Origin label sent with the analytics click so the event identifies which screen triggered
     * the action.
     */
    private String origin;

    public ArchivarBoletoAdapter(BoletosService boletosService, FontsUtils fontsUtils, Boleto boleto, AbstractActivity activity, String origin, AnalyticsService analyticsService) {
        this.boletosService = boletosService;
        this.fontsUtils = fontsUtils;
        this.boleto = boleto;
        this.activity = activity;
        this.origin = origin;
        this.analyticsService = analyticsService;
    }

    
    private void startArchiveTask(Boleto boleto, boolean archivar, final Dialog dialog) {
        new ArchivarTask(archivar,boleto,dialog).execute(null);
    }

    /**
     * archivar true archives and false unarchives; the flag chooses the dialog text here and is
     * carried unchanged into the task, so text and action agree.
     */
    public void showArchiveConfirm(final boolean archivar) {
        analyticsService.trackClick(activity,new ClickInfo("archive",this.origin));
        String message;
        if (archivar) {
            message = CydaBexApp.stringsWithI18n.withKey.tickets.list.buttons.archive.action.archive.text;
        } else {
            message = CydaBexApp.stringsWithI18n.withKey.tickets.list.buttons.archive.action.unarchive.text;
        }
        // The OK listener does not close the dialog itself; it passes it to the task, whose
        // onResult dismisses it, and showProgressOnClick returns true for the wait in between.
        activity.showDontShowAgainDialog(message,
                "NOMOSTRARMAS_ARCHIVAR",
                new ICustomDialogOkListener() {
                    @Override
                    public void ok(Dialog dialog) {
                        startArchiveTask(boleto, archivar, dialog);
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return true;
                    }
                }, null);
    }

    /**
     * One instance performs one archive or unarchive call; the fields captured at construction let
     * retryWith rebuild an equivalent task.
     */
    public class ArchivarTask extends TaskLegacy<Void, ServerRequestStatus> {

        /**
         * Stays 0 unless the verification error carries a delay; written in process and read in
         * onResult when the verification dialog is built.
         */
        private long secondsToRetry = 0;
        private boolean archivar;
        private Boleto boleto;
        private Dialog dialog;

        ArchivarTask(boolean archivar, Boleto boleto, Dialog dialog) {
            this.archivar = archivar;
            this.boleto = boleto;
            this.dialog = dialog;
        }

        @Override
        public Object process(Void result, Continuation continuation) {
            try{
                if(archivar){
                    boletosService.archivar(boleto);
                }else{
                    boletosService.desarchivar(boleto);
                }
                return ServerRequestStatus.OK;
            }catch(HttpException e){
                return ServerRequestStatus.HTTP_ERROR;
            }catch(HttpLoginException e){
                return ServerRequestStatus.LOGIN_INCORRECT;
            }catch(ServiceException e){
                return ServerRequestStatus.UNEXPECTED_ERROR;
            }catch(CydaBexMaintenanceException e){
                return ServerRequestStatus.MAINTENANCE_MODE;
            }catch(VerificationRequiredException e){
                VerificationRequiredRestOperation verificationRequiredRestOperation = e.getVerificationRestOperation();
                // Both null checks are needed: info may be absent, and the boxed seconds value
                // would throw on unboxing into the long field if it were null.
                if(verificationRequiredRestOperation.getInfo() != null && verificationRequiredRestOperation.getInfo().getSecondsToRetry() != null) {
                    secondsToRetry = verificationRequiredRestOperation.getInfo().getSecondsToRetry();
                }
                return ServerRequestStatus.VERIFICATION_NEEDED;
            }
        }

        /**
         * Starts a new task with the same flag, ticket and dialog rather than reusing this one;
         * returning Unit.INSTANCE lets it serve as the Kotlin callback body below.
         */
        private Unit retryWith(AbstractActivity activity) {
            new ArchivarTask(archivar, boleto, dialog).execute();
            return Unit.INSTANCE;
        }

        @Override
        public void onResult(ServerRequestStatus result) {

            // Dismissed before branching, so the confirmation closes on every status, success or
            // failure.
            if(dialog != null) {
                dialog.dismiss();
            }

            // The refresh depends on the hosting activity type; any other AbstractActivity gets no
            // list reload.
            if(ServerRequestStatus.OK.equals(result)){
                if(activity instanceof MainActivity) {
                    ((MainActivity)activity).onBoletosChanged();
                    ((MainActivity)activity).reloadBoletos(null);
                }else if(activity instanceof GroupContainerActivity) {
                    ((GroupContainerActivity)activity).reloadGroupBoletos(null);
                }else if(activity instanceof BoletosAgrupadosDetalleActivity){
                    ((BoletosAgrupadosDetalleActivity)activity).onBoletosChanged();
                    ((BoletosAgrupadosDetalleActivity)activity).reloadBoletosAgrupados();
                }
            }else if(ServerRequestStatus.MAINTENANCE_MODE.equals(result)){
                activity.showMaintenanceIfResumed();
            }else if(ServerRequestStatus.LOGIN_INCORRECT.equals(result)){
                ToastCustomUtils.makeToast(activity,CydaBexApp.stringsWithI18n.withKey.global.incorrectLogin,Toast.LENGTH_LONG).show();
                activity.logout();
            }else if (ServerRequestStatus.VERIFICATION_NEEDED.equals(result)) {

                // The lambda gives the verification dialog a way to rerun the same archive call
                // through retryWith, and secondsToRetry passes along the delay taken from the
                // error.
                new VerificationSmsDialogBuilder(
                        boletosService.getAllInfoSaved2().getUserInfo(),
                        activity.getUserService(),
                        secondsToRetry,
                        activity.getViewModelExceptionManager(),
                        activity1 -> retryWith(activity1)
                    ).build(activity).show();

            }else{
                // Reached for HTTP_ERROR, UNEXPECTED_ERROR and any other status not handled above.
                ToastCustomUtils.makeToast(activity,CydaBexApp.stringsWithI18n.withKey.global.errorConnection,Toast.LENGTH_LONG).show();
            }
        }

    }

}
