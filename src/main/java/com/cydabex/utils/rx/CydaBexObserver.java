/*
 * A base RxJava 1 SingleSubscriber that ends the screen's waiting mode and dismisses an optional
 * dialog on every outcome, then turns errors into feedback on the owning activity. onSuccess and
 * onError both start with doAlways, so a subclass overriding them should call super to keep that
 * cleanup. onError picks a branch by exception type: REST and unknown errors show a dialog,
 * maintenance and login errors go to the activity, and verification errors open an SMS dialog
 * built with the stored Single. RxUtils calls setSingleToRepeat when subscribing; without it, the
 * verification branch does nothing.
 */
package com.cydabex.utils.rx;

import android.app.Dialog;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.beans.events.EventPutWatingMode;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;
import com.cydabex.dialogs.verification.VerificationSmsDialogBuilder;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.http.HttpLoginException;
import com.cydabex.services.http.RestOperationException;
import com.cydabex.services.http.CydaBexMaintenanceException;
import com.cydabex.services.http.VerificationRequiredException;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.ToastCustomUtils;

import de.greenrobot.event.EventBus;

import rx.Single;
import rx.SingleSubscriber;

public abstract class CydaBexObserver<T> extends SingleSubscriber<T> {

    private static final String TAG = "CYDABEX_RX_OBSERVER";

    private AbstractActivity activity;

    /**
     * Each constructor sets at most one of these; doAlways dismisses whichever is set and still
     * showing.
     */
    private Dialog dialogToDismiss;
    private DialogFragment dialogFragmentToDismiss;

    @Nullable
    private Single<T> singleToRepeat;

    public CydaBexObserver(AbstractActivity activity) {
        this.activity = activity;
    }

    public CydaBexObserver(AbstractActivity activity, Dialog dialogToDismiss) {
        this.activity = activity;
        this.dialogToDismiss = dialogToDismiss;
    }

    public CydaBexObserver(AbstractActivity activity, DialogFragment dialogFragmentToDismiss) {
        this.activity = activity;
        this.dialogFragmentToDismiss = dialogFragmentToDismiss;
    }

    /**
     * Posting waiting mode false pairs with the true posted by RxUtils.subscribeWithProgress; the
     * visibility checks skip dialogs that are already closed.
     */
    public void doAlways() {
        EventBus.getDefault().post(new EventPutWatingMode(false));

        if (dialogToDismiss != null && dialogToDismiss.isShowing()) {
            dialogToDismiss.dismiss();
        }
        if (dialogFragmentToDismiss != null && dialogFragmentToDismiss.isVisible()) {
            dialogFragmentToDismiss.dismiss();
        }
    }

    public AbstractActivity getActivity() {
        return activity;
    }

    public boolean isSingleToRepeatNull() {
        return singleToRepeat == null;
    }

    @Override
    public void onError(Throwable throwable) {
        doAlways();

        LoggerService.INSTANCE.d(TAG, throwable);

        // The instanceof chain is ordered, so a throwable matching several types takes only the
        // first branch; a plain HttpException gets nothing beyond doAlways and logging.
        if (throwable instanceof RestOperationException) {
            final RestOperationException exception = (RestOperationException) throwable;

            final RestOperation restOperation = exception.getRestOperation();

            ICustomDialogOkListener okListener = null;

            if (restOperation.hasUrlToShow()) {
                okListener = new ICustomDialogOkListener() {
                    @Override
                    public void ok(Dialog dialog) {
                        getActivity().getUrlIntentFactory().openUrl(restOperation.getUrl(), getActivity());
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return false;
                    }

                };
            }
            // A GROUP_NOT_MEMBER status replaces any URL listener, so OK returns to the main
            // screen instead of opening the link.
            if ((restOperation.getStatus() != null) && (restOperation.getStatus().equals("GROUP_NOT_MEMBER"))) {
                okListener = new ICustomDialogOkListener() {
                    @Override
                    public void ok(Dialog dialog) {
                        getActivity().goToMain();
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return false;
                    }
                };
            }

            // Dialogs are shown only while the activity is resumed, otherwise the error is just
            // logged; the application's beforeErrorDialog runs first.
            if (activity.isResumed()) {
                CydaBexApp app = (CydaBexApp) activity.getApplication();
                app.beforeErrorDialog();

                activity.createCustomDialog(exception.getRestOperation().getMessage(), okListener, true).show();
            }

        } else if (throwable instanceof CydaBexMaintenanceException) {
            if (activity.isResumed()) {
                activity.showMaintenanceIfResumed();
            }
        } else if (throwable instanceof HttpLoginException) {
            onErrorHttpLoginError();
        } else if (throwable instanceof HttpException) {//NO HACER NADA
        } else if (throwable instanceof VerificationRequiredException) {
            // Without a stored Single there is nothing to repeat, so no verification dialog is
            // shown.
            if (singleToRepeat != null) {
                final VerificationRequiredRestOperation requiredRestOperation = ((VerificationRequiredException) throwable).getVerificationRestOperation();

                // A missing secondsToRetry counts as 0.
                long secondsToRetry = 0;
                if (requiredRestOperation.getInfo().getSecondsToRetry() != null) {
                    secondsToRetry = requiredRestOperation.getInfo().getSecondsToRetry();
                }


                // The stored Single and this subscriber are passed as raw types, so the dialog
                // builder receives both the request and its handler.
                VerificationSmsDialogBuilder verificationSmsDialogBuilder = VerificationSmsDialogBuilder.instanciateWithRxRepeatLambda(
                        activity.getBoletosService().getAllInfo().getUserInfo(),
                        activity.getUserService(),
                        secondsToRetry,
                        activity.getViewModelExceptionManager(), (Single) this.singleToRepeat, (SingleSubscriber) this
                );

                verificationSmsDialogBuilder.build(activity).show();
            }
        } else {
            // Any other throwable shows its own message in a dialog with no OK action, again only
            // while the activity is resumed.
            LoggerService.INSTANCE.d(TAG, throwable);
            if (activity.isResumed()) {
                CydaBexApp app = (CydaBexApp) activity.getApplication();
                app.beforeErrorDialog();
                activity.createCustomDialog(throwable.getMessage(), null, true).show();
            }
        }


    }

    /**
     * Protected so a subclass can replace the default reaction to a login error, which is a long
     * toast followed by logout.
     */
    protected void onErrorHttpLoginError() {
        ToastCustomUtils.makeToast(activity, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
        activity.logout();
    }

    @Override
    public void onSuccess(T t) {
        doAlways();
    }

    public void setSingleToRepeat(Single<T> singleToRepeat) {
        this.singleToRepeat = singleToRepeat;
    }
}
