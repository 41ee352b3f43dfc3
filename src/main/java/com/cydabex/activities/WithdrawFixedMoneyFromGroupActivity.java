/*
 * Screen for taking a chosen amount out of a group's managed balance. onCreate loads the group by
 * the GROUP_ID extra, fills a four-column grid with its active members and shows its balance.
 * setupAmountSelector then starts the amount at the whole balance and wires the plus and minus
 * repeat buttons and typed input. All three input paths write the shared amount field and call
 * updateAmountDisplay, which keeps the withdraw button enabled only while the amount is above zero
 * and within the balance. withdrawFunds acts only for admins of groups in withdraw-required mode,
 * asking for confirmation before calling the withdrawal and finishing with RESULT_OK.
 */
package com.cydabex.activities;

import app.adapters.GroupMembersAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;

import app.binding.AmountSelectorBinding2;
import app.binding.WithdrawFixedMoneyGroupBinding;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import dialogs2.ConfirmCallback;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;

public class WithdrawFixedMoneyFromGroupActivity extends AbstractActivity {

    private final String TAG = WithdrawFixedMoneyFromGroupActivity.class.getSimpleName();
    private WithdrawFixedMoneyGroupBinding binding;
    private GroupExtendedInfo groupInfo;
    /**
     * Amount to withdraw; setupAmountSelector starts it at the full group balance.
     */
    private double amount = 0;


    /**
     * Column count for the members grid.
     */
    private int numColumns = 4;
    private GroupMembersAdapter membersAdapter;

    /**
     * Only the group id travels in the intent; onCreate reloads the full info from stored data.
     */
    public static Intent createIntent(Activity context, GroupInfoBase groupInfo) {
        Intent i = new Intent(context, WithdrawFixedMoneyFromGroupActivity.class);
        i.putExtra("GROUP_ID", groupInfo.getId());
        return i;
    }

