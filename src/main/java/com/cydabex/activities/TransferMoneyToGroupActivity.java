/*
 * Screen where the user picks an amount and moves it from their own balance into a group's
 * balance. onCreate loads the group from stored info by the GROUP_ID extra, or shows the exclusion
 * panel instead when isSelfExcluded() holds. The amount field, the repeat-touch plus and minus
 * buttons and the typed-text callback all write the shared amount field and then call updateViews,
 * which redraws the button, the before and after balances and the totals. The button leads through
 * onTransferClick to transferMoney. Its result either opens a limit dialog, moves on to the group
 * or a request-money screen in creation mode, or finishes with RESULT_OK.
 */
package com.cydabex.activities;

import app.adapters.GroupHistoryAdapter3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.cydabex.dialogs.groups.ConfirmTransferMoneyToGroupDialogBuilder;
import app.network.RestOperationException;
import app.dialogs.LoadSuccessDialog;
import app.elroro.ElroRoService;
import app.binding.AmountSelectorBinding2;
import app.binding.TransferMoneyGroupFragmentBinding;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import dialogs2.CustomDialog;

import logging.Logger;

import java.util.Collections;

import kotlin.Unit;

public class TransferMoneyToGroupActivity extends AbstractActivity {

    private TransferMoneyGroupFragmentBinding binding;
    private GroupExtendedInfo groupInfo;

