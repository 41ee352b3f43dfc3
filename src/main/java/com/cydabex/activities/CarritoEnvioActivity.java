/*
 * Shows the cart's boletos for home delivery, grouped by integrator, prices the delivery from the
 * chosen region, and sends the cart with the user's address. onCreate restores state, builds the
 * toolbar and drawer, fills the address form from the stored UserInfo and calls refreshBoletos,
 * which rebuilds the list and the total and decides whether the send button acts. submitEnvio
 * validates the form and the balance, asks for confirmation and starts a SendEnvioTask, whose
 * result handler closes the screen or reports the error. openBoleto puts a boleto into a
 * BoletoFragment inside the right drawer, whose lock mode and touch filter the drawer callbacks
 * keep in step.
 */
package com.cydabex.activities;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.adapters.BoletoListAdapter;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.UserInfo;
import com.cydabex.fragments.BaseDialogFragment;
import com.cydabex.fragments.BoletoFragment;
import com.cydabex.services.ServiceException;
import com.cydabex.services.errors.HttpErrorException;
import com.cydabex.services.errors.LoginException;
import com.cydabex.services.errors.MaintenanceException;
import com.cydabex.services.errors.RequestResult;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.AvatarUtils;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.Fonts;

import java.util.Collections;
import java.util.Comparator;

public class CarritoEnvioActivity extends BaseActivity2 implements BoletoDrawerHost {

    @BindView(R.id.importeTabText)
    TextView importeTabText;

