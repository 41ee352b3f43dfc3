/*
 * Runs the screen that creates a new group or edits an existing one, and the launch intent picks
 * the mode by whether it carries a group id. In create mode the form is checked locally and
 * against the server for code availability. It then goes to a users-selector screen, and that
 * screen's result redirects to a money transfer screen. In edit mode the fields are filled from
 * the stored group, and every control change recomputes whether anything differs from the stored
 * values. Saving chains group, member-profile and picture requests. The `group`, `adminId`,
 * `pictureFile` and `codeValidations` fields are shared by all these paths, and leaving with
 * pending edits goes through a confirmation dialog.
 */
package com.cydabex.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.activity.OnBackPressedCallback;
import androidx.core.text.HtmlCompat;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.usersSelector.CreateGroupUsersSelectorActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.beans.groups.GroupPrizeInfos;
import com.cydabex.loteriaEspanya.AdministracionFilterActivity;
import com.cydabex.services.dto.GroupDTO;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.ImagePickerHelper;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.TrimInputFilter;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import dialogs2.ConfirmCallback;
import dialogs2.DialogCallback;
import dialogs2.DialogConfig;

import app.image.ImageLoader;

import tooltip.TooltipManager;
import tooltip.TooltipPosition;

import logging.Logger;

import app.binding.AmountSelectorBinding2;
import app.binding.CreateGroupBinding;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import rx.Subscription;

/**
 * Extends BaseActivity. The members session, officeLookup, moneyFormatter, preferences,
 * typefaceLoader and themeService are used here but declared outside this class.
 */
public class CreateGroupActivity extends BaseActivity {
    /**
     * The chosen administration id, sent as is in the group DTO. Null means none is chosen, and
     * updateAdminLabel then shows the random label.
     */
    private String adminId = null;

    /**
     * Availability results keyed by the code text exactly as it was checked. A missing key counts
     * as unavailable in isFormValid and validateFields, and a later check of the same code
     * overwrites its entry.
     */
    private HashMap<String, Boolean> codeValidations = new HashMap<>();
    /**
     * Main-thread handler shared by the code-typing delay and scrollToView. The code text watcher
     * clears every message on it, which also drops a scroll that is still waiting.
     */
    private Handler handler = new Handler();

    /**
     * The stored group being edited. Null means create mode, and most methods test for that before
     * touching it.
     */
    private GroupExtendedInfo group;
    /**
     * Picture picked during this session. A non-null value counts as an unsaved change and adds
     * the upload step after saving.
     */
    private File pictureFile;
    private CreateGroupBinding binding;
    /**
     * Holds only the most recently started request of the save chain, and onDestroy unsubscribes
     * that one.
     */
    private Subscription subscription;
    /**
     * Set as a side effect of buildLeaveTitle and read right after it when the leave dialog opens.
     */
    private boolean showActiveTicketsWarning = false;

