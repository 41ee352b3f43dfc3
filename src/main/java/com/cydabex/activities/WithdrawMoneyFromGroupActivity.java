/*
 * Lets the user choose an amount up to the group's withdrawable amount and a set of members, then,
 * after a confirmation dialog, asks officeLookup to withdraw that amount for the checked members
 * and finishes with RESULT_OK on success. onCreate loads the group by the id that createIntent
 * stored, seeds the amount and its maximum, and wires the plus and minus buttons, typed text,
 * select-all slider and member grid. amountToWithdraw is the shared state: each change path writes
 * it and then calls refreshAmountUi, which pushes it back into the selector and recomputes whether
 * the withdraw button is enabled.
 */
package com.cydabex.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.adapters.GroupMembersAdapter;
import app.binding.AmountSelectorBinding2;
import app.binding.WithdrawMoneyBinding;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import dialogs2.ConfirmCallback;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WithdrawMoneyFromGroupActivity extends AbstractActivity {

    private final String logTag = "WithdrawMoneyFromGroupActivity";

    /**
     * Filled in onCreate from the stored group info for the id carried in the intent.
     */
    private GroupExtendedInfo group;

    private WithdrawMoneyBinding binding;

    /**
     * Kept equal to the selector's value by every change path, and sent as the withdrawal amount
     * on confirmation.
     */
    private double amountToWithdraw = 0d;

    private int numColumns=4;

    /**
     * Fixed in onCreate to the group's withdrawable amount; it caps the selector and the button's
     * enabled range.
     */
    private double maxWithdrawable=0d;

    private GroupMembersAdapter memberAdapter;

    public static Intent createIntent(Activity activity, GroupInfoBase groupInfoBase) {
        Intent intent = new Intent(activity, WithdrawMoneyFromGroupActivity.class);
        // onCreate reads this key back with a default of -1 and loads a group only for ids of 0 or
        // more.
        intent.putExtra("GROUP_ID", groupInfoBase.getId());
        return intent;
    }

    private void unselectAllMembers() {
        // Called when the select-all slider is switched off; clears each grid position from 0 up
        // to the adapter's count.
        for (int i = 0; i < memberAdapter.getCount(); i++) {
            binding.membersGrid.setItemChecked(i, false);
        }
    }

    private void refreshAmountUi() {
        // Order matters: the summary views and selector take the new amount first, then the button
        // is re-evaluated against it.
        updateSummaryViews();
        binding.amountSelector.setValueWithDecimals(amountToWithdraw);
        updateConfirmButton();
    }

    private void onAmountTextChanged() {
        // Runs after the selector's text changes; the typed value is committed before reading it,
        // so the read returns what was typed. The step then follows the value: 0.5 gives a step of
        // 0.1, 3 gives a step of 1.
        binding.amountSelector.commitTypedValue();
        amountToWithdraw = binding.amountSelector.getValueWithDecimals();
        double step = binding.amountSelector.getValueWithDecimals() <= 1.0 ? 0.1 : 1.0;
        binding.amountSelector.setStepValueWithDecimal(step);

        refreshAmountUi();
    }

    private void selectAllMembers() {
        for (int i = 0; i < memberAdapter.getCount(); i++) {
            binding.membersGrid.setItemChecked(i, true);
        }
    }

    private void updateSummaryViews() {
        // The balance view shows the withdrawable maximum, not the group's full balance.
        binding.saldoGroupTabView.setBalance(maxWithdrawable);
        binding.withdrawGroupTabView.setAmount(amountToWithdraw);
    }

    public void confirmWithdraw() {
        // The amount is formatted with two decimals and substituted for the balanceToDistribute
        // placeholder in the confirmation text.
        createMessageDialogWithAction(CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.detail.balance.subscreens.free.distributeFunds.confirmation.text,
                Collections.singletonMap("balanceToDistribute", getMoneyFormatter().formatCurrencyWithDecimals(amountToWithdraw,2))),
                new ConfirmCallback() {
                    @Override
                    public boolean showProgressOnClick() {
                        return true;
                    }

                    @Override
                    public void ok(Dialog materialDialog) {
                        List<Long> selectedBalanceMemberIds = new ArrayList<Long>();
                        // getCheckedItemIds reports the adapter's item ids for checked positions,
                        // which AbsListView tracks only for adapters with stable ids.
                        for(long checkedId : binding.membersGrid.getCheckedItemIds()) {
                            selectedBalanceMemberIds.add(checkedId);
                        }
                        // The same dialog that showed progress on OK is passed to
                        // ProgressSubscriber, which receives the request's outcome.
                        RxUtils.subscribe(
                                officeLookup.withdrawBalanceSingle(group.getId(), selectedBalanceMemberIds,
                                        amountToWithdraw), new ProgressSubscriber<GroupExtendedInfo>(WithdrawMoneyFromGroupActivity.this , materialDialog) {
                                    @Override
                                    public void onSuccess(GroupExtendedInfo groupExtendedInfo) {
                                        // Only the success path sets a result and closes the
                                        // screen here, so the caller sees RESULT_OK after the
                                        // server has returned the updated group.
                                        super.onSuccess(groupExtendedInfo);
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }, WithdrawMoneyFromGroupActivity.this);
                    }
                }).show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(logTag, "onCreate");

        // The theme is applied before the layout is inflated so the inflated views pick up its
        // attributes.
        setTheme(themeService.getTheme2(true));

        binding = WithdrawMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if(getIntent()!=null) {
            long groupId = getIntent().getLongExtra("GROUP_ID", -1);
            if (groupId>=0) {
                group = officeLookup.obtainStoredGroupExtendedInfo2(groupId);
            }
        }

        // Amount and maximum start equal, so the screen opens proposing the whole withdrawable
        // amount.
        amountToWithdraw= maxWithdrawable=group.getWithdrawableAmount();

        // Starts on, matching selectAllMembers at the end of onCreate.
        binding.sectionSelectAll.setSelected(true);
        binding.sectionSelectAll.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean selected) {
                if (selected) {
                    selectAllMembers();
                } else {
                    unselectAllMembers();
                }
            }
        });

        setupDefaultToolbar("Repartir", binding.actionBar.getRoot());

        binding.withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmWithdraw();
            }
        });

        binding.amountSelector.setEditable(true);
        binding.amountSelector.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM));
        // The integer maximum truncates while the decimal one keeps cents: a withdrawable 12.75
        // gives 12 and 12.75.
        binding.amountSelector.setMaxValue((int) maxWithdrawable);
        binding.amountSelector.setMaxValueWithDecimal(maxWithdrawable);
        // The first step comes from the group's balance, not the withdrawable amount: a balance of
        // 1.9 has intValue 1, so the step is 0.1; 2.0 gives a step of 1.
        if (group.getBalance().intValue()>1) {
            binding.amountSelector.setStepValueWithDecimal(1);
        } else {
            binding.amountSelector.setStepValueWithDecimal(0.1);
        }

        // Binding the selector's own view exposes its inner plus and minus buttons.
        final AmountSelectorBinding2 amountBinding = AmountSelectorBinding2.bind(binding.amountSelector);

        amountBinding.minusButton.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                binding.amountSelector.commitTypedValue();
                double value = binding.amountSelector.getValueWithDecimals();
                // Values up to and including 1.0 move in tenths, larger ones in units.
                double divisor = value <= 1.0 ? 0.1 : 1.0;
                int floorSteps = (int) (value / divisor);
                // On a step boundary it goes one step down, clamped to the minimum (3.0 becomes
                // 2.0; from 1.0 the divisor is 0.1, so 1.0 becomes 0.9); otherwise it snaps down
                // to the boundary below, so 3.4 becomes 3.0.
                if (value / divisor == Math.round(value / divisor)) {// Value already on a step boundary
                    binding.amountSelector.setValueWithDecimals(Math.max((floorSteps - 1) * divisor, binding.amountSelector.getMinValue()));
                    amountToWithdraw = Math.max((floorSteps - 1) * divisor, binding.amountSelector.getMinValue());
                } else {
                    binding.amountSelector.setValueWithDecimals(floorSteps * divisor);
                    amountToWithdraw = floorSteps * divisor;
                }
                // Re-evaluated on the new value so the selector's own step stays in tenths once at
                // or below 1.0.
                double step = binding.amountSelector.getValueWithDecimals() <= 1.0 ? 0.1 : 1.0;
                binding.amountSelector.setStepValueWithDecimal(step);

                refreshAmountUi();
                // Repeating stops once the amount reaches the selector's
                // minimum.
                if (amountToWithdraw <= binding.amountSelector.getMinValue()) {
                    stopRepeating(amountBinding.minusButton);
                }
            }
        });
        amountBinding.plusButton.setOnTouchListener(new RepeatTouchListener() {

            @Override
            public void onRepeat() {
                binding.amountSelector.commitTypedValue();
                double value = binding.amountSelector.getValueWithDecimals();
                // Uses a strict comparison, so at exactly 1.0 the plus button moves in units while
                // the minus button moves in tenths.
                double divisor = value < 1.0 ? 0.1 : 1.0;
                int floorSteps = (int) (value / divisor);
                double finalValue;
                // When the next whole step would pass the maximum, the value is clamped to it:
                // with a maximum of 12.75, 12.0 becomes 12.75. Otherwise one divisor is added
                // without snapping, so 3.4 becomes 4.4.
                if ((floorSteps + 1) * divisor > binding.amountSelector.getMaxValueWithDecimal()) {
                    finalValue = binding.amountSelector.getMaxValueWithDecimal();
                } else {
                    finalValue = divisor + value;
                }

                amountToWithdraw = finalValue;
                // Unlike the minus path, the selector is updated only through refreshAmountUi,
                // which writes finalValue into it.
                refreshAmountUi();

                if(binding.amountSelector.getValueWithDecimals() >= binding.amountSelector.getMaxValueWithDecimal()) {
                    stopRepeating(amountBinding.plusButton);
                }
            }
        });
        // Typed input follows the same path as the buttons by ending in onAmountTextChanged.
        binding.amountSelector.setAfterTextChangedCallback(this::onAmountTextChanged);

        int margenLateral= getResources().getDimensionPixelOffset(R.dimen.marginBig);
        binding.membersGrid.setPadding(margenLateral, margenLateral, margenLateral, margenLateral);
        binding.membersGrid.setVerticalSpacing(margenLateral);
        binding.membersGrid.setNumColumns(numColumns);

        // Built from every member of the group, so selectAllMembers checks all of them.
        memberAdapter = new GroupMembersAdapter(group.getAllMembers(), WithdrawMoneyFromGroupActivity.this, true, false, false);
        binding.membersGrid.setAdapter(memberAdapter);
        // Multiple choice lets each member toggle independently and makes the checked positions,
        // ids and count readable.
        binding.membersGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

        binding.membersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the slider in step with the grid: all members checked turns it on, and any
                // other count turns it off if it was on.
                if (binding.membersGrid.getCheckedItemCount() == group.getNumMembers()) {
                    if (!binding.sectionSelectAll.getSelectedStatus()) {
                        binding.sectionSelectAll.setSelected(true);
                    }
                } else {
                    if (binding.sectionSelectAll.getSelectedStatus()) {
                        // The checked positions are read before the slider is switched off, and
                        // each stored position's state is then reapplied.
                        SparseBooleanArray checked = binding.membersGrid.getCheckedItemPositions();
                        binding.sectionSelectAll.setSelected(false);
                        for (int i = 0; i < checked.size(); i++) {
                            binding.membersGrid.setItemChecked(checked.keyAt(i), checked.valueAt(i));
                        }
                    }
                }
                // The checked count is part of the button's rule, so each tap re-evaluates it.
                updateConfirmButton();
            }
        });

        // The title ends with the currency symbol in parentheses after the label.
        binding.amountSelector.setTitleText(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.distributeFunds.amountToDistribute
                + " (" + moneyFormatter.getCurrencySymbol(false) + ")");

        // Runs after the adapter is set so the adapter's count covers every member;
        // refreshAmountUi then sees the full checked count when enabling the button.
        selectAllMembers();
        refreshAmountUi();

    }

    /**
     * Enabled only for an amount in (0, withdrawable amount] with at least one member checked.
     */
    private void updateConfirmButton() {
        // With a maximum of 12.75, an amount of 5 and two members checked enable the button; an
        // amount of 0 or no checked member disables it.
        binding.withdrawButton.setEnabled(amountToWithdraw > 0.0 && amountToWithdraw <= maxWithdrawable
                && binding.membersGrid.getCheckedItemCount()>0);
    }

}
