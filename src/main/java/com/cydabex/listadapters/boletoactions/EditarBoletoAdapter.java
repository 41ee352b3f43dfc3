/*
 * Shows a bottom sheet for renaming a ticket. For lottery almanac tickets it also lets the user
 * change the ticket's amount. It then sends the change to the server in a background task and
 * reacts to the outcome. showEditSheet picks the title and layout, wires the text field (and, for
 * lottery tickets, the amount selector) and builds the dialog. Its save button starts
 * CambiarNombreEImporteSiNecesitaBoletoTask, whose process maps the service call's exceptions to a
 * ServerRequestStatus. onResult then dismisses the sheet and either refreshes the hosting screen,
 * shows an error, opens the maintenance screen or opens SMS verification, which can rerun the
 * task.
 */
package com.cydabex.listadapters.boletoactions;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.dialogs.BottomSheetDialogBuilder;
import com.cydabex.dialogs.customDialog.CustomBottomSheetDialog;
import com.cydabex.dialogs.verification.VerificationSmsDialogBuilder;
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding;
import com.cydabex.library.databinding.LayoutCurrencySelectorBinding;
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
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.RepeatClickListener;
import com.cydabex.utils.TaskLegacy;
import com.cydabex.utils.ToastCustomUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The editText, amountSelector and bottomSheetDialog fields are filled only inside showEditSheet,
 * and the button listeners read them later, so showEditSheet must run before any of them fire.
 */
public class EditarBoletoAdapter {

    /**
     * Sent as the origin of the analytics click recorded when the sheet opens.
     */
    private final String origin;
    private BoletosService boletosService;
    private FontsUtils fontsUtils;
    private Boleto boleto;
    private AbstractActivity activity;
    /**
     * Null until initEditText runs; both layouts must provide R.id.edit_text because the save
     * button reads it in either branch.
     */
    private EditText editText = null;
    /**
     * Only assigned for lottery tickets; the save button reads it only in that case.
     */
    private AmountSelectorWithDecimals amountSelector;
    /**
     * The save listener reads this field at click time, after create has returned, so it points at
     * the dialog built in showEditSheet.
     */
    private CustomBottomSheetDialog bottomSheetDialog;
    private AnalyticsService analyticsService;

    public EditarBoletoAdapter(BoletosService boletosService, FontsUtils fontsUtils, Boleto boleto, AbstractActivity activity, String origin, AnalyticsService analyticsService) {
        this.boletosService = boletosService;
        this.fontsUtils = fontsUtils;
        this.boleto = boleto;
        this.activity = activity;
        this.origin = origin;
        this.analyticsService = analyticsService;
    }

