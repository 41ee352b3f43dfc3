/*
 * Shows and edits the signed-in user's profile. onViewCreated fills the form from the session's
 * AllInfo and wires the country, phone-prefix, birthday, avatar, logout and delete-account
 * controls. saveForm validates the fields, copies them into that same UserInfo object and hands it
 * to a SaveProfileTask. Three AsyncTask subclasses (save, mail-verification sync, delete account)
 * run the service calls off the UI thread and map each checked exception to a TaskResult, which
 * their handleResult turns into a message, a logout, the maintenance screen or a navigation.
 * selectedCountry holds the phone prefix shared by the prefix picker, the stripped number shown in
 * mobile and the number rebuilt on save.
 */
package com.cydabex.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.ConfirmDialogBuilder;
import com.cydabex.activities.VerificarTelefonoActivity;
import com.cydabex.adapters.CountryListAdapter;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.TelephoneCountry;
import com.cydabex.beans.UserInfo;
import com.cydabex.services.AllInfoStore;
import com.cydabex.services.ServiceException;
import com.cydabex.services.SessionService;
import com.cydabex.services.UserService;
import com.cydabex.services.exceptions.HttpErrorException;
import com.cydabex.services.exceptions.LoginException;
import com.cydabex.services.exceptions.MaintenanceException;
import com.cydabex.utils.AvatarUtils;
import com.cydabex.utils.ImagePickerDialog;
import com.cydabex.utils.ActivitySubscriber;
import com.cydabex.utils.ObservableHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Years;

public class DatosUsuarioFragment extends BaseFragment {
    @BindView
    EditText email;
    @BindView
    EditText newpassword;
    @BindView
    EditText repeatpassword;
    @BindView
    EditText name;
    @BindView
    EditText nif;
    @BindView
    EditText surname;
    @BindView
    EditText address;
    @BindView
    EditText postalCode;
    @BindView
    EditText location;
    @BindView
    EditText region;
    @BindView
    EditText mobile;
    @BindView
    View save_button;
    @BindView
    View progress;

    @BindView
    View eliminarCuentaButton;
    @BindView
    View cerrarSesionButton;

    @BindView
    View verificar_button_edit_text;

    @BindView
    ImageView user_image;

    @BindView
    View card_user_image;

    /**
     * Performs the remote calls used here: uploadAvatar, deleteAccount, saveProfile and
     * syncProfile.
     */
    @Inject
    com.cydabex.services.UserService profileService;

    /**
     * Used only after an avatar upload, to record the new URL and return the AllInfo the avatar is
     * reloaded from.
     */
    @Inject
    AllInfoStore userInfoService;

    /**
     * Supplies the AllInfo whose UserInfo fills the form; saveForm edits that same UserInfo object
     * before sending it.
     */
    @Inject
    SessionService sessionService;

    @BindView
    EditText country;

    @BindView
    TextView birthday;

    @BindView
    EditText mobilePrefix;

    @BindView
    View verificacionMailLayout;

    @BindView
    TextView verificacionMailText;

    @BindView
    View verificarButton;

    @BindView
    TextView user_iniciales;

    @BindView
    TextView user_name_label;

    @BindView
    View campos_obligatorios;

    @BindView
    ScrollView scrollView;

    /**
     * Non-null while a save is running; saveForm and confirmDeleteAccount return at once in that
     * case. Set in saveUserInfo and cleared in SaveProfileTask.handleResult or onCancelled.
     */
    private SaveProfileTask saveTask = null;
    /**
     * Never reset to null, so the verify-mail listener decides whether it may start a new sync
     * from the task's status and cancelled flag, not from null alone.
     */
    private SyncProfileTask verifyMailTask = null;

    /**
     * Bound to the thread that creates the fragment; the tasks post toasts and the
     * phone-verification navigation through it so they run after the current callback returns.
     */
    final Handler handler = new Handler();

    /**
     * Read only in onViewCreated, so it must be set through setScrollPending before the view is
     * created to have any effect.
     */
    private boolean scrollPending = false;

