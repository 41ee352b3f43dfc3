/*
 * Lets the user move money from their own balance into a group and asks the other members to add
 * funds, or skip the transfer for now when the group was just created. onCreate reads the group id
 * and creation flag from the intent, loads the group from a stored copy or the network, then
 * setupMembers builds the member grid and the warning text. Each amount change goes through
 * refreshAmountViews, which also rewires the action button. onTransferClicked leads to
 * submitTransfer, whose result either finishes with a result code or reopens the group screen; the
 * load-funds flow returns through onActivityResult and can resubmit.
 */
package com.cydabex.activities;

import app.adapters.GroupMembersAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.activity.OnBackPressedCallback;

import app.binding.AmountSelectorBinding2;
import app.binding.GroupTransferBinding;
import app.dialogs.LoadSuccessDialog;
import app.network.RestOperationException;
import app.elroro.ElroRoService;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.usersSelector.GroupMembersSelectorActivity;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import com.cydabex.dialogs.groups.ConfirmTransferMoneyToGroupDialogBuilder;

import dialogs2.CustomDialog;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * In creation mode most ways out (later button, back press, a successful transfer or member
 * selection) open GroupContainerActivity for the group before finishing, instead of returning a
 * result to the caller.
 */
public class TransferAndRequestMoneyToGroupActivity extends AbstractActivity {

    /**
     * User balance from the session, set in onCreate and replaced in onAllInfoRefreshed;
     * onTransferClicked compares it with the amount.
     */
    private Double balance;
    private boolean creationMode;

    private GroupTransferBinding binding;
    /**
     * Amount the user typed or stepped, kept in sync with the amount view by onAmountChanged and
     * the plus and minus listeners.
     */
    private double amount = 0;
    /**
     * True when setupMembers filled the alert text; refreshAmountViews shows the alert only when
     * this holds and the amount is above zero.
     */
    private boolean warningsShown;
    private int numColumns = 4;
    private GroupExtendedInfo groupInfo;
    private GroupMembersAdapter membersAdapter;
    /**
     * Set only by showLoadSuccessDialog; dismissLoadDialog expects it to be set.
     */
    private CustomDialog loadDialog;
    /**
     * The two extras written here are the ones onCreate reads; without GROUP_ID the id defaults to
     * -1 and no group is loaded.
     */
    public static Intent createIntent(Activity activity, long groupId, boolean creationMode) {
        Intent i = new Intent(activity, TransferAndRequestMoneyToGroupActivity.class);
        i.putExtra("GROUP_ID", groupId);
        i.putExtra("CREATION_MODE", creationMode);
        return i;
    }

