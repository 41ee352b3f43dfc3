/*
 * Deletes tickets after confirmation: either the single ticket held by the adapter or, when that
 * ticket's config allows it, the archived tickets. deleteBoleto records the click and chooses
 * between a two-option dialog and a plain confirmation. Each option starts its own task:
 * BorrarBoletosTask for the one ticket, or BorrarAllBoletosTask for the archived set. Both tasks
 * share one shape. process calls BoletosService and converts each exception into a
 * ServerRequestStatus, and onResult dismisses the dialog, then either toasts and reloads the
 * hosting screen or handles maintenance, logout, verification or a connection error. A
 * verification result opens an SMS dialog whose callback reruns an equivalent task.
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
import com.cydabex.dialogs.customDialog.CustomDialogConfig;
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

public class BorrarBoletoAdapter {

    private BoletosService boletosService;
    private FontsUtils fontsUtils;
    /**
     * Ticket targeted by the single-delete path; its config also decides whether the delete-all
     * option is offered.
     */
    private Boleto boleto;
    private AbstractActivity activity;
    /**
     * Origin label attached to the delete click event for analytics.
     */
    private final String origin;
    private AnalyticsService analyticsService;

    public BorrarBoletoAdapter(BoletosService boletosService, FontsUtils fontsUtils, Boleto boleto, AbstractActivity activity, String origin, AnalyticsService analyticsService) {
        this.boletosService = boletosService;
        this.fontsUtils = fontsUtils;
        this.boleto = boleto;
        this.activity = activity;
        this.origin = origin;
        this.analyticsService = analyticsService;
    }

    /**
     * Example: a ticket whose config is non-null with isDeletableAll true gets the two-option
     * dialog. A null config or a false flag falls through to the single confirmation, from which
     * only this ticket can be deleted.
     */
    public void deleteBoleto() {
        analyticsService.trackClick(activity,new ClickInfo("delete",this.origin));
        // The null check must come first, since calling isDeletableAll on a missing config would
        // throw.
        if (boleto.getConfig() != null && boleto.getConfig().isDeletableAll()) {
            // The ok text names deleting the current ticket and the sub-content names deleting
            // all. The two listeners below match them: ok deletes this ticket and confirm deletes
            // the archived ones.
            CustomDialogConfig config = new CustomDialogConfig();
            config.setOkText(CydaBexApp.stringsWithI18n.withKey.tickets.list.buttons.delete.action.deleteAllTickets.buttons.deleteCurrent);
            config.setSubContent(CydaBexApp.stringsWithI18n.withKey.tickets.list.buttons.delete.action.deleteAllTickets.buttons.deleteAll);
            config.setCancelText(CydaBexApp.stringsWithI18n.withKey.global.cancelButton);
            config.setTitle(CydaBexApp.stringsWithI18n.withKey.tickets.list.buttons.delete.action.deleteAll.text);
            // Ok path: deletes only this adapter's ticket and passes the dialog so the task can
            // dismiss it when done.
            config.setOkListener(new ICustomDialogOkListener() {

                @Override
                public void ok(Dialog dialog) {
                    new BorrarBoletosTask(boleto, dialog).execute(null);
                }

                @Override
                public boolean showProgressOnClick() {
                    return true;
                }
            });
            // Confirm path: deleteArchivedBoletos takes no ticket argument, so this adapter's
            // ticket is not passed to the service here.
            config.setConfirmListener(new ICustomDialogOkListener() {
                @Override
                public void ok(Dialog dialog) {
                    new BorrarAllBoletosTask(dialog).execute(null);
                }

                @Override
                public boolean showProgressOnClick() {
                    return true;
                }
            });
            activity.createDialog(config).show();
        } else {
            // Without the delete-all option there is a single OK action, which runs the same
            // single-ticket task as the ok path above.
            String dialogText = CydaBexApp.stringsWithI18n.withKey.tickets.list.buttons.delete.action.deleteOne.text;
            Dialog dialog = activity.createCustomDialog(dialogText, new ICustomDialogOkListener() {
                @Override
                public void ok(Dialog dialog) {
                    new BorrarBoletosTask(boleto, dialog).execute(null);
                }

                @Override
                public boolean showProgressOnClick() {
                    return true;
                }
            }, false
            );
            dialog.show();

        }
    }

    /**
     * Deletes one ticket; the ticket and dialog are captured so retryWith can rebuild an identical
     * task after verification.
     */
    protected class BorrarBoletosTask extends TaskLegacy<Void, ServerRequestStatus> {

        /**
         * Stays 0 unless the verification error supplies a delay; set in process and read in
         * onResult.
         */
        private long secondsToRetry = 0;
        private Boleto boleto;
        private Dialog dialog;


        public BorrarBoletosTask(Boleto b, Dialog dialog) {
            super();
            this.boleto = b;
            this.dialog = dialog;
        }


        @Override
        public Object process(Void result, Continuation continuation) {
            try {
                boletosService.borrar(boleto);
                return ServerRequestStatus.OK;
            } catch (HttpException e) {
                return ServerRequestStatus.HTTP_ERROR;
            } catch (HttpLoginException e) {
                return ServerRequestStatus.LOGIN_INCORRECT;
            } catch (ServiceException e) {
                return ServerRequestStatus.UNEXPECTED_ERROR;
            } catch (CydaBexMaintenanceException e) {
                return ServerRequestStatus.MAINTENANCE_MODE;
            } catch (VerificationRequiredException e) {
                VerificationRequiredRestOperation verificationRequiredRestOperation = e.getVerificationRestOperation();
                // Guards against absent info and against a null boxed delay, which would throw
                // when unboxed into the long field.
                if(verificationRequiredRestOperation.getInfo() != null && verificationRequiredRestOperation.getInfo().getSecondsToRetry() != null) {
                    secondsToRetry = verificationRequiredRestOperation.getInfo().getSecondsToRetry();
                }
                return ServerRequestStatus.VERIFICATION_NEEDED;
            }
        }

        /**
         * Starts a new task for the same ticket and dialog; the Unit return matches the Kotlin
         * callback that the verification dialog receives.
         */
        private Unit retryWith(AbstractActivity activity) {
            new BorrarBoletosTask(boleto, dialog).execute();
            return Unit.INSTANCE;
        }

        @Override
        public void onResult(ServerRequestStatus result) {

            // Dismissing before branching closes the dialog on every outcome, including errors.
            if(dialog != null) {
                dialog.dismiss();
            }

            // On success the toast is shown first, then the hosting screen is notified of the
            // change and reloaded. An activity of any other type gets the toast only.
            if (ServerRequestStatus.OK.equals(result)) {
                ToastCustomUtils.makeToast(activity,CydaBexApp.stringsWithI18n.withKey.tickets.archiveRemove,Toast.LENGTH_LONG).show();

                if (activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.onBoletosChanged();
                    mainActivity.reloadBoletos(null);
                } else if (activity instanceof GroupContainerActivity) {
                    GroupContainerActivity groupContainerActivity = (GroupContainerActivity) activity;
                    groupContainerActivity.onBoletosChanged();
                    groupContainerActivity.reloadGroupBoletos(null);
                }else if(activity instanceof BoletosAgrupadosDetalleActivity){
                    BoletosAgrupadosDetalleActivity boletosAgrupadosDetalleActivity = (BoletosAgrupadosDetalleActivity) activity;
                    boletosAgrupadosDetalleActivity.onBoletosChanged();
                    boletosAgrupadosDetalleActivity.reloadBoletosAgrupados();

                }
            } else if (ServerRequestStatus.MAINTENANCE_MODE.equals(result)) {
                activity.showMaintenanceIfResumed();
            } else if (ServerRequestStatus.LOGIN_INCORRECT.equals(result)) {
                ToastCustomUtils.makeToast(activity,CydaBexApp.stringsWithI18n.withKey.global.incorrectLogin,Toast.LENGTH_LONG).show();
                activity.logout();
            }else if (ServerRequestStatus.VERIFICATION_NEEDED.equals(result)) {

                // The retry lambda reruns this single-ticket deletion through retryWith, using the
                // delay captured in process.
                new VerificationSmsDialogBuilder(
                        boletosService.getAllInfoSaved2().getUserInfo(),
                        activity.getUserService(),
                        secondsToRetry,
                        activity.getViewModelExceptionManager(),
                        activity1 -> retryWith(activity1)
                ).build(activity).show();
            } else {
                // HTTP_ERROR, UNEXPECTED_ERROR and any unhandled status all end here with a
                // connection-error toast.
                ToastCustomUtils.makeToast(activity,CydaBexApp.stringsWithI18n.withKey.global.errorConnection,Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Deletes the archived tickets. Unlike BorrarBoletosTask it holds no ticket, so retryWith
     * needs only the dialog.
     */
    protected class BorrarAllBoletosTask extends TaskLegacy<Void, ServerRequestStatus> {

        /**
         * 0 by default; overwritten only when the verification error's info carries seconds.
         */
        private long secondsToRetry = 0;
        private Dialog dialog;


        public BorrarAllBoletosTask(Dialog dialog) {
            super();
            this.dialog = dialog;
        }


        @Override
        public Object process(Void result, Continuation continuation) {
            try {
                boletosService.deleteArchivedBoletos();
                return ServerRequestStatus.OK;
            } catch (HttpException e) {
                return ServerRequestStatus.HTTP_ERROR;
            } catch (HttpLoginException e) {
                return ServerRequestStatus.LOGIN_INCORRECT;
            } catch (ServiceException e) {
                return ServerRequestStatus.UNEXPECTED_ERROR;
            } catch (CydaBexMaintenanceException e) {
                return ServerRequestStatus.MAINTENANCE_MODE;
            } catch (VerificationRequiredException e) {
                VerificationRequiredRestOperation verificationRequiredRestOperation = e.getVerificationRestOperation();
                if(verificationRequiredRestOperation.getInfo() != null && verificationRequiredRestOperation.getInfo().getSecondsToRetry() != null) {
                    secondsToRetry = verificationRequiredRestOperation.getInfo().getSecondsToRetry();
                }
                return ServerRequestStatus.VERIFICATION_NEEDED;
            }
        }

        private Unit retryWith(AbstractActivity activity) {
            // A new task is created, because this one has already produced its result.
            new BorrarAllBoletosTask(dialog).execute();
            return Unit.INSTANCE;
        }

        @Override
        public void onResult(ServerRequestStatus result) {

            if (dialog != null) {
                dialog.dismiss();
            }

            // Unlike the single delete, MainActivity and GroupContainerActivity also get
            // onArchivedBoletosDeleted after reloading, while BoletosAgrupadosDetalleActivity only
            // reloads.
            if (ServerRequestStatus.OK.equals(result)) {
                ToastCustomUtils.makeToast(activity,CydaBexApp.stringsWithI18n.withKey.tickets.architeRemoveAll,Toast.LENGTH_LONG).show();

                if (activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.onBoletosChanged();
                    mainActivity.reloadBoletos(null);
                    mainActivity.onArchivedBoletosDeleted();
                } else if (activity instanceof GroupContainerActivity) {
                    GroupContainerActivity groupContainerActivity = (GroupContainerActivity) activity;
                    groupContainerActivity.onBoletosChanged();
                    groupContainerActivity.reloadGroupBoletos(null);
                    groupContainerActivity.onArchivedBoletosDeleted();
                }else if(activity instanceof BoletosAgrupadosDetalleActivity){
                    BoletosAgrupadosDetalleActivity boletosAgrupadosDetalleActivity = (BoletosAgrupadosDetalleActivity) activity;
                    boletosAgrupadosDetalleActivity.onBoletosChanged();
                    boletosAgrupadosDetalleActivity.reloadBoletosAgrupados();
                }
            } else if (ServerRequestStatus.MAINTENANCE_MODE.equals(result)) {
                activity.showMaintenanceIfResumed();
            } else if (ServerRequestStatus.LOGIN_INCORRECT.equals(result)) {
                ToastCustomUtils.makeToast(activity,CydaBexApp.stringsWithI18n.withKey.global.incorrectLogin,Toast.LENGTH_LONG).show();
                // The incorrect-login toast is shown, then the activity logs out.
                activity.logout();
            }else if (ServerRequestStatus.VERIFICATION_NEEDED.equals(result)) {

                new VerificationSmsDialogBuilder(
                        boletosService.getAllInfoSaved2().getUserInfo(),
                        activity.getUserService(),
                        secondsToRetry,
                        activity.getViewModelExceptionManager(),
                        activity1 -> retryWith(activity1)
                ).build(activity).show();

            }else {
                ToastCustomUtils.makeToast(activity,CydaBexApp.stringsWithI18n.withKey.global.errorConnection,Toast.LENGTH_LONG).show();
            }
        }
    }
}