    /**
     * Country whose telephone code is used as the phone prefix. It is inferred from the stored
     * number, falls back to the Settings defaults and is changed only by the prefix picker.
     */
    private TelephoneCountry selectedCountry = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent()
                .inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_datos_usuario, container, false);

        // savedInstanceState is non-null only when the fragment is recreated; restoreState keeps
        // nothing, so onViewCreated refills every field from the session anyway.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The NIF field is shown only when CurrencyFormatter.isSpain() is true; saveForm validates
        // nif only while it is visible, so hiding it also skips that check.
        if (!CurrencyFormatter.isSpain()) {
            nif.setVisibility(View.GONE);
        }

        if (scrollPending) {
            // Scrolling waits for the first global layout because getLocationOnScreen gives usable
            // coordinates only after layout; the listener removes itself so the scroll happens
            // once.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    scrollToRequiredFields();
                }
            });
        }

        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveForm();
            }
        });

        eliminarCuentaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDeleteAccount();
            }
        });

        cerrarSesionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout is confirmed first; the dialog is dismissed before logout is called on
                // the hosting activity.
                BaseActivity.ConfirmCallback callback = new BaseActivity.ConfirmCallback() {
                    @Override
                    public void ok(Dialog dialog) {
                        dialog.dismiss();
                        getBaseActivity().logout();
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return true;
                    }
                };

                Dialog dialog = getBaseActivity().showConfirm("\u00bfEst\u00e1s seguro de que deseas cambiar de usuario?", callback, false);
                dialog.setCancelable(true);
                dialog.show();
            }
        });

        // If either AllInfo or its UserInfo is missing, no listener is wired and finishWithError
        // closes the activity with a toast.
        AllInfo allInfo = sessionService.getAllInfo();

        if (allInfo != null) {

            final UserInfo user = allInfo.getUserInfo();

            if (user != null) {

                user_name_label.setText(user.getNombre());

                AvatarUtils.loadAvatar(user, user_iniciales, user_image);


                email.setText(user.getCodigo());
                name.setText(user.getNombre());
                surname.setText(user.getApellidos());
                address.setText(user.getDireccion());
                postalCode.setText(user.getCp());
                location.setText(user.getPoblacion());
                region.setText(user.getProvincia());

                // One ordered list feeds both the residence-country picker and the phone-prefix
                // picker.
                final List<TelephoneCountry> countries = TelephoneCountry.getCountriesOrderedByName();

                // Cargamos el pais de residencia
                country.setText(user.getPais());
                // The residence picker only writes the chosen country's display name into country;
                // it never touches selectedCountry, so residence and phone prefix are chosen
                // independently.
                country.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View root = getActivity().getLayoutInflater().inflate(R.layout.layout_selector_pais, null);

                        ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder();
                        dialogBuilder.setView(root);
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setTitle(DatosUsuarioFragment.this.getString(R.string.seleccionar_pais));

                        final Dialog dialog = getBaseActivity().showDialog(dialogBuilder);

                        CountryListAdapter adapter = new CountryListAdapter(countries, getBaseActivity(), new CountryListAdapter.CountrySelectedListener() {
                            @Override
                            public void onCountrySelected(TelephoneCountry pais) {
                                dialog.dismiss();
                                country.setText(pais.getDisplayCountry());
                            }
                        }, true);

                        ListView listPaises = ((ListView) root.findViewById(R.id.listPaises));

                        listPaises.setAdapter(adapter);

                        dialog.show();

                    }
                });

                // Digits of the stored number (with "+" and spaces removed) are matched against
                // each telephone code; when several codes are prefixes, the numerically larger one
                // wins. For example, if the list held codes 1 and 1242, the digits 1242555… would
                // keep 1242. The loop runs only when org.a.a.a.b_2.c accepts the stored number.
                if (org.a.a.a.b_2.c(user.getTelefono())) {
                    for (TelephoneCountry countryTmp : countries) {
                        if (user.getTelefono().replace("+", "").replace(" ", "").startsWith(String.valueOf(countryTmp.getTelephoneCode()))
                                && (selectedCountry == null || countryTmp.getTelephoneCode() > selectedCountry.getTelephoneCode())) {
                            selectedCountry = countryTmp;
                        }
                    }
                }

                // With no match, or no usable stored number, the default country and telephone
                // code from Settings are used, so selectedCountry is non-null from here on in this
                // method.
                if (selectedCountry == null) {
                    selectedCountry = new TelephoneCountry(Settings.getInstance().getDefaultCountryCode(), Settings.getInstance().getDefaultTelephoneCode());
                }

                showCountryFlag();

                // With no stored number, the SIM line number is read when READ_PHONE_STATE is
                // granted; getLine1Number can return null, and then, like a missing permission,
                // the field starts empty.
                String telephone = user.getTelefono();
                if (telephone == null || telephone.isEmpty()) {

                    if (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager telephonyManager = (TelephonyManager) getBaseActivity().getSystemService(Context.TELEPHONY_SERVICE);
                        if (telephonyManager != null && telephonyManager.getLine1Number() != null) {
                            telephone = telephonyManager.getLine1Number().replace("+", "");
                        } else {
                            telephone = "";
                        }
                    } else {
                        telephone = "";
                    }
                }

                // The prefix is removed only when the digits start with it. For example, "+34 600
                // 111 222" with code 34 gives digits "34600111222" and shows "600111222". If the
                // digits don't start with the prefix, telephone stays exactly as it was, spaces
                // and "+" included.
                if (org.a.a.a.b_2.c(telephone) && selectedCountry != null) {
                    // Eliminamos el prefijo del pais del telefono
                    String prefijo = String.valueOf(selectedCountry.getTelephoneCode());
                    String digitos = telephone.replace("+", "").replace(" ", "");
                    if (digitos.startsWith(prefijo)) {
                        telephone = digitos.substring(prefijo.length());
                    }
                }

                mobile.setText(telephone);

                nif.setText(user.getCif());

                setBirthday(user.getFechaNacimiento());
                birthday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickBirthday();
                    }
                });


                // While the mail is unverified, the inline button and the banner button share one
                // listener, and that listener starts a SyncProfileTask only if no earlier one is
                // pending or running.
                if (!user.isMailVerificado()) {

                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (verifyMailTask == null
                                    || AsyncTask.Status.FINISHED.equals(verifyMailTask.getStatus())
                                    || verifyMailTask.isCancelled()) {
                                showProgress(true);
                                verifyMailTask = new SyncProfileTask();
                                verifyMailTask.execute((Void) null);
                            }
                        }
                    };

                    verificar_button_edit_text.setVisibility(View.VISIBLE);
                    verificar_button_edit_text.setOnClickListener(onClickListener);

                    email.setCompoundDrawables(null, null, null, null);

                    // Html.fromHtml renders the address in bold; BufferType.SPANNABLE keeps the
                    // spans in the TextView.
                    String text = "El mail <b>" + user.getCodigo() + "</b> no ha sido verificado. Es tan sencillo como " +
                            "pulsar sobre el botón de 'Verificar Mail' y te enviaremos un mail con indicaciones para finalizar la verificación";
                    verificacionMailText.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
                    verificarButton.setOnClickListener(onClickListener);

                } else {
                    verificacionMailLayout.setVisibility(View.GONE);
                    verificar_button_edit_text.setVisibility(View.GONE);
                }

                // A verified phone is locked: a null key listener stops editing of mobile and the
                // prefix picker is removed, so selectedCountry stays as inferred above.
                if (user.isTelefonoVerificado()) {
                    mobile.setKeyListener(null);
                    mobilePrefix.setOnClickListener(null);
                } else {

                    mobile.setCompoundDrawables(null, null, null, null);

                    mobilePrefix.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View root = getActivity().getLayoutInflater().inflate(R.layout.layout_selector_pais, null);

                            ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder();
                            dialogBuilder.setView(root);
                            dialogBuilder.setCancelable(false);
                            dialogBuilder.setTitle(DatosUsuarioFragment.this.getString(R.string.seleccionar_pais));

                            final Dialog dialog = getBaseActivity().showDialog(dialogBuilder);

                            // Choosing a prefix here updates selectedCountry and redraws prefix
                            // and flag; the digits in mobile are left alone and are joined to the
                            // new code in saveForm.
                            CountryListAdapter adapter = new CountryListAdapter(countries, getBaseActivity(), new CountryListAdapter.CountrySelectedListener() {
                                @Override
                                public void onCountrySelected(TelephoneCountry pais) {
                                    dialog.dismiss();
                                    selectedCountry = pais;
                                    showCountryFlag();
                                }
                            });

                            ListView listPaises = ((ListView) root.findViewById(R.id.listPaises));

                            listPaises.setAdapter(adapter);

                            dialog.show();

                        }
                    });
                }

                // The chosen image is uploaded through uploadAvatar. On success the returned URL
                // is stored with updateAvatarUrl and the avatar is reloaded from the AllInfo it
                // returns; a null file does nothing.
                card_user_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ImagePickerDialog(getBaseActivity(), new ImagePickerDialog.ImagePickedListener() {
                            @Override
                            public void onImagePicked(File file) {
                                if (file != null) {
                                    showProgress(true);
                                    ObservableHelper.subscribe(
                                            profileService.uploadAvatar(file),
                                            new ActivitySubscriber<String>(getBaseActivity()) {

                                                @Override
                                                public void onSuccess(String url) {
                                                    super.onSuccess(url);
                                                    // Both outcomes hide the progress indicator after
                                                    // the subscriber base class has run its own
                                                    // handling.
                                                    showProgress(false);
                                                    Log.i("DATOS_USUARIO", "new picture url: " + url);
                                                    AllInfo allInfo = userInfoService.updateAvatarUrl(url);
                                                    AvatarUtils.loadAvatar(allInfo.getUserInfo(), user_iniciales, user_image);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    showProgress(false);
                                                }
                                            }, getBaseActivity()
                                    );
                                }
                            }
                        });
                    }
                });
            } else {
                Log.e("DATOS_USUARIO", "UserInfo is null");
                finishWithError();
            }
        } else {
            Log.e("DATOS_USUARIO", "AllInfo is null");
            finishWithError();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The save task is cancelled without interruption, so a request already sent runs to the
        // end, but onCancelled runs instead of onPostExecute and clears saveTask. The verify task
        // is cancelled with interruption. DeleteAccountTask is not kept in a field, so it is not
        // cancelled here.
        if (saveTask != null && saveTask.getStatus() != AsyncTask.Status.FINISHED) {
            saveTask.cancel(false);
        }

        if (verifyMailTask != null && verifyMailTask.getStatus() != AsyncTask.Status.FINISHED) {
            verifyMailTask.cancel(true);
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // No state is restored.
    }

    /**
     * Writes "+code" into mobilePrefix and loads the flag from assets at flags/<lowercase country
     * code>.png, so country code "ES" reads flags/es.png. The flag is sized 64×64 px with 10 px
     * padding. Any failure while opening or decoding is logged and leaves the prefix text without
     * a flag; a null selectedCountry clears the text.
     */
    private void showCountryFlag() {
        if (selectedCountry != null) {
            mobilePrefix.setText("+" + selectedCountry.getTelephoneCode());

            try {
                InputStream is = getActivity().getAssets().open("flags/" + selectedCountry.getCountryCode().toLowerCase() + ".png");
                Drawable d;
                try {
                    d = Drawable.createFromStream(is, null);
                } finally {
                    is.close();
                }
                d.setBounds(0, 0, 64, 64);
                mobilePrefix.setCompoundDrawables(d, null, null, null);
                mobilePrefix.setCompoundDrawablePadding(10);
            } catch (Exception e) {
                Log.e("Flag", "No se ha podido cargar la imagen de la bandera del pais " + selectedCountry.getCountryCode());
                e.printStackTrace();
            }
        } else {
            mobilePrefix.setText("");
        }
    }

    /**
     * Turns the required-fields marker's screen Y into a scroll offset by subtracting the action
     * bar height and the status bar height. For example, a marker at y=900 with a 168 px action
     * bar and a 72 px status bar gives scrollTo(0, 660). The status bar height is 0 when the
     * system dimen can't be found.
     */
    private void scrollToRequiredFields() {
        int[] location = new int[2];
        campos_obligatorios.getLocationOnScreen(location);

        int scrollY = location[1];

        // Resto el tamano del ActionBar
        scrollY -= (int) getResources().getDimension(R.dimen.actionbarsize);

        // Resto el tamano del status bar
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = 0;
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        scrollY -= statusHeight;

        scrollView.scrollTo(0, scrollY);
    }

    /**
     * Reached only when the session holds no user data; the toast is shown before the activity is
     * finished.
     */
    private void finishWithError() {
        Toast.makeText(getBaseActivity(), R.string.datos_usuario_user_info_vacio,
                Toast.LENGTH_SHORT).show();
        getBaseActivity().finish();
    }

    /**
     * Opens the date picker at the current birthday from the tag, or at today when none is set.
     * Today is passed as the maximum date.
     */
    public void pickBirthday() {
        Date minDate = new Date();
        Date maxDate = new Date();

        Date selectedDate = birthday.getTag() != null ? (Date) birthday.getTag() : minDate;

        DatePickerHelper.show(
                getActivity(),
                getString(R.string.birthday_label),
                selectedDate,
                maxDate,
                new Function3<Integer, Integer, Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer dia, Integer mes, Integer ano) {
                        // Year, month and day replace those of the current moment, so the time of
                        // day is the current one. The month is passed straight to Joda, which
                        // counts months from 1, so the callback must deliver a 1-based month.
                        // Setting the day last means a day that is valid in the new month is kept
                        // even if the current day doesn't exist in it.
                        Date fecha = new DateTime().withYear(ano).withMonthOfYear(mes).withDayOfMonth(dia).toDate();
                        setBirthday(fecha);
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Stores the Date in the view's tag, where pickBirthday and saveForm read it, and shows it as
     * dd/MM/yyyy with a warning under 18. Age counts only whole years, so someone who turns 18
     * tomorrow is 17 and gets the warning. A null date clears both text and tag, which later makes
     * saveForm flag the field as required.
     */
    public void setBirthday(Date date) {
        String textoDate = "";

        if (date != null) {
            textoDate = textoDate + new SimpleDateFormat("dd/MM/yyyy").format(date);

            int edad = Years.yearsBetween(new DateTime(date), new DateTime()).getYears();

            if (edad < 18) {
                textoDate = textoDate + " \u00A1Menor de 18!";
            }

        }

        birthday.setText(textoDate);
        birthday.setTag(date);
    }

    /**
     * Only has an effect when called before onViewCreated, because the flag is read there once.
     */
    public void setScrollPending(boolean scrollPending) {
        this.scrollPending = scrollPending;
    }

    /**
     * Outcome codes the three tasks map service exceptions to; each handleResult branches on them.
     */
    enum TaskResult {
        OK,
        LOGIN_INCORRECT,
        HTTP_ERROR,
        UNEXPECTED_ERROR,
        MAINTENANCE_MODE
    }

    /**
     * Ignored while a save is running. On confirmation, progress is shown and a DeleteAccountTask
     * starts; that task is not stored, so saveTask doesn't block a second confirmation.
     */
    public void confirmDeleteAccount() {
        if (saveTask != null) {
            return;
        }

        BaseActivity.ConfirmCallback callback = new BaseActivity.ConfirmCallback() {
            @Override
            public void ok(Dialog dialog) {
                dialog.dismiss();
                showProgress(true);

                new DeleteAccountTask().execute((Void) null);
            }

            @Override
            public boolean showProgressOnClick() {
                return true;
            }
        };

        Dialog dialog = getBaseActivity().showConfirm("\u00bfEst\u00e1s seguro de que deseas eliminar esta cuenta?", callback, false);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Ignored while a save is running. Every field's error is reset, then each check that fails
     * sets its error and overwrites focusView, so focus ends on the last failing check in code
     * order (birthday before name before surname, and so on).
     */
    public void saveForm() {
        if (saveTask != null) {
            return;
        }

        // Hide keyboard
        AvatarUtils.hideKeyboard(getActivity());

        // Reset errors.
        email.setError(null);
        newpassword.setError(null);
        repeatpassword.setError(null);
        name.setError(null);
        surname.setError(null);
        address.setError(null);
        postalCode.setError(null);
        location.setError(null);
        region.setError(null);
        country.setError(null);
        mobile.setError(null);
        nif.setError(null);

        // Get values
        String emailStr = email.getText().toString();
        String newpasswordStr = newpassword.getText().toString();
        String repeatpasswordStr = repeatpassword.getText().toString();
        String nameStr = name.getText().toString();
        String surnameStr = surname.getText().toString();
        String addressStr = address.getText().toString();
        String postalCodeStr = postalCode.getText().toString();
        String locationStr = location.getText().toString();
        String regionStr = region.getText().toString();
        String countryStr = country.getText().toString();
        // The telephone code digits and the typed number are joined without "+". For example, code
        // 34 and "600111222" give "34600111222", 11 characters, which passes the 9–15 length check
        // below.
        String mobileStr = (selectedCountry != null ? String.valueOf(selectedCountry.getTelephoneCode()) : "") + mobile.getText().toString();
        String nifStr = nif.getText().toString();

        View focusView = null;

        boolean cancel = false;
        boolean updatePassword = false;

        // Passwords are checked only when either field has text: a mismatch flags repeatpassword,
        // a pair that passes UserService.isValidPassword sets updatePassword, and anything else
        // flags newpassword.
        if (!TextUtils.isEmpty(newpasswordStr) || !TextUtils.isEmpty(repeatpasswordStr)) {
            if (!newpasswordStr.equals(repeatpasswordStr)) {
                repeatpassword.setError(getString(R.string.error_passwords_dont_match));
                focusView = repeatpassword;
                cancel = true;
            }
            else if (UserService.isValidPassword(newpasswordStr)) {
                updatePassword = true;
            }
            else {
                newpassword.setError(TextUtils.isEmpty(newpasswordStr) ? getString(R.string.error_field_required) : getString(R.string.error_invalid_password));
                focusView = newpassword;
                cancel = true;
            }
        }

        // Check for a valid email address.
        if (!UserService.isValidEmail(emailStr)) {
            email.setError(TextUtils.isEmpty(emailStr) ? getString(R.string.error_field_required) : getString(R.string.error_email_not_valid));
            focusView = email;
            cancel = true;
        }

        // While visible, the NIF is required and must be 8 to 13 characters long.
        if (nif.getVisibility() == View.VISIBLE) {
            // Check for a valid nif.
            if (TextUtils.isEmpty(nifStr)) {
                nif.setError(getString(R.string.error_field_required));
                focusView = nif;
                cancel = true;
            } else if (nifStr.length() < 8 || nifStr.length() > 13) {
                nif.setError(getString(R.string.error_field_size));
                focusView = nif;
                cancel = true;
            }
        }

        // Check for a valid mobile.
        if (TextUtils.isEmpty(mobile.getText())) {
            mobile.setError(getString(R.string.error_field_required));
            focusView = mobile;
            cancel = true;
        }
        else {
            if (!TextUtils.isEmpty(mobileStr) && (mobileStr.length() < 9 || mobileStr.length() > 15)) {
                mobile.setError(getString(R.string.error_field_size));
                focusView = mobile;
                cancel = true;
            }
        }

        // Check for a valid postal code.
        if (!TextUtils.isEmpty(postalCodeStr) && (postalCodeStr.length() < 5 || postalCodeStr.length() > 7)) {
            postalCode.setError(getString(R.string.error_field_size));
            focusView = postalCode;
            cancel = true;
        }

        if (TextUtils.isEmpty(surnameStr)) {
            surname.setError(getString(R.string.error_field_required));
            focusView = surname;
            cancel = true;
        }

        if (TextUtils.isEmpty(nameStr)) {
            name.setError(getString(R.string.error_field_required));
            focusView = name;
            cancel = true;
        }

        // The birthday is required, and whole years up to today must reach 18, the same rule
        // setBirthday uses for its warning.
        if (birthday.getTag() == null) {
            birthday.setError(getString(R.string.error_field_required));
            focusView = birthday;

            cancel = true;
        }
        else {
            int edad = Years.yearsBetween(new DateTime((Date) birthday.getTag()), new DateTime()).getYears();

            if (edad < 18) {
                birthday.setError(getString(R.string.anyios_18_required));
                focusView = birthday;

                cancel = true;
            }
        }

        // Every branch that sets cancel also sets focusView, so it is non-null here. Even when
        // other fields fail, a valid new password is saved on its own: only newPassword changes on
        // the session's UserInfo before it is sent.
        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView.requestFocus();

            if (updatePassword) {
                UserInfo userInfo = sessionService.getAllInfo().getUserInfo();
                userInfo.setNewPassword(newpasswordStr);
                saveUserInfo(userInfo);
            }
        }
        else {
            // The session's UserInfo is changed in place before the request, so it holds the new
            // values even if the save later fails. All values except email and password are
            // trimmed; newPassword is an empty string when no password was entered.
            UserInfo userInfo = sessionService.getAllInfo().getUserInfo();

            userInfo.setCodigo(emailStr);
            userInfo.setNewPassword(newpasswordStr);
            userInfo.setNombre(nameStr.trim());
            userInfo.setApellidos(surnameStr.trim());
            userInfo.setDireccion(addressStr.trim());
            userInfo.setCp(postalCodeStr.trim());
            userInfo.setPoblacion(locationStr.trim());
            userInfo.setProvincia(regionStr.trim());
            userInfo.setPais(countryStr.trim());
            userInfo.setTelefono(mobileStr.trim());
            userInfo.setCif(nifStr.trim());
            userInfo.setFechaNacimiento((Date) birthday.getTag());

            saveUserInfo(userInfo);
        }
    }

    /**
     * saveTask is assigned before execute, so the guards in saveForm and confirmDeleteAccount see
     * the save as running from this point on.
     */
    private void saveUserInfo(UserInfo userInfo) {
        showProgress(true);

        saveTask = new SaveProfileTask(userInfo);
        saveTask.execute((Void) null);
    }

    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean show) {

        if (show) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }


    /**
     * Deletes the account through profileService off the UI thread and reacts on the UI thread. It
     * is not tracked in saveTask.
     */
    public class DeleteAccountTask extends AsyncTask<Void, Void, TaskResult> {
        @Override
        protected TaskResult doInBackground(Void... params) {
            return runDelete(params);
        }

        @Override
        protected void onPostExecute(final TaskResult status) {
            handleResult(status);
        }

        /**
         * Each checked exception from deleteAccount maps to one TaskResult; any other exception
         * escapes doInBackground.
         */
        protected TaskResult runDelete(Void... params) {
            TaskResult result = null;
            try {
                profileService.deleteAccount();
                result = TaskResult.OK;
            } catch (LoginException e) {
                result = TaskResult.LOGIN_INCORRECT;
            } catch (HttpErrorException e) {
                result = TaskResult.HTTP_ERROR;
            } catch (ServiceException e) {
                result = TaskResult.UNEXPECTED_ERROR;
            } catch (MaintenanceException e) {
                result = TaskResult.MAINTENANCE_MODE;
            }

            return result;
        }

        /**
         * Success and a login error both end in logout, with a toast for the login error.
         * Maintenance shows the maintenance screen. HTTP_ERROR and UNEXPECTED_ERROR both post the
         * same generic error toast.
         */
        protected void handleResult(final TaskResult status) {
            showProgress(false);

            if (TaskResult.OK.equals(status)) {
                getBaseActivity().logout();

            } else if (TaskResult.LOGIN_INCORRECT.equals(status)) {
                Toast.makeText(getBaseActivity(), getString(R.string.error_http_login),
                        Toast.LENGTH_LONG).show();

                getBaseActivity().logout();

            } else if (TaskResult.MAINTENANCE_MODE.equals(status)) {
                getBaseActivity().showMaintenance();
            } else {
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        Toast.makeText(getBaseActivity(), getString(R.string.error_http),
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        protected void onCancelled() {
            saveTask = null;
            // Hides the progress indicator when the delete is cancelled.
            showProgress(false);
        }
    }

    /**
     * Sends the UserInfo passed in through profileService.saveProfile. errorMessage keeps the
     * ServiceException message so handleResult can show it.
     */
    public class SaveProfileTask extends AsyncTask<Void, Void, TaskResult> {
        UserInfo userInfo;
        String errorMessage;

        public SaveProfileTask(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        protected TaskResult doInBackground(Void... params) {
            return runSave(params);
        }

        @Override
        protected void onPostExecute(final TaskResult status) {
            handleResult(status);
        }

        /**
         * The same exception-to-result mapping as the delete task, but the ServiceException
         * message is kept for display.
         */
        protected TaskResult runSave(Void... params) {
            TaskResult result = null;
            try {
                profileService.saveProfile(userInfo);
                result = TaskResult.OK;
            } catch (LoginException e) {
                result = TaskResult.LOGIN_INCORRECT;
            } catch (HttpErrorException e) {
                result = TaskResult.HTTP_ERROR;
            } catch (ServiceException e) {
                errorMessage = e.getMessage();
                result = TaskResult.UNEXPECTED_ERROR;
            } catch (MaintenanceException e) {
                result = TaskResult.MAINTENANCE_MODE;
            }

            return result;
        }

        /**
         * saveTask is cleared first so a new save can start whatever the outcome. On success the
         * verification flags are read again from the session: an unverified phone sends the user
         * to VerificarTelefonoActivity and finishes this activity, and a verified one shows the
         * success message. UNEXPECTED_ERROR shows the server's message; HTTP_ERROR gets the
         * generic toast.
         */
        protected void handleResult(final TaskResult status) {
            saveTask = null;
            showProgress(false);

            if (TaskResult.OK.equals(status)) {

                if (!sessionService.getAllInfo().getUserInfo().isMailVerificado()) {
                    email.setCompoundDrawables(null, null, null, null);
                }

                if (!sessionService.getAllInfo().getUserInfo().isTelefonoVerificado()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getBaseActivity().startActivity(VerificarTelefonoActivity.createIntent(getBaseActivity()));
                            getBaseActivity().finish();
                        }
                    });
                } else {
                    getBaseActivity().showMessage(getString(R.string.datos_modif_ok)).show();
                }
            } else if (TaskResult.LOGIN_INCORRECT.equals(status)) {
                Toast.makeText(getBaseActivity(), getString(R.string.error_http_login),
                        Toast.LENGTH_LONG).show();

                getBaseActivity().logout();
            } else if (TaskResult.UNEXPECTED_ERROR.equals(status)) {

                getBaseActivity().showMessage(errorMessage).show();
            } else if (TaskResult.MAINTENANCE_MODE.equals(status)) {
                getBaseActivity().showMaintenance();
            } else {
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        Toast.makeText(getBaseActivity(), getString(R.string.error_http),
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        protected void onCancelled() {
            saveTask = null;
            showProgress(false);
        }
    }
    /**
     * Runs profileService.syncProfile for the verify-mail buttons. On success it shows the
     * returned text and hides the verification banner; the inline verify button stays as it is.
     */
    public class SyncProfileTask extends AsyncTask<Void, Void, TaskResult> {
        private String resultText;
        private String errorMessage;

        @Override
        protected TaskResult doInBackground(Void... params) {
            return runSync(params);
        }

        @Override
        protected void onPostExecute(final TaskResult status) {
            handleResult(status);
        }

        /**
         * resultText is set only on success and errorMessage only on ServiceException, and each is
         * read only in the matching branch of handleResult.
         */
        protected TaskResult runSync(Void... params) {
            TaskResult result;
            try {
                resultText = profileService.syncProfile();
                result = TaskResult.OK;
            } catch (LoginException e) {
                result = TaskResult.LOGIN_INCORRECT;
            } catch (HttpErrorException e) {
                result = TaskResult.HTTP_ERROR;
            } catch (ServiceException e) {
                errorMessage = e.getMessage();
                result = TaskResult.UNEXPECTED_ERROR;
            } catch (MaintenanceException e) {
                result = TaskResult.MAINTENANCE_MODE;
            }

            return result;
        }

        /**
         * Error handling mirrors SaveProfileTask: login errors log out, maintenance shows its
         * screen, and an HTTP error posts the generic toast.
         */
        protected void handleResult(final TaskResult status) {
            showProgress(false);

            if (TaskResult.OK.equals(status)) {
                getBaseActivity().showMessage(resultText).show();

                // Ocultamos los mensajes de verificacion mail
                verificacionMailLayout.setVisibility(View.GONE);
            } else if (TaskResult.LOGIN_INCORRECT.equals(status)) {
                Toast.makeText(getBaseActivity(), getString(R.string.error_http_login),
                        Toast.LENGTH_LONG).show();
                getBaseActivity().logout();
            } else if (TaskResult.UNEXPECTED_ERROR.equals(status)) {

                getBaseActivity().showMessage(errorMessage).show();
            } else if (TaskResult.MAINTENANCE_MODE.equals(status)) {
                getBaseActivity().showMaintenance();
            } else {
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        Toast.makeText(getBaseActivity(), getString(R.string.error_http),
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        protected void onCancelled() {
            showProgress(false);
        }
    }

}
