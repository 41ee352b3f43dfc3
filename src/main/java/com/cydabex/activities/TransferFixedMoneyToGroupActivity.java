/*
 * Shows the add-funds screen for one group. It sets the user's balance against the credit the
 * group requires to join, explains how that figure is made up, and offers an auto-credit amount
 * selector. onCreate rebuilds the group from the id placed in the intent by createIntent and reads
 * the balance from the session. It then either shows a self-exclusion state with the button
 * disabled, or wires up the info panel, the add-funds button and the selector. Pressing the button
 * saves the auto-credit amount, then, sometimes after a confirmation dialog, runs
 * fetchGroupAndCheckLimit against the server. A load result from request 47 refreshes the balance
 * and opens a success dialog whose confirm action retries that same server call.
 */
package com.cydabex.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.groups.BoletoPublicAppInfo;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.i18n.StringsWithI18n;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import app.binding.AmountSelectorBinding2;
import app.binding.TransferFixedMoneyGroupBinding;

import app.dialogs.LoadSuccessDialog;

import app.network.RestOperationException;

import app.elroro.ElroRoService;

import dialogs2.ConfirmCallback;
import dialogs2.CustomDialog;

import logging.Logger;

import com.cydabex.dialogs.groups.ConfirmTransferMoneyToGroupDialogBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import rx.SingleSubscriber;

public class TransferFixedMoneyToGroupActivity extends AbstractActivity {

    private static final String TAG = "TransferFixedMoneyToGroupActivity";
    private TransferFixedMoneyGroupBinding binding;
    /**
     * Boxed user balance, read from the session in onCreate and again in onAllInfoRefreshed;
     * onAddFundsClicked unboxes it for the comparison and it is passed on to showGroupInfo.
     */
    private Double balance;
    /**
     * Credit the group requires to join, taken once in onCreate; it is compared with balance,
     * shown on screen and formatted into the load-success message.
     */
    private double requiredCredit;
    /**
     * Stored group details resolved from the intent's group id; onCreate finishes the activity
     * before any listener is set when it cannot be found, and later handlers read it without a
     * null check.
     */
    private GroupExtendedInfo groupInfo;
    /**
     * Set only by showLoadSuccessDialog, and dismissDialog relies on that having happened.
     */
    private CustomDialog dialog;

    /**
     * Only the group id travels in the intent; onCreate looks the full group up again from stored
     * data.
     */
    public static Intent createIntent(Context context, GroupInfoBase group) {
        final Intent intent = new Intent(context, TransferFixedMoneyToGroupActivity.class);
        intent.putExtra("GROUP_ID", group.getId());
        return intent;
    }