    /**
     * Appending the current name leaves the cursor after it; the length filter caps the name at 15
     * characters.
     */
    private void initEditText(View view) {
        editText = view.findViewById(R.id.edit_text);
        editText.append(this.boleto.getDescNombre(activity.getNameContext()));
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(15)};
        editText.setFilters(inputFilters);
    }

    /**
     * Used only for the lottery layout, which also holds the name field, so the text field is
     * wired here too.
     */
    private void initAmountSelector(View v) {

        initEditText(v);
        amountSelector = v.findViewById(R.id.amount_selector);

        amountSelector.setMaxValueWithDecimal(9999.99);
        amountSelector.setMaxValue(10_000);
        amountSelector.setValueWithDecimals(boleto.getPrecio());
        amountSelector.setMinValueWithDecimal(0.01);
        amountSelector.setStepValueWithDecimal(1.0);
        amountSelector.setEditable(true);

        LayoutCurrencySelectorBinding currencyBinding = LayoutCurrencySelectorBinding.bind(amountSelector);


        // Holding minus repeats this step: a whole value drops by one (5.0 becomes 4) while a
        // decimal value drops to its integer part (5.5 becomes 5).
        currencyBinding.minusButton.setOnTouchListener(new RepeatClickListener() {
            @Override
            public void onRepeat() {
                amountSelector.refreshValue();
                double currentValue = amountSelector.getValueWithDecimals();
                // A whole amount steps down by one; a decimal amount drops to its integer part
                if (currentValue == Math.round(currentValue)) {
                    amountSelector.setValueWithDecimals(Double.valueOf(currentValue).intValue() - 1);

                } else {
                    amountSelector.setValueWithDecimals(Double.valueOf(currentValue).intValue());
                }

                // Repeating stops only when the result is exactly 1.0, for example after 2.0 or
                // 1.5.
                if (amountSelector.getValueWithDecimals() == 1.0d) {
                    stopRepeat(currencyBinding.minusButton);
                }
            }
        });

        // Plus always moves to the integer part plus one, so 4.5 becomes 5 and 5.0 becomes 6;
        // repeating stops when the result is exactly 10000.
        currencyBinding.plusButton.setOnTouchListener(new RepeatClickListener() {
            @Override
            public void onRepeat() {
                amountSelector.refreshValue();
                double currentvalue = amountSelector.getValueWithDecimals();
                amountSelector.setValueWithDecimals(Double.valueOf(currentvalue).intValue() + 1);

                if (amountSelector.getValueWithDecimals() == 10_000.0d) {
                    stopRepeat(currencyBinding.plusButton);
                }
            }
        });

        // Every text change runs checkAmountBounds, so typed values are clamped as well as button
        // steps.
        this.amountSelector.setAfterTextChangedCallback(this::checkAmountBounds);

    }

    private void setMaxAmount() {
        amountSelector.setValueWithDecimals(9999.99);
    }

    private void setMinAmount() {
        amountSelector.setValueWithDecimals(0.01);
    }

    /**
     * An out-of-range value is replaced 200 ms later on a new Handler, so 12000 becomes 9999.99
     * and 0 becomes 0.01. refreshValue runs at once, before the delayed clamp takes effect.
     */
    private void checkAmountBounds() {
        if (amountSelector.getValueWithDecimals() > 9999.99) {
            new Handler().postDelayed(this::setMaxAmount, 200);
        } else if (amountSelector.getValueWithDecimals() < 0.01) {
            new Handler().postDelayed(this::setMinAmount, 200);
        }
        amountSelector.refreshValue();
    }

    public void showEditSheet() {
        analyticsService.trackClick(activity, new ClickInfo("edit", origin));
        String title;
        View view;
        // Lottery mode needs both the draw to be a lottery and the bet to be an almanac; any other
        // ticket only gets the name field.
        boolean isLoteria = boleto.getSorteo().isLoteria() && boleto.getApuesta().isAlmanaque();

        if (isLoteria) {
            title = CydaBexApp.strings.withKey.tickets.list.buttons.edit.action.textWithAmount;
            view = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_edit_loteria, null);
        } else {
            title = CydaBexApp.strings.withKey.tickets.list.buttons.edit.action.text;
            view = activity.getLayoutInflater().inflate(R.layout.custom_edittext_field, null);
            // For lottery tickets the name field is wired later through initAmountSelector, once
            // the dialog has been created.
            initEditText(view);
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);


        // The last argument requests focus and shows the keyboard 100 ms after that callback is
        // invoked, giving the sheet time to lay out first.
        bottomSheetDialog = BottomSheetDialogBuilder.Companion.create(activity, new CustomBottomSheetDialog.Configurator() {
            @Override
            public void onDialogCreated(CustomBottomSheetDialog dialog) {

            }

            @Override
            public void onDialogDismissed(CustomBottomSheetDialog dialog) {

            }

            @Override
            public View createContentView(CustomBottomSheetDialogBinding binding) {
                binding.title.setText(title);
                binding.handle.setVisibility(View.GONE);
                binding.okButton.setText(CydaBexApp.strings.withKey.games.play.buttonSave);
                // The keyboard is hidden before the task starts. The amount is passed only in
                // lottery mode; otherwise it is null, so the service receives just the new name.
                binding.okButton.setOnClickListener(v -> {
                    editText.clearFocus();
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    Double amount = isLoteria ? amountSelector.getValueWithDecimals() : null;
                    new CambiarNombreEImporteSiNecesitaBoletoTask(boleto, editText.getText().toString(), amount, bottomSheetDialog).start(null);
                });
                return view;
            }
        }, () -> new Handler().postDelayed(() -> {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }, 100));

        // The view was inflated above, so the selector and its buttons can be found inside it even
        // after the dialog was created around it.
        if (isLoteria) {
            initAmountSelector(view);
        }


        bottomSheetDialog.display();

    }


    /**
     * process runs the server call and only returns a status; onResult then acts on it. The task
     * reads boletosService and activity from the enclosing adapter.
     */
    public class CambiarNombreEImporteSiNecesitaBoletoTask extends TaskLegacy<Void, ServerRequestStatus> {


        private Boleto boleto;
        private String name;
        private Double amount = null;

        /**
         * Holds either a service exception's message or, for verification, the seconds to wait
         * before retrying as text.
         */
        private String errorMessage;

        private CustomBottomSheetDialog dialog;

        public CambiarNombreEImporteSiNecesitaBoletoTask(Boleto boleto, String name, Double amount, CustomBottomSheetDialog dialog) {
            this.boleto = boleto;
            this.name = name;
            if (amount != null) {
                this.amount = amount;
            }
            this.dialog = dialog;
        }

        @Override
        public ServerRequestStatus process(Void unused, Continuation<? super ServerRequestStatus> $completion) {

            try {
                boletosService.changeBoletoName(boleto, name, amount);
                return ServerRequestStatus.OK;
            } catch (HttpException e) {
                return ServerRequestStatus.HTTP_ERROR;
            } catch (HttpLoginException e) {
                return ServerRequestStatus.LOGIN_INCORRECT;
            } catch (ServiceException e) {
                errorMessage = e.getMessage();
                return ServerRequestStatus.UNEXPECTED_ERROR;
            } catch (CydaBexMaintenanceException ex) {
                return ServerRequestStatus.MAINTENANCE_MODE;
            } catch (VerificationRequiredException ex) {
                VerificationRequiredRestOperation verificationRestOperation = ex.getVerificationRestOperation();
                // The seconds to wait before retrying are passed on to the verification dialog
                if (verificationRestOperation.getInfo() != null && verificationRestOperation.getInfo().getSecondsToRetry() != null) {
                    errorMessage = verificationRestOperation.getInfo().getSecondsToRetry().toString();
                }
                return ServerRequestStatus.VERIFICATION_NEEDED;

            }
        }

        @Override
        public void onResult(ServerRequestStatus result) {
            // The sheet is dismissed whatever the result, so a failed save closes it too.
            if (dialog != null) {
                dialog.dismiss();
            }
            if (ServerRequestStatus.OK.equals(result)) {
                // Only these three screen types are refreshed; on any other activity a successful
                // save shows nothing.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).refreshBoletos(null);
                } else if (activity instanceof GroupContainerActivity) {
                    ((GroupContainerActivity) activity).refreshGroupBoletos(null);
                } else if (activity instanceof BoletosAgrupadosDetalleActivity) {
                    ((BoletosAgrupadosDetalleActivity) activity).refreshBoletosAgrupados();
                }
            } else if (ServerRequestStatus.MAINTENANCE_MODE.equals(result)) {
                activity.showMaintenanceIfResumed();
            } else if (ServerRequestStatus.LOGIN_INCORRECT.equals(result)) {
                ToastCustomUtils.makeToast(activity, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
            } else if (ServerRequestStatus.UNEXPECTED_ERROR.equals(result) && errorMessage != null) {
                ToastCustomUtils.makeToast(activity, errorMessage, Toast.LENGTH_LONG).show();
            } else if (ServerRequestStatus.VERIFICATION_NEEDED.equals(result)) {
                // The wait time is parsed back from errorMessage, or is 0 when the server sent
                // none. The dialog's callback reruns the same request through retry.
                new VerificationSmsDialogBuilder(boletosService.getAllInfoSaved2().getUserInfo(), activity.getUserService(),
                        errorMessage != null ? Long.parseLong(errorMessage) : 0L, activity.getViewModelExceptionManager(),
                        activity -> retry(activity)).build(activity).show();
            } else {
                ToastCustomUtils.makeToast(activity, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG).show();
            }


        }

        /**
         * Starts a new task with the same ticket, name, amount and dialog; Unit is returned
         * because the verification callback expects a Kotlin function result.
         */
        private Unit retry(AbstractActivity activity) {
            new CambiarNombreEImporteSiNecesitaBoletoTask(boleto, name, amount, dialog).execute();
            return Unit.INSTANCE;
        }

    }

}