    @BindView(R.id.nombre)
    EditText nombre;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.postalCode)
    EditText postalCode;
    @BindView(R.id.location)
    EditText location;

    @BindView(R.id.region)
    Spinner region;

    /**
     * Used to post the generic HTTP error toast from the task's result handler.
     */
    final Handler handler = new Handler();


    /**
     * Non-null only while a send is in flight; the confirm callback checks it so a second
     * confirmation does not start another request.
     */
    private SendEnvioTask envioTask;
    /**
     * Set in setupToolbar from the toolbar; stays null when the layout has no toolbar.
     */
    private ImageView backButton;

    @BindView(R.id.layoutBoletos)
    ViewGroup layoutBoletos;

    @BindView(R.id.enviar_button)
    TextView enviarButton;

    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;

    @BindView(R.id.right_drawer)
    ViewGroup rightDrawer;

    @BindView(R.id.saldoTabText)
    TextView saldoTabText;

    @BindView(R.id.saldoEnteroText)
    TextView saldoEnteroText;

    @BindView(R.id.saldoDecimalText)
    TextView saldoDecimalText;

    @BindView(R.id.precioDecimalText)
    TextView precioDecimalText;

    @BindView(R.id.precioEnteroText)
    TextView precioEnteroText;



    /**
     * Sends the cart on a background thread and turns the outcome into a RequestResult, with each
     * caught exception type mapped to one result. message carries the server's reply after success
     * and the exception text after a ServiceException, and is what the dialogs show.
     */
    public class SendEnvioTask extends AsyncTask<Void, Void, RequestResult> {

        String message;
        private String summary;
        private String region;

        /**
         * summary is the one-line address text built in submitEnvio; region is the spinner's text
         * at confirmation time.
         */
        public SendEnvioTask(String summary, String region){
            this.summary = summary;
            this.region = region;
        }

        @Override
        protected RequestResult doInBackground(Void... params) {

            try {
                // Reads the cart's boletos when the background work runs, not when the task was
                // created.
                message = dataManager.enviarCarrito(dataManager.getCarrito().getBoletos(),this.summary, this.region);

                return RequestResult.OK;

            }catch(HttpErrorException ex){
                return RequestResult.HTTP_ERROR;
            }catch(LoginException ex) {
                return RequestResult.LOGIN_INCORRECT;
            }catch (ServiceException ex) {
                message = ex.getMessage();
                return RequestResult.UNEXPECTED_ERROR;
            }catch(MaintenanceException ex){
                return RequestResult.MAINTENANCE_MODE;
            }
        }

        @Override
        protected void onPostExecute(RequestResult requestResult) {
            // Runs on the UI thread, so the result handler can touch views and dialogs directly.
            onSendResult(requestResult);
        }

        protected void onSendResult(RequestResult requestResult){
            // Cleared first so a later confirmation can start a new send whatever the outcome.
            envioTask = null;

            hideProgress();

            if (RequestResult.OK.equals(requestResult)) {

                // Success shows the reply in a confirm dialog whose ok closes the screen; the list
                // behind it is rebuilt right away.
                createConfirmDialog(message, new BaseActivity.ConfirmCallback() {
                    @Override
                    public void ok(Dialog dialog) {
                        CarritoEnvioActivity.this.finish();

                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return false;
                    }
                }).show();

                refreshBoletos();



            } else if (RequestResult.LOGIN_INCORRECT.equals(requestResult)) {
                Toast.makeText(CarritoEnvioActivity.this,
                        getString(R.string.error_http_login),
                        Toast.LENGTH_LONG).show();

                // A rejected login sends the user to the login screen after the toast.
                goToLogin();
            } else if (RequestResult.UNEXPECTED_ERROR.equals(requestResult)) {
                createAlertDialog(message).show();

            } else if(RequestResult.MAINTENANCE_MODE.equals(requestResult)){
                showMaintenanceMode();

            } else {
                // Any other result, HTTP_ERROR included, only shows the generic error toast.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CarritoEnvioActivity.this,
                                getString(R.string.error_http),
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled task also frees envioTask and hides the progress indicator, so the
            // screen is not left waiting.
            envioTask = null;
            hideProgress();
        }

    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // State comes from the saved bundle after recreation, otherwise from the launching
        // intent's extras; both go through onRestoreState before the layout is set.
        if(savedInstanceState != null){
            onRestoreState(savedInstanceState);
        }else{
            onRestoreState(getIntent().getExtras());
        }
        // Keeps the keyboard closed on entry even though the form has editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_carrito_boletos);
        setupToolbar();

        setupFonts();

        // The a(View) callback unlocks the drawer, while b locks it closed again, shows the back
        // button and turns off the touch filter that openBoleto may have turned on. backButton
        // must already be set by setupToolbar, which runs above.
        mDrawerLayout.setDrawerListener(new android.support.v4.widget.DrawerLayout.c_2(){

            @Override
            public void a(int newState) {

            }

            @Override
            public void a(View drawerView, float slideOffset) {

            }

            @Override
            public void a(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void b(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                backButton.setVisibility(View.VISIBLE);

                if(mDrawerLayout instanceof AllowChildInterceptTouchEventDrawerLayout) {
                    ((AllowChildInterceptTouchEventDrawerLayout) mDrawerLayout).setApplyFilter(false);

                }
            }


        });
        // Starts locked closed so the drawer cannot be pulled open before openBoleto fills and
        // unlocks it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Only the AllowChildInterceptTouchEventDrawerLayout subclass takes the child id; a plain
        // DrawerLayout skips this.
        if(mDrawerLayout instanceof AllowChildInterceptTouchEventDrawerLayout){
            ((AllowChildInterceptTouchEventDrawerLayout)mDrawerLayout).setInterceptTouchEventChildId(R.id.webviewBoleto);
        }

        // A click on the drawer layout calls f(Gravity.RIGHT), the same call used by
        // closeRightDrawer and the back handling.
        mDrawerLayout.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDrawerLayout.f(Gravity.RIGHT);
            }
        });

        initBaseViews();

        // The list and totals are built here with whatever region the spinner shows before the
        // stored province is selected below.
        refreshBoletos();

        final UserInfo userInfo = dataManager.getAllInfo().getUserInfo();

        // Prefills the form from the stored user; the name field joins first name and surnames
        // with one space.
        nombre.setText(userInfo.getNombre() + " " + userInfo.getApellidos());
        address.setText(userInfo.getDireccion());
        postalCode.setText(userInfo.getCp());
        location.setText(userInfo.getPoblacion());

        // Matches the stored province against the provincias array ignoring case and selects the
        // first hit; with no match the spinner keeps its default item.
        String provincia = userInfo.getProvincia();
        String[] provincias =  getResources().getStringArray(R.array.provincias);
        int i = 0;
        for(String p : provincias){
            if(p.equalsIgnoreCase(provincia)){
                region.setSelection(i);
                break;
            }
            i++;
        }

        // A region change re-runs refreshBoletos because getEnvioPrice depends on the selected
        // region.
        region.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refreshBoletos();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The balance is refreshed on every resume so a change made elsewhere shows when the user
        // returns.
        updateSaldo();
    }

    private void setupFonts() {
        Typeface typeface = FontManager.getTypeface(Fonts.FontType.HELVETICALTSTD_LIGHT);
        enviarButton.setTypeface(typeface);

        typeface = FontManager.getTypeface(Fonts.FontType.LATO_BLACK);
        saldoEnteroText.setTypeface(typeface);
        saldoDecimalText.setTypeface(typeface);
        precioDecimalText.setTypeface(typeface);
        precioEnteroText.setTypeface(typeface);


    }

    /**
     * Amounts are split into an integer text and a decimal text; the decimal part gets a leading
     * apostrophe and is hidden for 100 or more, so 150 shows only its integer text while 42 shows
     * both.
     */
    private void updateSaldo(){
        saldoTabText.setText(getSaldoTabTitle());
        importeTabText.setText(getImporteTabTitle());

        Double userSaldo = dataManager.getAllInfo().getUserInfo().getSaldo();

        if(saldoEnteroText != null && userSaldo != null) {
            Log.d("Carrito", "Saldo: " + userSaldo);


            saldoDecimalText.setText("'"+ AmountFormatter.getDecimalPart(userSaldo));
            if(userSaldo >= 100)
                saldoDecimalText.setVisibility(View.GONE);
            else
                saldoDecimalText.setVisibility(View.VISIBLE);
            saldoEnteroText.setText(AmountFormatter.getIntegerPart(userSaldo));


        }
    }

    /**
     * Rebuilds the whole list from the cart on each call: it sorts the boletos by integrator, adds
     * a divider and a header row with the integrator's name and per-integrator price whenever the
     * integrator changes, then a divider and a row for each boleto. Delivery is charged once per
     * integrator group: with three boletos from two integrators and a price of 2.5, gadmins ends
     * at 2 and precioEnvio at 5.0.
     */
    private void refreshBoletos(){
        layoutBoletos.removeAllViews();

        // Sorting puts boletos of the same integrator next to each other; the grouping loop below
        // compares only with the previous boleto, so without the sort one integrator could be
        // counted twice.
        Collections.sort(dataManager.getCarrito().getBoletos(), new Comparator<Boleto>() {
            @Override
            public int compare(Boleto lhs, Boleto rhs) {

                return lhs.getApuesta().getIntegrator().compareTo(rhs.getApuesta().getIntegrator());
            }
        });

        String gadminActual = null;
        int gadmins = 0;
        Double envioAdministracion = this.getEnvioPrice();
        for(final Boleto boleto : dataManager.getCarrito().getBoletos()){
            if(!boleto.getApuesta().getIntegrator().equals(gadminActual)){
                View divider = this.getLayoutInflater().inflate(R.layout.row_divider, null);
                layoutBoletos.addView(divider);

                gadminActual = boleto.getApuesta().getIntegrator();
                // The name shown is kept apart so that grouping still uses the integrator id
                String gadminName = gadminActual;

                if("gadminCydabexGenerico".equals(gadminActual)){
                    gadminName = "100example";
                }

                View gadminInfo = this.getLayoutInflater().inflate(R.layout.row_envio_admin, null);
                ((TextView)gadminInfo.findViewById(R.id.textAdminId)).setText(gadminName);
                ((TextView)gadminInfo.findViewById(R.id.textPrecio)).setText(PriceFormatter.format(envioAdministracion));

                gadmins++;
                layoutBoletos.addView(gadminInfo);
            }

            View divider = this.getLayoutInflater().inflate(R.layout.row_divider, null);
            layoutBoletos.addView(divider);

            View boletoView = this.getLayoutInflater().inflate(R.layout.row_envio_boleto, null);
            ViewGroup containerBoleto = (ViewGroup) boletoView.findViewById(R.id.containerBoleto);

            BoletoListAdapter ba = new BoletoListAdapter(this);
            containerBoleto.addView(ba.createBoletoView(boleto,null,true));

            // Deleting removes the boleto from the cart and rebuilds everything, so the group
            // count and price update at once.
            boletoView.findViewById(R.id.borrar).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dataManager.removeFromCarrito(boleto);
                    refreshBoletos();

                }
            });

            layoutBoletos.addView(boletoView);

        }


        double precioEnvio = gadmins*envioAdministracion;
        precioDecimalText.setText("'" + AmountFormatter.getDecimalPart(precioEnvio));
        if(precioEnvio >= 100)
            precioDecimalText.setVisibility(View.GONE);
        else
            precioDecimalText.setVisibility(View.VISIBLE);
        precioEnteroText.setText(AmountFormatter.getIntegerPart(precioEnvio));


        // An empty cart gives zero groups and a zero price, so the button turns grey and gets a
        // listener that does nothing; any positive total makes it themed and wires it to
        // submitEnvio.
        if(precioEnvio > 0) {
            applyThemeBackground(R.attr.jugar_fondo_drawable, enviarButton);

            enviarButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    submitEnvio();
                }
            });
        }else{
            enviarButton.setBackgroundResource(R.color.grey);

            enviarButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    /**
     * Returns the base delivery price, or the extra price when the region's lower-cased name
     * contains any of the four keywords checked here.
     */
    private Double getEnvioPrice(){
        Double envioAdministracion = dataManager.getAllInfo().getPrecioEnvioAdministracion();
        String region = this.region.getSelectedItem().toString();

        if((region != null && region.toLowerCase().contains("baleares")) || region.toLowerCase().contains("melilla") ||  region.toLowerCase().contains("ceuta") || region.toLowerCase().contains("canaria")){
            envioAdministracion = dataManager.getAllInfo().getPrecioEnvioAdministracionExtra();
        }

        return envioAdministracion;
    }

    /**
     * Recomputes the total refreshBoletos shows without building views; it counts a new group each
     * time the integrator differs from the previous boleto, so it matches only while boletos of
     * one integrator are adjacent in the cart list.
     */
    private Double getTotalEnvio(){
        String gadminActual = null;
        int gadmins = 0;
        Double envioAdministracion = this.getEnvioPrice();
        for(final Boleto boleto : dataManager.getCarrito().getBoletos()){
            if(!boleto.getApuesta().getIntegrator().equals(gadminActual)) {
                gadminActual = boleto.getApuesta().getIntegrator();

                gadmins++;
            }
        }


        return gadmins*envioAdministracion;
    }

    /**
     * Used by the toolbar back button, with the same branching as onBackPressed: when
     * g(Gravity.RIGHT) is true, f(Gravity.RIGHT) is called, otherwise the activity finishes.
     */
    private void handleBack(){
        if(mDrawerLayout.g(Gravity.RIGHT)){
            Log.d("Carrito", "mDrawerLayout RIGHT is opened");
            mDrawerLayout.f(Gravity.RIGHT);
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if(mDrawerLayout.g(Gravity.RIGHT)){
            mDrawerLayout.f(Gravity.RIGHT);
        }else{
            finish();
        }
    }

    @Override
    public void onSorteoSelected(Sorteo sorteo) {

    }

    @Override
    public void onFragmentInteraction(BaseDialogFragment fragment) {

    }

    /**
     * Any fragment already tagged RIGHT_DRAWER is passed to a transaction and, if it is a
     * BoletoFragment, has its image views destroyed. A new BoletoFragment carrying the boleto then
     * goes into right_drawer under the same tag, and after e(Gravity.RIGHT) the drawer is
     * unlocked.
     */
    @Override
    public void openBoleto(Boleto boleto) {
        AvatarUtils.prepareForBoleto(this);

        Log.d("Carrito", "Open Boleto " + boleto);

        Log.i("ERROR_BOLETO","Abrimos el boleto desde el MainActivity: " + boleto.getApuesta().getHash());

        Fragment rightFragment = e().a("RIGHT_DRAWER");
        if(rightFragment != null){
            android.support.v4.app.q fragmentr = e().a();
            fragmentr.a(rightFragment).c();

            if(rightFragment instanceof BoletoFragment) {
                ((BoletoFragment)rightFragment).destroyImageViews();
            }
        }

        final Fragment fragment = new BoletoFragment();

        fragment.setArguments(BoletoFragment.putBoleto(new Bundle(), boleto));

        android.support.v4.app.q ft = e().a();

        // The RIGHT_DRAWER tag is how the next openBoleto call finds this fragment again.
        ft.b(R.id.right_drawer, fragment, "RIGHT_DRAWER");

        ft.a("RIGHT_DRAWER");

        ft.d();

        mDrawerLayout.e(Gravity.RIGHT);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Only SELVILIX boletos turn the touch filter on. Closing the drawer turns it off again.
        if("SELVILIX".equals(boleto.getApuesta().getJuego())) {
            if(mDrawerLayout instanceof AllowChildInterceptTouchEventDrawerLayout) {
                ((AllowChildInterceptTouchEventDrawerLayout) mDrawerLayout).setApplyFilter(true);
            }
        }

    }

    @Override
    public void closeRightDrawer() {
        mDrawerLayout.f(Gravity.RIGHT);
    }

    /**
     * Screen height in pixels minus the system status bar height; if that platform dimension is
     * not found, resourceId is 0 and nothing is subtracted. For example, 1920 pixels with a 72
     * pixel status bar gives 1848.
     */
    @Override
    public int getAvailableHeight() {
        Display display = getWindow().getWindowManager()
                .getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();


        display.getMetrics(metrics);

        int height = metrics.heightPixels;

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }


        return height - result;
    }

    @Override
    protected void onDestroy() {
        c.a.a.c_2.a().b(this);

        super.onDestroy();
    }
    /**
     * Reads nothing here; subclasses can override it to take values from the bundle onCreate
     * passes in.
     */
    protected void onRestoreState(Bundle savedInstanceState){

    }

    /**
     * The progress bar is looked up in the toolbar first and then in the whole layout. The back
     * button found here is the one the drawer callback shows again.
     */
    protected void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar != null){
            setSupportActionBar(toolbar);

            progressBar = (ProgressBar) toolbar.findViewById(R.id.progress);
            if (progressBar == null) {
                progressBar = (ProgressBar) findViewById(R.id.progress);
            }

            TextView tabTitle = (TextView) (toolbar.findViewById(R.id.actionTitle));
            tabTitle.setText(getString(R.string.envio_casa_title));
            Typeface font = FontManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN);
            tabTitle.setTypeface(font);

            backButton = (ImageView) (toolbar.findViewById(R.id.actionBarBackButton));

            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    handleBack();
                }
            });
        }


    }

    /**
     * Checks each required field in turn: every empty one gets an error, and focus goes to the
     * last one found, so with all fields empty focus lands on location. A spinner value equal to
     * provincia, ignoring case, counts as no region chosen.
     */
    private void submitEnvio(){
        boolean cancel = false;
        View focusView = null;

        Double saldo = dataManager.getAllInfo().getUserInfo().getSaldo();
        // Total delivery cost, passed on to the insufficient-balance message.
        Double costApuesta = getTotalEnvio();

        String nombreText = nombre.getText().toString();
        if(TextUtils.isEmpty(nombreText)){
            nombre.setError(getString(R.string.error_field_required));
            focusView = nombre;
            cancel = true;
        }

        String addressText = address.getText().toString();
        if (TextUtils.isEmpty(addressText)) {
            address.setError(getString(R.string.error_field_required));
            focusView = address;
            cancel = true;
        }

        String postalText = postalCode.getText().toString();
        if (TextUtils.isEmpty(postalText)) {
            postalCode.setError(getString(R.string.error_field_required));
            focusView = postalCode;
            cancel = true;
        }

        String locationText = location.getText().toString();
        if (TextUtils.isEmpty(locationText)) {
            location.setError(getString(R.string.error_field_required));
            focusView = location;
            cancel = true;
        }

        final String regionText = region.getSelectedItem().toString();
        if(regionText.equalsIgnoreCase("provincia")){
            createAlertDialog(getResources().getString(R.string.region_mandatory)).show();
            cancel = true;
        }

        if(cancel){
            if(focusView != null){
                focusView.requestFocus();
            }
        }else if(dataManager.getAllInfo().getUserInfo().getSaldo() < this.getTotalEnvio()){
            showSaldoInsuficiente(saldo,costApuesta, null);
        }else{
            // The summary joins name, town, postal code, region and address in that order; it is
            // shown in the confirmation and sent with the cart.
            final String summary = nombreText + " - " + locationText + " " + postalText + " " + regionText + " " + addressText;
            createConfirmDialog("¿Estás seguro de que deseas realizar el envío a la siguiente dirección?\n" + summary, new BaseActivity.ConfirmCallback() {

                @Override
                public void ok(Dialog dialog) {
                    // Starting only when no task is running keeps repeated confirmations from
                    // sending the cart twice.
                    if (envioTask == null) {
                        envioTask = new SendEnvioTask(summary, regionText);
                        showProgress();
                        envioTask.execute((Void) null);
                    }
                }

                @Override
                public boolean showProgressOnClick() {
                    return false;
                }


            }).show();
        }


    }


}