    /**
     * Registered in onCreate, so the system back action runs the same exit check as the toolbar
     * back button.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            confirmExit();
        }
    };

    /**
     * Builds the leave text used when group payments are off. For a withdraw-required group with
     * active tickets, a user not listed as inactive gets only the mandatory message. Otherwise
     * paragraphs are joined with blank lines: the user's blocked prizes, then the balance note,
     * then the free-group tickets note. Example: a balance of 30 shared by 3 active members gives
     * a per-member amount of 10, formatted with two decimals.
     */
    private String buildLeaveMessage(GroupExtendedInfo group, Double currentUserPrizeBlocked) {
        String message = "";
        if (group.isWithdrawRequiredMode() && group.getBalanceStatus().getActiveBoletosCount() > 0 && isUserNotInactiveMember()) {
            message = CydaBexApp.strings.withKey.groups.leave.messageMandatoryActiveTickets;
        } else {
            if (currentUserPrizeBlocked > 0.0) {
                message += CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.leave.messageUserHasMoneyboxPrizes, Collections.singletonMap("amountWithCurrency", moneyFormatter.formatCurrencyWithDecimals(currentUserPrizeBlocked, 2)));
            }
            if (group.getBalance() > 0) {
                // A blank-line separator is added only when an earlier paragraph exists.
                message += message.isEmpty() ? "" : "\n\n";

                if (group.isWithdrawRequiredMode()) {
                    if (isUserNotInactiveMember()) {
                        message += CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.leave.messageManagedGroupWithBalance, Collections.singletonMap("amountWithCurrency", moneyFormatter.formatCurrencyWithDecimals(group.getBalance() / group.getMembersActive().size(), 2)));
                    }
                } else {
                    message += CydaBexApp.strings.withKey.groups.leave.messageFreeGroupWithBalance;
                }
            }
            // Appended independently of the balance branch, so a free group can show both the
            // balance note and the tickets note.
            if (!group.isWithdrawRequiredMode() && group.getBalanceStatus().getActiveBoletosCount() > 0) {
                message += (message.isEmpty() ? "" : "\n\n") + CydaBexApp.strings.withKey.groups.leave.messageFreeGroupWithActiveTickets;
            }
        }
        return message;
    }

    /**
     * Finds the current user's blocked prize amount, which is 0 when no entry matches, and builds
     * the HTML body for the leave dialog. With group payments on, a withdraw-required group gives
     * one of three texts. If no tickets are active it gives the per-member balance share, or a
     * pending message when the user is an inactive member. If tickets are active it gives the
     * active-tickets message. Groups in the other mode use buildNonAdminLeaveMessage.
     */
    private String buildLeaveGroupMessage(GroupExtendedInfo group) {
        AllInfo allInfo = session.getAllInfoSaved2();
        long currentUserId = allInfo.getUserInfo().getId();

        double currentUserPrizeBlocked = 0;
        for (GroupPrizeInfos prizeInfo : group.getPrizesBlocked()) {
            // Entries with a null id or amount are skipped. The first entry for this user wins, so
            // any later entry is ignored.
            if (prizeInfo.getClienteId() != null && prizeInfo.getAmount() != null && prizeInfo.getClienteId().longValue() == currentUserId) {
                currentUserPrizeBlocked = prizeInfo.getAmount();
                break;
            }
        }

        String message = null;
        if (!moneyFormatter.isGroupPaymentsEnabled()) {
            message = buildLeaveMessage(group, currentUserPrizeBlocked);
        } else {
            if (group.isWithdrawRequiredMode()) {
                if (group.getBalanceStatus().getActiveBoletosCount() == 0) {
                    if (isUserNotInactiveMember()) {
                        // With a balance of 0 and no active tickets, message stays null and an
                        // empty string is returned.
                        if (group.getBalance() > 0) {
                            message = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.leave.messageManagedGroupWithBalance, Collections.singletonMap("amountWithCurrency", moneyFormatter.formatCurrencyWithDecimals(group.getBalance() / group.getMembersActive().size(), 2)));
                        }
                    } else {
                        message = CydaBexApp.strings.withKey.groups.leave.messageMandatoryNoAdminPending;
                    }
                } else {
                    message = CydaBexApp.strings.withKey.groups.leave.messageMandatoryActiveTickets;
                }
            } else {
                message = buildNonAdminLeaveMessage(group);
            }
        }
        // Newlines become <br> because the dialog receives HTML, and a null message yields an
        // empty body.
        return message != null ? message.replaceAll("\n", "<br>") : "";
    }

    /**
     * The flag is reset first, so a value from an earlier call cannot leak into this one. The
     * title differs only for a withdraw-required group with active tickets when the user is not an
     * inactive member, and only that case raises the warning flag.
     */
    private String buildLeaveTitle(GroupExtendedInfo group) {
        String title;
        showActiveTicketsWarning = false;
        if (group.isWithdrawRequiredMode() && isUserNotInactiveMember()) {
            if (group.getBalanceStatus().getActiveBoletosCount() == 0) {
                title = CydaBexApp.strings.withKey.groups.leave.title;
            } else {
                title = CydaBexApp.strings.withKey.groups.leave.titleActiveTickets;
                showActiveTicketsWarning = true;
            }
        } else {
            title = CydaBexApp.strings.withKey.groups.leave.title;
        }
        return title;
    }

    /**
     * Turns both prize selectors back on before opening the prize-splitting screen, so the
     * switch-off that led here is reverted on this form.
     */
    private void openMoneyboxPrizesActivity() {
        binding.hucha.setSelected(true);
        binding.splitPrizes.setSelected(true);

        Intent intent = RepartirHuchaPremiosActivity.createIntent(this, group.getId(), true);
        startActivity(intent);
    }

    /**
     * Builds the DTO without forcing the code, so a code that is not shared is sent as null. The
     * result arrives in onActivityResult under request code 101.
     */
    private void openUsersSelector() {
        GroupDTO groupToSave = buildGroupDto(false);
        Intent intent = CreateGroupUsersSelectorActivity.createIntent(this, groupToSave);
        startActivityForResult(intent, 101);
    }

    /**
     * Returns false only when the current user's id appears among the group's registered but
     * inactive members. Needs both group and the saved session info to be non-null.
     */
    private boolean isUserNotInactiveMember() {
        AllInfo allInfo = session.getAllInfoSaved2();
        Long userId = allInfo.getUserInfo().getId();

        for (GroupMemberUserInfo inactiveMemberInfo : group.getMembersRegisteredNotActive()) {
            if (userId.equals(inactiveMemberInfo.getClientId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Switches the form to edit mode and fills it from the stored group. For non-admins the name,
     * code, picture and group-level selectors are disabled, while the mute and auto-credit
     * controls stay usable. An admin sees a different subtitle and, with group payments on, a
     * leave-and-delete label.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showGroupDetails(GroupExtendedInfo group) {
        binding.disableEditLayer.setVisibility(View.VISIBLE);
        if (moneyFormatter.haveAdministrations()) {
            binding.sectionAdmin.setVisibility(View.VISIBLE);
        } else {
            binding.sectionAdmin.setVisibility(View.GONE);
        }
        binding.muteGroup.setVisibility(View.VISIBLE);
        binding.mutePush.setVisibility(View.VISIBLE);
        binding.personalConfigHint.setVisibility(View.VISIBLE);
        binding.globalConfigHint.setVisibility(View.VISIBLE);

        setupToolbar(CydaBexApp.strings.withKey.groups.admins.editGroup, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        }, true, binding.actionBar.getRoot());

        if (group.iHaveAdminRole()) {
            binding.actionBar.subtitle.setText(CydaBexApp.strings.withKey.groups.create.editPrivateSyrelixSubtitle);
            if (moneyFormatter.isGroupPaymentsEnabled()) {
                binding.leaveButton.setText(CydaBexApp.strings.withKey.groups.create.buttonLeaveAndDelete);
            }
        } else {
            binding.actionBar.subtitle.setText(CydaBexApp.strings.withKey.groups.create.editPrivateSyrelixSubtitleNoAdmin);

            // Clearing the click listener keeps non-admins from opening the image picker.
            binding.syrelixImage.setOnClickListener(null);
            binding.syrelixName.setEnabled(false);
            binding.syrelixName.setFocusable(false);
            binding.syrelixName.setTextColor(Color.BLACK);

            binding.syrelixCode.setEnabled(false);
            binding.syrelixCode.setFocusable(false);

            binding.codeValidIcon.setVisibility(View.GONE);
            binding.sectionShareCode.setVisibility(View.VISIBLE);
            binding.codeExtendedInfo.setVisibility(group.isCodePublic() ? View.VISIBLE : View.GONE);

            binding.sectionShareCode.setEnabled(false);
            binding.adminLabelButton.setEnabled(false);
            binding.adminHelpButton.setVisibility(View.GONE);
            binding.splitPrizes.setEnabled(false);
            binding.hucha.setEnabled(false);
            binding.adminLabelButton.setEnabled(false);
            binding.sectionBalanceMode.setEnabled(false);
        }

        binding.creationDate.setVisibility(View.VISIBLE);
        binding.creationDate.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.create.creationDate, Collections.singletonMap("date", DateTextUtils.formatRelativeTimestamp(group.getCreationDate(), moneyFormatter.isUsa()))));

        binding.editActions.setVisibility(View.VISIBLE);

        // The mute selectors are set to the inverse of the stored flags, so selected means
        // notifications on.
        binding.muteGroup.setSelected(!group.getProfileInfo().getMuteChat());
        binding.mutePush.setSelected(!group.getProfileInfo().getMutePush());
        binding.splitPrizes.setSelected(group.prizeModeIsKeep());
        // The hucha selector's visibility follows the split-prizes selection.
        updateKeepManagedVisibility(group.prizeModeIsKeep());
        binding.hucha.setSelected(group.prizeModeIsKeepManaged());
        binding.sectionBalanceMode.setSelected(group.isWithdrawRequiredMode());
        binding.codeExtendedInfo.setVisibility(group.isCodePublic() ? View.VISIBLE : View.GONE);

        binding.leaveButton.setVisibility(View.VISIBLE);
        binding.saveButton.setVisibility(View.GONE);

        // On confirm, an admin saves the whole group, and only when the form is valid. Other
        // members save only their own profile.
        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmCallback confirmCallback = new ConfirmCallback() {
                    @Override
                    public void ok(Dialog dialog) {
                        if (group.iHaveAdminRole()) {
                            if (isFormValid())
                                submitGroupUpdate(dialog);
                        } else {
                            updateMemberProfile(dialog);
                        }
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return true;
                    }
                };

                createDialogWithListener(CydaBexApp.strings.withKey.groups.admins.editGroupConfirm, confirmCallback, false).show();
            }
        });

        binding.leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Java evaluates arguments left to right, so buildLeaveTitle sets
                // showActiveTicketsWarning before the last argument reads it.
                officeLookup.leaveGroupShowConfirmDialog(CreateGroupActivity.this, group, buildLeaveGroupMessage(group), buildLeaveTitle(group), showActiveTicketsWarning);
            }
        });

        if (group.getPictureUrl() != null) {
            ImageLoader.loadAuthImageResized(binding.syrelixImage, group.getPictureUrl(), 100, 100, preferences);
        }

        binding.syrelixName.setText(group.getName());
        // Seeds adminId from the group, so hasUnsavedChanges starts with no admin difference.
        adminId = group.getAdmin();

        // Non-admins see the code only when it is public; otherwise a fixed mask is shown.
        // hasUnsavedChanges skips that mask when it compares codes.
        if (group.iHaveAdminRole() || group.isCodePublic()) {
            binding.syrelixCode.setText(group.getCode().toUpperCase());
        } else {
            binding.syrelixCode.setText("*****");
        }
        // The group's own code matches in checkCodeAvailability, so it is marked available locally
        // without a server call.
        checkCodeAvailability(group.getCode().toUpperCase());
        binding.sectionShareCode.setSelected(group.isCodePublic());

        binding.disableEditLayer.requestFocus();

        // The lambda captures this group instance. onResume later replaces the field but not this
        // reference.
        binding.sectionAutoCredit.autoCreditSelector.setOnSelectorChangedListener(autoCreditEnabled -> onAutoCreditToggled(group, autoCreditEnabled));

        // The auto-credit amount moves in steps of 5, with 5 as the minimum.
        binding.sectionAutoCredit.amountSelector.setStepValue(5);
        binding.sectionAutoCredit.amountSelector.setMinValue(5);
        final AmountSelectorBinding2 selectorBinding = AmountSelectorBinding2.bind(binding.sectionAutoCredit.amountSelector);
        selectorBinding.amountText.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM));

        selectorBinding.minusButton.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                // Steps down to the previous multiple of the step (1 up to 5, 5 above)
                double value = binding.sectionAutoCredit.amountSelector.getValueWithDecimals();
                // Examples: 12 uses step 5, 12/5 = 2.4 truncates to 2, giving 10. At 10 the
                // quotient 2 is exact, so it drops to 1, giving 5. At 5 the step is 1, so the
                // result is 4.
                double step = value <= 5 ? 1 : 5;
                double modu = value / step;

                int modul = Double.valueOf(modu).intValue();
                if (modu == Math.round(modu)) {
                    modul--;
                }

                value = modul * step;

                // increment is read before the new value is set, so it reflects the old value's
                // step. Going from 10 to 5 gives 5 − 5 = 0, which is under the minimum 5, so
                // repeating stops.
                int increment = binding.sectionAutoCredit.amountSelector.getValueWithDecimals() <= 5 ? 1 : 5;
                binding.sectionAutoCredit.amountSelector.setValueWithDecimals(value);
                updateSaveButton();
                if (Double.valueOf(binding.sectionAutoCredit.amountSelector.getValueWithDecimals()).intValue() - increment < binding.sectionAutoCredit.amountSelector.getMinValue()) {
                    stopRepeating(selectorBinding.minusButton);
                }
            }
        });
        selectorBinding.plusButton.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                // Steps up to the next multiple of the step (1 below 5, 5 from there)
                double value = binding.sectionAutoCredit.amountSelector.getValueWithDecimals();
                // Examples: 3 uses step 1, and quotient 3 plus 1 gives 4. For 4.5 the quotient
                // truncates to 4, plus 1 gives 5. For 7 the step is 5, 1.4 truncates to 1, and
                // plus 1 gives 10.
                double increment = value < 5 ? 1 : 5;
                double modu = value / increment;

                int modul = Double.valueOf(modu).intValue() + 1;

                value = modul * increment;

                binding.sectionAutoCredit.amountSelector.setValueWithDecimals(value);
                updateSaveButton();
            }
        });

        // The auto-credit section is shown only for withdraw-required groups.
        if (group.isWithdrawRequiredMode()) {
            binding.sectionAutoCredit.getRoot().setVisibility(View.VISIBLE);
            // A null stored maximum is treated as 0, which leaves the auto-credit switch off. A
            // fractional maximum is truncated by intValue.
            int initialAmount = group.getProfileInfo().getAutoCreditMaxAmount() != null ? group.getProfileInfo().getAutoCreditMaxAmount().intValue() : 0;
            binding.sectionAutoCredit.amountSelector.setValueWithDecimals(initialAmount);
            boolean enabled = initialAmount > 0;
            binding.sectionAutoCredit.autoCreditSelector.setSelected(enabled);
            updateAutoCreditVisibility();
        } else {
            binding.sectionAutoCredit.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Each listener scrolls a help panel into view only when it has just become visible.
     */
    private void setupHelpListeners() {
        binding.adminHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.toggleVisibility(binding.adminHelpLayout);
                if (binding.adminHelpLayout.getVisibility() == View.VISIBLE) {
                    scrollToView(v);
                }
            }
        });

        binding.sectionShareCode.setOnHelpVisibilityChangedListener(new SlideSelector.HelpVisibilityListener() {
            @Override
            public void onHelpVisibilityChanged(View helpView, boolean visible) {
                if (visible) {
                    scrollToView(helpView);
                }
            }
        });

        binding.splitPrizes.setOnHelpVisibilityChangedListener(new SlideSelector.HelpVisibilityListener() {
            @Override
            public void onHelpVisibilityChanged(View helpView, boolean visible) {
                if (visible) {
                    scrollToView(helpView);
                }
            }
        });
    }

    /**
     * Sets the create-mode defaults: withdraw-required mode and split prizes on, code sharing off,
     * and every edit-only control hidden.
     */
    private void showCreateMode() {
        binding.disableEditLayer.setVisibility(View.GONE);
        binding.sectionAdmin.setVisibility(View.GONE);
        binding.muteGroup.setVisibility(View.GONE);
        binding.mutePush.setVisibility(View.GONE);
        binding.leaveButton.setVisibility(View.GONE);
        binding.editActions.setVisibility(View.GONE);
        binding.saveButton.setVisibility(View.VISIBLE);
        binding.codeExtendedInfo.setVisibility(View.GONE);
        binding.creationDate.setVisibility(View.GONE);
        binding.sectionBalanceMode.setSelected(true);
        binding.splitPrizes.setSelected(true);
        updateKeepManagedVisibility(true);
        binding.sectionShareCode.setSelected(false);
        binding.sectionAutoCredit.getRoot().setVisibility(View.GONE);
    }

    /**
     * Turning auto-credit on loads the stored maximum, or 5 when that is null or zero. For
     * example, a stored 20 shows 20 and a stored 0 shows 5. Turning it off leaves the reset of the
     * amount to updateAutoCreditVisibility.
     */
    private void onAutoCreditToggled(GroupExtendedInfo group, boolean isAutoCreditEnabled) {
        if (isAutoCreditEnabled) {
            int currentAmount = group.getProfileInfo().getAutoCreditMaxAmount() != null ? group.getProfileInfo().getAutoCreditMaxAmount().intValue() : 0;
            if (group.getProfileInfo().getAutoCreditMaxAmount() == null || group.getProfileInfo().getAutoCreditMaxAmount().doubleValue() == 0) {
                currentAmount = 5;
            }
            binding.sectionAutoCredit.amountSelector.setValueWithDecimals(currentAmount);
        }
        updateAutoCreditVisibility();
        updateSaveButton();
    }

    /**
     * Takes a View so it can serve as a click-listener method reference.
     */
    private void openTermsConditions(View view) {
        startActivity(new Intent(this, TermsConditionsActivity.class));
    }

    /**
     * Runs when the hucha selector changes. Switching it off first checks whether a blocked
     * balance has to be handled.
     */
    private void onPrizeModeChanged(boolean isSelected) {
        if (isSelected) {
            updateSaveButton();
        } else {
            checkBalanceBeforeSave();
        }
    }

    /**
     * Cancel path of the blocked-balance dialog. It turns both prize selectors back on, undoing
     * the switch-off that opened the dialog.
     */
    private void resetPrizeSelectors(Dialog dialog) {
        dialog.dismiss();
        binding.hucha.setSelected(true);
        binding.splitPrizes.setSelected(true);
    }

    /**
     * The argument order must match the GroupDTO constructor. The code is sent only when sharing
     * is on, unless skipCodeValidation forces it in, as submitGroupUpdate does.
     */
    private GroupDTO buildGroupDto(boolean skipCodeValidation) {
        return new GroupDTO(
                binding.syrelixName.getText().toString(),
                (binding.sectionShareCode.getSelectedStatus() || skipCodeValidation) ? binding.syrelixCode.getText().toString() : null,
                binding.sectionShareCode.getSelectedStatus(),
                binding.splitPrizes.getSelectedStatus(),
                binding.hucha.getSelectedStatus(),
                binding.sectionBalanceMode.getSelectedStatus(),
                adminId,
                pictureFile
        );
    }

    /**
     * Hiding the amount also sets it to 0, so a disabled auto-credit is saved and compared as 0.
     */
    private void updateAutoCreditVisibility() {
        boolean shouldShow = binding.sectionAutoCredit.autoCreditSelector.getSelectedStatus();
        binding.sectionAutoCredit.amountSelector.setVisibility(shouldShow ? View.VISIBLE : View.GONE);

        if (!shouldShow) {
            binding.sectionAutoCredit.amountSelector.setValueWithDecimals(0);
        } else {
            binding.sectionAutoCredit.amountSelector.setTitleText(CydaBexApp.strings.withKey.global.maxAmount);
        }
    }

    /**
     * The save path for non-admins. It sends the inverted mute selectors and the current
     * auto-credit amount, then sets RESULT_OK and closes on success. On error it only dismisses
     * the dialog, and the screen stays open.
     */
    private void updateMemberProfile(final Dialog dialog) {
        RxUtils.subscribeWithActivity(officeLookup.updateGroupMemberProfileSingle2(
                group,
                !binding.muteGroup.getSelectedStatus(),
                !binding.mutePush.getSelectedStatus(),
                binding.sectionAutoCredit.amountSelector.getValueWithDecimals()
        ), new ProgressSubscriber<GroupExtendedInfo>(this) {
            @Override
            public void onSuccess(GroupExtendedInfo groupExtendedInfo) {
                super.onSuccess(groupExtendedInfo);
                dialog.dismiss();

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                dialog.dismiss();
            }
        }, CreateGroupActivity.this);
    }

    /**
     * Does nothing for a hidden view. Otherwise, after 400 ms, it sums the view's offsets up to
     * the scroll view. It then scrolls so the target's top sits at that sum minus the view's
     * height and top margin.
     */
    private void scrollToView(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Point child = new Point();
                    accumulateViewOffset(binding.scrollView, view.getParent(), view, child);

                    int height = view.getHeight();
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    if (marginLayoutParams != null) {
                        height += marginLayoutParams.topMargin;
                    }
                    // Example: an offset sum of 348 for a view 120 high with a top margin of 8
                    // scrolls to 348 − 128 = 220.
                    binding.scrollView.smoothScrollTo(0, child.y - height);
                }
            }, 400);
        }
    }

    /**
     * Shown when a prize mode is switched off while the group has a blocked balance. OK opens the
     * prize-splitting screen, and cancel restores the selectors.
     */
    private void showBalanceBlockedDialog() {
        String messageTitle = CydaBexApp.strings.withKey.groups.deactivatePrizeMoneybox.title;
        String acceptBtn = CydaBexApp.strings.withKey.groups.deactivatePrizeMoneybox.acceptBtn;

        DialogConfig config = new DialogConfig();
        config.setOkText(acceptBtn);
        config.setCancelText(CydaBexApp.strings.withKey.global.cancelButton);
        config.setTitle(messageTitle);

        ConfirmCallback confirmCallback = new ConfirmCallback() {
            @Override
            public void ok(Dialog dialog) {
                dialog.dismiss();
                openMoneyboxPrizesActivity();
            }

            @Override
            public boolean showProgressOnClick() {
                return false;
            }
        };
        config.setOkCallback(confirmCallback);
        config.setCancelCallback(dialog -> resetPrizeSelectors(dialog));

        buildDialog(config).show();
    }

    /**
     * The user's extra flag hides the hucha selector whatever the split-prizes state. Otherwise
     * the selector is shown only while split prizes is selected.
     */
    private void updateKeepManagedVisibility(boolean isSelected) {
        final AllInfo allInfo = session.getAllInfoSaved2();
        if (allInfo != null && session.getAllInfoSaved2().getUserInfo().getExtra() != null && Boolean.TRUE == session.getAllInfoSaved2().getUserInfo().getExtra().getGroupsHideKeepManaged()) {
            binding.hucha.setVisibility(View.GONE);
        } else {
            binding.hucha.setLabelTextColor(R.color.grey);
            binding.hucha.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            binding.hucha.refreshLabel();
        }
    }

    /**
     * Shows red tooltips that explain why the form is invalid, following the same checks as
     * isFormValid. A name made only of spaces counts as missing. With sharing on, a code shorter
     * than 2 characters is reported before its availability.
     */
    private void validateFields() {
        dismissTooltip();

        if (binding.syrelixName.getText().length() == 0 || binding.syrelixName.getText().toString().trim().length() == 0) {
            TooltipManager.getSharedInstance().showTooltipWithColor(CydaBexApp.strings.withKey.groups.create.warning.nameMissing, binding.syrelixName, R.color.red, TooltipPosition.TOP_CENTER, null);
        }

        if (binding.sectionShareCode.getSelectedStatus()) {
            if (binding.syrelixCode.getText().length() < 2 || binding.syrelixCode.getText().toString().trim().length() < 2) {
                TooltipManager.getSharedInstance().showTooltipWithColor(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.create.warning.codeLenght, Collections.singletonMap("n", Integer.toString(2))), binding.syrelixCode, R.color.red, TooltipPosition.TOP_CENTER, null);
            }  else if (codeValidations.get(binding.syrelixCode.getText().toString()) == null || !codeValidations.get(binding.syrelixCode.getText().toString())) {
                TooltipManager.getSharedInstance().showTooltipWithColor(CydaBexApp.strings.withKey.groups.create.warning.codeUsed, binding.syrelixCode, R.color.red, TooltipPosition.TOP_CENTER, null);
            }
        }
    }

    /**
     * The label and checked state follow adminId. Null shows the random label, unchecked.
     */
    private void updateAdminLabel() {
        if (adminId == null) {
            binding.adminLabelButton.setText(CydaBexApp.strings.withKey.global.random);
            binding.adminLabelButton.setChecked(false);
        } else {
            binding.adminLabelButton.setText(adminId);
            binding.adminLabelButton.setChecked(true);
        }
    }

    /**
     * Valid when the name has a non-blank character. With sharing on, the code also needs at least
     * 2 characters and a cached true availability. With sharing off the code is ignored, so a
     * one-letter code passes.
     */
    private boolean isFormValid() {
        boolean isNameValid = (binding.syrelixName.getText().length() != 0 && binding.syrelixName.getText().toString().trim().length() != 0);

        if (!isNameValid) {
            return false;
        }

        if (binding.sectionShareCode.getSelectedStatus()) {
            boolean isCodeValidLength = binding.syrelixCode.getText().length() >= 2 && binding.syrelixCode.getText().toString().trim().length() >= 2;
            boolean isCodeAvailable = codeValidations.get(binding.syrelixCode.getText().toString()) != null && codeValidations.get(binding.syrelixCode.getText().toString());
            return isCodeValidLength && isCodeAvailable;
        }

        return true;
    }

    /**
     * In create mode only the save button's colour follows validity. The button stays enabled, so
     * a tap on an invalid form reaches validateFields. In edit mode the edit button is enabled
     * only when something changed and, for admins, the form is also valid.
     */
    private void updateSaveButton() {
        dismissTooltip();

        if (group == null) {
            if (isFormValid()) {
                binding.saveButton.setBackgroundResource(R.color.colorGroupPrimary);
                binding.saveButton.setEnabled(true);
            } else {
                binding.saveButton.setBackgroundResource(R.color.grey);
                binding.saveButton.setEnabled(true);
            }
        } else if (group.iHaveAdminRole()) {
            if (isFormValid()) {
                if (hasUnsavedChanges()) {
                    binding.editButton.setBackgroundResource(R.color.colorGroupPrimary);
                    binding.editButton.setEnabled(true);
                } else {
                    binding.editButton.setBackgroundResource(R.color.grey);
                    binding.editButton.setEnabled(false);
                }
            } else {
                binding.editButton.setBackgroundResource(R.color.grey);
                binding.editButton.setEnabled(false);
            }
        } else {
            if (hasUnsavedChanges()) {
                binding.editButton.setBackgroundResource(R.color.colorGroupPrimary);
                binding.editButton.setEnabled(true);
            } else {
                binding.editButton.setBackgroundResource(R.color.grey);
                binding.editButton.setEnabled(false);
            }
        }
    }

    /**
     * Compares each control with the stored group and returns at the first difference. The
     * auto-credit checks treat a null stored maximum as 0. Switched off counts as a change only if
     * the stored maximum is non-zero. Switched on counts only if the amount differs from it.
     */
    private boolean hasUnsavedChanges() {
        // The mute selectors show the inverse of the stored mute flags, so equal values mean a change
        if (group.getProfileInfo().getMuteChat() == binding.muteGroup.getSelectedStatus()) {
            return true;
        }
        if (group.getProfileInfo().getMutePush() == binding.mutePush.getSelectedStatus()) {
            return true;
        }
        if (binding.sectionShareCode.getSelectedStatus() != group.isCodePublic()) {
            return true;
        }
        // The mask shown to non-admins is not a change. Otherwise codes are compared
        // case-insensitively.
        if (!binding.syrelixCode.getText().toString().toUpperCase().equals("*****") && !binding.syrelixCode.getText().toString().toUpperCase().equals(group.getCode().toUpperCase())) {
            return true;
        }
        if (group.isWithdrawRequiredMode() != binding.sectionBalanceMode.getSelectedStatus()) {
            return true;
        }
        if (binding.splitPrizes.getSelectedStatus() != group.prizeModeIsKeep()) {
            return true;
        }
        if (binding.hucha.getSelectedStatus() != group.prizeModeIsKeepManaged()) {
            return true;
        }
        // True when exactly one of the two admin ids is null, or when both are set but differ.
        if ((adminId != null || group.getAdmin() != null) && (adminId == null || !adminId.equals(group.getAdmin()))) {
            return true;
        }
        if (pictureFile != null) {
            return true;
        }
        if (!binding.syrelixName.getText().toString().equals(group.getName())) {
            return true;
        }
        if (!binding.sectionAutoCredit.autoCreditSelector.getSelectedStatus() && 0 != (group.getProfileInfo().getAutoCreditMaxAmount() != null ? group.getProfileInfo().getAutoCreditMaxAmount().doubleValue() : 0)) {
            return true;
        }
        return binding.sectionAutoCredit.autoCreditSelector.getSelectedStatus() && binding.sectionAutoCredit.amountSelector.getValueWithDecimals() != (group.getProfileInfo().getAutoCreditMaxAmount() != null ? group.getProfileInfo().getAutoCreditMaxAmount().doubleValue() : 0);
    }

    /**
     * Any non-zero blocked balance opens the dialog, whatever the stored prize mode.
     */
    private void checkBalanceBeforeSave() {
        if (group != null && group.getBalanceBlocked() != null && group.getBalanceBlocked() != 0) {
            showBalanceBlockedDialog();
        } else {
            updateSaveButton();
        }
    }

    /**
     * Used when split prizes is switched off. The dialog opens only for a group stored in the
     * keep-managed mode with a non-zero blocked balance. A true result tells the caller to skip
     * its own updates.
     */
    private boolean handleKeepManagedBalance() {
        if (group != null && group.prizeModeIsKeepManaged() && group.getBalanceBlocked() != null && group.getBalanceBlocked() != 0) {
            showBalanceBlockedDialog();
            return true;
        }
        return false;
    }

    /**
     * Leaves at once in create mode or when nothing changed. Otherwise a valid form offers save or
     * discard, and save runs the same path as the edit button. An invalid form offers stay or
     * discard, with literal texts instead of the strings table.
     */
    private void confirmExit() {
        if (group != null && hasUnsavedChanges()) {
            if (isFormValid()) {
                final DialogConfig config = new DialogConfig();
                config.setTitle(CydaBexApp.strings.withKey.groups.create.confirmChanges.title);
                config.setOkText(CydaBexApp.strings.withKey.groups.create.confirmChanges.save);
                config.setCancelText(CydaBexApp.strings.withKey.groups.create.confirmChanges.discard);

                config.setCancelCallback(new DialogCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        finish();
                    }
                });

                config.setOkCallback(new ConfirmCallback() {
                    @Override
                    public void ok(Dialog dialog) {
                        if (group.iHaveAdminRole()) {
                            if (isFormValid())
                                submitGroupUpdate(dialog);
                        } else {
                            updateMemberProfile(dialog);
                        }
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return true;
                    }
                });

                if (!isFinishing()) {
                    buildDialog(config).show();
                }
            } else {
                final DialogConfig config = new DialogConfig();
                config.setTitle("Has realizado cambios en la configuración del grupo, pero no has rellenado todos los campos. Si continuas perderas los cambios realizados.");
                config.setOkText("Mantenerme");
                config.setCancelText("Descartar");

                config.setCancelCallback(new DialogCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        finish();
                    }
                });

                config.setOkCallback(new ConfirmCallback() {
                    @Override
                    public void ok(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return false;
                    }
                });
                buildDialog(config).show();
            }
        } else {
            finish();
        }
    }

    /**
     * The group's own code, compared case-insensitively, is accepted without a request. Any other
     * code goes to the server, and the answer is cached under the exact text passed in. The answer
     * also sets the valid or warning icon and refreshes the buttons. Only onSuccess is overridden,
     * so an error leaves the cache untouched.
     */
    private void checkCodeAvailability(final String code) {
        if (group != null && group.getCode().toUpperCase().equals(code.toUpperCase())) {
            codeValidations.put(group.getCode().toUpperCase(), true);
            binding.codeValidIcon.setImageResource(R.drawable.validado);
            updateSaveButton();
        } else {
            TooltipManager.getSharedInstance().dismissAll();
            RxUtils.subscribeWithActivity(officeLookup.groupCodeValidSingle2(code), new ProgressSubscriber<Boolean>(CreateGroupActivity.this) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    super.onSuccess(aBoolean);
                    codeValidations.put(code, aBoolean);
                    if (aBoolean) {
                        binding.codeValidIcon.setImageResource(R.drawable.validado);
                    } else {
                        binding.codeValidIcon.setImageResource(R.drawable.warning_small);
                        TooltipManager.getSharedInstance().showTooltipWithColor(CydaBexApp.strings.withKey.groups.create.codeUsed, binding.syrelixCode, R.color.colorGroupPrimary, TooltipPosition.TOP_CENTER, null);
                    }
                    updateSaveButton();
                }
            }, CreateGroupActivity.this);
        }
    }

    /**
     * Request code for the administration picker. The users selector uses 101 literally.
     */
    private static final int GROUP_ADMIN_SELECTION_CODE = 100;
    private static final String ADMIN_SELECTED_ID = "ADMIN_SELECTED_ID";

    private static final String GROUP_TO_EDIT_ID = "GROUP_TO_EDIT_ID";


    /**
     * Only the group id travels in the intent. onCreate and onResume reload the group from the
     * stored copy.
     */
    public static Intent newEditIntent(Context context, GroupInfoBase base) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putExtra(GROUP_TO_EDIT_ID, base.getId());
        return intent;
    }

    /**
     * Used, with group payments on, for groups not in withdraw-required mode. With a positive
     * balance, active tickets pick the no-admin tickets text, otherwise the free-group balance
     * text. With no balance but active tickets, only the part of the tickets text from its last
     * "<br />" onward is kept. With neither, the result is empty.
     */
    private String buildNonAdminLeaveMessage(GroupExtendedInfo groupExtendedInfo) {
        String message = "";
        if (groupExtendedInfo.getBalance() > 0.0) {
            message = groupExtendedInfo.getBalanceStatus().getActiveBoletosCount() > 0 ? CydaBexApp.strings.withKey.groups.leave.messageActiveTicketsNoAdmin : CydaBexApp.strings.withKey.groups.leave.messageFreeGroupWithBalance;
        } else if (groupExtendedInfo.getBalanceStatus().getActiveBoletosCount() > 0) {
            message = CydaBexApp.strings.withKey.groups.leave.messageActiveTicketsNoAdmin;
            message = message.substring(message.lastIndexOf("<br />"));
        }
        return message;
    }

    // Adds the target's top offset and margins, walking up the hierarchy until the container is reached
    private void accumulateViewOffset(View container, ViewParent child, View target, Point location) {
        // location must start at zero. child is the current parent and target the view whose top
        // is added. Each level adds the target's top plus both of its margins, then recurses with
        // the parent as target. It stops at container or at a parent that is not a View. Example:
        // a view at top 40 with a top margin of 8, inside a panel at top 300 that sits directly in
        // the container, sums to 348.
        int top = target.getTop();
        location.y += top;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        if (marginLayoutParams != null) {
            location.y += marginLayoutParams.bottomMargin + marginLayoutParams.topMargin;
        }
        if (!child.equals(container)) {
            if (child.getParent() instanceof View) {
                accumulateViewOffset(container, child.getParent(), (View) child, location);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 is the users selector. The created group's id and mode pick which transfer
        // screen opens next, and this screen closes. A missing GROUP_ID reaches the next screen as
        // -1.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            boolean withdrawGroupMode = data.getBooleanExtra("WITHDRAW_GROUP_MODE", false);
            long groupId = data.getLongExtra("GROUP_ID", -1);

            Intent intentRedirect = null;
            if (withdrawGroupMode) {
                intentRedirect = TransferAndRequestMoneyToGroupActivity.createIntent(this, groupId, true);
            } else {
                intentRedirect = TransferMoneyToGroupActivity.createIntent(this, groupId, true);
            }
            startActivity(intentRedirect);
            finish();
        } else if (requestCode == GROUP_ADMIN_SELECTION_CODE && resultCode == RESULT_OK) {
            final String adminSelectedId = data.getStringExtra(ADMIN_SELECTED_ID);

            // Picking the admin that is already chosen clears it, so choosing the same id twice
            // leaves adminId null.
            if (adminSelectedId != null && adminSelectedId.equals(adminId)) {
                adminId = null;
            } else {
                adminId = adminSelectedId;
            }
            updateAdminLabel();
            updateSaveButton();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The theme is set after super.onCreate but before the layout is inflated. The stored group is
     * loaded before inflation because the mode setup below needs it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("CREATE_GROUP", "onCreate");
        setTheme(themeService.getTheme2(true));

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // No extras, or a group id of -1, selects create mode.
        if (getIntent() != null && getIntent().getExtras() != null) {
            long groupId = getIntent().getExtras().getLong(GROUP_TO_EDIT_ID, -1);
            if (groupId != -1) {
                group = officeLookup.obtainStoredGroupExtendedInfo2(groupId);
            }
        }

        binding = CreateGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupDefaultToolbar(CydaBexApp.strings.withKey.groups.create.header.title, binding.actionBar.getRoot());

        binding.actionBar.subtitle.setText(CydaBexApp.strings.withKey.groups.create.header.subtitle);
        binding.actionBar.rightButton.setVisibility(View.GONE);

        // A non-null picked file replaces pictureFile and the preview. A null result keeps the
        // previous picture.
        binding.syrelixImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImagePickerHelper(CreateGroupActivity.this, new ImagePickerHelper.PickedImageListener() {
                    @Override
                    public void onImagePicked(File pictureFileImported) {
                        if (pictureFileImported != null) {
                            CreateGroupActivity.this.pictureFile = pictureFileImported;
                            ImageLoader.loadDrawableNoCallback(binding.syrelixImage, new BitmapDrawable(pictureFile.getAbsolutePath()));
                            updateSaveButton();
                        }
                    }
                });
            }
        });

        // The camera placeholder is set first. showGroupDetails then loads the stored picture over
        // it when the group has one.
        ImageLoader.loadDrawableNoCallback(binding.syrelixImage, getResources().getDrawable(R.drawable.photo_camera));

        // The mode setup runs before the listeners below are attached. updateSaveButton then sets
        // the initial button state.
        if (group != null) {
            showGroupDetails(group);
        } else showCreateMode();

        updateSaveButton();

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the create flow, a valid form moves on to member selection and an invalid one
                // only shows tooltips.
                if (isFormValid()) {
                    openUsersSelector();
                } else {
                    validateFields();
                }
            }
        });

        // Toggling sharing shows or hides the code details. While the code still equals the
        // group's own code, an informational tooltip appears.
        binding.sectionShareCode.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean isSelected) {
                updateSaveButton();

                binding.codeExtendedInfo.setVisibility(isSelected ? View.VISIBLE : View.GONE);

                if (binding.codeExtendedInfo.getVisibility() == View.VISIBLE && group != null && binding.syrelixCode.getText() != null && binding.syrelixCode.getText().toString().toUpperCase().equals(group.getCode().toUpperCase())) {
                    TooltipManager.getSharedInstance().showTooltipWithColor(CydaBexApp.strings.withKey.groups.create.canEdit, binding.syrelixCode, R.color.colorGroupPrimary, TooltipPosition.TOP_CENTER, null);
                } else {
                    TooltipManager.getSharedInstance().dismissAll();
                }
            }
        });

        TextWatcher nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSaveButton();
            }

        };

        binding.syrelixName.addTextChangedListener(nameTextWatcher);

        binding.syrelixCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Debounces the availability check while the code is being typed
                handler.removeCallbacksAndMessages(null);
                // Codes shorter than 2 characters are never sent, and the buttons are refreshed at
                // once instead. Longer codes are checked 800 ms after the last edit, using the
                // text as it is at that moment.
                if (editable.length() >= 2) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkCodeAvailability(editable.toString());
                        }
                    }, 800);
                } else {
                    updateSaveButton();
                }
                TooltipManager.getSharedInstance().dismissAll();
            }
        });

        binding.adminLabelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = AdministracionFilterActivity.createGroupModeIntent(CreateGroupActivity.this, adminId);
                startActivityForResult(intent, GROUP_ADMIN_SELECTION_CODE);
            }
        });

        // Codes are forced to capitals, limited to 16 characters and trimmed by TrimInputFilter.
        // Names are limited to 25 characters.
        InputFilter[] codeFilterArray = new InputFilter[3];
        codeFilterArray[0] = new InputFilter.AllCaps();
        codeFilterArray[1] = new InputFilter.LengthFilter(16);
        codeFilterArray[2] = new TrimInputFilter();
        binding.syrelixCode.setFilters(codeFilterArray);

        InputFilter[] nameFilterArray = new InputFilter[1];
        nameFilterArray[0] = new InputFilter.LengthFilter(25);
        binding.syrelixName.setFilters(nameFilterArray);

        binding.muteGroup.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean isSelected) {
                updateSaveButton();
            }
        });

        binding.mutePush.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean isSelected) {
                updateSaveButton();
            }
        });

        // In create mode this switch changes only its own state. In edit mode it shows the
        // auto-credit section, and switching it off also clears the auto-credit switch.
        binding.sectionBalanceMode.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean isSelected) {
                if (group != null) {
                    binding.sectionAutoCredit.getRoot().setVisibility(isSelected ? View.VISIBLE : View.GONE);

                    if (isSelected) {
                        updateAutoCreditVisibility();
                    } else {
                        binding.sectionAutoCredit.autoCreditSelector.setSelected(false);
                    }

                    updateSaveButton();
                }
            }
        });

        binding.splitPrizes.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean isSelected) {
                // Switching split prizes on always proceeds. Switching it off proceeds only when
                // no blocked-balance dialog was opened, and that dialog's outcome restores the
                // selectors.
                if (isSelected || !handleKeepManagedBalance()) {
                    updateKeepManagedVisibility(isSelected);
                    updateSaveButton();
                }
            }
        });

        // The group-payments info with its terms link appears only in create mode.
        if (group == null && moneyFormatter.isGroupPaymentsEnabled()) {
            binding.infoGroupPaymentsLayout.getRoot().setVisibility(View.VISIBLE);
            binding.layoutInfoGroupPayments.termsText.setText(HtmlCompat.fromHtml(CydaBexApp.strings.withKey.groups.create.infoGroupPayments.termsAndConditions, 0));
            binding.layoutInfoGroupPayments.termsText.setOnClickListener(this::openTermsConditions);
        }

        binding.hucha.setOnSelectorChangedListener(isSelected -> onPrizeModeChanged(isSelected));
        updateAdminLabel();
        setupHelpListeners();
    }

    /**
     * Only the subscription last stored by the save chain is cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Reloads the stored group on every resume, for example after the prize-splitting screen. Only
     * the field is replaced and the form keeps its earlier values, so later change checks compare
     * against the reloaded group.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null && getIntent().getExtras() != null) {
            long groupId = getIntent().getExtras().getLong(GROUP_TO_EDIT_ID, -1);
            if (groupId != -1) {
                group = officeLookup.obtainStoredGroupExtendedInfo2(groupId);
            }
        }
    }

    private void dismissTooltip() {
        TooltipManager.getSharedInstance().dismissAll();
    }

    /**
     * The admin save path. The group DTO is built with the code forced in. Each stage starts only
     * after the previous one succeeds, and every outcome path dismisses the dialog. Only full
     * success sets RESULT_OK and finishes.
     */
    private void submitGroupUpdate(Dialog dialog) {
        // Saves the group, then the member profile, then the picture if one was picked
        subscription = RxUtils.subscribe(officeLookup.editGroupSingle(buildGroupDto(true), group), new ProgressSubscriber<GroupInfo>(this) {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                super.onSuccess(groupInfo);

                subscription = RxUtils.subscribe(officeLookup.updateGroupMemberProfileSingle2(
                                group,
                                !binding.muteGroup.getSelectedStatus(),
                                !binding.mutePush.getSelectedStatus(),
                                binding.sectionAutoCredit.amountSelector.getValueWithDecimals()),
                        new ProgressSubscriber<GroupExtendedInfo>(CreateGroupActivity.this) {
                            @Override
                            public void onSuccess(GroupExtendedInfo groupExtendedInfo) {
                                super.onSuccess(groupExtendedInfo);

                                if (pictureFile != null) {
                                    // doAlways dismisses the dialog whether the upload succeeds or
                                    // fails, and success also closes the screen.
                                    subscription = RxUtils.subscribe(officeLookup.uploadGroupImageSingle(group.getId(), pictureFile), new ProgressSubscriber<RestOperation>(CreateGroupActivity.this) {
                                        @Override
                                        public void doAlways() {
                                            super.doAlways();
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onSuccess(RestOperation restOperation) {
                                            super.onSuccess(restOperation);

                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                                } else {
                                    dialog.dismiss();

                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                super.onError(error);
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                dialog.dismiss();
            }
        });
    }
}
