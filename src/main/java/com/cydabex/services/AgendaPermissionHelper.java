package com.cydabex.services;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.UserDisclosureInfoActivity;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.beans.events.EventToForceUserToAcceptAgendaPermissionsIfSharedPromoIsActive;
import com.cydabex.dialogs.verification.VerificationSmsDialogBuilder;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.http.HttpLoginException;
import com.cydabex.services.http.VerificationRequiredException;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.ToastCustomUtils;
import com.cydabex.utils.rx.RxUtils;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Drives the READ_CONTACTS flow: a disclosure screen, then the system permission request, with the
 * app settings screen as a fallback, and finally a background upload of the agenda. The agenda
 * counts as permitted only when the OS permission is granted and the agenda preference is enabled.
 */
public class AgendaPermissionHelper {

    IAgendaCallback callback;
    AbstractActivity activity;
    BoletosService boletosService;
    UserService userService;
    PreferencesService preferencesService;
    private EndPointConfigService endPointConfigService;
    private Fragment fragment;

    public AgendaPermissionHelper(BoletosService boletosService, UserService userService,
                                  PreferencesService preferencesService, AbstractActivity activity,
                                  IAgendaCallback callback, Fragment fragment, EndPointConfigService endPointConfigService) {
        this.boletosService = boletosService;
        this.userService = userService;
        this.preferencesService = preferencesService;
        this.activity = activity;
        this.callback = callback;
        this.fragment = fragment;
        this.endPointConfigService = endPointConfigService;
    }

    private void launchDisclosureInfo(Integer request_code) {
        if(fragment != null)
            UserDisclosureInfoActivity.Companion.launchForResult(activity, fragment, request_code);
        else
            UserDisclosureInfoActivity.Companion.startForContact(activity, request_code);
    }

    /**
     * Runs on the executor scheduler. If the subscriber has already unsubscribed, nothing is sent
     * and no event is emitted. Otherwise it emits one null and then completes, or passes any
     * exception from sendAgenda to onError.
     */
    private void syncAgendaInBackground(Subscriber subscriber) {
        if (!subscriber.isUnsubscribed()) {
            try {
                userService.syncContacts(activity);
                subscriber.onNext(null);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }

    /**
     * The preference is set before leaving for settings, so both halves of the permission check
     * hold once the user grants access there.
     */
    private void enableAgendaAndOpenSettings(){
        preferencesService.setContactPermissionAgree(true);
        openAppSettings();
    }

    /**
     * The preference is enabled before the prompt appears, so a grant makes checkAgendaPermission
     * true without any further step.
     */
    private void enableAgendaAndRequestContacts(){
        preferencesService.setContactPermissionAgree(true);
        requestContactsPermission();
    }

    /**
     * Request code 1 must match the check in onRequestPermissionsResult.
     */
    private void requestContactsPermission() {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_CONTACTS},
                1);
    }

    /**
     * In Mexico the disclosure is skipped: this takes the same path as an accepted disclosure (156 with
     * RESULT_OK), so the permission request follows straight away. The screen is launched through
     * runOnUiThread so it starts on the main thread whichever thread calls this.
     */
    private void showDisclosureIfNeeded(Integer request_code){
        if(endPointConfigService.isMexico()){
            this.onActivityResult(156, Activity.RESULT_OK, null);
        }else{
            activity.runOnUiThread(()->launchDisclosureInfo(request_code));
        }
    }

