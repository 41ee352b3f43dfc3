/*
 * Runs a scanning screen in which the back camera feeds frames to a barcode detector. The first
 * barcode in each detection batch is parsed as a Decimo and looked up to find its Sorteo. The
 * Decimo is then shown digit by digit and is either checked for a prize, when the Sorteo is
 * finalized, or offered for saving. Scanning is paused by detaching the detector's processor and
 * resumed by reattaching it two seconds later, so every path through processBarcode, checkPrize,
 * confirmSave and saveBoleto must end in resumeScanning or in a dismiss listener that calls it.
 * The camera source is built once camera permission is held and is started from onResume through
 * startPreview. Results appear as notification views that remove themselves after five seconds.
 */
package com.cydabex.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.Decimo;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.Sorteo;
import com.cydabex.services.jugadas.JugadaLoteriaService;
import com.cydabex.services.dto.JugadaLoteriaComprobarDTO;
import com.cydabex.services.dto.ValidacionResultadoDTO;
import com.cydabex.utils.DateFormats;
import com.cydabex.utils.camera.CameraException;
import com.cydabex.utils.camera.CameraSource;
import com.cydabex.utils.camera.CameraSourcePreview;
import com.cydabex.utils.ActivitySubscriber;
import com.cydabex.utils.ObservableHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ScanActivity extends BaseActivity {

	private static final String TAG = "ScanActivity";

    /**
     * Injected at the start of onCreate. checkPrize uses it to submit the scanned Decimo for
     * validation.
     */
    @Inject
    JugadaLoteriaService jugadaService;

	// intent request code to handle updating play services if needed.
	private static final int RC_HANDLE_GMS = 9001;

	// permission request codes need to be < 256
	private static final int RC_HANDLE_CAMERA_PERM = 2;

	/**
	 * Null until startCameraSource runs, and set back to null when starting the preview fails.
	 */
	private CameraSource cameraSource;

	/**
	 * Started by startPreview, stopped in onPause and released in onDestroy. Every use is
	 * null-checked because unbind clears it.
	 */
	@BindView(R.id.preview)
    CameraSourcePreview mPreview;

    /**
     * Comes from the launching intent, or from the lookup of a scanned barcode, which replaces it.
     * Whether it is null decides which ComprobarActivity intent openManualCheck builds.
     */
    private Sorteo sorteo;

	/**
	 * The last scanned Decimo. It is set before its lookup finishes and is read by checkPrize,
	 * saveBoleto and openManualCheck.
	 */
	private Decimo decimo;

    private ProximoSorteo proximoSorteo;

    /**
     * Becomes a green save action calling confirmSave only after a successful lookup. Invalid
     * barcodes, a null prize total and a started save turn it grey and remove its listener.
     */
    @BindView(R.id.save_button)
	TextView saveButton;

    @BindView(R.id.botonManual)
    TextView botonManual;

    @BindView(R.id.checkPrizeContainer)
    ViewGroup checkPrizeContainer;

    @BindView(R.id.image1)
    ImageView image1;

	@BindView(R.id.image2)
	ImageView image2;

	@BindView(R.id.image3)
    ImageView image3;

	@BindView(R.id.image4)
    ImageView image4;

	@BindView(R.id.image5)
    ImageView image5;

	@BindView(R.id.sorteoNombre)
	TextView sorteoNombre;

	@BindView(R.id.precioDecimo)
	TextView precioDecimo;

    @BindView(R.id.notificationContainer)
	LinearLayout notificationContainer;

    @BindView(R.id.rightImagen)
	ImageView rightImagen;

    @BindView(R.id.game_icon)
	ImageView game_icon;

    @BindView(R.id.text_hint_scan)
	TextView text_hint_scan;

	/**
	 * Carries the delayed removals of notification views. onDestroy clears it.
	 */
	Handler notificationHandler = new Handler();

	private BarcodeDetector barcodeDetector;

    /**
     * Kept in a field so resumeScanning can reattach the same processor after pauseScanning has
     * detached it.
     */
    private Detector.Processor<Barcode> barcodeProcessor;

    /**
     * Holds the pending processor reattachment and the invalid-barcode notification. pauseScanning
     * empties it.
     */
    Handler scanHandler = new Handler();


    /**
     * Initializes the UI and initiates the creation of a barcode detector.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp)getApplication()).getComponent().inject(this);
        // Injection comes first so jugadaService is set before any later step here or in the scan
        // flow uses it.
        super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_scan);

		setToolbarTitle(getString(R.string.scan_title));

        // rightImagen is used right after setContentView, so the bound views must already be set
        // by then. Here it becomes an info button for ScanInfoActivity, which hides the same view
        // on its own screen.
        rightImagen.setVisibility(View.VISIBLE);
        rightImagen.setImageResource(R.drawable.info_icon);
        rightImagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ScanActivity.this, ScanInfoActivity.class);
                startActivity(i);
            }
        });
		
		// Either extra may be missing; getParcelable then returns null. If sorteo stays null,
		// openManualCheck falls back to proximoSorteo.
		if (getIntent() != null && getIntent().getExtras() != null) {
            proximoSorteo = getIntent().getExtras().getParcelable("PROXIMO_SORTEO");
            sorteo = getIntent().getExtras().getParcelable("SORTEO_ARG");
        }

		// With permission already granted, the camera source is built now and started by onResume.
		// Otherwise onRequestPermissionsResult builds it once the user grants access.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			startCameraSource();
		} else {
			requestCameraPermission();
		}

        botonManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openManualCheck();
            }
        });

        game_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLuckNotification();
            }
        });

        // The hint fades from opaque to transparent in 200 ms after a 2000 ms offset and restarts
        // without end, so it blinks.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(200); //You can manage the blinking time with this parameter
        anim.setStartOffset(2000);
        anim.setRepeatMode(Animation.RESTART);
        anim.setRepeatCount(Animation.INFINITE);
		text_hint_scan.startAnimation(anim);
    }

	/**
	 * Uses sorteo together with the last decimo when a Sorteo is known, and that decimo is null if
	 * nothing has been scanned yet. Otherwise it passes proximoSorteo. Request code 0 is the one
	 * onActivityResult checks.
	 */
	private void openManualCheck(){
        if (sorteo != null){
            startActivityForResult(ComprobarActivity.newIntentForDecimo(ScanActivity.this, sorteo,decimo), 0);
        }else{
            startActivityForResult(ComprobarActivity.newIntentForProximo(ScanActivity.this, proximoSorteo), 0);
        }

    }

	/**
	 * Handles the requesting of the camera permission.
	 */
	private void requestCameraPermission() {
		Log.w(TAG, "Camera permission is not granted. Requesting permission");

		// Only the camera is requested, so onRequestPermissionsResult reads just the first grant
		// result.
		final String[] permissions = new String[]{Manifest.permission.CAMERA};

        ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
	}

	/**
	 * Builds the detector and the camera source but starts neither; startPreview starts
	 * cameraSource. Calling it again replaces both objects.
	 */
	@SuppressLint("InlinedApi")
	private void startCameraSource() {

        Context context = getApplicationContext();

        // A barcode detector is created and its processor handles the first barcode detected.
        barcodeDetector =
                new BarcodeDetector.Builder(context).build();

        barcodeProcessor = new Detector.Processor<Barcode>() {

            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Null and empty batches are ignored. Only the first item, valueAt(0), is passed
                // on, so a frame with several barcodes yields one Decimo.
                if (detections != null
                        && detections.getDetectedItems() != null
                        && detections.getDetectedItems().size() >0){
                    processBarcode(detections.getDetectedItems().valueAt(0).rawValue);
                }
            }
        };

        barcodeDetector.setProcessor(barcodeProcessor);

        // A non-operational detector is only logged, and setup continues either way.
        if (!barcodeDetector.isOperational()) {

            Log.w(TAG, "Detector dependencies are not yet available.");

        }

        // The screen size in pixels is used as the requested preview size below.
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);

        // The camera source feeds the back camera's frames, at the screen size, to the barcode detector.
        cameraSource = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                .setFacing(0)
                .setRequestedPreviewSize(display.widthPixels,display.heightPixels)
                .setRequestedFps(15.0f)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .setFlashMode(null)
                .build();

	}

	/**
	 * Called when we read a barcode in text format.
	 */

	private void processBarcode(String text) {

        Decimo decimoLido;

        try {
            // Detaching the processor first stops further detections from starting a second lookup
            // while this one runs.
            pauseScanning();
            // The constructor throws DecimoBarcodeInvalidException for text it rejects, which
            // leads to the catch below.
            decimoLido = new Decimo(text);
            Decimo decimoEnviado = decimoLido;
            // Stored before the lookup so later steps that read this field use the scanned Decimo,
            // even if the lookup fails.
            this.decimo = decimoLido;

            // Looks up the Sorteo for the scanned Decimo. The result arrives as Object and is cast
            // to Sorteo.
            ObservableHelper.subscribe(DecimoRequests.getSorteoForDecimo(decimoLido), new ActivitySubscriber<Object>(this, null) {
                @Override
                public void onSuccess(Object result) {
                    Sorteo sorteo = (Sorteo) result;
                    super.onSuccess(sorteo);
                    // Replaces any Sorteo from the intent, so a later manual check opens for this
                    // Sorteo and Decimo.
                    ScanActivity.this.sorteo = sorteo;

                    saveButton.setTextColor(getResources().getColor(R.color.green_primary));
                    saveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmSave();
                        }
                    });

                    botonManual.setText(R.string.edit_action);

                    checkPrizeContainer.setVisibility(View.VISIBLE);

                    showDecimoDigits(decimoEnviado);

                    sorteoNombre.setText(sorteo.getNombre() + ", " + DateFormats.sorteoDateFormat.format(sorteo.getFecha()));
                    precioDecimo.setText(getString(R.string.scan_precio_decimo, priceFormatter.format(ScanActivity.this.sorteo.getPrecio().doubleValue())));

                    // For a finalized Sorteo, checkPrize runs at once and resumes scanning itself.
                    // Otherwise the save hint is shown and scanning resumes after the delay.
                    if (ScanActivity.this.sorteo.isFinalizado()){
                        checkPrize();
                    }else{
                        showSaveNotification();
						resumeScanning();
                    }

                }

                @Override
                public void onError(Throwable error) {
                    // A failed lookup only resumes scanning. The screen keeps showing the previous
                    // Decimo, if there is one.
                    super.onError(error);
                    resumeScanning();
                }
            }, ScanActivity.this);

        }catch(Decimo.DecimoBarcodeInvalidException e){
            // Shows the invalid-barcode notice and resumes scanning; sorteo and the save button
            // listener are left as they were.
            showInvalidBarcode();
            resumeScanning();
        }

	}

	private void resumeScanning(){
        // Reattaches the stored processor after 2000 ms. pauseScanning cancels this, so a pause
        // within those two seconds wins. Two resumes without a pause queue two reattachments of
        // the same processor.
        scanHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                barcodeDetector.setProcessor(barcodeProcessor);
            }
        }, 2000);
    }

    private void pauseScanning(){
        // Clearing scanHandler first drops a pending resume, and any queued invalid-barcode
        // notice, so nothing reattaches the processor during the work that follows.
        scanHandler.removeCallbacksAndMessages(null);
        barcodeDetector.setProcessor(null);
    }

    private void checkPrize(){
        pauseScanning();

		// Builds a one-element request: the Decimo number priced with the Sorteo price, plus the
		// Sorteo id. Both decimo and sorteo must be non-null; processBarcode sets them before
		// calling this.
		DecimoInfo decimoInfo = new DecimoInfo(decimo.getNumero());
		decimoInfo.setAlmanaquePrecio(sorteo.getPrecio());

        List<DecimoInfo> decimosInfo = new ArrayList<>();
        decimosInfo.add(decimoInfo);

        ProgressDialog progress = new ProgressDialog(this);
        progress.setIndeterminate(true);
        progress.setMessage(getResources().getString(R.string.check_prize_progress));
        progress.show();

		JugadaLoteriaComprobarDTO jugadaComprobar = new JugadaLoteriaComprobarDTO(decimosInfo,sorteo.getId());

		Observable<ValidacionResultadoDTO> validationObservable = jugadaService.checkJugada(jugadaComprobar);

		// The progress dialog is handed to ActivitySubscriber along with the callbacks. On success
		// the server answer goes to showResultNotification.
		ObservableHelper.subscribe(validationObservable, new ActivitySubscriber<ValidacionResultadoDTO>(this, progress) {
            @Override
            public void onSuccess(ValidacionResultadoDTO result) {
                super.onSuccess(result);
                onResultLoaded(result);
            }

			public void onResultLoaded(ValidacionResultadoDTO result) {
                showResultNotification(result);
			}

            // resumeScanning is called only from doAlways on this path, so resuming depends on
            // ActivitySubscriber invoking it.
            @Override
            public void doAlways() {
                super.doAlways();
                resumeScanning();
            }
        }, this);

    }

    private void showInvalidBarcode(){
        // Posted to scanHandler, which was created on the main thread with the activity, so the
        // view changes run there. It hides the details of the previous Decimo.
        scanHandler.post(new Runnable() {
            @Override
            public void run() {
                checkPrizeContainer.setVisibility(View.INVISIBLE);

                showResultNotificationFull(null,false,true);
            }
        });
	}

	/**
	 * These wrappers select branches of showResultNotificationFull. The luck and save notices pass
	 * a null result with noQueOpino true and false, and the result notice passes the server
	 * answer. None of them marks the barcode as invalid.
	 */
	private void showLuckNotification(){
        showResultNotificationLuck(null,true);
    }

	private void showSaveNotification(){
        showResultNotificationLuck(null,false);
    }

    private void showResultNotification(ValidacionResultadoDTO result){
        showResultNotificationLuck(result,false);
    }

    private void showResultNotificationLuck(ValidacionResultadoDTO result,boolean noQueOpino){
        showResultNotificationFull(result,noQueOpino,false);
    }

	/**
	 * Branches are tried in order: invalid barcode, null result, no-result status, null prize
	 * total, positive total, then anything else. Only the invalid-barcode and null-total branches
	 * disable the save button.
	 */
	private void showResultNotificationFull(ValidacionResultadoDTO result, boolean noQueOpino, boolean invalidBarcode) {
        final View viewNotification = getLayoutInflater().inflate(R.layout.scan_notification,notificationContainer,false);

        TextView text = (TextView)viewNotification.findViewById(R.id.notificationTextView);

        if (invalidBarcode){
			saveButton.setTextColor(getResources().getColor(R.color.game_action_bar_important_disabled));
			saveButton.setOnClickListener(null);

            text.setBackgroundResource(R.drawable.scan_no_prize_background);
            text.setText(R.string.scan_codebar_no_valid);
            text.setTextColor(getResources().getColor(R.color.black));
            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0);
        }else if (result == null){
            if (noQueOpino){
				text.setText(R.string.scan_notification_luck);
				text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icono_contento_premio, 0, 0, 0);
			}else{
				text.setText(R.string.scan_notification_save);
				text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

            text.setBackgroundResource(R.drawable.scan_prize_background);
            text.setTextColor(getResources().getColor(R.color.white));

        }else if (result.isNotResultStatus()){
            text.setBackgroundResource(R.drawable.scan_no_prize_background);
            text.setText(R.string.scan_no_result);
            text.setTextColor(getResources().getColor(R.color.black));
            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0);
        }else if (result.getTotalPrize() == null){
			saveButton.setTextColor(getResources().getColor(R.color.game_action_bar_important_disabled));
			saveButton.setOnClickListener(null);

            text.setBackgroundResource(R.drawable.scan_no_prize_background);
            text.setText(R.string.scan_no_valid);
            text.setTextColor(getResources().getColor(R.color.black));
            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0);
        }else if (result.getTotalPrize()>0){
            text.setText(getString(R.string.scan_prize_decimo, priceFormatter.format(result.getTotalPrize().doubleValue())));
            text.setBackgroundResource(R.drawable.scan_prize_background);
            text.setTextColor(getResources().getColor(R.color.white));
            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icono_contento_premio, 0, 0, 0);
        }else{
            text.setBackgroundResource(R.drawable.scan_no_prize_background);
            text.setText(R.string.scan_no_prize);
            text.setTextColor(getResources().getColor(R.color.black));
            text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icono_triste_sin_premio, 0, 0, 0);
        }

        // Each call adds a new view, so several notifications can be stacked in the container at
        // once.
        notificationContainer.addView(viewNotification);

        // The view is removed after 5000 ms. The container null check covers bindings that were
        // cleared before the runnable runs.
        notificationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (notificationContainer != null) {
					notificationContainer.removeView(viewNotification);
				}
            }
        }, 5000);

    }

    /**
     * The number must have at least five characters, or charAt throws
     * StringIndexOutOfBoundsException. Any characters after the fifth are not shown.
     */
    private void showDecimoDigits(Decimo decimo){
		setDigitImage(this.image1,decimo.getNumero().charAt(0));
		setDigitImage(this.image2,decimo.getNumero().charAt(1));
		setDigitImage(this.image3,decimo.getNumero().charAt(2));
		setDigitImage(this.image4,decimo.getNumero().charAt(3));
		setDigitImage(this.image5,decimo.getNumero().charAt(4));
    }

	private void setDigitImage(ImageView image, char digit){
        // Converts 3 dp to pixels with rounding. At density 2.0 this gives 3*2+0.5 = 6.5, which
        // becomes 6; at density 1.5 it gives 5.0, which becomes 5.
        int marginPixelsPadding = (int) (3 * (this.getResources().getDisplayMetrics().density) + 0.5f);
        image.setPadding(marginPixelsPadding, marginPixelsPadding, marginPixelsPadding, marginPixelsPadding);
        // A character that is not a digit gets the bullet image from getDigitDrawable.
        image.setImageDrawable(getResources().getDrawable(getDigitDrawable(digit)));

    }

    /**
     * Restarts the camera.
	 */
	@Override
    protected void onResume() {
        super.onResume();
        // This calls startPreview, not startCameraSource, so a camera source that was never built,
        // or that was dropped after an error, is not recreated on resume.
        startPreview();
    }

    /**
     * Stops the camera.
	 */
	@Override
    protected void onPause() {
        super.onPause();
        if (mPreview != null) {
            mPreview.stop();
        }
    }

	/**
	 * Releases the resources associated with the camera source, the associated detector, and the
	 * rest of the processing pipeline.
	 */
	@Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPreview != null) {
            mPreview.release();
        }

        // Drops the queued removals so that none run after destruction.
        notificationHandler.removeCallbacksAndMessages(null);
    }

	/**
	 * Callback for the result from requesting permissions. This method
	 * is invoked for every call on {@link ActivityCompat#requestPermissions(android.app.Activity, String[], int)}.
	 * <p>
	 * <strong>Note:</strong> It is possible that the permissions request interaction
	 * with the user is interrupted. In this case you will receive empty permissions
	 * and results arrays which should be treated as a cancellation.
	 * </p>
	 *
	 * @param requestCode  The request code passed in {@link ActivityCompat#requestPermissions(android.app.Activity, String[], int)}.
	 * @param permissions  The requested permissions.
	 * @param grantResults The grant results for the corresponding permissions
	 *                     which is either {@link PackageManager#PERMISSION_GRANTED}
	 *                     or {@link PackageManager#PERMISSION_DENIED}.
	 * @see #requestCameraPermission()
	 */
	@Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Results for any other request code are passed to the base class unchanged.
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            Log.d(TAG, "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty results array, as after an interrupted request, counts as a denial.
        if (grantResults.length != 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Camera permission granted - initialize the camera source");
            // we have permission, so create the camerasource
            startCameraSource();
        } else {
           showNoCameraPermission();
        }

    }
    /**
     * The dialog cannot be cancelled, so the user must pick manual checking or exit. Both buttons
     * finish this activity; the first launches ComprobarActivity before doing so.
     */
    private void showNoCameraPermission() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_camera_permission)
                .setPositiveButton(R.string.check_manual, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openManualCheck();
                        finish();
                    }

                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Offers the same two choices as showNoCameraPermission and is shown when startPreview cannot
     * start the camera.
     */
    public void showCameraError() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.camera_error)
                .setPositiveButton(R.string.check_manual, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openManualCheck();
                        finish();
                    }

                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void startPreview() {
        // A Play Services problem only shows the platform's error dialog with RC_HANDLE_GMS. The
        // camera start below is still attempted.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            dlg.show();
        }

        // cameraSource is null before permission is granted and after a failed start, and no start
        // is attempted then.
        if (cameraSource != null) {
            try {
                mPreview.start(cameraSource);
            } catch (IOException | CameraException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                // The failed source is released and dropped, so later onResume calls do not retry
                // it.
                cameraSource.release();
                cameraSource = null;
                showCameraError();
            }
        }
    }
    private void saveBoleto(){
		pauseScanning();

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setIndeterminate(true);
        progress.setMessage(getResources().getString(R.string.saving_boleto));
		progress.show();
		// Scanning resumes when this progress dialog is dismissed, after the save request ends.
		progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				resumeScanning();
			}
		});

		// The save action is disabled before the request, so a second tap cannot save the same
		// Decimo again. It is enabled again only by another successful lookup.
		saveButton.setTextColor(getResources().getColor(R.color.game_action_bar_important_disabled));
		saveButton.setOnClickListener(null);

        // Results are observed on the Android main thread. The observer receives the user's saldo
        // as read at this moment, before the save, together with 0d and the progress dialog.
        Single.create(new Single.OnSubscribe<JugadaInfo>() {
			@Override
			public void call(SingleSubscriber<? super JugadaInfo> subscriber) {
				// The JugadaLoteria carries one DecimoInfo with the Sorteo price, is marked as
				// almanaque and holds the Sorteo id. This is the same data checkPrize sends.
				JugadaLoteria jugada = new JugadaLoteria();
				DecimoInfo decimoInfo = new DecimoInfo(decimo.getNumero());
				decimoInfo.setAlmanaquePrecio(sorteo.getPrecio());
				List<DecimoInfo> decimosInfo = new ArrayList<>();
				decimosInfo.add(decimoInfo);
				jugada.setDecimos(decimosInfo);
				jugada.setAlmanaque(true);
				jugada.setSorteoId(sorteo.getId());

				// Any exception from saveJugada is passed to onError instead of escaping call, so
				// the observer sees both outcomes.
				try {
					JugadaInfo jugadaSaved = dataManager.saveJugada(jugada);
					subscriber.onSuccess(jugadaSaved);
				}catch(Exception e){
					subscriber.onError(e);
				}
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(ObservableHelper.mainThread()).subscribe(new JugadaInfo.JugadaInfoObserver(this, dataManager.getSession().getUserInfo().getSaldo().doubleValue(), 0d, progress));
    }

    private void confirmSave(){
		pauseScanning();

		// When the preference allows it, a confirmation dialog with a do-not-show-again checkbox
		// comes before the save. Otherwise saveBoleto runs straight away.
		if (preferences.shouldShowAlmacenarComprobarConfirm()){
            BaseActivity.ConfirmCallback callback = new ConfirmCallback() {
                @Override
                public boolean showProgressOnClick() {
                    return true;
                }

                @Override
                public void ok(final Dialog mMaterialDialog) {
                    CheckBox noMostrarMas = (CheckBox) mMaterialDialog.findViewById(R.id.checkNoMostrarMas);
                    // Ticking the box turns the confirmation off for every later save.
                    if (noMostrarMas.isChecked()) {
                        preferences.setShowAlmacenarComprobarConfirm(false);

                    }

                    // saveBoleto runs before the dialog is dismissed, so the dismiss listener
                    // below still queues a resume after the save has started.
                    saveBoleto();
                    mMaterialDialog.dismiss();
                }

            };

            ConfirmDialogBuilder confirmBuilder = new ConfirmDialogBuilder();
            confirmBuilder.setView(getLayoutInflater().inflate(R.layout.layout_nomostrarmas_confirmar, null));
            confirmBuilder.setCallback(callback);
            confirmBuilder.setMessage(getString(R.string.comprobar_almacenar_confirm_text));
            Dialog dialog = createConfirmDialog(confirmBuilder);

			// Any dismissal, by the ok button or otherwise, resumes scanning after the delay.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
					resumeScanning();
				}
            });
            dialog.show();
        }else{
            saveBoleto();
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the one openManualCheck uses. Only result code 46 from that activity
		// shows the confirmation message.
		if (resultCode == 46 && requestCode == 0){
			createMessageDialog("Boleto guardado correctamente").show();
		}
	}

    /**
     * Maps the characters '0' to '9' to their drawable. Any other character, such as a letter or a
     * space, maps to bullet_green.
     */
    private int getDigitDrawable(char digit){

        switch(digit){

            case '0':
                return R.drawable.lottery0;
            case '1':
                return R.drawable.lottery1;
            case '2':
                return R.drawable.lottery2;
            case '3':
                return R.drawable.lottery3;
            case '4':
                return R.drawable.lottery4;
            case '5':
                return R.drawable.lottery5;
            case '6':
                return R.drawable.lottery6;
            case '7':
                return R.drawable.lottery7;
            case '8':
                return R.drawable.lottery8;
            case '9':
                return R.drawable.lottery9;
            default:
                return R.drawable.bullet_green;

        }

    }

    /**
     * The extra key must match the one onCreate reads. Only SORTEO_ARG is set, so proximoSorteo
     * stays null.
     */
    public static Intent newIntentForSorteo(Context context, Sorteo sorteoArg) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("SORTEO_ARG", sorteoArg);
        return intent;
    }

    /**
     * Sets only PROXIMO_SORTEO, so sorteo stays null until a scan succeeds.
     */
    public static Intent newIntentForProximo(Context context, ProximoSorteo proximoSorteo) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("PROXIMO_SORTEO", proximoSorteo);
        return intent;
    }
}