    /**
     * Writes amount back into the selector and enables the button only for 0 < amount <= balance.
     * For example, a balance of 7.5 enables it at 7.5 but not at 7.6 or 0.
     */
    private void updateAmountDisplay() {
        binding.amountSelector.setValueWithDecimals(amount);
        binding.withdrawButton.setEnabled(amount > 0 && amount <= groupInfo.getBalance());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAmountSelector() {
        // The selector opens at the whole balance.
        amount = groupInfo.getBalance();
        binding.amountSelector.setEditable(true);
        binding.amountSelector.setTypeface(typefaceLoader.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_MEDIUM));

        // Both maxima are set, e.g. a balance of 7.5 gives 7 and 7.5; the plus button and
        // onAmountChanged compare against the decimal one.
        binding.amountSelector.setMaxValue(groupInfo.getBalance().intValue());
        binding.amountSelector.setMaxValueWithDecimal(groupInfo.getBalance());
        // A balance with an integer part of 2 or more steps by whole units and a smaller one by
        // tenths; each change adjusts the step again.
        if(groupInfo.getBalance().intValue() > 1) {
            binding.amountSelector.setStepValueWithDecimal(1);
        } else {
            binding.amountSelector.setStepValueWithDecimal(0.1);
        }
        binding.amountSelector.setTitleText(CydaBexApp.strings.withKey.groups.finance.distributeBalance);
        final AmountSelectorBinding2 amountLoadBinding = AmountSelectorBinding2.bind(binding.amountSelector);

        updateAmountDisplay();

        // At or below 1 the step is 0.1, and above 1 it is 1. The value is divided into steps: a
        // whole number of steps drops one step, never below zero, and a fractional count drops to
        // the lower multiple. For example, 3.0 gives 2, 3.4 gives 3 and 0.35 gives 0.3.
        amountLoadBinding.minusButton.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {

                binding.amountSelector.commitTypedValue();
                final double actualValue = binding.amountSelector.getValueWithDecimals();

                double newStepValue = 0.1;
                double stepValue;

                // por debajo de 1 se avanza de 0.1 en 0.1, por encima de 1 en 1
                if (actualValue <= 1) {
                    stepValue = 0.1;
                } else {
                    stepValue = 1;
                }

                double steps = actualValue / stepValue;
                int valueAux = (int) steps;

                if (steps == Math.round(steps)) {
                    valueAux = Math.max(valueAux - 1, 0);
                    binding.amountSelector.setValueWithDecimals(valueAux * stepValue);
                    amount = valueAux * stepValue;
                } else {
                    binding.amountSelector.setValueWithDecimals(valueAux * stepValue);
                    amount = valueAux * stepValue;
                }

                // The selector's own step follows the new value: whole units above 1, tenths
                // otherwise.
                if(binding.amountSelector.getValueWithDecimals() > 1) {
                    newStepValue = 1;
                }
                binding.amountSelector.setStepValueWithDecimal(newStepValue);
                updateAmountDisplay();

                // Ends the hold when the value minus the new step equals the selector's minimum.
                if ((binding.amountSelector.getValueWithDecimals() - newStepValue) == binding.amountSelector.getMinValue()) {
                    stopRepeating(amountLoadBinding.minusButton);
                }
            }
        });

        // Below 1 the step is 0.1, otherwise 1. If the next step boundary would pass the decimal
        // maximum, amount is clamped to it; otherwise one step is added to the current value. For
        // example, with a maximum of 7.5, 7 goes to 7.5 and 6.2 goes to 7.2.
        amountLoadBinding.plusButton.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {

                binding.amountSelector.commitTypedValue();
                final double actualValue = binding.amountSelector.getValueWithDecimals();

                int valueAux = 0;
                double stepValue = 0.1;
                if (actualValue < 1) {
                    valueAux = (int) (actualValue / 0.1);
                    stepValue = 0.1;
                } else {
                    valueAux = (int) actualValue;
                    stepValue = 1;
                }

                if ((((valueAux + 1) * stepValue)) > binding.amountSelector.getMaxValueWithDecimal()) {
                    amount = binding.amountSelector.getMaxValueWithDecimal();
                } else {
                    amount = stepValue + actualValue;
                }

                updateAmountDisplay();

                // detenemos el repeat al llegar al máximo
                if(binding.amountSelector.getValueWithDecimals() >= binding.amountSelector.getMaxValueWithDecimal()) {
                    stopRepeating(amountLoadBinding.plusButton);
                }
            }
        });

        binding.amountSelector.setAfterTextChangedCallback(WithdrawFixedMoneyFromGroupActivity.this::onAmountChanged);

    }

    /**
     * A typed value above the decimal maximum is reset to the maximum 200 ms later through a
     * Handler on the calling thread's looper. Until then amount holds the typed value, so the
     * button stays disabled because it exceeds the balance.
     */
    private void onAmountChanged() {
        if (binding.amountSelector.getValueWithDecimals() > binding.amountSelector.getMaxValueWithDecimal()) {
            new Handler().postDelayed(WithdrawFixedMoneyFromGroupActivity.this::setMaxAmount, 200);
        }

        binding.amountSelector.commitTypedValue();
        amount = binding.amountSelector.getValueWithDecimals();
        if(binding.amountSelector.getValueWithDecimals() > 1) {
            binding.amountSelector.setStepValueWithDecimal(1);
        } else {
            binding.amountSelector.setStepValueWithDecimal(0.1);
        }
        updateAmountDisplay();
    }

    private void setMaxAmount() {
        binding.amountSelector.setValueWithDecimals(binding.amountSelector.getMaxValueWithDecimal());
    }

    /**
     * Does nothing unless the user has the admin role and the group is in withdraw-required mode.
     * The confirmation text fills in the formatted amount and the count of active members.
     * Confirming shows progress on the dialog, calls the withdrawal with the group id and amount,
     * and on success returns RESULT_OK and closes.
     */
    public void withdrawFunds() {
        if (groupInfo.iHaveAdminRole() && groupInfo.isWithdrawRequiredMode()) {

            Map<String, String> params = new HashMap<>();
            params.put("groupBalance", moneyFormatter.formatCurrency(amount));
            params.put("activeMembersCount", Integer.toString(groupInfo.getMembersActive().size()));

            String msg = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.distributeFunds.confirmation.onlyFunds,
                    params);

            createDialogWithListener(msg, new ConfirmCallback() {
                @Override
                public boolean showProgressOnClick() {
                    return true;
                }

                @Override
                public void ok(Dialog dialog) {
                    RxUtils.subscribe(officeLookup.withdrawManagedBalanceAmountSingle2(groupInfo.getId(), amount),
                            new ProgressSubscriber<GroupExtendedInfo>(WithdrawFixedMoneyFromGroupActivity.this, dialog) {

                                @Override
                                public void onSuccess(GroupExtendedInfo groupExtendedInfo) {
                                    super.onSuccess(groupExtendedInfo);
                                    setResult(RESULT_OK);
                                    finish();

                                }

                            }, WithdrawFixedMoneyFromGroupActivity.this);
                }
            }, false).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        // The theme is set before inflating so the views use it.
        setTheme(themeService.getTheme2(true));

        binding = WithdrawFixedMoneyGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent() != null) {
            long groupId = getIntent().getLongExtra("GROUP_ID", -1);
            // A missing extra gives -1, which skips the lookup.
            if (groupId >= 0) {
                groupInfo = officeLookup.obtainStoredGroupExtendedInfo2(groupId);
            }
        }

        setupDefaultToolbar(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.free.distributeFunds.title, binding.actionBarGroup.getRoot());


        binding.withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawFunds();
            }
        });

        // The same marginBig offset pads the grid on all sides and spaces its rows.
        int padding = getResources().getDimensionPixelOffset(R.dimen.marginBig);
        binding.membersGrid.setPadding(padding, padding, padding, padding);
        binding.membersGrid.setVerticalSpacing(padding);

        binding.membersGrid.setNumColumns(numColumns);
        binding.membersGrid.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        membersAdapter = new GroupMembersAdapter(groupInfo.getMembersActive(), WithdrawFixedMoneyFromGroupActivity.this, true, true, false);
        binding.membersGrid.setAdapter(membersAdapter);
        updateBalanceText();
        setupAmountSelector();
    }

    private void updateBalanceText() {
        binding.currencyTabs.setAmount(groupInfo.getBalance());
    }


}
