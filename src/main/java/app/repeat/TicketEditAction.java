/*
 * Lets the user edit a ticket from a bottom sheet: always its description, and also its price when
 * the draw is loteria and the bet is almanaque. showEditSheet picks the layout and title and wires
 * the save button. Only for price edits does it set up the amount selector, whose typed values are
 * pulled back into 0.01 to 9999.99. Saving hides the keyboard and runs UpdateTicketTask, which
 * calls the service in doInBackground and turns the result into a status code. onPostExecute then
 * closes the sheet and either refreshes the host, shows an error, or starts an SMS verification
 * that reruns the same update.
 */
package app.repeat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import analytics.AnalyticsService;
import events.AnalyticsEvent;
import app.binding.AmountSelectorBinding2;
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding;
import app.network.ApiException2;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import com.cydabex.services.http.ServerRequestStatus;
import app.network.VerificationRequiredException;
import app.observers.VerificationSmsDialogBuilder;
import app.services.ServiceException;
import app.services.TicketService;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.loteriaEspanya.BoletosAgrupadosDetalleActivity;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.LegacyTask;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.ToastUtils;
import dialogs.BottomSheetDialogHelper;
import dialogs2.BetTypeDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public class TicketEditAction {
    /**
     * Sheet returned by showBottomSheet; saveTicket hands it to UpdateTicketTask so it can be
     * dismissed when the update finishes.
     */
    private BetTypeDialog bottomSheet;
    /**
     * Set only for price edits, in setupAmountSelector; saveTicket reads it only when
     * editingAmount is true.
     */
    private AmountSelectorWithDecimals amountSelector;
    /**
     * Set by setupDescriptionField on both paths of showEditSheet; saveTicket reads it for the new
     * name and to hide the keyboard, so it must be set before the save button can be pressed.
     */
    private EditText descriptionField = null;

    private AnalyticsService tracker;
    private TicketService service;
    private FontManager session;
    private AbstractActivity activity;
    private Boleto boleto;
    private final String ticketId;

    public TicketEditAction(TicketService service, FontManager session, Boleto boleto, AbstractActivity activity, String ticketId, AnalyticsService tracker) {
        this.service = service;
        this.session = session;
        this.boleto = boleto;
        this.activity = activity;
        this.ticketId = ticketId;
        this.tracker = tracker;
    }

    private void setupDescriptionField(View view) {
        this.descriptionField = view.findViewById(R.id.edit_text);
        // The current ticket name is the starting text, so saving without typing keeps it.
        descriptionField.append(boleto.getDescNombre(activity.getAnalyticsTracker()));
        descriptionField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        InputFilter[] FilterArray = new InputFilter[1];
        // The single length filter caps the description at 15 characters, the prefilled name
        // included; setFilters replaces any filters the layout had set.
        FilterArray[0] = new InputFilter.LengthFilter(15);
        descriptionField.setFilters(FilterArray);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAmountSelector(View view) {
        // The loteria layout also holds the description field, so it is wired here as well.
        setupDescriptionField(view);
        amountSelector = view.findViewById(R.id.amount_selector);
        // Typed values are held to 0.01 to 9999.99 by clampAmount, while the buttons below step in
        // whole units.
        amountSelector.setMaxValueWithDecimal(9999.99);
        amountSelector.setMaxValue(10000);
        amountSelector.setValueWithDecimals(boleto.getPrecio());
        amountSelector.setMinValueWithDecimal(0.01);
        amountSelector.setStepValueWithDecimal(1.0);
        amountSelector.setEditable(true);
        AmountSelectorBinding2 binding = AmountSelectorBinding2.bind(amountSelector);
        binding.minusButton.setOnTouchListener(new RepeatTouchListener() {

            @Override
            public void onRepeat() {
                // Committing first makes a half-typed value count before stepping. A whole value
                // drops by one (5.0 to 4), while a fractional one is cut to its whole part (5.4 to
                // 5).
                amountSelector.commitTypedValue();
                double actual = amountSelector.getValueWithDecimals();
                if (actual == (long) actual){
                    amountSelector.setValueWithDecimals(new Double(actual).intValue() - 1);
                }else{
                    amountSelector.setValueWithDecimals(new Double(actual).intValue());
                }
                // Auto-repeat stops at exactly 1.0, checked after the step; a fractional start
                // such as 1.5 also lands there (1.5 to 1).
                if (amountSelector.getValueWithDecimals() == 1.0) {
                    stopRepeating(binding.minusButton);
                }
            }
        });
        binding.plusButton.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                amountSelector.commitTypedValue();
                double actual = amountSelector.getValueWithDecimals();
                // Adds one to the whole part, so both 5.0 and 5.4 become 6.
                amountSelector.setValueWithDecimals(new Double(actual).intValue() + 1);
                // Auto-repeat stops once the value is exactly 10000.0, the whole maximum set
                // above.
                if (amountSelector.getValueWithDecimals() == 10000.0) {
                    stopRepeating(binding.plusButton);
                }
            }
        });
        // Runs after every text change, so each typed amount is checked against the range.
        amountSelector.setAfterTextChangedCallback(() -> clampAmount());
    }

    private void clampAmount() {
        // Out-of-range values are reset after a 200 ms delay rather than at once; for example
        // 12000 becomes 9999.99 and 0 becomes 0.01. The typed value is committed straight away
        // either way, before any reset runs.
        if (amountSelector.getValueWithDecimals() > 9999.99) {
            new Handler().postDelayed(() -> setMaxAmount(), 200L);
        } else if (amountSelector.getValueWithDecimals() < 0.01) {
            new Handler().postDelayed(() -> setMinAmount(), 200L);
        }
        amountSelector.commitTypedValue();
    }

    public void showEditSheet() {
        tracker.trackClick(activity, new AnalyticsEvent("edit", ticketId));
        // The price is editable only in this case; every other ticket gets the plain text layout
        // with just the description.
        boolean editingAmount = boleto.getSorteo().isLoteria() && boleto.getApuesta().isAlmanaque();
        String titleEdit;
        View editView;
        if(editingAmount){
            titleEdit = CydaBexApp.strings.withKey.tickets.list.buttons.edit.action.textWithAmount;
            editView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_edit_loteria, null);
        }else{
            titleEdit = CydaBexApp.strings.withKey.tickets.list.buttons.edit.action.text;
            editView = activity.getLayoutInflater().inflate(R.layout.custom_edittext_field, null);
            setupDescriptionField(editView);
        }
        bottomSheet = BottomSheetDialogHelper.INSTANCE.showBottomSheet(activity, new BetTypeDialog.KycDialogListener() {
            @Override
            @NotNull
            public android.view.View createContentView(@NotNull CustomBottomSheetDialogBinding sheetBinding) {
                sheetBinding.title.setText(titleEdit);
                sheetBinding.handle.setVisibility(View.GONE);
                sheetBinding.okButton.setText(CydaBexApp.strings.withKey.games.play.buttonSave);
                // The save button gets this method's editingAmount, which decides whether a price
                // is sent.
                sheetBinding.okButton.setOnClickListener(it -> saveTicket(editingAmount, it));
                return editView;
            }

            @Override
            public void onShown(@NotNull BetTypeDialog dialog) {
            }

            @Override
            public void onDismissed(@NotNull BetTypeDialog dialog) {

            }

            private void saveTicket(boolean editingAmount, View it) {
                // Focus is cleared and the keyboard hidden before the task starts, so the keyboard
                // is not left open when the sheet closes.
                descriptionField.clearFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(descriptionField.getWindowToken(), 0);
                // For description-only edits the amount stays null in UpdateTicketTask and is
                // passed as null to cambiaNombre.
                Double amount = editingAmount ? amountSelector.getValueWithDecimals() : null;
                // The typed description goes in as the task's second argument, the one its
                // constructor calls ticketId and later passes to cambiaNombre.
                new UpdateTicketTask(boleto, descriptionField.getText().toString(), amount, bottomSheet).execute((Void) null);
            }
        });
        // The amount selector is wired after the sheet has been created and before it is shown.
        if(editingAmount){
            setupAmountSelector(editView);
        }
        bottomSheet.showSheet();
    }

    private void setMaxAmount() {
        amountSelector.setValueWithDecimals(9999.99);
    }

    private void setMinAmount() {
        amountSelector.setValueWithDecimals(0.01);
    }

    /**
     * Sends the edit through the service and maps each failure to a ServerRequestStatus code that
     * onPostExecute turns into UI feedback.
     */
    public class UpdateTicketTask extends LegacyTask<Void, ServerRequestStatus> {
        /**
         * Written in doInBackground and read in onPostExecute. It holds the service message for
         * UNEXPECTED_ERROR, or the seconds to retry as text for VERIFICATION_NEEDED.
         */
        private String errorMessage;
        private Boleto boleto;
        private String ticketId;
        private Double amount = null;
        private BetTypeDialog bottomSheet;


        public UpdateTicketTask(Boleto boleto, String ticketId, Double amount, BetTypeDialog bottomSheet) {
            super();
            this.boleto = boleto;
            this.ticketId = ticketId;
            if (amount != null) {
                this.amount = amount;
            }
            this.bottomSheet = bottomSheet;
        }

        // Runs the same update again once the SMS verification has been completed
        private Unit retryEdit(AbstractActivity retriedActivity) {
            // The retried update reuses this task's ticket, text, amount and sheet in a new task
            // instance.
            new UpdateTicketTask(this.boleto, this.ticketId, this.amount, this.bottomSheet).execute();
            return Unit.INSTANCE;
        }

        @Override
        public Object doInBackground(Void item, @NotNull Continuation<? super ServerRequestStatus> $completion) {
            // Each failure type maps to one status. ApiException2 gives HTTP_ERROR,
            // LoginIncorrectException gives LOGIN_INCORRECT, and ServiceException gives
            // UNEXPECTED_ERROR with its message kept. MessageException gives MAINTENANCE_MODE.
            try {
                service.cambiaNombre(boleto, ticketId, amount);
                return ServerRequestStatus.OK;
            } catch (ApiException2 exception) {

                return ServerRequestStatus.HTTP_ERROR;

            } catch (LoginIncorrectException exception) {
                return ServerRequestStatus.LOGIN_INCORRECT;
            } catch (ServiceException exception) {
                errorMessage = exception.getMessage();
                return ServerRequestStatus.UNEXPECTED_ERROR;
            } catch (MessageException exception) {
                return ServerRequestStatus.MAINTENANCE_MODE;
            } catch (VerificationRequiredException exception) {
                VerificationRequiredRestOperation operation = exception.getVerificationRestOperation();
                // The seconds to retry are kept only when both info and the value exist; for
                // example 30 is stored as "30" and parsed back to 30L in onPostExecute.
                if (operation.getInfo() != null && operation.getInfo().getSecondsToRetry() != null) {
                    errorMessage = operation.getInfo().getSecondsToRetry().toString();
                }
                return ServerRequestStatus.VERIFICATION_NEEDED;
            }

        }

        @Override
        public void onPostExecute(ServerRequestStatus response) {
            // The sheet is closed first on every outcome, errors and verification included.
            if (bottomSheet != null) {
                bottomSheet.dismiss();
            }
            if (ServerRequestStatus.OK.equals(response)) {
                // Three host types are refreshed on success, each through its own method; any
                // other host gets no refresh and no message.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).refresh(null);
                } else if (activity instanceof GroupContainerActivity) {
                    ((GroupContainerActivity) activity).forceRefresh(null);
                } else if (activity instanceof BoletosAgrupadosDetalleActivity) {
                    ((BoletosAgrupadosDetalleActivity) activity).refreshAdapter();
                }
            } else if (ServerRequestStatus.MAINTENANCE_MODE.equals(response)) {
                activity.showMaintenanceIfResumed();
            } else if (ServerRequestStatus.LOGIN_INCORRECT.equals(response)) {
                ToastUtils.makeToast(activity, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
            } else if (ServerRequestStatus.UNEXPECTED_ERROR.equals(response) && errorMessage != null) {
                ToastUtils.makeToast(activity, errorMessage, Toast.LENGTH_LONG).show();
            } else if (ServerRequestStatus.VERIFICATION_NEEDED.equals(response)) {
                // errorMessage holds the seconds to retry set in doInBackground, if any. It is parsed
                // as a long for the SMS verification dialog, whose callback reruns the edit.
                VerificationSmsDialogBuilder builder = new VerificationSmsDialogBuilder(
                        service.getAllInfoSaved2().getUserInfo(),
                        activity.getUserService(),
                        errorMessage != null ? Long.parseLong(errorMessage) : 0L,
                        activity.getEventViewModel(),
                        (retriedActivity) -> retryEdit(retriedActivity));
                builder
                        .createDialog(activity)
                        .show();
            } else {
                ToastUtils.makeToast(activity, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG).show();

            }
        }
    }
}