    /**
     * Asks the server about transfers pending for the current user in this group, showing a
     * progress dialog and bound to this activity's lifecycle. Success with no exceeded limit ends
     * the screen with RESULT_OK, while an exceeded limit keeps it open and shows the limit dialog
     * instead.
     */
    private void fetchGroupAndCheckLimit() {
        RxUtils.subscribeBoundToActivity(officeLookup.transfersBalancePendingForMeSingle2(groupInfo.getId()), new ProgressSubscriber<GroupExtendedInfo>(this, new Dialog(this)) {
            @Override
            public void onSuccess(GroupExtendedInfo g) {
                super.onSuccess(g);
                if (g.getExceededLimit() != null ) {
                    showGroupLimitDialog(g);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error whose REST operation carries the load-funds URL opens the group info
                // flow with the current figures and returns early, skipping the progress
                // subscriber's default error handling; every other error falls through to that
                // default handling.
                if (e instanceof RestOperationException) {
                    if (((RestOperationException) e).getRestOperation().hasUrlToShow() &&
                            ((RestOperationException) e).getRestOperation().getUrl().equals("cydabex://cargar")
                    ) {
                        showGroupInfo(balance, requiredCredit, groupInfo, null);
                        return;
                    }
                }
                super.onError(e);
            }
        }, TransferFixedMoneyToGroupActivity.this);
    }

    /**
     * The ConfirmTransferMoneyToGroupDialogBuilder callback returns Unit. Confirming triggers the same server
     * call as the direct path.
     */
    private Unit onDialogConfirmed(AbstractActivity dialogActivity) {
        fetchGroupAndCheckLimit();
        return Unit.INSTANCE;
    }

    /**
     * Callback of the sharing warning: it switches the selector back off, and the view refresh
     * then resets the amount to 0.
     */
    private void onAutoCreditDisabled() {
        binding.autoCreditSection.autoCreditSelector.setSelected(false);
        updateAutoCreditView();
    }

    /**
     * Called by the selector listener set in onCreate. Turning auto-credit on for a group that is
     * not in withdraw-required mode shows a warning whose callback turns it off again. The view is
     * refreshed straight away in every case, so the amount selector appears while the warning is
     * still open.
     */
    private void onAutoCreditToggled(boolean newValue) {
        if (newValue && !groupInfo.isWithdrawRequiredMode()) {
            getDialogFactory().createWarningBeforeSharingDialog(
                    () -> onAutoCreditDisabled()
            ).show();
        }
        updateAutoCreditView();
    }

    /**
     * Confirm action of the load-success dialog: once money has been loaded, it retries the same
     * server call as the add-funds button.
     */
    private Unit onLoadConfirmed() {
        fetchGroupAndCheckLimit();
        return Unit.INSTANCE;
    }

    private Unit onLoadDismissed() {
        dismissDialog();
        return Unit.INSTANCE;
    }

    /**
     * Shows the amount selector only while auto-credit is on. When on, it starts from the
     * profile's saved maximum truncated to a whole number (12.7 becomes 12), or from 5 when none
     * is saved or it is zero. When off, the value is set to 0, which is the amount
     * updateAutoCredit then sends.
     */
    private void updateAutoCreditView() {
        final boolean isAutocreditActivated = binding.autoCreditSection.autoCreditSelector.getSelectedStatus();
        binding.autoCreditSection.amountSelector.setVisibility(isAutocreditActivated ? View.VISIBLE : View.GONE);
        if (isAutocreditActivated) {
            binding.autoCreditSection.amountSelector.setTitleText(CydaBexApp.strings.withKey.global.maxAmount);
            if (groupInfo.getProfileInfo().getAutoCreditMaxAmount() == null || groupInfo.getProfileInfo().getAutoCreditMaxAmount().doubleValue() == 0.0) {
                binding.autoCreditSection.amountSelector.setValueWithDecimals(5);
            } else {
                binding.autoCreditSection.amountSelector.setValueWithDecimals(groupInfo.getProfileInfo().getAutoCreditMaxAmount().intValue());
            }
        } else {
            binding.autoCreditSection.amountSelector.setValueWithDecimals(0);
        }
    }

    /**
     * Used for self-excluded users: it hides the form and the auto-credit section, shows the
     * exclusion message and disables the button with its listener removed, so no transfer can
     * start here. The balances are still shown.
     */
    private void showExcludedState() {
        binding.contentContainer.setVisibility(View.GONE);
        binding.autoCreditSection.autoCreditContent.setVisibility(View.GONE);
        binding.exclusionContainer.setVisibility(View.VISIBLE);

        final String errorText;
        // An undefined exclusion period has no end date to show, so the message without a date is
        // used; otherwise the stored date fills the "date" placeholder.
        if (preferences.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())) {
            errorText = CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusionWithoutDate;
        } else {
            errorText = CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusionWithDate,
                    Collections.singletonMap("date", preferences.getUserElroRoDate())
            );
        }
        binding.exclusionMessage.bindInfo(errorText, null);
        binding.addFundsButton.setEnabled(false);
        binding.addFundsButton.setOnClickListener(null);
        updateBalanceViews();
    }

    /**
     * Shared by onCreate, the excluded state and onAllInfoRefreshed, so both figures always follow
     * the current field values.
     */
    private void updateBalanceViews() {
        binding.balanceView.setBalance(balance);
        binding.saldoGroupTabView.setAmount(requiredCredit);
    }

    /**
     * With enough balance and the preference set, a confirmation dialog comes first and its
     * confirm callback runs fetchGroupAndCheckLimit; in every other case that call runs at once.
     * For example, balance 20 against 15 required with the preference on shows the dialog, while
     * balance 10 against 15 goes straight to the server.
     */
    public void onAddFundsClicked() {
        if (balance >= requiredCredit) {
            if (preferences.showTransferMoneyGroup()) {
                new ConfirmTransferMoneyToGroupDialogBuilder(requiredCredit, preferencesService, TransferFixedMoneyToGroupActivity.this, this::onDialogConfirmed, false).build().show();
            } else {
                fetchGroupAndCheckLimit();
            }

        } else {
            fetchGroupAndCheckLimit();
        }
    }


    /**
     * The message is built from requiredCredit with two decimals, not from amountLoaded, which the
     * dialog receives separately along with the balance as text. The dialog is kept in the field
     * so its dismiss callback can close it.
     */
    public void showLoadSuccessDialog(double amountLoaded) {
        Logger.info(TAG, "showDialogCargaOK");

        final String text = CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.payments.load.success.actionTransferToGroup,
                Collections.singletonMap("amount", moneyFormatter.formatCurrencyWithDecimals(requiredCredit, 2))
        );
        dialog = new LoadSuccessDialog(this, typefaceLoader, text, this::onLoadConfirmed, this::onLoadDismissed, balance.toString(), amountLoaded, false).buildDialog();

        dialog.show();
    }

    /**
     * Sends the selector's current amount as the member's auto-credit maximum and resends the
     * saved mute-chat and mute-push settings unchanged. The outcome is only logged, so a failure
     * does not stop the add-funds flow that the button starts next.
     */
    protected void updateAutoCredit() {
        final double newAmount = binding.autoCreditSection.amountSelector.getValueWithDecimals();
        RxUtils.subscribe(officeLookup.updateGroupMemberProfileSingle2(groupInfo, groupInfo.getProfileInfo().getMuteChat(), groupInfo.getProfileInfo().getMutePush(), newAmount), new SingleSubscriber<GroupExtendedInfo>() {
            @Override
            public void onSuccess(GroupExtendedInfo value) {
                Logger.INSTANCE.log(TAG, "Group autoCredit updated to " + newAmount);
            }

            @Override
            public void onError(Throwable error) {
                Logger.INSTANCE.log(TAG, "Problem updating autoCredit");
            }
        });
    }

    /**
     * After a refresh, for example the one started in onActivityResult, the balance field and both
     * balance views take the newest session value.
     */
    @Override
    public void onAllInfoRefreshed() {
        super.onAllInfoRefreshed();
        balance = session.getAllInfoSaved().getUserInfo().getSaldo();
        updateBalanceViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 47 for request 47 counts as a completed load. In that case the
        // balance is refreshed and the success dialog shows the loaded amount from the SALDO_KEY
        // extra, or 0 when it is absent. The superclass still receives every result.
        if (requestCode == 47) {
            if (resultCode == 47) {
                refreshAllInfo();
                showLoadSuccessDialog(data.getDoubleExtra("SALDO_KEY", 0));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        setTheme(userProfileService.getTheme2(true));

        binding = TransferFixedMoneyGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing or negative id leaves groupInfo null, which ends the activity just below.
        if (getIntent() != null) {
            long groupId = getIntent().getLongExtra("GROUP_ID", -1L);
            if (groupId >= 0) {
                groupInfo = officeLookup.obtainStoredGroupExtendedInfo2(groupId);
            }
        }

        if (groupInfo == null) {
            Logger.warning(TAG, "groupExtendedInfo is null");
            finish();
            return;
        }

        // The balance comes from the saved session data, so the screen cannot be built without it.
        if (session.getAllInfoSaved() == null) {
            Logger.warning(TAG, "allInfoSaved is null");
            finish();
            return;
        }
        Map<String, String> placeholders = Collections.singletonMap("groupName", groupInfo.getName());
        setupDefaultToolbar(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.free.addFunds.title, placeholders), binding.toolbar.getRoot());

        balance = session.getAllInfoSaved().getUserInfo().getSaldo();
        requiredCredit = groupInfo.getBalanceStatus().getCreditRequiredToJoin();

        if (isSelfExcluded()) {
            showExcludedState();
        } else {
            // The notice is shown when the group is not in withdraw-required mode or the user has
            // no pending transfer, and its OK button closes the screen. Setup below still runs
            // because showing a dialog does not block.
            if (!groupInfo.isWithdrawRequiredMode() || !groupInfo.iHavePendingTransfer()) {
                createDialogWithListener(CydaBexApp.strings.withKey.groups.detail.balance.movements.noPendingFunds, new ConfirmCallback() {
                    @Override
                    public void ok(Dialog dialog) {
                        finish();
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return false;
                    }
                }, true).show();
            }

            binding.addFundsButton.setText(CydaBexApp.strings.withKey.groups.detail.statusBanner.actionButton.addFunds);
            // Each press first saves the auto-credit amount and then starts the transfer flow.
            binding.addFundsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateAutoCredit();
                    onAddFundsClicked();
                }
            });
            binding.addFundsButton.setEnabled(true);

            binding.requiredCreditText.setText(moneyFormatter.formatCurrency(requiredCredit));
            binding.infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.toggleVisibility(binding.extraInfoContainer);
                }
            });


            // Sum of the paid prices of the group's tickets. Tickets without a paid price are
            // skipped, and an empty list gives 0.
            Double activeTicketsPrice = 0.0;
            for (BoletoPublicAppInfo ticket : groupInfo.getBalanceStatus().getGroupBoletos()) {
                if (ticket.getPrecioPagado() != null) {
                    activeTicketsPrice += ticket.getPrecioPagado();
                }
            }
            // Same figure as requiredCredit, shown as a minimum.
            binding.minimumCreditText.setText(">= " + moneyFormatter.formatCurrency(groupInfo.getBalanceStatus().getCreditRequiredToJoin().doubleValue()));
            Map<String, String> extraInformationPlaceholders = new HashMap<>();
            extraInformationPlaceholders.put("groupBalance", moneyFormatter.formatCurrency(groupInfo.getBalance()));
            extraInformationPlaceholders.put("activeTicketsTotalPrice", moneyFormatter.formatCurrency(activeTicketsPrice));
            extraInformationPlaceholders.put("activeTicketsCount", Integer.toString(groupInfo.getBalanceStatus().getGroupBoletosCount()));
            String formulaStr = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.landing.managed.middle.extraInformation.formula.numerator,
                    extraInformationPlaceholders
            );

            // The provisional prizes term is appended to the numerator only when it is present and
            // above 0.
            if (groupInfo.getBalanceStatus().getPrizesProvisional() != null && groupInfo.getBalanceStatus().getPrizesProvisional() > 0) {

                formulaStr += CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.landing.managed.middle.extraInformation.optionalFormula,
                        Collections.singletonMap("n", moneyFormatter.formatCurrency(groupInfo.getBalanceStatus().getPrizesProvisional()))
                );

            }
            binding.formulaNumeratorText.setText(formulaStr);

            binding.formulaDenominatorText.setText(
                    CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.landing.managed.middle.extraInformation.formula.denominator,
                            Collections.singletonMap("groupActiveMembersCount", Integer.toString(groupInfo.getNumMembersActive()))
                    )
            );

            // updateBalanceViews runs right after and sets this view again from the balance field,
            // so that value is the one finally shown.
            binding.balanceView.setBalance(session.getAllInfoSaved2().getUserInfo().getSaldo());

            updateBalanceViews();
            // A saved maximum of 12.7 gives 12 and turns the switch on, while null or anything
            // below 1 gives 0 and leaves it off.
            final int currentAmount = groupInfo.getProfileInfo().getAutoCreditMaxAmount() != null ? groupInfo.getProfileInfo().getAutoCreditMaxAmount().intValue() : 0;
            boolean isAutocreditActivated = currentAmount > 0;
            binding.autoCreditSection.getRoot().setVisibility(View.VISIBLE);
            binding.autoCreditSection.autoCreditSelector.setSelected(isAutocreditActivated);
            binding.autoCreditSection.autoCreditSelector.setOnSelectorChangedListener((selectorInput) -> {
                onAutoCreditToggled(selectorInput);
            });
            // The minus handler below reads this minimum back to decide when to stop repeating.
            binding.autoCreditSection.amountSelector.setStepValue(5);
            binding.autoCreditSection.amountSelector.setMinValue(5);
            // updateAutoCreditView runs just after and sets the value again from the switch state,
            // so it decides the starting amount.
            binding.autoCreditSection.amountSelector.setValueWithDecimals(currentAmount);
            updateAutoCreditView();
            // Binds to the selector's inner views so the amount text can be styled and the minus
            // and plus buttons can get repeat-while-held listeners.
            AmountSelectorBinding2 amountSelector = AmountSelectorBinding2.bind(binding.autoCreditSection.amountSelector);
            amountSelector.amountText.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM));
            amountSelector.minusButton.setOnTouchListener(new RepeatTouchListener() {

                @Override
                public void onRepeat() {
                    // Steps of 1 up to 5, steps of 5 above
                    double valueBeforeChange = binding.autoCreditSection.amountSelector.getValueWithDecimals();
                    // Worked example for one step down: 12 uses step 5, 12/5 = 2.4, not whole, so
                    // it becomes 5 * 2 = 10. 10 gives 10/5 = 2, whole, so it becomes 5 * (2 - 1) =
                    // 5. 5 uses step 1 and becomes 4.
                    double stepToApply = valueBeforeChange <= 5 ? 1 : 5;
                    // diff counts how many steps fit in the current value, and it is whole exactly
                    // when the value sits on a step boundary.
                    double diff = valueBeforeChange / stepToApply;
                    int truncatedDiv = Double.valueOf(diff).intValue();
                    double newAmount;
                    // On a boundary the value drops one full step; between boundaries it drops to
                    // the boundary below.
                    if (diff == Math.round(diff)) {
                        newAmount = stepToApply * (truncatedDiv - 1);
                    } else {
                        newAmount = stepToApply * truncatedDiv;
                    }
                    // Read before the new value is set, so the correction matches the step size
                    // used for this change.
                    int decreasingValueCorrectionIfMinLimit = binding.autoCreditSection.amountSelector.getValueWithDecimals() <= 5 ? 1 : 5;
                    binding.autoCreditSection.amountSelector.setValueWithDecimals(newAmount);
                    // Stops the repeat once one more step would go under the minimum. From 10 the
                    // correction is 5 and the new value is 5, and 5 - 5 = 0 is below the minimum
                    // of 5, so holding stops. From 15 the new value is 10, and 10 - 5 = 5 is not
                    // below 5, so it continues.
                    if (Double.valueOf(binding.autoCreditSection.amountSelector.getValueWithDecimals()).intValue() - decreasingValueCorrectionIfMinLimit < binding.autoCreditSection.amountSelector.getMinValue()) {
                        stopRepeating(amountSelector.minusButton);
                    }
                }
            });

            amountSelector.plusButton.setOnTouchListener(new RepeatTouchListener() {

                @Override
                public void onRepeat() {
                    double valueBeforeChange = binding.autoCreditSection.amountSelector.getValueWithDecimals();
                    // Below 5 the value rises by 1, and from 5 up it snaps to the next multiple of
                    // 5. So 4 becomes 5, 5 becomes 10, and 7 becomes 10.
                    double stepToApply = valueBeforeChange < 5 ? 1 : 5;
                    double diff = valueBeforeChange / stepToApply;
                    int truncatedDiv = Double.valueOf(diff).intValue();
                    // Unlike the minus handler, this one never calls stopRepeating, so holding the
                    // button keeps raising the value.
                    double newAmount = stepToApply * (truncatedDiv + 1);
                    binding.autoCreditSection.amountSelector.setValueWithDecimals(newAmount);
                }
            });
        }


    }

    /**
     * Assumes showLoadSuccessDialog has already run, since that is the only place dialog is set.
     */
    private void dismissDialog() {
        dialog.dismiss();
    }

}