    /**
     * Called from refreshAmountViews after every amount change, so text, enabled state and
     * listener always follow the current amount. With amount 0 outside creation mode the button is
     * disabled; with amount 0 in creation mode it stays enabled and skips the transfer.
     */
    private void updateActionButton() {
        binding.withdrawButton.setEnabled(amount > 0 || creationMode);

        if (creationMode && amount <= 0) {
            binding.withdrawButton.setText(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.footer.button.later);

            binding.withdrawButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    startActivity(GroupContainerActivity.createIntent(TransferAndRequestMoneyToGroupActivity.this, groupInfo.getId()));
                    finish();
                }
            });
        } else {
            binding.withdrawButton.setText(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.footer.button.now);

            binding.withdrawButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTransferClicked();
                }
            });
        }
    }

    /**
     * Copies the member list so removing the current user does not touch groupInfo; only the first
     * entry whose client id matches the session user is removed.
     */
    private void setupMembers() {
        List<GroupMemberUserInfo> memberUserInfos = new ArrayList<>(groupInfo.getAllMembers());
        for (GroupMemberUserInfo memberUserInfo : memberUserInfos) {
            if (memberUserInfo.getClientId().equals(getSession().getAllInfoSaved().getUserInfo().getId())) {
                memberUserInfos.remove(memberUserInfo);
                break;
            }
        }

        // In creation mode the empty state has no action button and is disabled, so the member
        // selector can only be opened outside creation mode.
        if (memberUserInfos.isEmpty()) {
            binding.emptyContainer.setVisibility(View.VISIBLE);
            binding.membersSection.setVisibility(View.GONE);
            binding.emptyActionButton.setVisibility(creationMode ? View.GONE : View.VISIBLE);
            binding.emptyContainer.setEnabled(!creationMode);
        } else {
            binding.emptyContainer.setVisibility(View.GONE);
            binding.membersSection.setVisibility(View.VISIBLE);
        }
        membersAdapter = new GroupMembersAdapter(memberUserInfos, this, true, true, false);

        binding.membersGrid.setAdapter(membersAdapter);
        binding.membersGrid.setChoiceMode(AbsListView.CHOICE_MODE_NONE);


        // Picks one of three adaptive templates by whether the group has a positive balance,
        // active tickets, or both; each template gets the member part plus the parts that apply.
        // With neither, no text is set and warningsShown is false.
        warningsShown = true;
        Map<String, String> params = new HashMap<>();

        if (groupInfo.getBalance() > 0 && groupInfo.getBalanceStatus().getActiveBoletosCount() > 0) {
            putPartBalanceWarning(params);
            putPartTicketWarning(params);
            putPartMembersWarning(params);
            binding.repartirAlertText.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.warning.bothAdaptive, params));
        } else if (groupInfo.getBalance() > 0) {
            putPartBalanceWarning(params);
            putPartMembersWarning(params);
            binding.repartirAlertText.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.warning.onlyFundsAdaptive, params));
        } else if (groupInfo.getBalanceStatus().getActiveBoletosCount() > 0) {
            putPartTicketWarning(params);
            putPartMembersWarning(params);
            binding.repartirAlertText.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.warning.onlyTicketsAdaptive, params));
        } else {
            warningsShown = false;
        }


    }

    /**
     * The session saldo is set on saldoTabView first, then refreshBalanceViews sets the same view
     * from the balance field, so that field is what stays shown.
     */
    private void refreshAmountViews() {
        binding.saldoTabView.setBalance(session.getAllInfoSaved2().getUserInfo().getSaldo());
        refreshBalanceViews();

        // When the group arrives after onCreate, setupMembers runs after this check, so the alert
        // only appears at the next call here.
        if (amount > 0 && warningsShown) {
            binding.repartirAlertText.setVisibility(View.VISIBLE);
            binding.repartirAlertTextDivider.setVisibility(View.VISIBLE);
        } else {

            binding.repartirAlertText.setVisibility(View.GONE);
            binding.repartirAlertTextDivider.setVisibility(View.GONE);
        }
        binding.amount.setValueWithDecimals(amount);
        updateActionButton();
    }

    /**
     * The progress subscriber gets a fresh Dialog and is bound to this activity through RxUtils.
     */
    private void submitTransfer() {
        RxUtils.subscribeWithActivity(officeLookup.transferCycleSingle(groupInfo, amount), new ProgressSubscriber<GroupExtendedInfo>(TransferAndRequestMoneyToGroupActivity.this, new Dialog(TransferAndRequestMoneyToGroupActivity.this)) {
            @Override
            public void onSuccess(GroupExtendedInfo info) {
                super.onSuccess(info);

                // A response carrying an exceeded limit is not treated as completion: the activity
                // stays open and shows the limit dialog.
                if (info.getExceededLimit() != null) {
                    showGroupLimitDialog(info);
                } else {
                    if (creationMode) {
                        Intent intent = GroupContainerActivity.createIntent(TransferAndRequestMoneyToGroupActivity.this, groupInfo.getId());
                        startActivity(intent);
                        finish();
                    } else {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof RestOperationException && ((RestOperationException) e).getRestOperation().hasUrlToShow() && ((RestOperationException) e).getRestOperation().getUrl().equals("cydabex://cargar")) {
                    showGroupInfo(balance, amount, groupInfo, null);
                } else {
                    super.onError(e);
                }
            }
        } ,this);
    }

    /**
     * Callback for the confirmation dialog; it ignores the activity argument and returns Unit as
     * the builder's function type needs.
     */
    private Unit onSubmitConfirmed(AbstractActivity activity) {
        submitTransfer();
        return Unit.INSTANCE;
    }

    /**
     * The typed value is committed first so getValueWithDecimals reads what the user entered, not
     * a stale value.
     */
    private void onAmountChanged() {
        binding.amount.commitTypedValue();
        amount = binding.amount.getValueWithDecimals();

        refreshAmountViews();
    }

    /**
     * Confirming the load success dialog retries the same transfer with the current amount.
     */
    private Unit onLoadConfirmed() {
        submitTransfer();

        return Unit.INSTANCE;
    }

    private Unit onLoadDismissed() {
        dismissLoadDialog();
        return Unit.INSTANCE;
    }

    private void putPartBalanceWarning(Map<String, String> params) {
        // The plural form is chosen by the balance cut to an int, for example 0.5 selects the form
        // for 0, while the shown text uses the full formatted currency value.
        params.put("partBalance", CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.warning.partBalance, groupInfo.getBalance().intValue(), Collections.singletonMap("groupBalance", moneyFormatter.formatCurrency(groupInfo.getBalance()))));
    }

    private void putPartMembersWarning(Map<String, String> params) {
        // The plural form follows the size of the active member list, while the shown count comes
        // from getNumMembersActive.
        params.put("partGroupMember", CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.warning.partGroupMember, groupInfo.getMembersActive().size(), Collections.singletonMap("activeMembersCount", String.valueOf(groupInfo.getNumMembersActive()))));
    }

    /**
     * Replaces the card section with the exclusion notice and leaves the action button disabled
     * with no listener; onCreate returns right after this, so no amount or member wiring happens.
     */
    private void showElroRo() {
        binding.sectionTarjeta.setVisibility(View.GONE);
        binding.infoExclusionLayout.setVisibility(View.VISIBLE);
        String message;
        // The UNDEFINED period has no end date, so the message without a date is used; any other
        // type takes the stored date as its placeholder.
        if (preferences.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())) {
            message = CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusionWithoutDate;
        } else {
            message = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusionWithDate, Collections.singletonMap("date", preferences.getUserElroRoDate()));
        }

        binding.exclusionView.bindInfo(message, null);

        binding.withdrawButton.setEnabled(false);
        binding.withdrawButton.setOnClickListener(null);
        refreshBalanceViews();
    }

    private void putPartTicketWarning(Map<String, String> params) {
        params.put("partTicket", CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.warning.partTicket, groupInfo.getBalanceStatus().getActiveBoletosCount(), Collections.singletonMap("ticketsCount", String.valueOf(groupInfo.getBalanceStatus().getActiveBoletosCount()))));
    }

    private void refreshBalanceViews() {
        binding.saldoTabView.setBalance(balance);
        binding.saldoTabGroupView.setAmount(amount);
    }


    /**
     * If the balance covers the amount, the confirmation dialog is shown when the preference asks
     * for it; otherwise the transfer is sent at once. An amount above the balance is still
     * submitted, and the server's load-funds error is handled in submitTransfer.
     */
    public void onTransferClicked() {
        if (balance >= amount) {
            if (preferences.showTransferMoneyGroup()) {
                new ConfirmTransferMoneyToGroupDialogBuilder(amount, preferencesService, TransferAndRequestMoneyToGroupActivity.this, this::onSubmitConfirmed, true).build().show();
            } else {
                submitTransfer();
            }
        } else {
            submitTransfer();
        }
    }

    /**
     * Keeps the balance field current after a session refresh, such as the one started after funds
     * were loaded.
     */
    @Override
    public void onAllInfoRefreshed() {
        super.onAllInfoRefreshed();
        balance = session.getAllInfoSaved().getUserInfo().getSaldo();
        refreshBalanceViews();

    }

    /**
     * The text shows the pending amount with two decimals; deposito is the value returned by the
     * load screen, defaulting to 0 when the extra is absent.
     */
    public void showLoadSuccessDialog(double deposito) {
        Logger.info("TransferAndRequestMoneyToGroupActivity", "showDialogCargaOK");
        String text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.payments.load.success.actionTransferAndRequestToGroup, Collections.singletonMap("amount", moneyFormatter.formatCurrencyWithDecimals(amount, 2)));

        loadDialog = new LoadSuccessDialog(this, typefaceLoader, text, this::onLoadConfirmed, this::onLoadDismissed, balance.toString(), deposito, true).buildDialog();
        loadDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 is the member selector started from the empty state. Outside creation mode
        // the caller gets RESULT_CANCELED, not RESULT_OK, so it cannot take this as a completed
        // transfer.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (creationMode) {
                this.startActivity(GroupContainerActivity.createIntent(TransferAndRequestMoneyToGroupActivity.this, groupInfo.getId()));
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else if (requestCode == 47 && resultCode == 47) {
            this.refreshAllInfo();
            showLoadSuccessDialog(data.getDoubleExtra("SALDO_KEY", 0));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.info("TransferAndRequestMoneyToGroupActivity", "onCreate");

        // The theme must be set before the layout is inflated so the views pick it up.
        setTheme(themeService.getTheme2(true));
        binding = GroupTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        setupDefaultToolbar(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.title, binding.actionBar.getRoot());

        // Without saved session info there is no balance to show, so the screen closes before
        // touching it.
        if (session.getAllInfoSaved() == null) {
            Logger.warning("TransferAndRequestMoneyToGroupActivity", "allInfoSaved is null");
            finish();
            return;
        }

        balance = session.getAllInfoSaved().getUserInfo().getSaldo();


        if (isSelfExcluded()) {
            showElroRo();
            return;
        }

        // A stored group is set up synchronously further down; otherwise it is fetched and
        // setupMembers runs in onSuccess, which can be after the remaining setup here.
        if (getIntent() != null) {
            final long groupId = getIntent().getLongExtra("GROUP_ID", -1);
            if (groupId >= 0) {
                groupInfo = officeLookup.obtainStoredGroupExtendedInfo2(groupId);
                if (groupInfo == null) {
                    RxUtils.subscribeWithActivity(officeLookup.obtainGroupExtendedInfoSingle2(groupId), new ProgressSubscriber<GroupExtendedInfo>(TransferAndRequestMoneyToGroupActivity.this) {
                        @Override
                        public void onSuccess(GroupExtendedInfo result) {
                            groupInfo = result;
                            setupMembers();
                        }
                    }, this);
                }
            }
            // Read before refreshAmountViews, since updateActionButton chooses the button text and
            // action from it.
            creationMode = getIntent().getBooleanExtra("CREATION_MODE", false);
        }

        refreshAmountViews();


        binding.amount.setEditable(true);
        binding.amount.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM));

        AmountSelectorBinding2 amountSelectorBinding = AmountSelectorBinding2.bind(binding.amount);
        amountSelectorBinding.minusButton.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                binding.amount.commitTypedValue();
                double doubleAmount = binding.amount.getValueWithDecimals();

                // A whole amount steps down by one, a fractional one is cut to its integer part
                if (doubleAmount == Math.round(doubleAmount)) {
                    amount = Double.valueOf(doubleAmount).intValue() - 1;
                } else {
                    amount = Double.valueOf(doubleAmount).intValue();
                }
                refreshAmountViews();
                // Stops the repeat once the step reaches just above the minimum, for example with
                // a minimum of 0 the amount 1 gives 1 - 1 == 0 and repeating stops.
                if (Double.valueOf(binding.amount.getValueWithDecimals()).intValue() - 1 == binding.amount.getMinValue()) {
                    stopRepeating(amountSelectorBinding.minusButton);
                }
            }

        });
        amountSelectorBinding.plusButton.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                binding.amount.commitTypedValue();
                double doubleAmount = binding.amount.getValueWithDecimals();
                // Any value steps up to the next whole number, so 12.5 becomes 13 and 12 becomes
                // 13.
                amount = Double.valueOf(doubleAmount).intValue() + 1;
                refreshAmountViews();
            }

        });

        // Typed edits pass through onAmountChanged, which refreshes the views like the step
        // buttons do.
        binding.amount.setAfterTextChangedCallback(this::onAmountChanged);


        int margin = getResources().getDimensionPixelOffset(R.dimen.marginBig);
        binding.membersGrid.setPadding(margin, margin, margin, margin);
        binding.membersGrid.setVerticalSpacing(margin);
        binding.membersGrid.setNumColumns(numColumns);

        binding.emptyActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the selector with the group's full member list; the result comes back as
                // request 101.
                Intent intent = GroupMembersSelectorActivity.createIntent(TransferAndRequestMoneyToGroupActivity.this, groupInfo, groupInfo.getAllMembers());
                TransferAndRequestMoneyToGroupActivity.this.startActivityForResult(intent, 101);
            }
        });


        // Only the stored copy is set up here; a fetched group calls setupMembers from its
        // subscriber instead.
        if (groupInfo != null) {
            setupMembers();
        }


        binding.amount.setTitleText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.free.addFunds.footer.block2.amountToLoad, Collections.singletonMap("currency", moneyFormatter.getCurrencySymbol(false))));


    }

    public static Intent createIntentFromGroup(Activity currentActivity, GroupInfoBase group, boolean creationMode) {
        return createIntent(currentActivity, group.getId(), creationMode);
    }

    private void dismissLoadDialog() {
        loadDialog.dismiss();
    }

    /**
     * Registered in onCreate and always enabled, so it handles every back press; creation mode
     * opens the group screen first, then both cases finish.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (creationMode) {
                startActivity(GroupContainerActivity.createIntent(TransferAndRequestMoneyToGroupActivity.this, groupInfo.getId()));
            }
            finish();
        }
    };

}