    /**
     * Returns true only when permission is already in place and a sync was started. When
     * permission is missing, checkAgendaPermission starts the disclosure flow as a side effect and
     * this returns false.
     */
    public boolean trySyncAgenda() {
        if (checkAgendaPermission()) {
            return syncAgendaIfPermitted();
        } else {
            return false;
        }
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public boolean isAgendaPermissionGranted() {
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED && this.preferencesService.isContactPermissionAgree();
    }


    /**
     * Any other request code or result code is ignored, and data is not read.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 156 && resultCode == Activity.RESULT_OK) {
            enableAgendaAndRequestContacts();
        } else if (requestCode == 157 && resultCode == Activity.RESULT_OK) {
            enableAgendaAndOpenSettings();
        } else if ((requestCode == 156 || requestCode == 157) && resultCode == Activity.RESULT_CANCELED) {
            EventBus.getDefault().post(new EventToForceUserToAcceptAgendaPermissionsIfSharedPromoIsActive());
        }
    }

    /**
     * An empty results array, as from an interrupted request, does nothing. When the rationale is
     * not to be shown after a denial, Android will not prompt again, so the settings screen is the
     * only remaining way to grant access.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (requestCode == 1) {
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                syncAgenda(null);
            } else if (results.length > 0 && results[0] == PackageManager.PERMISSION_DENIED) {
                boolean bShowDialogPermissionsWrite = shouldShowContactsRationale();
                if (!bShowDialogPermissionsWrite) {
                    enableAgendaAndOpenSettings();
                } else {
                    EventBus.getDefault().post(new EventToForceUserToAcceptAgendaPermissionsIfSharedPromoIsActive());
                }
            }
        }
    }
    /**
     * Not a pure check: when permission is missing it also shows the disclosure, or requests the
     * permission directly.
     */
    public boolean checkAgendaPermission() {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED && this.preferencesService.isContactPermissionAgree()) {
            return true;
        } else {
            showDisclosureIfNeeded(156);
            return false;
        }
    }

    public boolean shouldShowContactsRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_CONTACTS);
    }

    /**
     * onAgendaUpdated fires before the upload starts, not after it ends. The subscription is
     * handed to the activity through addSubscription.
     */
    public void syncAgenda(final Dialog dialog) {
        if (callback != null) {
            callback.onAgendaUpdated();
        }

        Observable<Void> observableRankingRequest = Observable.create(subscriber -> syncAgendaInBackground(subscriber));

        Observer observerWallet = new Observer<Void>() {
            @Override
            public void onNext(Void result) {
                if (dialog != null)
                    dialog.dismiss();

                if (callback != null) {
                    callback.onAgendaError();
                    callback.onAgendaClosed();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {


                if (callback != null)
                    callback.onAgendaError();

                if (dialog != null)
                    dialog.dismiss();

                LoggerService.INSTANCE.error("AGENDA_SERVICE", e);

                if (e instanceof HttpException) {
                    ToastCustomUtils.makeToast(activity, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG).show();
                } else if (e instanceof HttpLoginException) {
                    ToastCustomUtils.makeToast(activity, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
                    activity.logout();
                } else if (e instanceof VerificationRequiredException) {
                    VerificationRequiredException userVerificationRequiredException = (VerificationRequiredException) e;
                    VerificationRequiredRestOperation verificationRequiredRestOperation = userVerificationRequiredException.getVerificationRestOperation();
                    // A missing retry time becomes 0 seconds.
                    long secondsToRetry = verificationRequiredRestOperation.getInfo().getSecondsToRetry() != null ?
                            verificationRequiredRestOperation.getInfo().getSecondsToRetry().longValue() : 0;
                    // The job passed to the SMS verification dialog finishes the activity.
                    VerificationSmsDialogBuilder.instanciateWithCRLambda(activity.getBoletosService().getAllInfoSaved2().getUserInfo(), activity.getUserService(), secondsToRetry, activity.getViewModelExceptionManager(), () -> {
                        activity.finish();
                        return null;
                    }).build(activity).show();
                } else {
                    activity.createMessageDialog(e.getMessage()).show();
                }

            }
        };
        Subscription subscriptionWallet = observableRankingRequest.subscribeOn(RxUtils.getExecutorScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observerWallet);
        activity.addSubscription(subscriptionWallet);
    }

    /**
     * Syncs when saved AllInfo exists or the agenda changed since the last sync, and skips only
     * when neither holds. The return value tells whether a sync was started.
     */
    public boolean syncAgendaIfPermitted() {
        boolean bFound = false;
        if (boletosService.getAllInfoSaved2() == null
                && !userService.isAgendaChangedSinceLastSync(activity)) {
            return bFound;
        }

        bFound = true;
        LoggerService.INSTANCE.info("AGENDA_SERVICE", "Sincronizamos agenda");
        syncAgenda(null);

        return bFound;
    }

}
