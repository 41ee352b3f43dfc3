/*
 * Gets the device contacts synced into the agenda. A sync needs both the READ_CONTACTS grant and a
 * stored user agreement; when either is missing, it walks the user through a disclosure screen and
 * then the runtime permission request. Results come back only through handleActivityResult
 * (request codes 156 and 157) and handlePermissionResult (request code 1), so the hosting screen
 * must forward them here. Refusals that can still be retried post an EventBus event, while a
 * permanent refusal opens the app's system settings page. The sync itself runs on a background
 * scheduler and reports progress to the optional SorteoCallback and progress dialog.
 */
package app.services;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.UserDisclosureInfoActivity;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.beans.events.EventToForceUserToAcceptAgendaPermissionsIfSharedPromoIsActive;
import com.cydabex.utils.ToastUtils;

import com.cydabex.utils.rx.RxUtils;

import app.observers.VerificationSmsDialogBuilder;

import logging.Logger;

import app.network.ApiException2;
import app.network.LoginIncorrectException;
import app.network.VerificationRequiredException;

import preferences.PreferencesService;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ContactsAgendaSync {
    TicketService session;
    AgendaRepository contactsManager;
    PreferencesService userPreferences;
    AbstractActivity activity;
    SorteoCallback agendaView;
    /**
     * May be null. When set, the disclosure screen is launched for result through this fragment,
     * so the result reaches the fragment rather than the activity.
     */
    private Fragment fragment;
    private EndPointConfigService appState;

    public ContactsAgendaSync(TicketService session, AgendaRepository contactsManager, PreferencesService userPreferences,
                              AbstractActivity activity, SorteoCallback agendaView, Fragment fragment, EndPointConfigService appState) {
        this.session = session;
        this.contactsManager = contactsManager;
        this.userPreferences = userPreferences;
        this.activity = activity;
        this.agendaView = agendaView;
        this.fragment = fragment;
        this.appState = appState;
    }

    /**
     * The request code travels with the launch so that the screen's result comes back to
     * handleActivityResult under that code.
     */
    private void showDisclosureInfo(Integer staticRequestCode) {
        if (fragment != null) {
            UserDisclosureInfoActivity.Companion.launchForResult(activity, fragment, staticRequestCode);
        } else {
            UserDisclosureInfoActivity.Companion.startForContact(activity, staticRequestCode);
        }
    }

    /**
     * Records the agreement even though the permission was refused, then sends the user to the
     * system settings page where the permission can be granted by hand.
     */
    private void onPermissionDeniedForever() {
        userPreferences.setContactPermissionAgree(true);
        openAppSettings();
    }

    /**
     * The agreement flag is stored before the request, so once the OS grant arrives both halves of
     * checkContactsPermission pass.
     */
    private void onDisclosureAccepted() {
        userPreferences.setContactPermissionAgree(true);
        requestContactsPermission();
    }

    /**
     * In Mexico, a synthetic accepted result for code 156 goes straight to the OS permission
     * request and skips the disclosure screen. In other regions, runOnUiThread makes the launch
     * happen on the main thread whichever thread calls this.
     */
    private void requireDisclosure(Integer staticRequestCode) {
        if (appState.isMexico()) {
            //in Mexico request contacts permission directly
            handleActivityResult(156, Activity.RESULT_OK,null);
        } else {
            activity.runOnUiThread(() -> showDisclosureInfo(staticRequestCode));
        }
    }

    /**
     * Returns true only when a sync was actually started. It returns false both when the
     * permission flow was triggered instead and when nothing has changed since the last sync.
     */
    public boolean trySyncAgenda() {
        if (checkContactsPermission()) {
            return syncAgendaIfAvailable();
        }
        return false;
    }

    /**
     * Builds a "package:" URI for this app so the settings screen opens on this app's own details
     * page.
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Same test as checkContactsPermission, but with no side effect: it never starts the
     * disclosure flow.
     */
    public boolean hasContactsPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && userPreferences.isContactPermissionAgree();
    }

    /**
     * An OK result for 156 means the disclosure was accepted, which leads to the permission
     * request. An OK result for 157 is handled like a permanent denial. A cancel on either code
     * posts the retry event. Any other code or result is ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 156 && resultCode == Activity.RESULT_OK) {
            onDisclosureAccepted();
        } else if (requestCode == 157 && resultCode == Activity.RESULT_OK) {
            onPermissionDeniedForever();
        } else if ((requestCode == 156 || requestCode == 157) &&
                resultCode == Activity.RESULT_CANCELED) {
            EventBus.getDefault().post(new EventToForceUserToAcceptAgendaPermissionsIfSharedPromoIsActive());
        }
    }

    /**
     * Only request code 1 is handled, which matches requestContactsPermission. A cancelled request
     * delivers empty arrays and falls through both branches without doing anything.
     */
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    syncAgenda(null);
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // After a denial, Android reports no rationale when the user chose not to be
                    // asked again. That case goes to the settings page, and any other denial posts
                    // the retry event.
                    if (!shouldShowContactsRationale()) {
                        onPermissionDeniedForever();
                    } else {
                        EventBus.getDefault().post(new EventToForceUserToAcceptAgendaPermissionsIfSharedPromoIsActive());
                    }
                }
            }
        }
    }

    /**
     * Returns false and, as a side effect, starts the disclosure flow (request code 156) whenever
     * either the OS grant or the stored agreement is missing.
     */
    public boolean checkContactsPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && userPreferences.isContactPermissionAgree()) {
            return true;
        } else {
            requireDisclosure(156);
            return false;
        }
    }

    /**
     * The progressDialog may be null. The agenda view is reset before the work starts. On success
     * it is refreshed and released, but on error it is only refreshed.
     */
    public void syncAgenda(final Dialog progressDialog) {
        if (agendaView != null) {
            agendaView.reset();
        }

        Observable<Void> contactObservable = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // Skips the contact sync entirely if the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        contactsManager.syncContacts2(activity);
                        // Because the Observable is of type Void, a single null emission serves as
                        // the success signal. All success handling happens in onNext, and
                        // onCompleted does nothing.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        });

        // The sync runs on the background scheduler, and the callbacks are delivered on the main
        // thread so the dialogs and toasts below are created on the UI thread.
        Subscription subscription = contactObservable.subscribeOn(RxUtils.getBackgroundScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (agendaView != null) {
                    agendaView.refresh();
                }

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Logger.INSTANCE.error("AGENDA_SERVICE", e);

                // The error type decides the reaction. A connection error gets a toast. A bad
                // login gets a toast and a logout. A required verification opens the SMS dialog.
                // Anything else shows the exception message in a dialog.
                if (e instanceof ApiException2) {
                    ToastUtils.makeToast(activity, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG).show();
                } else if (e instanceof LoginIncorrectException) {
                    ToastUtils.makeToast(activity, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
                    activity.logout();
                } else if (e instanceof VerificationRequiredException) {
                    VerificationRequiredRestOperation verificationRequiredInfo = ((VerificationRequiredException) e).getVerificationRestOperation();
                    // A missing retry delay becomes 0. For example, secondsToRetry null gives 0L,
                    // and 30 gives 30.
                    long timeToWait = verificationRequiredInfo.getInfo().getSecondsToRetry() != null ? verificationRequiredInfo.getInfo().getSecondsToRetry() : 0l;
                    VerificationSmsDialogBuilder verificationSmsRequestBuilder = VerificationSmsDialogBuilder.create(activity.getSession().getAllInfoSaved2().getUserInfo(),
                            activity.getUserService(), timeToWait, activity.getEventViewModel(), () -> {
                        activity.finish();
                        return null;
                    });
                    Dialog smsDialog = verificationSmsRequestBuilder.createDialog(activity);
                    smsDialog.show();
                } else {
                    activity.createMessageDialog(e.getMessage()).show();
                }
            }

            @Override
            public void onNext(Void v) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (agendaView != null) {
                    agendaView.refresh();
                    agendaView.release();
                }
            }
        });

        // Hands the subscription to the activity so the activity can manage its lifetime.
        activity.addSubscription(subscription);
    }

    public boolean syncAgendaIfAvailable() {
        // Syncs only when session info is saved and the agenda has changed since the last sync.
        if (session.getAllInfoSaved2() != null
                && contactsManager.isAgendaChangedSinceLastSync2(activity)) {

            // This path passes no progress dialog, so the sync runs with no dialog to dismiss.
            Logger.INSTANCE.info("AGENDA_SERVICE", "Sincronizamos agenda");
            syncAgenda(null);
            return true;
        }
        return false;
    }

    /**
     * Uses request code 1, which is the only code handlePermissionResult acts on.
     */
    private void requestContactsPermission() {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_CONTACTS},
                1);
    }

    /**
     * Used only after a denial, where false means the system will no longer show the permission
     * prompt.
     */
    public boolean shouldShowContactsRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_CONTACTS);
    }
}
