/*
 * Turns camera scans into ticket checks. A scanned code is either opened as a link in another
 * activity or sent to the results service, and the answer fills the view model, the result panel
 * and the save buttons. For a lottery décimo, the draw is loaded first, and its prizes are checked
 * only if that draw has finished. The fields sorteos, scannedCode and decimo hold the current
 * ticket: the scan path writes them, and manual checks, saving and image-URL building read them.
 * The scanner is paused while a code is processed and is resumed two seconds later through
 * handler, and saving goes through showSaveConfirmation to saveTicket.
 */
package com.cydabex.scanner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.ComprobarActivity;
import com.cydabex.beans.Apuesta;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.Combinacion;
import com.cydabex.beans.Decimo;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.Numero;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.SorteoBaseBean;
import com.cydabex.beans.events.EventPapeletaCanjeada;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.dialogs2.CustomDialog;
import com.cydabex.dialogs2.DialogConfig;
import com.cydabex.dialogs2.DialogOkCallback;
import com.cydabex.papeleta.canje.PapeletaDialogFactory;
import com.cydabex.notification.ScanResultNotifier;
import com.cydabex.quadalioEmpresaForm.JoinSyrelixInfoActivity;
import com.cydabex.scanner.camera.CameraController;
import com.cydabex.scanner.camera.CameraControllerFactory;
import com.cydabex.services.dto.BarcodePrizeCheckDTO;
import com.cydabex.services.dto.JugadaLoteriaComprobarDTO;
import com.cydabex.services.dto.ValidacionResultadoDTO;
import com.cydabex.services.results.ResultsService;
import com.cydabex.services.logging.LogDispatcher;
import com.cydabex.services.http.RestOperationException;
import com.cydabex.utils.NumberFormatter;
import com.cydabex.utils.ToastHelper;
import com.cydabex.utils.rx.ErrorHandlingSubscriber;
import com.cydabex.utils.rx.RxSchedulers;
import app.binding.ScanBinding;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ScanActivity extends BaseActivity {
    /**
     * Checks for and requests the camera permission and builds the scan controller; its factory id
     * marks which permission results belong to it in onRequestPermissionsResult.
     */
    @Inject
    CameraControllerFactory cameraPermissions;
    @Inject
    ResultsService apiService;

    /**
     * Draws of the ticket being handled; index 0 is read as the main draw almost everywhere. It is
     * replaced as a whole by each barcode result, loaded draw or manual game pick, and emptied by
     * reset().
     */
    private List<Sorteo> sorteos = new LinkedList<>();
    private PapeletaDialogFactory resultActions;
    /**
     * Built lazily on first use and then reused; its click listeners are rebound each time it is
     * shown.
     */
    private CustomDialog selectionDialog;

    private CameraController scanController;

    /**
     * The last accepted code. onCodeScanned ignores the same text while it is stored, so a ticket
     * held under the camera is not checked again and again; it is cleared on error and in reset()
     * so the ticket can be rescanned.
     */
    private String scannedCode;
    /**
     * Set only when a check result carries décimo data; it is null for other tickets, and
     * initSecurity uses it to choose between the décimo intent and the papeleta intent.
     */
    private Decimo decimo;

    /**
     * Built once in onCreate and reused for every barcode check; ProgressSubscriber.doAlways
     * dismisses it.
     */
    private ProgressDialog progressDialog2;

    private ScanViewModel viewModel;
    private ScanBinding binding;
    /**
     * Comes from the intent, but getLoteriaImageUrl overwrites it with one built from the first
     * draw, so a later manual check without draws uses that value.
     */
    private ProximoSorteo proximoSorteo;

    /**
     * Assigned only in initResultPanel, and used without a null check by onPause, reset and every
     * result display.
     */
    private ScanResultNotifier resultPanel;

    private ScanResultFragment checkPrizeFragment;

    /**
     * Created on the thread that constructs the activity. It runs the delayed scanner resume and
     * the posts from resetCheckFragment; stopScanner removes everything pending on it.
     */
    Handler handler = new Handler();

    /**
     * Kept as a single instance so that onPause can cancel exactly this pending resume with
     * removeCallbacks.
     */
    private final Runnable resumeScannerTask = new Runnable() {
        @Override
        public void run() {
            scanController.onResume();
        }
    };

    /**
     * Only PROXIMO_SORTEO is set here, so onCreate reads no SORTEO_ARG and puts a single null
     * entry into sorteos.
     */
    public static Intent newIntentForProximo(Context context, ProximoSorteo proximoSorteo){
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("PROXIMO_SORTEO",proximoSorteo);
        return intent;
    }

    public static Intent newIntent(Context context, Sorteo sorteo){
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("SORTEO_ARG",sorteo);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependency injection
        CydaBexApp app = (CydaBexApp) getApplication();
        // Injection runs first so that the injected fields are set before anything below uses
        // them.
        app.getAppComponent().inject(this);

        super.onCreate(savedInstanceState);

        binding = ScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbarTitle(getString(R.string.scan_title), binding.toolbar.getRoot());

        viewModel = new ViewModelProvider(this).get(ScanViewModel.class);

        binding.toolbar.helpButton.setVisibility(View.VISIBLE);
        binding.toolbar.helpButton.setImageResource(R.drawable.info_icon);
        binding.toolbar.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScanActivity.this, ScanInfoActivity.class);
                ScanActivity.this.startActivity(intent);
            }
        });

        // Both keys are read whichever factory built the intent; a missing key gives null, so
        // after this sorteos holds exactly one entry, which may be null.
        if(getIntent()!=null && getIntent().getExtras()!=null) {
            proximoSorteo = getIntent().getExtras().getParcelable("PROXIMO_SORTEO");
            sorteos.clear();
            sorteos.add(getIntent().getExtras().getParcelable("SORTEO_ARG"));
        }

        // Without the permission scanController stays null; every lifecycle method below checks
        // for null, and a granted request recreates the activity so that this branch runs again.
        if(this.cameraPermissions.hasCameraPermission(this))
            this.initScanner(savedInstanceState);
        else
            this.cameraPermissions.requestCameraPermission(this);

        binding.botonManual.setOnClickListener(this::onManualCheckClick);
        viewModel.getGameIcon().a(this, this::setScanIcon);

        binding.gameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAndStore();
            }
        });

        // A test extra turns the animations off. Otherwise the hint fades from full to no opacity
        // in 200 ms after a 2000 ms delay, and restarts forever, so it blinks.
        if(!getIntent().getBooleanExtra("DISABLE_ANIMATIONS_FOR_TESTS", false)) {
            final Animation fade = new AlphaAnimation(1.0f, 0.0f);
            fade.setDuration(200);
            fade.setStartOffset(2000);
            fade.setRepeatMode(Animation.RESTART);
            fade.setRepeatCount(Animation.INFINITE);
            binding.textHintScan.setAnimation(fade);
            fade.start();
        }

        // One factory serves the game picker, save-button binding, data requests from
        // ComprobarActivity and the redeemed-ticket event.
        resultActions = new PapeletaDialogFactory(this, fontProvider, countryConfig, cartService, userService);

        this.startScanLineAnimation();

        // Indeterminate spinner shown by showProgress2 while a barcode check runs.
        this.progressDialog2 = new ProgressDialog(this);
        progressDialog2.setIndeterminate(true);
        progressDialog2.setMessage(getResources().getString(R.string.check_scan_progress));

        // Created once; resetCheckFragment and BarcodeCheckSubscriber.onError later toggle its
        // sheet.
        this.checkPrizeFragment = ScanResultFragment.Companion.create();
        getSupportFragmentManager()
                .a()
                .b(R.id.check_prize_container, checkPrizeFragment)
                .b();


        b.a.a.c_2.a().a(this);
    }

    /**
     * A lottery ticket already on screen goes straight to the manual check; any other state first
     * asks which game to check.
     */
    private void onManualCheckClick(View v){
        if(isLoteriaTicket()){
            initSecurity();
        } else {
            if(selectionDialog==null){
                selectionDialog = resultActions.createGameSelectionDialog();
            }
            // Each button maps to one game key and leads to loadSorteoForGame, which also
            // dismisses this dialog.
            selectionDialog.findViewById(R.id.euromillones).setOnClickListener(ScanActivity.this::onEuromillonesClick);
            selectionDialog.findViewById(R.id.primitiva).setOnClickListener(ScanActivity.this::onPrimitivaClick);
            selectionDialog.findViewById(R.id.loteria).setOnClickListener(ScanActivity.this::onLoteriaClick);
            selectionDialog.findViewById(R.id.bonoloto).setOnClickListener(ScanActivity.this::onBonolotoClick);
            selectionDialog.findViewById(R.id.gordo).setOnClickListener(ScanActivity.this::onGordoClick);
            selectionDialog.findViewById(R.id.selvilix).setOnClickListener(ScanActivity.this::onSelvilixClick);
            selectionDialog.show();
        }
    }

    private void onEuromillonesClick(View v){
        loadSorteoForGame("EUROMILLONES");
    }
    private void onPrimitivaClick(View v){
        loadSorteoForGame("PRIMITIVA");
    }
    private void onLoteriaClick(View v){
        loadSorteoForGame("LOTERIA_NACIONAL");
    }
    private void onBonolotoClick(View v){
        loadSorteoForGame("BONOLOTO");
    }
    private void onGordoClick(View v){
        loadSorteoForGame("GORDO_PRIMITIVA");
    }
    private void onSelvilixClick(View v){
        loadSorteoForGame("SELVILIX");
    }

    private void setScanIcon(Integer drawableId){
        binding.gameIcon.setImageResource(drawableId);
    }

    /**
     * The draw is fetched on the background scheduler and handled on the main thread. On success
     * sorteos is replaced by that one draw and ComprobarActivity opens with request code 0; on
     * failure the error is only logged, and the picker is already closed.
     */
    private void loadSorteoForGame(String juego) {
        if(selectionDialog!=null){
            selectionDialog.dismiss();
        }
        Single.create(subscriber -> fetchSorteo(juego, subscriber))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(RxSchedulers.getBackgroundScheduler())
                .subscribe(new SingleSubscriber() {
                    @Override
                    public void onSuccess(Object value) {
                        openComprobar((Sorteo) value);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogDispatcher.instance.error("ScanActivity", "Problema obteniendo el sorteo para comprobación manual:");
                        LogDispatcher.instance.logThrowable("ScanActivity",throwable);
                    }

                    public void openComprobar(Sorteo sorteo){
                        sorteos.clear();
                        sorteos.add(sorteo);
                        startActivityForResult(ComprobarActivity.newIntent(ScanActivity.this, sorteos.get(0)), 0);
                    }
                });
    }

    /**
     * Blocking call, run on the background thread by its caller. Only the first draw of the list
     * is used; an empty list throws inside the try, and the error reaches the subscriber's
     * onError.
     */
    private void fetchSorteo(String juego, SingleSubscriber subscriber) {
        try {
            List<Sorteo> list = this.clientService.getSorteosForJuego(new Juego(juego, null, null));
            subscriber.onSuccess(list.get(0));
        } catch (Exception e){
            subscriber.onError(e);
        }
    }

    private void startScanLineAnimation() {
        if(!getIntent().getBooleanExtra("DISABLE_ANIMATIONS_FOR_TESTS", false)) {
            // The line travels 96% of the focus area height, truncated to whole pixels; for
            // example 200 px gives 192. Each pass takes 1300 ms and reverses forever.
            int scanHeight =  Float.valueOf(getResources().getDimension(R.dimen.heightFocusScan)*0.96f).intValue();
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, scanHeight);
            anim.setDuration(1300);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            binding.lineScanner.setAnimation(anim);
            anim.start();
        }
    }

    /**
     * Returns the text after the first "?codigo=" marker, for example "a?codigo=123" gives "123";
     * text without the marker is returned whole.
     */
    private String extractCode(String codeUrl) {
        if(codeUrl.contains("?codigo="))
            return codeUrl.split("\\?codigo=")[1];
        return codeUrl;
    }

    /**
     * Chooses the ComprobarActivity intent, always with request code 0. With a scanned code: no
     * draws gives a papeleta intent for proximoSorteo, a décimo gives the décimo intent, otherwise
     * a papeleta intent for the first draw. Without a code: no draw or a null first entry gives
     * the next-draw intent, otherwise the décimo intent with the current décimo, which may be
     * null.
     */
    public void initSecurity(){
        if(this.selectionDialog!=null){
            this.selectionDialog.dismiss();
        }
        if(scannedCode!=null) {
            // Papeleta intents get only the part after the marker, while the décimo path uses the
            // parsed décimo instead.
            String code = extractCode(scannedCode);
            if (sorteos == null || sorteos.isEmpty()) {
                startActivityForResult(ComprobarActivity.newIntentWithPapeleta(this, new SorteoBaseBean(proximoSorteo), code), 0);
            }
            else{
                if(decimo!=null)
                    startActivityForResult(ComprobarActivity.newIntentWithDecimo(this, sorteos.get(0), decimo), 0);
                else{
                    startActivityForResult(ComprobarActivity.newIntentWithPapeleta(this, new SorteoBaseBean(sorteos.get(0)), code), 0);
                }
            }
        } else {
            if(sorteos==null || sorteos.isEmpty() || sorteos.get(0)==null)
                startActivityForResult(ComprobarActivity.newIntentForProximo(this, proximoSorteo),0);
            else
                startActivityForResult(ComprobarActivity.newIntentWithDecimo(this, sorteos.get(0), decimo), 0);
        }
    }

    private void initScanner(Bundle savedInstanceState){
        this.scanController = this.cameraPermissions.createController(this, binding.preview, savedInstanceState);
    }

    /**
     * A new code stops the scanner first so no further frames are handled while it is processed,
     * and clears decimo so the earlier ticket's number is not reused. The progress dialog is shown
     * through runOnUiThread, so it works whichever thread delivers the code.
     */
    public void onCodeScanned(String code){
        if(scannedCode == null || !scannedCode.equals(code)) {
            stopScanner();
            this.scannedCode = code;
            this.decimo = null;
            if(this.isSyrelixUrl(code))
                openSyrelixLink(code);
            else {
                ScanActivity.this.runOnUiThread(() -> ScanActivity.this.showProgress2());
                // The subscriber keeps the code so that a décimo result can store it again in
                // scannedCode.
                RxSchedulers.subscribeWithActivity(apiService.checkBarcodeAsync(code),
                        new BarcodeCheckSubscriber(code), this);
            }
        }
    }

    private void showProgress2() {
        progressDialog2.show();
    }

    /**
     * Plain substring test for a fixed path marker anywhere in the scanned text; a match sends the
     * code to openSyrelixLink instead of the results service.
     */
    private boolean isSyrelixUrl(String code) {
        return code.contains("lotteryapp.example/e/");
    }

    /**
     * The scanned text becomes the data Uri of an ACTION_VIEW intent. No resume is scheduled here;
     * onResume restarts the camera when the user comes back.
     */
    private void openSyrelixLink(String code) {
        Intent intent = new Intent(this, JoinSyrelixInfoActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        Uri data = Uri.parse(code);
        intent.setData(data);
        this.startActivity(intent);
    }

    /**
     * Every call posts one more run of the same task, 2000 ms later.
     */
    private void resumeScannerDelayed() {
        handler.postDelayed(resumeScannerTask,2000);
    }

    private void stopScanner() {
        // Removing every callback also drops a pending resetCheckFragment post, not just the
        // resume task.
        handler.removeCallbacksAndMessages(null);
        scanController.onPause();
    }

    /**
     * Does nothing without a décimo. The almanac price is the sum of all draw prices, for example
     * draws at 3.0 and 6.0 give 9.0, while the check itself is sent for the first draw's id only.
     */
    private void checkDecimoPrizes() {
        if(decimo==null)
            return;
        stopScanner();
        DecimoInfo decimoInfo = new DecimoInfo(decimo.getNumero());
        double precio = 0d;
        for(Sorteo s : sorteos)
            precio = precio + s.getPrecio();
        decimoInfo.setAlmanaquePrecio(precio);
        List<DecimoInfo> decimos = new ArrayList<>();
        decimos.add(decimoInfo);

        ProgressDialog progress = new ProgressDialog(this);
        progress.setIndeterminate(true);
        progress.setMessage(getResources().getString(R.string.check_prize_progress));
        progress.show();

        RxSchedulers.subscribeWithActivity(apiService.checkLotteryPlayAsync(new JugadaLoteriaComprobarDTO(decimos, sorteos.get(0).getId())), new ErrorHandlingSubscriber<ValidacionResultadoDTO>(this, progress) {
            @Override
            public void onSuccess(ValidacionResultadoDTO resultado) {
                showDecimoResult(resultado);
            }

            @Override
            public void doAlways() {
                super.doAlways();
                // The scanner is resumed whether the check succeeds or fails.
                resumeScannerDelayed();
            }

            public void showDecimoResult(ValidacionResultadoDTO resultado){
                super.onSuccess(resultado);
                // A positive total prize offers the active save button; zero keeps the inactive
                // one.
                if(resultado.getTotalPrize()>0.0d) {
                    binding.activeSaveButton.setVisibility(View.VISIBLE);
                    binding.notActiveSaveButton.setVisibility(View.GONE);
                } else {
                    binding.activeSaveButton.setVisibility(View.GONE);
                    binding.notActiveSaveButton.setVisibility(View.VISIBLE);
                }
                showValidation(resultado);
                viewModel.updateResult(resultado);
            }
        }, this);
    }

    /**
     * Posted to handler so it runs on the main thread after the current work; a stopScanner call
     * before it runs would cancel it.
     */
    private void resetCheckFragment(){
        ScanActivity.this.handler.post(new Runnable() {
            @Override
            public void run() {
                checkPrizeFragment.toggleSheet();
                updateResultView(null, false,true);
            }
        });
    }

    /**
     * Shows the panel in its large form with no result; the game icon's click leads here.
     */
    private void confirmAndStore(){
        showValidationResult(null,true);
    }

    private void showResult(){
        showValidationResult(null, false);
    }

    private void showValidation(ValidacionResultadoDTO validationRestult){
        showValidationResult(validationRestult, false);
    }

    private void showValidationResult(ValidacionResultadoDTO validationRestult, boolean giant){
        updateResultView(validationRestult, giant, false);
    }

    /**
     * Reset, or a result whose total prize is null, greys out the inactive save button and removes
     * its listener. The panel is updated in every case, so resultPanel must already exist.
     */
    private void updateResultView(ValidacionResultadoDTO validationRestult, boolean giant, boolean reset) {
        if(reset) {
            binding.notActiveSaveButton.setTextColor(this.getResources().getColor(R.color.game_action_bar_important_disabled));
            binding.notActiveSaveButton.setOnClickListener(null);
        }else if(validationRestult!=null && validationRestult.getTotalPrize()==null) {
            binding.notActiveSaveButton.setTextColor(this.getResources().getColor(R.color.game_action_bar_important_disabled));
            binding.notActiveSaveButton.setOnClickListener(null);
        }
        resultPanel.showResult(validationRestult,giant,reset);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only runs once the controller exists, that is when the permission was granted at
        // creation; the camera is started with cameraConfig, then paused and resumed in that
        // order.
        if(this.scanController!=null) {
            this.scanController.startCamera(cameraConfig);
            this.scanController.onPause();
            this.scanController.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(this.scanController!=null)
            this.scanController.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(this.scanController!=null)
            this.scanController.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the delayed resume is cancelled, so a pending resume cannot restart the camera
        // while the activity is paused.
        handler.removeCallbacks(resumeScannerTask);
        if(this.scanController!=null)
            this.scanController.onPause();
        // Clears the panel on every pause, so a result is not kept after leaving the screen.
        this.resultPanel.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(this.scanController!=null)
            this.scanController.onDestroy();

        b.a.a.c_2.a().b(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Requests with another code go to the base class; only the factory's own request is
        // handled here.
        if (requestCode != cameraPermissions.getFactoryId()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        if (cameraPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            // Recreating runs onCreate again, which now finds the permission and builds the
            // scanner.
            recreate();
        } else {
            showCameraPermissionDenied();
        }
    }

    /**
     * Not cancellable, so the user must pick either the manual check, which opens
     * ComprobarActivity and then finishes this activity, or exit.
     */
    private void showCameraPermissionDenied() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_camera_permission)
                .setPositiveButton(R.string.check_manual, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initSecurity();
                        finish();
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Stops the scanner, and the scanner resumes two seconds after the progress is dismissed. The
     * inactive button is greyed out and loses its listener before any save starts.
     */
    private void saveTicket() {
        stopScanner();
        ProgressDialog progress = new ProgressDialog(ScanActivity.this);
        progress.setIndeterminate(true);
        progress.setMessage(getResources().getString(isLoteriaTicket()?R.string.saving_decimo:R.string.saving_boleto));
        progress.show();
        progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resumeScannerDelayed();
            }
        });
        binding.notActiveSaveButton.setTextColor(this.getResources().getColor(R.color.game_action_bar_important_disabled));
        binding.notActiveSaveButton.setOnClickListener(null);
        // Lottery path: one almanac play per draw, each with the décimo number and that draw's own
        // price, saved on the background scheduler. This path reads decimo without a check, so it
        // must be set.
        if(isLoteriaTicket()) {
            Single.create(new Single.OnSubscribe() {
                @Override
                public void call(Object o) {
                    createJugadas((SingleSubscriber<? super JugadaInfo>) o);
                }

                public void createJugadas(SingleSubscriber<? super JugadaInfo> subscriber) {
                    for (Sorteo sorteo : sorteos) {
                        JugadaLoteria jugada = new JugadaLoteria();
                        jugada.setAlmanaque(true);
                        jugada.setSorteoId(sorteo.getId());
                        DecimoInfo decimoInfo = new DecimoInfo(decimo.getNumero());
                        decimoInfo.setAlmanaquePrecio(sorteo.getPrecio());
                        List<DecimoInfo> decimos = new ArrayList<>();
                        decimos.add(decimoInfo);
                        jugada.setDecimos(decimos);

                        try {
                            subscriber.onSuccess(cartService.saveJugadaLoteria(jugada));
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(RxSchedulers.getBackgroundScheduler())
                    .subscribe(new JugadaInfo.JugadaInfoObserver(this, cartService.getAllInfo().getUserInfo().getSaldo().doubleValue(), 0d, progress));
        } else {
            if(viewModel.getBoletos()!=null){
                // The latch starts at the number of boletos and every save, successful or failed,
                // counts it down. The progress is therefore dismissed once every save has ended.
                final CountDownLatch latch = new CountDownLatch(viewModel.getBoletos().size());
                if(viewModel.getBoletos()!=null && !viewModel.getBoletos().isEmpty()) {
                    // Dismiss the progress once every boleto has been saved
                    AsyncTask.execute(() -> {
                        try {
                            latch.await();
                            progress.dismiss();
                        } catch (InterruptedException e) {
                            LogDispatcher.instance.error("ScanActivity", "Problem with latch: " + e.getMessage());
                        }
                    });
                }
                // Each boleto is saved against its own draw id, wrapped in a one-element list.
                // Successes are passed on only when the latch reaches zero: with three boletos the
                // first two count down to 2 and 1 and are swallowed, and the third reaches 0 and
                // is passed on. Errors are always passed on.
                for(Boleto boleto : viewModel.getBoletos()){
                    RxSchedulers.subscribeWithActivity(
                            cartService.saveJugadaAsync(Collections.singletonList(boleto.getSorteo().getId()),
                            buildCombinacionJugada(boleto),
                            boleto.getApuesta().getJuego(),
                            boleto.getApuesta().isAleatoria(),
                            true,
                            boleto.isAbonado(),
                            !org.a.a.a.b_2.a(boleto.getApuesta().getJoker()),
                            0d,
                            0d,
                            null,
                                    true,
                            boleto.getApuesta().getCantidad()
                    ), new JugadaInfo.JugadaInfoObserver(this, cartService.getAllInfo().getUserInfo().getSaldo().doubleValue(), 0d, null){
                        @Override
                        public void onSuccess(JugadaInfo jugadaInfo) {
                            latch.countDown();
                            if(latch.getCount()==0)
                                super.onSuccess(jugadaInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            latch.countDown();
                            super.onError(e);
                        }
                    }, this);
                }
            }
        }
    }

    /**
     * Builds the play from the boleto's bet, using the number descriptor for its draw for the
     * descriptor and the simple play type.
     */
    private CombinacionJugada buildCombinacionJugada(Boleto boleto) {
        CombinacionJugada combinationPlay = new CombinacionJugada();

        NumbersBelreRex descriptor = cartService.getAllInfo().getGameDescriptors().getNumbersBelreRex(boleto.getSorteo());
        combinationPlay.setDescriptor(descriptor);

        Apuesta apuesta = boleto.getApuesta();
        // The complementary number is copied only for BONOLOTO and PRIMITIVA.
        if(Arrays.asList("BONOLOTO","PRIMITIVA").contains(apuesta.getJuego()))
            combinationPlay.setComplementario(apuesta.getComplementario());

        combinationPlay.setJoker(apuesta.getJoker());
        combinationPlay.setJuego(apuesta.getJuego());
        combinationPlay.setPlenoAl15(apuesta.getPlenoAlQuince());
        combinationPlay.setTipoJugada(descriptor.getTipoJugadaSencilla());

        // Combinations without numbers are skipped. For GORDO_PRIMITIVA each kept combination
        // takes its own complementary number as clave.
        for(Combinacion combinacion : apuesta.getCombinaciones()){
            if(!combinacion.getNumerosCombinacion().isEmpty()) {
                CombinacionApuesta combinacionApuesta = new CombinacionApuesta();
                combinacionApuesta.setExtras(combinacion.getEstrellas());
                combinacionApuesta.setNumeros(combinacion.getNumerosCombinacion());
                combinationPlay.addApuesta(combinacionApuesta);
                if(apuesta.getJuego().equals("GORDO_PRIMITIVA")) {
                    combinacionApuesta.setClave(combinacion.getComplementario());
                }
            }
        }
        // Every game except GORDO_PRIMITIVA gets the bet's reintegro.
        if(!apuesta.getJuego().equals("GORDO_PRIMITIVA")) {
            combinationPlay.setReintegro(new Numero(apuesta.getReintegro()));
        }
        return combinationPlay;
    }

    /**
     * When the preference is on, a dialog asks first; ticking its checkbox turns the confirmation
     * off for later saves. OK saves and then dismisses the dialog, and dismissing schedules a
     * scanner resume. The dialog is not shown while the activity is finishing. With the preference
     * off the ticket is saved at once.
     */
    private void showSaveConfirmation() {
        stopScanner();
        if (this.preferences.isStoreConfirmationEnabled()) {
            DialogOkCallback okAction = new DialogOkCallback() {
                @Override
                public void ok(Dialog dialog) {
                    CheckBox check = (CheckBox) dialog.findViewById(R.id.checkNoMostrarMas);
                    if (check.isChecked()) {
                        ScanActivity.this.preferences.setStoreConfirmationEnabled(false);
                    }
                    saveTicket();
                    dialog.dismiss();
                }

                @Override
                public boolean showProgressOnClick() {
                    return true;
                }
            };

            DialogConfig dialogConfig = new DialogConfig();
            dialogConfig.setCustomView(this.getLayoutInflater().inflate(R.layout.layout_nomostrarmas_confirmar, null));
            dialogConfig.setOkAction(okAction);
            dialogConfig.setTitle(this.getString(R.string.comprobar_almacenar_confirm_text));
            Dialog dialog = this.onMessageEvent(dialogConfig);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    resumeScannerDelayed();
                }
            });
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            saveTicket();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 46 on request 0, the code every ComprobarActivity launch here uses, shows the
        // saved-ticket message.
        if(resultCode == 46){
            if(requestCode == 0) {
                showMessageDialog("Boleto guardado correctamente").show();
            }
        }
        // Result 55 forwards the requested data key to resultActions, but only when the extra is
        // present.
        if(resultCode == 55 && data!=null && data.hasExtra("DATA_REQUEST_NEEDED")) {
            resultActions.handleDataRequest(data.getStringExtra("DATA_REQUEST_NEEDED"));
        }
    }

    // Called through the event bus when a papeleta has been redeemed
    public void onEvent(EventPapeletaCanjeada event){
        // Replaces the save action bound in onBarcodeChecked: the button now opens the redeemed
        // ticket with the event's code and id.
        binding.activeSaveButton.setText(R.string.action_abrir_boleto);
        binding.activeSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultActions.createOpenBoletoDialog(event.getCodeToShow(), event.getBoletoId()).show();
            }
        });
    }

    /**
     * Must be called before onPause, reset or any result display, because they use resultPanel
     * without a null check.
     */
    public void initResultPanel(ViewGroup container){
        this.resultPanel = new ScanResultNotifier(container, this, false);
    }

    public void dimScreen(){
        binding.scanContainer.setBackgroundColor(Color.parseColor("#66000000"));
    }

    public void undimScreen(){
        // Clearing the background removes the overlay set by dimScreen.
        binding.scanContainer.setBackground(null);
    }

    public CameraController getScanController() {
        return scanController;
    }

    /**
     * Clears the scanned ticket so the same code can be scanned again, and restores the default
     * icon, the manual label, the save-button state and the panel.
     */
    public void reset() {
        sorteos.clear();
        scannedCode=null;
        decimo = null;
        viewModel.getGameIcon().b(R.drawable.boton_tipo_camara);
        binding.botonManual.setText(R.string.manual_action);
        binding.activeSaveButton.setVisibility(View.GONE);
        binding.notActiveSaveButton.setVisibility(View.VISIBLE);
        resultPanel.clear();
    }

    /**
     * Passes no dialog to the base class; instead doAlways closes the shared barcode progress
     * whether the check succeeds or fails.
     */
    private class ProgressSubscriber extends ErrorHandlingSubscriber<BarcodePrizeCheckDTO> {
        protected String code;

        public ProgressSubscriber(String code){
            super(ScanActivity.this, null);
            this.code = code;
        }

        @Override
        public void doAlways(){
            super.doAlways();
            if(progressDialog2!=null && progressDialog2.isShowing())
                progressDialog2.dismiss();
        }
    }

    /**
     * Handles a barcode check result: the décimo path loads a draw, and the prize path fills the
     * whole result view.
     */
    private class BarcodeCheckSubscriber extends ProgressSubscriber {
        public BarcodeCheckSubscriber(String code){
            super(code);
        }

        @Override
        public void onSuccess(BarcodePrizeCheckDTO checkResult) {
            onBarcodeChecked(checkResult);
        }

        public void onBarcodeChecked(BarcodePrizeCheckDTO checkResult) {
            super.onSuccess(checkResult);
            // sorteos is rebuilt from the returned boletos in their order; with no boletos it
            // stays empty.
            sorteos.clear();
            for (Boleto boleto : checkResult.getBoletoAppInfos()) {
                sorteos.add(boleto.getSorteo());
            }

            // A décimo is acted on only when it differs from the current one. Its draw is then
            // loaded by SorteoLoadSubscriber; an exception while building or subscribing resets
            // the sheet and resumes the scanner.
            if (checkResult.getDecimoData() != null) {
                try{
                    Decimo newDecimo = new Decimo(checkResult.getDecimoData());
                    if (ScanActivity.this.decimo == null || !ScanActivity.this.decimo.equals(newDecimo)) {
                        stopScanner();
                        ScanActivity.this.decimo = newDecimo;
                        ScanActivity.this.scannedCode = code;
                        RxSchedulers.subscribeWithActivity(clientService.getSorteoForDecimo(newDecimo), new SorteoLoadSubscriber(), ScanActivity.this);
                    }
                } catch(Exception e){
                    resetCheckFragment();
                    resumeScannerDelayed();
                }
            } else {
                // Needs prize data with at least one validation, and only the first validation is
                // shown; otherwise a connection-error toast appears.
                if (checkResult.getPrizeData() != null && checkResult.getPrizeData().getValidations().size() > 0) {
                    ValidacionResultadoDTO.ValidationSingleResultado result = checkResult.getPrizeData().getValidations().get(0);
                    String status = checkResult.getStatus();
                    if(checkResult.isPapeleta()) {
                        // Only papeletas get the redeem action bound to the active button.
                        resultActions.bindButtonAction(binding.activeSaveButton, result, extractCode(code), code, status, checkResult.getPrizeData().getBoletoId());
                    }
                    boolean pendingResults = ScanActivity.this.hasPendingResults(checkResult);
                    boolean shouldCollectPrize = checkResult.getPrizeData().getTotalPrize() > 0d;
                    // The active button appears when any validation still has no result, or when
                    // the total prize is positive.
                    if (pendingResults || shouldCollectPrize) {
                        binding.activeSaveButton.setVisibility(View.VISIBLE);
                        binding.notActiveSaveButton.setVisibility(View.GONE);
                    } else {
                        binding.activeSaveButton.setVisibility(View.GONE);
                        binding.notActiveSaveButton.setVisibility(View.VISIBLE);
                    }
                    binding.botonManual.setText(R.string.edit_action);
                    viewModel.setBoletos(checkResult.getBoletoAppInfos());
                    // Only lottery tickets get an image, built from the validation number padded
                    // to five digits; this call also replaces proximoSorteo.
                    viewModel.getPriceText().b(isLoteriaTicket()?getLoteriaImageUrl(NumberFormatter.INSTANCE.padToFiveDigits(result.getNumber())):null);
                    // Serie and fracción come from the first draw as strings and are parsed with
                    // Integer.parseInt, so they must be decimal digits; null is passed through as
                    // null.
                    viewModel.formatSerie(ScanActivity.this, sorteos.get(0).getSerie() != null ? Integer.parseInt(sorteos.get(0).getSerie()) : null);
                    viewModel.formatFraction(ScanActivity.this, sorteos.get(0).getFraccion() != null ? Integer.parseInt(sorteos.get(0).getFraccion()) : null);
                    String gameName = checkResult.getBoletoAppInfos().get(0).getSorteo().getNombre();
                    if(gameName!=null) {
                        // Participation tickets get the label from resources and a space before
                        // the draw name.
                        String syrelixPrefix = checkResult.getBoletoAppInfos().get(0).isParticipacionSyrelix()?(getString(R.string.syrelixSingleLabel)+" "):"";
                        gameName = syrelixPrefix + checkResult.getBoletoAppInfos().get(0).getSorteo().getNombre();
                        viewModel.getGameTitle().b(gameName);
                    } else {
                        viewModel.getGameTitle().b("");
                    }
                    // Sums every boleto price, for example 2.5 and 1.0 give 3.5, and formats it
                    // with countryConfig into the date text field. The subtitle gets each known
                    // draw date in long form for the default locale, one per line, and skips
                    // boletos without a date.
                    double totalPaid = 0d;
                    List<String> fechas = new LinkedList<>();
                    for(Boleto boleto : checkResult.getBoletoAppInfos()){
                        totalPaid+=boleto.getPrecio();
                        if(boleto.getSorteo().getFecha() != null)
                            fechas.add(DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(boleto.getSorteo().getFecha()));
                    }
                    viewModel.getDateText().b(countryConfig.formatPrice(totalPaid));
                    viewModel.getGameSubtitle().b(TextUtils.join("\n", fechas));
                    viewModel.bindBoleto(ScanActivity.this,checkResult.getBoletoAppInfos().get(0));
                    viewModel.updateGameIcon(checkResult.getBoletoAppInfos().get(0).getSorteo().getJuego());
                    viewModel.updateResult(checkResult.getPrizeData());
                    resultPanel.showSingleResult(result, status, checkResult.isBoleto(), ScanActivity.this.hasPendingResults(checkResult));
                } else {
                    ToastHelper.makeToast(ScanActivity.this, "Error de conexión", Toast.LENGTH_SHORT).show();
                }
            }

            // Computed once here and captured by the click listener below, so later changes to the
            // result do not affect it.
            final boolean pendingResults = ScanActivity.this.hasPendingResults(checkResult);

            if(checkResult.isPapeleta()){
                binding.activeSaveButton.setText(R.string.canjear);
            }
            else {
                binding.activeSaveButton.setText(R.string.almacenar_action);
            }
            final boolean shouldCollectPrize = checkResult.getPrizeData()!=null && checkResult.getPrizeData().getTotalPrize()>0d;
            // Pending results in the lite version go through runOrInstallFull before confirming;
            // otherwise pending results or a prize confirm directly, and with neither the click
            // does nothing.
            binding.activeSaveButton.setOnClickListener(view -> {
                if(pendingResults && CydaBexApp.isLiteVersion()){
                    ScanActivity.this.runOrInstallFull(() -> promptSave());
                } else if(pendingResults || shouldCollectPrize){
                    showSaveConfirmation();
                }
            });

            // Reached on every path that does not throw, including the décimo path, so the scanner
            // restarts two seconds later.
            resumeScannerDelayed();
        }

        private void promptSave() {
            showSaveConfirmation();
        }

        @Override
        public void onError(Throwable e){
            // Calls doAlways rather than the base onError, which closes the progress dialog;
            // clearing scannedCode lets the same code be tried again.
            super.doAlways();
            scannedCode = null;
            checkPrizeFragment.toggleSheet();
            binding.activeSaveButton.setVisibility(View.GONE);
            binding.notActiveSaveButton.setVisibility(View.VISIBLE);
            // REST errors show the operation's message in the panel; any other error shows its
            // message in a toast.
            if(e instanceof RestOperationException){
                resultPanel.showError(((RestOperationException)e).getRestOperation().getMessage());
            } else {
                ToastHelper.makeToast(ScanActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            resumeScannerDelayed();
        }
    }

    /**
     * True as soon as one validation is in NO_RESULTADO; no prize data, or no validations, gives
     * false.
     */
    private boolean hasPendingResults(BarcodePrizeCheckDTO checkResult) {
        if(checkResult.getPrizeData()!=null){
            for(ValidacionResultadoDTO.ValidationSingleResultado singleResult : checkResult.getPrizeData().getValidations()){
                if(singleResult.getEstado().equals(ValidacionResultadoDTO.StatusEnum.NO_RESULTADO))
                    return true;
            }
        }
        return false;
    }

    /**
     * True if any stored draw is finished; an empty list gives false.
     */
    private boolean hasFinishedSorteo() {
        boolean finalizado = false;
        for(Sorteo sorteo : sorteos){
            if (sorteo.isFinalizado()){
                finalizado = true;
                break;
            }
        }
        return finalizado;
    }

    /**
     * Loads the draw for a décimo and chooses between checking prizes and showing the future
     * state.
     */
    private class SorteoLoadSubscriber extends ErrorHandlingSubscriber<Sorteo> {
        public SorteoLoadSubscriber(){
            super(ScanActivity.this, null);
        }

        @Override
        public void onSuccess(Sorteo sorteo) {
            onSorteoLoaded(sorteo);
        }

        public void onSorteoLoaded(Sorteo sorteo) {
            super.onSuccess(sorteo);

            // The draw counts as future only if its date is after the current time.
            boolean isFuture = sorteo.getFecha().after(new Date());
            // sorteos now holds just this draw, so hasFinishedSorteo below looks at it alone.
            sorteos.clear();
            sorteos.add(sorteo);
            binding.notActiveSaveButton.setVisibility(View.GONE);
            binding.activeSaveButton.setVisibility(View.VISIBLE);

            // Future draws in the lite version show "continue" instead of the store label.
            if(isFuture && CydaBexApp.isLiteVersion()) {
                binding.activeSaveButton.setText(R.string.continuar);
            } else {
                binding.activeSaveButton.setText(R.string.almacenar_action);
            }

            binding.botonManual.setText(R.string.edit_action);
            viewModel.getGameTitle().b(sorteo.getNombre());
            viewModel.getGameSubtitle().b(DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(sorteo.getFecha()));
            viewModel.getDateText().b(countryConfig.formatPrice(sorteo.getPrecio()));
            // Each décimo field falls back to null when decimo is null.
            viewModel.getPriceText().b(getLoteriaImageUrl(decimo != null ? decimo.getNumero() : null));
            viewModel.formatSerie(ScanActivity.this, decimo != null ? decimo.getSerie() : null);
            viewModel.formatFraction(ScanActivity.this, decimo != null ? decimo.getFraccion() : null);
            viewModel.updateGameIcon(sorteo.getJuego());

            // A finished draw goes to checkDecimoPrizes, which resumes the scanner itself;
            // otherwise the future status is shown and the resume is scheduled here.
            if(hasFinishedSorteo()) {
                checkDecimoPrizes();
            } else { // No finished draw yet: show the future status
                viewModel.getResultStatus().b(PrizeStatus.FUTURO);
                showResult();
                resumeScannerDelayed();
            }
        }

        @Override
        public void onError(Throwable e){
            super.onError(e);
            // The scanner is resumed after the base class has handled the error.
            resumeScannerDelayed();
        }
    }

    /**
     * Needs at least one draw. It also replaces proximoSorteo with one built from the first draw
     * and its id, and then asks it for the numbered image URL.
     */
    private String getLoteriaImageUrl(String number){
        proximoSorteo = new ProximoSorteo(sorteos.get(0));
        proximoSorteo.setSorteoId(sorteos.get(0).getId());
        return proximoSorteo.getLoteriaImagenUrlBigNotBlankNumbered(cartService, new DecimoInfo(number));
    }

    /**
     * A null list, an empty list or a null first entry counts as not lottery; only the three
     * lottery game keys count as lottery.
     */
    private boolean isLoteriaTicket(){
        return sorteos!=null
                && !sorteos.isEmpty()
                && sorteos.get(0)!=null
                && (sorteos.get(0).getJuego().equals("LOTERIA_NACIONAL")
                    || sorteos.get(0).getJuego().equals("LOTERIA_NAVIDAD")
                    || sorteos.get(0).getJuego().equals("LOTERIA_NINYO"));
    }
}