    /**
     * Cached user balance from the session, set in onCreate and onAllInfoRefreshed and compared
     * with amount in onTransferClick; it is not set on the exclusion path.
     */
    private Double userBalance;
    /**
     * Amount being moved, in currency units with decimals; zero or less selects the grey, disabled
     * state throughout the screen.
     */
    private double amount = 0;
    /**
     * Kept so dismissDialog can close the success dialog later.
     */
    private CustomDialog confirmationDialog;
    /**
     * Read from the CREATION_MODE extra; when true, leaving the screen or finishing a transfer
     * leads on to the group instead of just closing.
     */
    private boolean creationMode;
    /**
     * In creation mode it opens the group screen before finishing. groupInfo is touched only when
     * creationMode is true, which can only be set after the extras were read and a group was
     * found.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (creationMode) {
                startActivity(GroupContainerActivity.createIntent(TransferMoneyToGroupActivity.this, groupInfo.getId()));
            }
            finish();
        }
    };

    /**
     * Sets up the button in one of three states. A positive amount wires it to onTransferClick.
     * Zero or less in creation mode relabels it so the user can skip funding through
     * goToGroupOrRequestMoney. Otherwise it is disabled and its listener removed. The add-funds
     * label is set first so a skip label from an earlier pass does not remain.
     */
    private void updateViews() {
        binding.amountCargar.setValueWithDecimals(amount);

        binding.cargarButton.setVisibility(View.VISIBLE);
        binding.cargarButton.setText(CydaBexApp.strings.withKey.groups.detail.statusBanner.actionButton.addFunds);
        if (amount > 0) {
            binding.cargarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTransferClick();
                }
            });
            binding.cargarButton.setEnabled(true);
        } else {
            if (creationMode) {
                binding.cargarButton.setText(CydaBexApp.strings.withKey.groups.detail.balance.movements.dontAddFundsYet);
                binding.cargarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToGroupOrRequestMoney();
                    }
                });
                binding.cargarButton.setEnabled(true);
            } else {
                binding.cargarButton.setOnClickListener(null);
                binding.cargarButton.setEnabled(false);
            }
        }

        updateBalanceColors();

        // Sets the tab from the session balance, which updateAmountDisplay then overwrites with
        // the cached userBalance.
        binding.saldoTabView.setBalance(session.getAllInfoSaved2().getUserInfo().getSaldo());

        updateAmountDisplay();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("TransferMoneyToGroupActivity", "onCreate");

        // The theme is set before inflation so the inflated views pick up its attributes.
        setTheme(themeService.getTheme2(true));

        binding = TransferMoneyGroupFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back handling is registered before the exclusion check so it also covers that path.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // Excluded users get only the exclusion panel: extras are not read, so groupInfo stays
        // null and creationMode false, and no amount controls are wired.
        if (isSelfExcluded()) {
            showElroRoState();
        } else {

            if (getIntent() != null) {
                // A missing extra yields -1, which skips the lookup below and leaves groupInfo
                // null, so the screen closes.
                long groupId = getIntent().getLongExtra("GROUP_ID", -1);
                creationMode = getIntent().getBooleanExtra("CREATION_MODE", false);
                if (groupId >= 0) {
                    groupInfo = officeLookup.obtainStoredGroupExtendedInfo2(groupId);
                }
            }
            if (groupInfo == null) {
                Logger.warn("TransferMoneyToGroupActivity", "groupExtendedInfo is null");
                finish();
                return;
            }

            applyTypeface();

            setupDefaultToolbar(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.free.addFunds.title,
                    Collections.singletonMap("groupName", groupInfo.getName())), binding.actionbarGroupSimple.getRoot());

            // The balance is cached before the first updateViews so updateAmountDisplay and
            // onTransferClick have a value.
            userBalance = session.getAllInfoSaved2().getUserInfo().getSaldo();
            updateViews();

            binding.amountCargar.setEditable(true);
            binding.amountCargar.setTypeface(typefaceLoader.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_MEDIUM));

            final AmountSelectorBinding2 amountLoadBinding = AmountSelectorBinding2.bind(binding.amountCargar);

            // Each repeat commits any typed text and then steps down to the next lower whole
            // number. For example, 5.0 becomes 4, while 5.3 first drops to its integer part and
            // becomes 5.
            amountLoadBinding.minusButton.setOnTouchListener(new RepeatTouchListener() {
                @Override
                public void onRepeat() {
                    binding.amountCargar.commitTypedValue();
                    double actualValue = binding.amountCargar.getValueWithDecimals();

                    if (actualValue == Math.round(actualValue)) {
                        amount = (int) actualValue - 1;
                    } else {
                        amount = (int) actualValue;
                    }
                    updateViews();

                    // Ends the hold when the truncated value is one above the selector's minimum,
                    // e.g. minimum 0 with a value of 1 or 1.2.
                    if ((int) binding.amountCargar.getValueWithDecimals() - 1 == binding.amountCargar.getMinValue()) {
                        stopRepeating(amountLoadBinding.minusButton);
                    }
                }


            });
            // Truncates the current value and adds one, so 5.7 and 5 both become 6; no upper limit
            // is checked here.
            amountLoadBinding.plusButton.setOnTouchListener(new RepeatTouchListener() {
                @Override
                public void onRepeat() {

                    binding.amountCargar.commitTypedValue();
                    double actualValue = binding.amountCargar.getValueWithDecimals();

                    amount = (int)actualValue + 1;

                    updateViews();
                }


            });
            // Typed edits go through onAmountChanged, which also ends in updateViews.
            binding.amountCargar.setAfterTextChangedCallback(TransferMoneyToGroupActivity.this::onAmountChanged);
            binding.amountGroupLabel.setText(groupInfo.getName());
            binding.amountCargar.setTitleText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.free.addFunds.footer.block2.amountToLoad,
                    Collections.singletonMap("currency", moneyFormatter.getCurrencySymbol(false))));
            updateBalanceColors();
            setupBalanceEntries();

        }
    }


    /**
     * Commits the typed text before reading it, so amount reflects what the user entered rather
     * than the last committed value.
     */
    private void onAmountChanged() {
        binding.amountCargar.commitTypedValue();
        amount = binding.amountCargar.getValueWithDecimals();
        updateViews();
    }

    private void applyTypeface() {
        Typeface balanceFont = typefaceLoader.getTypeface(FontsUtils.FontFile.LATO_BLACK);
        binding.amountGroup.setTypeface(balanceFont);
        binding.amountToLoad.setTypeface(balanceFont);
        binding.personalBalance.setTypeface(balanceFont);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when both request and result code are 47. It starts refreshAllInfo and passes
        // the SALDO_KEY extra, defaulting to 0, to the success dialog.
        if (requestCode == 47 && resultCode == 47) {
            refreshAllInfo();
            showLoadSuccessDialog(data.getDoubleExtra("SALDO_KEY", 0));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The history list is shown only when the group has at least one last-history entry. Otherwise
     * it is set INVISIBLE, which keeps its space in the layout, unlike the GONE used on the
     * exclusion path.
     */
    private void setupBalanceEntries() {
        if (groupInfo.getLastHistoryBalanceEntries().getEntries() != null && groupInfo.getLastHistoryBalanceEntries().getEntries().size() > 0) {
            binding.list.setAdapter(new GroupHistoryAdapter3(TransferMoneyToGroupActivity.this, groupInfo));
            binding.listLayout.setVisibility(View.VISIBLE);
        } else {
            binding.listLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Uses grey, disabled styling when amount is zero or less and accent styling otherwise. The
     * three figures project the transfer: group balance plus amount, the amount itself, and
     * session balance minus amount. For example, group 10, amount 5 and balance 20 show 15, 5 and
     * 15.
     */
    private void updateBalanceColors() {

        if (amount <= 0) {
            binding.amountGroup.setTextColor(getResources().getColor(R.color.grey_secundary));
            binding.amountToLoad.setTextColor(getResources().getColor(R.color.grey_secundary));

            binding.amountGroup.setBackground(getResources().getDrawable(R.drawable.group_balance_shape_disabled));
            binding.amountToLoad.setBackground(getResources().getDrawable(R.drawable.group_balance_shape_disabled));

            ViewUtils.tintImageWithColor(TransferMoneyToGroupActivity.this, binding.dots, R.color.grey_secundary);
            ViewUtils.tintImageWithColor(TransferMoneyToGroupActivity.this, binding.arrow, R.color.grey_secundary);
        } else {
            binding.amountGroup.setTextColor(getResources().getColor(resolveThemeAttrResourceId(R.attr.accentColorDark)));
            binding.amountToLoad.setTextColor(getResources().getColor(R.color.white));
            binding.amountGroup.setBackgroundResource(resolveThemeAttrResourceId(R.attr.dialog_button_primary_shape));
            binding.amountToLoad.setBackgroundResource(resolveThemeAttrResourceId(R.attr.group_balance_shape_filled));
            ViewUtils.tintImageWithColor(TransferMoneyToGroupActivity.this, binding.dots, R.color.game_action_bar);
            ViewUtils.tintAccentImage(TransferMoneyToGroupActivity.this, binding.arrow);
        }
        binding.amountGroup.setText(moneyFormatter.formatCurrency(groupInfo.getBalance() + amount));

        binding.amountToLoad.setText(moneyFormatter.formatCurrency(amount));

        binding.personalBalance.setText(moneyFormatter.formatCurrency(getSession().getAllInfoSaved2().getUserInfo().getSaldo() - amount));
    }


    /**
     * Hides the list and the card section, shows the exclusion info and leaves the button disabled
     * with no listener. The text carries a date unless the stored exclusion type equals the
     * UNDEFINED period value.
     */
    private void showElroRoState() {
        binding.listLayout.setVisibility(View.GONE);
        binding.sectionTarjeta.setVisibility(View.GONE);
        binding.infoExclusionLayout.setVisibility(View.VISIBLE);
        String exclusionText;
        if (preferences.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())) {
            exclusionText = CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusionWithoutDate;
        } else {
            exclusionText = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusionWithDate, Collections.singletonMap("date", preferences.getUserElroRoDate()));
        }
        binding.exclusionView.bindInfo(exclusionText, null);


        binding.cargarButton.setEnabled(false);
        binding.cargarButton.setOnClickListener(null);

        updateAmountDisplay();
    }

    private void updateAmountDisplay() {
        binding.saldoTabView.setBalance(userBalance);
        binding.saldoTabGroupView.setAmount(amount);
    }

    /**
     * With enough balance, the confirmation dialog is shown when the preference asks for it, and
     * its callback continues to transferMoney. Otherwise, including when the balance is below
     * amount, transferMoney runs at once and its subscriber handles the outcome.
     */
    public void onTransferClick() {
        if (userBalance >= amount) {
            if (preferences.showTransferMoneyGroup()) {
                new ConfirmTransferMoneyToGroupDialogBuilder(amount, preferencesService, TransferMoneyToGroupActivity.this,
                        activity -> continueTransferFromDialog(activity), false).build().show();
            } else {
                transferMoney();
            }
        } else {

            transferMoney();
        }
    }

    public void transferMoney() {
        RxUtils.subscribe(officeLookup.transferBalanceSingle(groupInfo.getId(), amount), new ProgressSubscriber<GroupExtendedInfo>(TransferMoneyToGroupActivity.this, new Dialog(this)) {
            @Override
            public void onSuccess(GroupExtendedInfo groupExtendedInfo) {
                super.onSuccess(groupExtendedInfo);
                // An exceeded limit in the result opens the limit dialog and keeps the screen
                // open. Otherwise creation mode moves on to the group, and normal mode returns
                // RESULT_OK to the caller.
                if (groupExtendedInfo.getExceededLimit() != null) {
                    showGroupLimitDialog(groupExtendedInfo);
                } else {
                    if (creationMode) {
                        goToGroupOrRequestMoney();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof RestOperationException) {
                    RestOperationException rme = (RestOperationException) e;
                    if (rme.getRestOperation().hasUrlToShow() && rme.getRestOperation().getUrl().equals("cydabex://cargar")){
                        showGroupInfo(userBalance, amount, groupInfo, null);
                        return;
                    }

                }
                super.onError(e);
            }
        }, this);
    }

    /**
     * Groups with more than one member go to the request-money screen and single-member groups go
     * straight to the group; the screen finishes either way.
     */
    private void goToGroupOrRequestMoney() {
        if (groupInfo.getNumMembers() > 1) {
            startActivity(RequestMoneyForGroupActivity.createIntent(TransferMoneyToGroupActivity.this, groupInfo, null, true));
        } else {
            startActivity(GroupContainerActivity.createIntent(TransferMoneyToGroupActivity.this, groupInfo.getId()));
        }
        finish();
    }

    /**
     * Returns Unit so it can serve as the confirmation dialog's Kotlin function-typed callback;
     * the activity argument is ignored.
     */
    private Unit continueTransferFromDialog(AbstractActivity abstractActivity) {
        transferMoney();
        return Unit.INSTANCE;
    }

    /**
     * Unit-returning wrapper used as the success dialog's continue action.
     */
    private Unit continueTransfer() {
        transferMoney();
        return Unit.INSTANCE;
    }

    public static Intent createIntentForGroup(Context context, GroupInfoBase groupInfo, boolean creationMode) {
        return TransferMoneyToGroupActivity.createIntent(context, groupInfo.getId(), creationMode);
    }

    /**
     * Re-reads the cached balance after a refresh so the check in onTransferClick uses the new
     * figure.
     */
    @Override
    public void onAllInfoRefreshed() {
        super.onAllInfoRefreshed();
        userBalance = session.getAllInfoSaved2().getUserInfo().getSaldo();
        updateViews();
    }

    /**
     * The message formats the field amount with two decimals. The parameter, which is the
     * SALDO_KEY extra, goes to the dialog along with the cached balance as text. Continuing runs
     * transferMoney, and the other action dismisses the dialog.
     */
    public void showLoadSuccessDialog(double amount) {
        Logger.debug("TransferMoneyToGroupActivity", "showDialogCargaOK");

        String dialogMessage = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.payments.load.success.actionTransferToGroup,
                Collections.singletonMap("amount", moneyFormatter.formatCurrencyWithDecimals(this.amount, 2)));
        this.confirmationDialog = new LoadSuccessDialog(this, typefaceLoader, dialogMessage,
                this::continueTransfer, this::dismissConfirmationDialog, this.userBalance.toString(), amount, false).buildDialog();
        confirmationDialog.show();
    }
    private Unit dismissConfirmationDialog() {
        dismissDialog();
        return Unit.INSTANCE;
    }

    private void dismissDialog() {
        this.confirmationDialog.dismiss();
    }

    /**
     * Both extras are read back in onCreate, where a GROUP_ID below 0 makes the screen close at
     * once.
     */
    public static Intent createIntent(Context context, long groupId, boolean creationMode) {
        Intent i = new Intent(context, TransferMoneyToGroupActivity.class);
        i.putExtra("GROUP_ID", groupId);
        i.putExtra("CREATION_MODE", creationMode);
        return i;
    }
}
