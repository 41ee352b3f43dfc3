/*
 * Lets a group member request the same amount of money from each chosen member of a group. The
 * screen keeps a per-member amount and the grid's checked rows, and refresh pushes both into the
 * balance and total views, the amount stepper and the footer button. The request is sent only
 * after a confirmation dialog, as one call carrying the checked member ids and the amount.
 * Creation mode changes the footer button and back navigation so they lead to the group screen.
 * Self-excluded users get a notice instead of the form.
 */
package com.cydabex.activities;

import app.adapters.GroupMembersAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.activity.OnBackPressedCallback;

import app.binding.AmountSelectorBinding2;
import app.binding.RequestMoneyGroupBinding;
import app.elroro.ElroRoService;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;
import dialogs2.ConfirmCallback;
import logging.Logger;
import tooltip.TooltipManager;
import tooltip.TooltipPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestMoneyForGroupActivity extends AbstractActivity {

	private final String tag = "RequestMoneyForGroupActivity";
	
    private RequestMoneyGroupBinding binding;

    private GroupExtendedInfo group;
    private GroupMembersAdapter memberAdapter;
	
	/**
	 * Per-member amount in currency units; the stepper and its plus and minus buttons update it,
	 * and refresh writes it back to the stepper.
	 */
	private double amount = 5;
	
	private int columns = 4; 
	
	/**
	 * The member to preselect, or -1 when the intent did not carry one.
	 */
	private long groupMemberId;
	/**
	 * True right after a group is created: the footer can skip to the group screen, and back
	 * navigation opens that screen.
	 */
	private boolean creationMode;

	/**
	 * GROUP_MEMBER_ID is added only when it is non-null, so onCreate reads the -1 default and
	 * checks every member instead.
	 */
	public static Intent createIntent(Activity currentActivity, GroupInfoBase groupInfo, Long groupMemberId, boolean creationMode) {
		Intent intent = new Intent(currentActivity, RequestMoneyForGroupActivity.class);
		intent.putExtra("GROUP_ID", groupInfo.getId());
		if(groupMemberId != null) {
			intent.putExtra("GROUP_MEMBER_ID", groupMemberId);
		}
		intent.putExtra("CREATION_MODE", creationMode);
		return intent;
	}

	private void uncheckAll() {
    	for(int i = 0; i < memberAdapter.getCount(); i++) {
    		binding.membersGrid.setItemChecked(i, false);
    	}
	}

    private void updateFooter() {
        // By operator precedence this reads (amount > 0 && checked > 0) || creationMode, so in
        // creation mode the button stays enabled even when there is nothing to request.
        binding.withdrawButton.setEnabled(amount > 0 && binding.membersGrid.getCheckedItemCount() > 0 || creationMode);
        // The button's text and listener are replaced on every refresh. In creation mode without a
        // valid request it opens the group screen; otherwise it starts requestMoney.
        if (creationMode && (amount <= 0 || binding.membersGrid.getCheckedItemCount() <= 0)) {
            binding.withdrawButton.setText(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.free.requestFunds.footer.button.later);
            binding.withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = GroupContainerActivity.createIntent(RequestMoneyForGroupActivity.this, group.getId());
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            binding.withdrawButton.setText(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.free.requestFunds.footer.button.now);

            binding.withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestMoney();
                }
            });
        }
    }
	
	/**
	 * Brings every dependent view in line with amount and the checked count. Call it after either
	 * of them changes.
	 */
	private void refresh() {
		updateBalanceAndTotal();
		binding.amountCargar.setValueWithDecimals(amount);
		updateFooter();
	}

    /**
     * Runs after the stepper text changes: it commits the typed text, reads it back as the new
     * per-member amount and redraws.
     */
    private void onAmountChanged() {
        binding.amountCargar.commitTypedValue();
        amount = binding.amountCargar.getValueWithDecimals();
        refresh();
    }
	
	/**
	 * In creation mode, back opens the group screen before finishing; otherwise it just finishes.
	 */
	private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        	if(creationMode) {
                Intent intent = GroupContainerActivity.createIntent(RequestMoneyForGroupActivity.this, group.getId());
                startActivity(intent);
        	}
        	finish();
        }
    };

	private void checkAll() {
    	for(int i = 0; i < memberAdapter.getCount(); i++) {
    		binding.membersGrid.setItemChecked(i, true);
    	}
	}
	
	/**
	 * Matches adapter item ids against the member id, checks only the first match and checks
	 * nothing if there is no match.
	 */
	private void checkMember(long groupMemberId) {
    	for(int i = 0; i < memberAdapter.getCount(); i++) {
    		if (memberAdapter.getItemId(i) == groupMemberId) {
        		binding.membersGrid.setItemChecked(i, true);
        		return;
			}
    	}
	}

	/**
	 * Replaces the form for self-excluded users: it hides the card section, shows the exclusion
	 * notice and disables the footer button with no listener.
	 */
	private void showElroRo(){
		binding.sectionTarjeta.setVisibility(View.GONE);
		binding.infoExclusionLayout.setVisibility(View.VISIBLE);

		String message;
		// If the stored type equals UNDEFINED's value, the text without a date is used. Any other
		// type fills the date placeholder with the stored date.
		if (preferences.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())) {
			message = CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusionWithoutDate;
		} else {
			message = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusionWithDate, Collections.singletonMap("date", preferences.getUserElroRoDate()));
		}
		binding.exclusionView.bindInfo(message, null);
		binding.withdrawButton.setEnabled(false);
		binding.withdrawButton.setOnClickListener(null);
	}


	private void updateBalanceAndTotal() {
		// A null balance is shown as 0.
		binding.saldoGroupTabView.setBalance(group.getBalance() == null?0:group.getBalance());
		// Example: an amount of 5 with 3 checked members gives a total request of 15.
		double totalRequest = amount * binding.membersGrid.getCheckedItemCount();
		binding.withdrawGroupTabView.setAmount(totalRequest);
	}

    public void requestMoney() {
    	String totalUser = moneyFormatter.formatCurrencyWithDecimals(amount * binding.membersGrid.getCheckedItemCount(), 0);
    	String message = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.free.requestFunds.confirmation.text, Collections.singletonMap("balance", totalUser));
        // Nothing is sent until the user confirms the total in this dialog.
        Dialog dialog = createMessageDialogWithAction(message, new ConfirmCallback() {

            @Override
            public void ok(final Dialog dialog) {
            	List<Long> clientIds = new ArrayList<Long>();
            	// The ids of the checked rows are copied into a boxed list, the form the request
            	// method takes.
            	long[] ids = binding.membersGrid.getCheckedItemIds();
            	for(long id: ids) {
            		clientIds.add(id);
            	}
            	// The subscriber is given the confirmation dialog. On success, creation mode opens
            	// the group screen; otherwise RESULT_OK is returned to the caller. Both paths
            	// finish this activity.
            	RxUtils.subscribe(officeLookup.requestBalanceMembersSingle2(group.getId(), clientIds, amount), new ProgressSubscriber<RestOperation>(RequestMoneyForGroupActivity.this, dialog) {
					@Override
					public void onSuccess(RestOperation object) {
						super.onSuccess(object);
						if (creationMode) {
							Intent intent = GroupContainerActivity.createIntent(RequestMoneyForGroupActivity.this, group.getId());
							startActivity(intent);
							finish();
						} else {
							setResult(RESULT_OK);
							finish();
						}
					}
            	}, RequestMoneyForGroupActivity.this);
            }

            @Override
            public boolean showProgressOnClick() {
                // True, because ok starts a network request.
                return true;
            }
        });
        dialog.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Logger.log(tag, "onCreate");
		// Applied before the layout is inflated so the views pick up this theme.
		setTheme(themeService.getTheme2(true));

		binding = RequestMoneyGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getOnBackPressedDispatcher().addCallback(this, backCallback);
		setupDefaultToolbar(CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.requestFunds.title, binding.actionBarGroup.getRoot());
		binding.actionBarGroup.actionDrawerIcon.setVisibility(View.GONE);
		binding.actionBarGroup.carritoLink.setVisibility(View.GONE);
		binding.withdrawGroupTabView.setText(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.free.requestFunds.footer.totalRequest + " (" + moneyFormatter.getCurrencySymbol(false) + ")");
		// Self-excluded users skip all of the setup below, so group, memberAdapter and the
		// listeners stay unset.
		if (!isSelfExcluded()) {
			if (getIntent()!=null) {
				// group is looked up only for a non-negative id; a missing extra gives -1.
				long idGroup = getIntent().getLongExtra("GROUP_ID", -1);
				if (idGroup >= 0) {
					group = officeLookup.obtainStoredGroupExtendedInfo2(idGroup);
				}
				groupMemberId = getIntent().getLongExtra("GROUP_MEMBER_ID", -1);
				creationMode = getIntent().getBooleanExtra("CREATION_MODE", false);
			}

			// Runs before the grid has an adapter, so the checked count is 0 here; the members
			// checked below refresh it again.
			refresh();
			binding.sectionSelectAll.setSelected(true);
			binding.sectionSelectAll.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {

				@Override
				public void onSelectorChanged(boolean value) {
					if (value) {
						checkAll();
					} else {
						uncheckAll();
					}
					refresh();
				}
			});

			// The last refresh in this method replaces this listener with the one updateFooter
			// picks for the mode.
			binding.withdrawButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					requestMoney();
				}
			});

			binding.amountCargar.setEditable(true);
			binding.amountCargar.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM));
			// This local binding shadows the field, so from here on the field is reached as
			// this.binding or RequestMoneyForGroupActivity.this.binding.
			AmountSelectorBinding2 binding = AmountSelectorBinding2.bind(this.binding.amountCargar);
			binding.minusButton.setOnTouchListener(new RepeatTouchListener() {

				@Override
				public void onRepeat() {
					RequestMoneyForGroupActivity.this.binding.amountCargar.commitTypedValue();
					double amount = RequestMoneyForGroupActivity.this.binding.amountCargar.getValueWithDecimals();
					// Whole amounts step down by one, fractional ones drop to their whole part
					if (amount == Math.round(amount)) {
						// Example: 4.0 becomes 3, while 4.6 takes the other branch and becomes 4.
						amount = Double.valueOf(amount).intValue() - 1;
					} else {
						amount = Double.valueOf(amount).intValue();
					}
					RequestMoneyForGroupActivity.this.amount = amount;
					refresh();

					// Stops repeating once the stepper's whole part is one above its minimum; for
					// example, a minimum of 0 stops it at 1.
					if (Double.valueOf(RequestMoneyForGroupActivity.this.binding.amountCargar.getValueWithDecimals()).intValue() - 1 == RequestMoneyForGroupActivity.this.binding.amountCargar.getMinValue()) {
						stopRepeating(binding.minusButton);
					}

				}
			});
			binding.plusButton.setOnTouchListener(new RepeatTouchListener() {

				@Override
				public void onRepeat() {
					RequestMoneyForGroupActivity.this.binding.amountCargar.commitTypedValue();
					double amount = RequestMoneyForGroupActivity.this.binding.amountCargar.getValueWithDecimals();
					// Any fraction is dropped before one is added, so 4.6 becomes 5.
					RequestMoneyForGroupActivity.this.amount = Double.valueOf(amount).intValue() + 1;
					refresh();
				}
			});

			RequestMoneyForGroupActivity activity = this;
            this.binding.amountCargar.setAfterTextChangedCallback(() -> activity.onAmountChanged());

			this.binding.amountCargar.setTitleText(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.free.requestFunds.stepper.title);

			// The same margin is used for the grid's padding and for its vertical spacing.
			int margin = getResources().getDimensionPixelOffset(R.dimen.marginBig);
			this.binding.membersGrid.setPadding(margin, margin, margin, margin);
			this.binding.membersGrid.setVerticalSpacing(margin);
			this.binding.membersGrid.setNumColumns(columns);

			// Removes the current user from the members, matched by client id.
			List<GroupMemberUserInfo> members = this.group.getAllMembers();
			for(GroupMemberUserInfo info: members) {
				if(info.getClientId().equals(session.getAllInfoSaved2().getUserInfo().getId())) {
					members.remove(info);
					// Breaking right after remove stops the for-each from going on over a modified
					// list, which would throw ConcurrentModificationException.
					break;
				}
			}
			// The tooltip shows only while the title is visible and the flag is still true (it
			// defaults to true). The first tap on the grid sets it to false.
			if(this.binding.membersTitle.getVisibility() == View.VISIBLE && this.preferences.isPropertyTrue("GROUP_REQUEST_TOOLTIP_NOT_USED", true)) {
				TooltipManager.getSharedInstance().showTooltipWithId(CydaBexApp.strings.withKey.groups.tooltipCheckOrUncheck, this.binding.membersTitle, TooltipPosition.TOP_CENTER, "");
			}

			memberAdapter = new GroupMembersAdapter(members, this, true, false, false);
			this.binding.membersGrid.setAdapter(memberAdapter);
			// Multiple-choice mode is what lets setItemChecked and the checked count track several
			// members at once.
			this.binding.membersGrid.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			this.binding.membersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					TooltipManager.getSharedInstance().dismissAll();
					preferences.setPropertyBoolean("GROUP_REQUEST_TOOLTIP_NOT_USED", false);
					// getNumMembers()-1 is taken as the number of listed members, since the
					// current user was removed. Checking that many turns the select-all switch on.
					if (RequestMoneyForGroupActivity.this.binding.membersGrid.getCheckedItemCount() == group.getNumMembers()-1) {
						if (!RequestMoneyForGroupActivity.this.binding.sectionSelectAll.getSelectedStatus()) {
							RequestMoneyForGroupActivity.this.binding.sectionSelectAll.setSelected(true);
						}
					} else {
						if (RequestMoneyForGroupActivity.this.binding.sectionSelectAll.getSelectedStatus()) {
							// The checked positions are saved before select-all is switched off
							// and then applied again. This undoes any unchecking that the
							// selector's listener does.
							SparseBooleanArray checkedItems = RequestMoneyForGroupActivity.this.binding.membersGrid.getCheckedItemPositions();
							RequestMoneyForGroupActivity.this.binding.sectionSelectAll.setSelected(false);
							for(int i = 0; i < checkedItems.size(); i++) {
								RequestMoneyForGroupActivity.this.binding.membersGrid.setItemChecked(checkedItems.keyAt(i), checkedItems.valueAt(i));
							}
						}
					}
					refresh();
				}


			});
			// Outside creation mode, every member is checked unless a single member id was passed.
			// In creation mode nothing is checked and select-all is off.
			if (!creationMode) {
				if (groupMemberId == -1) {
					checkAll();
				} else {
					checkMember(groupMemberId);
				}
			} else {
				this.binding.sectionSelectAll.setSelected(false);
			}
			// the total and the button read the members just checked
			refresh();
		} else{
			// Self-excluded users see only the exclusion notice.
			showElroRo();
		}

    }

}
