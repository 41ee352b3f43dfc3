/*
 * Shows one group's screen: a five-page pager (balance, members, games, tickets, chat) under a
 * header and a tab bar, a status banner above it, and a right-hand drawer that holds a single
 * Boleto. The group id comes from the launching intent, and every onResume goes through
 * refreshGroup into loadGroup. loadGroup fetches the group and drops it unless it is newer or the
 * load is forced. It then refreshes the session's AllInfo in loadAllInfo and ends in
 * onGroupLoaded, which builds the pager on the first load and pushes each later group into the
 * existing pages. selectTab keeps the tab state, the tab bar highlight and chat polling in step,
 * and swipes reach it through onPageSelected. While the chat tab is shown, an Rx timer and a
 * refresh broadcast keep reloading the group without a progress indicator.
 */
package com.cydabex.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedCallback;
import androidx.core.text.HtmlCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.binding.ActivityGroupContainerBinding;
import app.binding.ViewWaitingBinding;
import app.fragments.AbstractDialogFragment;
import app.fragments.AbstractGroupFragment;
import app.fragments.GroupBalanceFragment;
import app.fragments.GroupChatFragment;
import app.fragments.GroupGamesListFragment;
import app.fragments.GroupMembersFragment;
import app.fragments.GroupTicketsFragment;
import app.fragments.ResultDetailFragment;
import app.image.ImageLoader;
import keyboard.KeyboardVisibility;
import keyboard.KeyboardVisibilityListener;
import app.injection2.DrawListener;
import app.notification.EventDispatcher;
import app.services.GroupsService;

import de.greenrobot.event.EventBus;
import dialogs2.CustomDialog;
import dialogs2.DialogConfig;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.usersSelector.GroupMembersSelectorActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.events.EditTextFocusChangeEvent;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.fragments.PlusFragment;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import logging.Logger;

import tooltip.TooltipManager;
import tooltip.TooltipPosition;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Implements ViewPager.OnPageChangeListener so that page swipes feed selectTab. Implements
 * DrawListener so that Boleto, draw, bet, refresh and drawer callbacks from the pages land in this
 * activity.
 */
public class GroupContainerActivity extends AbstractJugarActivity implements ViewPager.OnPageChangeListener, DrawListener {
    private ActivityGroupContainerBinding binding;
    /**
     * Latest group accepted by onGroupLoaded. It stays null until the first load, and that null is
     * what tells onGroupLoaded to build the pager instead of refreshing it.
     */
    private GroupExtendedInfo groupInfo;
    /**
     * Tab last passed to selectTab or read from the intent. It is null only when the intent
     * carried no extras, and in that case updateStatusBanner picks the first tab.
     */
    private GroupTab currentTab;
    /**
     * Both fields exist only while the chat tab polls. startRefresh creates them and cancelRefresh
     * drops them, so a non-null refreshSubject means polling is active.
     */
    private PublishSubject<Long> refreshSubject;
    private Subscription refreshSubscription;
    /**
     * OpenMode taken from the intent. It is acted on once, after the next successful loadGroup,
     * and then cleared.
     */
    private OpenMode pendingOpenMode = null;
    /**
     * Id of the group shown here, read from GROUP_SELECTED_ID. Refresh broadcasts and chat events
     * are matched against it.
     */
    private long selectedGroupId;
    private BroadcastReceiver refreshReceiver;
    /**
     * Boleto last opened in the drawer. onGroupLoaded looks its id up in the refreshed session to
     * update the open PlusFragment.
     */
    private Boleto selectedBoleto;
    /**
     * Edit view that has focus according to the last EditTextFocusChangeEvent. Its focus is
     * cleared when the keyboard closes.
     */
    private View focusedView = null;
    /**
     * Banner state from the previous updateStatusBanner call. Popup visibility is reset only when
     * the state changes, so a banner closed with closePopup stays hidden across refreshes that
     * keep the same state.
     */
    private BannerState bannerState = BannerState.NONE;
    private GroupPagerAdapter pagerAdapter;
    /**
     * Given a listener in onResume that reports whether this group's chat is on screen; the
     * listener is reset in onPause.
     */
    @Inject
    EventDispatcher groupRefresher;

    /**
     * Back first closes the open Boleto drawer. It finishes the activity only when the drawer is
     * already closed.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (binding.drawerLayout.isDrawerOpen(binding.drawer)) {
                binding.drawerLayout.closeDrawer(binding.drawer);
            } else {
                finish();
            }
        }
    };

    /**
     * Kinds of status banner picked by updateStatusBanner; NONE hides the popup.
     */
    private enum BannerState {
        NONE(0),
        ADD_MEMBERS(1),
        REQUEST_MONEY(2),
        LOAD_MONEY(3),
        WAITING_REQUEST(4);

        public int value;

        BannerState(int i) {
            this.value = i;
        }
    }


    /**
     * value is both the pager position and the number sent as GROUP_PAGE_POSITION. readIntent and
     * onPageSelected map it back with values()[n], so each value must equal its constant's ordinal
     * and the adapter's page order.
     */
    public enum GroupTab {
        TAB_SALDO(0),
        TAB_MEMBERS(1),
        TAB_GAMES(2),
        TAB_TICKETS(3),
        TAB_CHAT(4);

        public int value;

        GroupTab(int i) {
            this.value = i;
        }
    }

    /**
     * Action to start right after the group loads. value travels as OPEN_MODE and readIntent maps
     * it back by ordinal.
     */
    public enum OpenMode {
        CONFIG(0),
        WITHDRAW(1),
        CREDIT(2);

        public int value;

        OpenMode(int i) {
            this.value = i;
        }
    }


    /**
     * Stops chat polling. Dropping refreshSubject as well makes the next startRefresh build a new
     * pipeline, and it tells the broadcast receiver that polling is off.
     */
    private void cancelRefresh() {
        ViewUtils.hideKeyboard(this);

        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }
        if (refreshSubject != null) {
            refreshSubject = null;
        }
    }


    /**
     * Chooses one banner from the group state, checking in a fixed order: waiting for a request,
     * adding money, inviting members, requesting money, and otherwise none. Each case also
     * proposes a starting tab, which is applied only while currentTab is still null.
     */
    private void updateStatusBanner() {
        // The close button only hides the popup and leaves bannerState as it is, so the next call
        // with the same state keeps the popup hidden.
        binding.closePopup.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      binding.popup.setVisibility(View.GONE);
                                                  }
                                              }
        );

        if (groupInfo != null) {
            GroupTab selectedTab = null;
            BannerState tmpBannerState = BannerState.NONE;
            AllInfo allInfo = session.getAllInfoSaved2();

            // These are the defaults most branches share, and each branch below changes only what
            // differs. A null click listener is also what the waiting and none cases keep.
            binding.botonPopup.setVisibility(View.VISIBLE);
            binding.imagePopup.setVisibility(View.GONE);
            binding.popup.setOnClickListener(null);
            // A non-admin in a withdraw-required group with no balance history has nothing to tap
            // yet, so the button gives way to an image and the popup has no click action.
            if (groupInfo.isWithdrawRequiredMode() && groupInfo.getLastHistoryBalanceEntries().getTotalEntries() == 0 && !groupInfo.iHaveAdminRole()) {
                binding.botonPopup.setVisibility(View.GONE);
                binding.imagePopup.setVisibility(View.VISIBLE);
                binding.popupText.setText(CydaBexApp.strings.withKey.groups.detail.statusBanner.managed.waitingRequest);
                selectedTab = GroupTab.TAB_MEMBERS;
                tmpBannerState = BannerState.WAITING_REQUEST;
            } else if (groupInfo.shouldInviteToTransfer(allInfo)) {
                binding.botonPopup.setText(CydaBexApp.strings.withKey.groups.detail.statusBanner.actionButton.addFunds);
                if (groupInfo.iHavePendingTransfer()) {
                    binding.popup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivityForResult(TransferFixedMoneyToGroupActivity.createIntent(GroupContainerActivity.this, groupInfo), 51);
                        }
                    });
                    // The groupName placeholder is filled in before the text is parsed as HTML;
                    // flag 0 is FROM_HTML_MODE_LEGACY.
                    binding.popupText.setText(HtmlCompat.fromHtml(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.statusBanner.managed.creditRequired, Collections.singletonMap("groupName", groupInfo.getName())), 0));
                } else {
                    binding.popup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivityForResult(TransferMoneyToGroupActivity.createIntentForGroup(GroupContainerActivity.this, groupInfo, false), 51);
                        }
                    });
                    binding.popupText.setText(CydaBexApp.strings.withKey.groups.detail.statusBanner.free.requestMoney);
                }
                selectedTab = GroupTab.TAB_SALDO;
                tmpBannerState = BannerState.LOAD_MONEY;
            } else if (groupInfo.shouldInviteMembers()) {
                // Request code 1111 has no branch of its own in onActivityResult.
                binding.popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(GroupMembersSelectorActivity.createIntent(GroupContainerActivity.this, groupInfo, groupInfo.getAllMembers()), 1111);
                    }
                });
                binding.popupText.setText(CydaBexApp.strings.withKey.groups.detail.statusBanner.noMembers);
                binding.botonPopup.setText(CydaBexApp.strings.withKey.groups.detail.membersList.addMembers.button);
                selectedTab = GroupTab.TAB_MEMBERS;
                tmpBannerState = BannerState.ADD_MEMBERS;
            } else if (groupInfo.shouldInviteToRequest(allInfo)) {
                binding.popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(TransferAndRequestMoneyToGroupActivity.createIntentFromGroup(GroupContainerActivity.this, groupInfo, false), 51);
                    }
                });
                // The text differs for a group that has no balance history yet.
                if (groupInfo.getLastHistoryBalanceEntries().getTotalEntries() == 0) {
                    binding.popupText.setText(CydaBexApp.strings.withKey.groups.detail.statusBanner.managed.requestMoney.firstTime);
                } else {
                    binding.popupText.setText(CydaBexApp.strings.withKey.groups.detail.statusBanner.managed.requestMoney.other);
                }
                binding.botonPopup.setText(CydaBexApp.strings.withKey.groups.detail.balance.header.actionButtons.addAndRequestFunds);
                selectedTab = GroupTab.TAB_SALDO;
                tmpBannerState = BannerState.REQUEST_MONEY;
            } else {
                // No banner applies; the tickets tab becomes the proposed starting tab.
                selectedTab = GroupTab.TAB_TICKETS;
            }

            // Visibility changes only when the state changes, and in both branches the proposed
            // tab is selected only if no tab was chosen yet. Example: going from ADD_MEMBERS to
            // NONE hides the popup, while two calls in a row with LOAD_MONEY leave it as the user
            // left it.
            if (!tmpBannerState.equals(this.bannerState)) {
                if (tmpBannerState.equals(BannerState.NONE)) {
                    binding.popup.setVisibility(View.GONE);
                } else {
                    binding.popup.setVisibility(View.VISIBLE);
                }
                if (currentTab == null) {
                    selectTab(selectedTab);
                }
                this.bannerState = tmpBannerState;
            } else {
                if (currentTab == null) {
                    selectTab(selectedTab);
                }
            }
        } else {
            binding.popup.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the unread-chat text as a badge on the tab bar. The badge is hidden when there is no
     * unread text and while the chat tab is current.
     */
    private void showStatusMessage() {
        String unreadMessage = officeLookup.obtainNotReadChatEventsFromGroup2(groupInfo);
        if (unreadMessage != null && currentTab != GroupTab.TAB_CHAT) {
            showMessage(unreadMessage);
        } else {
            hideMessage();
        }
    }

    /**
     * The intent has no tab extra, so readIntent opens the group on TAB_GAMES.
     */
    public static Intent createIntent(Context context, long groupId) {
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("GROUP_SELECTED_ID", groupId);
        return intent;
    }

    /**
     * A null tab adds no extra, which gives the same TAB_GAMES default.
     */
    public static Intent createIntentForTab(Context context, long groupId, GroupTab groupTab) {
        Intent intent = new Intent(context, GroupContainerActivity.class);
        if (groupTab != null) {
            intent.putExtra("GROUP_PAGE_POSITION", groupTab.value);
        }
        intent.putExtra("GROUP_SELECTED_ID", groupId);
        return intent;
    }

    /**
     * groupId is unboxed for createIntent, so it must not be null.
     */
    public static Intent createIntentForMode(Context context, Long groupId, OpenMode openMode) {
        // Built on createIntent, so the starting tab is TAB_GAMES. A null mode adds no OPEN_MODE
        // extra and readIntent leaves pendingOpenMode null.
        Intent intent = createIntent(context, groupId);
        if (openMode != null) {
            intent.putExtra("OPEN_MODE", openMode.value);
        }
        return intent;
    }


    /**
     * Maximum group size from the saved AllInfo endpoint, or null when the endpoint has no group
     * users info. In that case setupHeader falls back to the active-member subtitle.
     */
    private Integer getMaxMembers() {
        return getSession().getAllInfoSaved2().getEndPoint().getGroupUsersInfo() != null ? getSession().getAllInfoSaved2().getEndPoint().getGroupUsersInfo().getMaxUsers() : null;
    }


    /**
     * Sets up the Boleto drawer: its width is fixed after the first layout, it is locked closed so
     * it cannot be swiped open, and it is relocked and unfiltered every time it closes.
     */
    private void setupDrawer() {
        // Runs after the first layout, because adjustDrawerWidth reads the layout's bottom edge,
        // which is only set once layout has run. Removing the listener stops later layouts from
        // resizing the drawer.
        binding.drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustDrawerWidth();
                binding.drawerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View view) {
            }

            @Override
            public void onDrawerClosed(View view) {
                // onTicket unlocks the drawer and may turn the touch filter on. Closing undoes
                // both, so the drawer cannot be swiped back open.
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                binding.drawerLayout.setApplyFilter(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        });
        // Names the Boleto web view as the child that the custom drawer layout treats specially
        // when intercepting touches.
        binding.drawerLayout.setInterceptTouchEventChildId(com.cydabex.R.id.webviewBoleto);
    }

    /**
     * Creates the adapter and selects the starting tab before adding the page listener. The
     * offscreen limit equals the page count, so all five pages stay created and the adapter's
     * fragment fields stay usable by refreshFragments.
     */
    private void setupPager(GroupTab groupTab) {
        if (groupInfo != null) {
            pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager(), binding.viewPager);
            binding.viewPager.setAdapter(pagerAdapter);
            if (groupTab != null) {
                selectTab(groupTab);
            }
            binding.viewPager.addOnPageChangeListener(this);
            binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        }
    }


    private void setupHeader() {

        // Uses the loaded group when there is one, and otherwise the session's entry for
        // selectedGroupId.
        final GroupInfoBase group = groupInfo != null ? groupInfo : session.getAllInfoSaved2().getGroupById(selectedGroupId);

        binding.actionbarGroup.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent groupCreateEditIntent = CreateGroupActivity.newEditIntent(GroupContainerActivity.this, group);
                // Request code 110: onActivityResult finishes this screen when the edit returns
                // result code 1.
                startActivityForResult(groupCreateEditIntent, 110);
            }
        });

        // Hidden here; selectTab shows it on the games tab for admins.
        binding.actionbarGroup.syrelixButton.setVisibility(View.GONE);
        binding.actionbarGroup.syrelixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent createSyrelixTypeActivity = CreateSyrelixTypeActivity.createIntent(GroupContainerActivity.this, group);
                // Request code 111 has no branch of its own in onActivityResult.
                startActivityForResult(createSyrelixTypeActivity, 111);
            }
        });

        binding.actionbarGroup.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Si estamos en el tab de chat y el teclado está visible, cerrarlo primero antes de volver atrás
                if (currentTab.equals(GroupTab.TAB_CHAT) && ViewUtils.isKeyboardShown(GroupContainerActivity.this)) {
                    ViewUtils.hideKeyboard(GroupContainerActivity.this);
                } else {
                    finish();
                }
            }
        });

        // Subtitle: with no active members it is a fixed text. With the group limit on and a known
        // maximum it shows total over maximum, such as 4/10 for 4 members and a limit of 10.
        // Otherwise it shows the active-member count.
        binding.actionbarGroup.titleText.setText(group.getName());
        if (group.getNumMembersActive() == 0) {
            binding.actionbarGroup.subtitleText.setText(CydaBexApp.strings.withKey.groups.detail.membersList.inactiveMembers.noActiveMembers);
        } else {
            Integer maxMembers = getMaxMembers();

            if (moneyFormatter.isGroupLimitEnabled() && maxMembers != null) {
                binding.actionbarGroup.subtitleText.setText(CydaBexApp.strings.
                        withPlaceholders(CydaBexApp.strings.withKey.groups.membersAdd.header.subtitle.other, Collections.singletonMap("numMembers", group.getNumMembers() + "/" + maxMembers)));
            } else {
                binding.actionbarGroup.subtitleText.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.membersList.members.title, Collections.singletonMap("membersCount", Integer.toString(group.getNumMembersActive()))));

            }

        }
        ImageLoader.loadImageWithResource(binding.actionbarGroup.pictureImage, group.getPictureUrl(), 0, 100, 100);
    }


    /**
     * Shows all five tabs and wires each one to selectTab. onGroupLoaded calls this after every
     * load, replacing the listeners each time.
     */
    private void setupTabs() {
        binding.saldoTab.setVisibility(View.VISIBLE);
        binding.saldoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(GroupTab.TAB_SALDO);
            }
        });
        binding.membersTab.setVisibility(View.VISIBLE);
        binding.membersTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(GroupTab.TAB_MEMBERS);
            }
        });

        binding.gamesTab.setVisibility(View.VISIBLE);
        binding.gamesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(GroupTab.TAB_GAMES);
            }
        });
        binding.ticketsTab.setVisibility(View.VISIBLE);
        binding.ticketsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(GroupTab.TAB_TICKETS);
            }
        });
        binding.chatTab.setVisibility(View.VISIBLE);
        binding.chatTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(GroupTab.TAB_CHAT);
            }
        });
    }


    /**
     * When the transfer-success dialog closes, dialogs held back by the dialog handler get their
     * turn.
     */
    private void onTransferDismissed(DialogInterface dialog) {
        if (this.getDialogHandler() != null) {
            this.getDialogHandler().processPending();
        }
    }

    /**
     * Called with the transfer amount chosen in the welcome dialog. Only a positive amount is
     * sent, together with the member's current chat and push mute flags so those settings keep
     * their values. The result is only logged.
     */
    private Void updateAutoCredit(Integer chosenTransfer) {
        if (chosenTransfer > 0) {
            RxUtils.subscribeSingle(this.officeLookup.updateGroupMemberProfileSingle2(groupInfo, groupInfo.getProfileInfo().getMuteChat(), groupInfo.getProfileInfo().getMutePush(), chosenTransfer), new SingleSubscriber<GroupExtendedInfo>() {
                @Override
                public void onSuccess(GroupExtendedInfo groupExtendedInfo) {
                    Logger.INSTANCE.error("GroupContainerActivity", "Group autoCredit updated to " + chosenTransfer);
                }

                @Override
                public void onError(Throwable error) {
                    Logger.INSTANCE.error("GroupContainerActivity", "Problem updating autoCredit");
                }
            });
        }
        return null;
    }

    /**
     * Shows the options tooltip under the edit button while the preference allows it, then clears
     * that flag so later dismissals skip it.
     */
    private void showOptionsTooltip(DialogInterface dialog) {
        if (preferences.optionsGroupTooltipMustShow()) {
            TooltipManager.getSharedInstance().showTooltip(CydaBexApp.strings.withKey.groups.detail.optionsTooltip, binding.actionbarGroup.editButton, TooltipPosition.BOTTOM_RIGHT);
            preferences.setOptionsGroupTooltipMustNotShow();
        }
    }

    /**
     * Expects the intent to carry extras. A missing tab, as with createIntent, defaults to
     * TAB_GAMES. The tab and open-mode numbers are mapped back with values()[n], which relies on
     * each value equalling its ordinal.
     */
    private void readIntent(Intent intent) {
        int tabPosition = intent.getExtras().getInt("GROUP_PAGE_POSITION", -1);
        if (tabPosition != -1) {
            currentTab = GroupTab.values()[tabPosition];
        } else {
            currentTab = GroupTab.TAB_GAMES;
        }

        // Bundle.getLong returns 0 when the key is absent.
        selectedGroupId = intent.getExtras().getLong("GROUP_SELECTED_ID");
        int openModeValue = intent.getIntExtra("OPEN_MODE", -1);
        if (openModeValue != -1) {
            pendingOpenMode = OpenMode.values()[openModeValue];
        }

    }

    private void showMessage(String message) {
        binding.chatCountTextViewTab.setVisibility(View.VISIBLE);
        binding.chatCountTextViewTab.setText(message);
    }

    /**
     * Entering the chat clears this group's stored and system notifications, marks its messages
     * read and hides the badge. It then starts polling unless polling is already running. The
     * system notification is cancelled using the group id cast to int as the notification id.
     */
    private void startRefresh() {
        preferences.removeMessageNotificationFromGroup(selectedGroupId);
        officeLookup.markAllChatMessagesAsRead2(groupInfo);
        hideMessage();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel((int) selectedGroupId);

        // Ticks arrive at 5 s and then every 30 s. With a 29 s debounce, each tick fires about 29
        // s later unless another item arrives first. From a subscription at 0 s, refreshes come at
        // 34, 64 and 94 s. A broadcast push at 20 s replaces the 5 s tick; the 35 s tick then
        // replaces the push, so the next refresh is at 64 s. observeOn brings the result back to
        // the main thread, since debounce emits on a background scheduler.
        if (refreshSubscription == null) {
            refreshSubject = PublishSubject.create();
            refreshSubscription = refreshSubject
                    .mergeWith(Observable.interval(5, 30, TimeUnit.SECONDS))
                    .debounce(29, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable th) {
                            Logger.warning("GroupContainerActivity", "Error on refresh subcription");
                            Logger.INSTANCE.exception("GroupContainerActivity", th);
                        }

                        @Override
                        public void onNext(Long l) {
                            // A polling refresh runs without progress and without forcing, so only
                            // a newer group is applied.
                            refreshGroupData(null, false);
                        }
                    });
        }
    }

    /**
     * Applies a loaded group and does nothing once the activity is finishing. The first group
     * builds the pager on currentTab. Later groups update the open Boleto drawer and push the
     * group into the existing pages. The header, tabs and balance are rebuilt every time.
     */
    private void onGroupLoaded(GroupExtendedInfo groupExtendedInfo) {
        if (!isFinishing()) {
            boolean hadGroup = groupInfo != null;
            if (hadGroup) {
                groupInfo.iHaveAdminRole();
                groupExtendedInfo.iHaveAdminRole();
            }

            // groupInfo is replaced before the status calls because both of them read it.
            groupInfo = groupExtendedInfo;
            showStatusMessage();
            updateStatusBanner();

            if (hadGroup) {
                // Replaces the drawer's Boleto with the refreshed copy that has the same id. If
                // that id is no longer in the session, the drawer is left as it is.
                if (selectedBoleto != null) {
                    Fragment rightDrawer = getSupportFragmentManager().findFragmentByTag("RIGHT_DRAWER");
                    if (rightDrawer != null && rightDrawer instanceof PlusFragment) {
                        Boleto newBoleto = session.getAllInfoSaved2().getBoleto(selectedBoleto.getId());
                        if (newBoleto != null) {
                            ((PlusFragment) rightDrawer).setBoleto(newBoleto);
                        }
                    }
                }
                pagerAdapter.refreshFragments();
            } else {
                setupPager(currentTab);
            }

            setupHeader();
            setupTabs();
            updateBalanceView();

            // Shows the welcome dialog to non-admins once per group. A withdraw-required group
            // with no balance history returns before the shown flag is set, so the dialog can
            // still appear on a later load once history exists.
            if (!groupInfo.iHaveAdminRole() && !preferences.isWelcomeDialogShown(selectedGroupId)) {
                boolean withdrawRequired = groupInfo.isWithdrawRequiredMode();

                if (withdrawRequired && groupInfo.getLastHistoryBalanceEntries().getTotalEntries() == 0) {
                    return;
                }
                Dialog dialog = getDialogFactory().createGroupWelcomeDialog(groupInfo.getName(), withdrawRequired, groupInfo.getPictureUrl(), chosenTransfer -> updateAutoCredit(chosenTransfer));
                if (withdrawRequired) {
                    // Only withdraw-required groups get the options tooltip after the welcome
                    // dialog closes.
                    dialog.setOnDismissListener(dialogInterface -> showOptionsTooltip(dialogInterface));
                }
                dialog.show();
                preferences.setWelcomeDialogShown(selectedGroupId, true);
            }
        }
    }

    /**
     * The balance tab always gets the amount, or null when it is unknown. The full bind runs only
     * for withdraw-required groups, and only when the user is an admin of a group with no history,
     * has a pending transfer, or should be asked to request money.
     */
    private void updateBalanceView() {
        if (groupInfo != null && groupInfo.getBalance() != null) {
            binding.saldoTab.setBalanceAmount(groupInfo.getBalance());
        } else {
            binding.saldoTab.setBalanceAmount(null);
        }

        if (groupInfo != null && groupInfo.isWithdrawRequiredMode()) {
            boolean iAmAdminAndHaveEmptyGroup = groupInfo.getLastHistoryBalanceEntries().getTotalEntries() == 0 && groupInfo.iHaveAdminRole();
            if (iAmAdminAndHaveEmptyGroup || groupInfo.iHavePendingTransfer() || groupInfo.shouldInviteToRequest(session.getAllInfoSaved2())) {
                binding.saldoTab.bindBalance(groupInfo);
            }
        }
    }

    /**
     * Records the tab before moving the pager, so the resulting onPageSelected sees the same tab
     * and does not call back in. Every highlight is cleared and then the chosen one is set; the
     * balance tab has no checked text. Only the chat tab starts polling, and every other tab
     * cancels it.
     */
    public void selectTab(GroupTab groupTab) {
        ViewUtils.hideKeyboard(GroupContainerActivity.this);
        currentTab = groupTab;
        binding.viewPager.setCurrentItem(groupTab.value);

        binding.saldoTab.setSelected(false);
        binding.membersTab.setSelected(false);
        binding.gamesTab.setSelected(false);
        binding.ticketsTab.setSelected(false);
        binding.chatTab.setSelected(false);

        binding.membersTabText.setChecked(false);
        binding.gamesTabText.setChecked(false);
        binding.ticketsTabText.setChecked(false);
        binding.chatTabText.setChecked(false);

        binding.actionbarGroup.syrelixButton.setVisibility(View.GONE);

        switch (groupTab) {
            case TAB_SALDO:
                binding.saldoTab.setSelected(true);
                ViewUtils.hideKeyboard(this);
                cancelRefresh();
                break;
            case TAB_TICKETS:
                binding.ticketsTab.setSelected(true);
                binding.ticketsTabText.setChecked(true);
                cancelRefresh();
                ViewUtils.hideKeyboard(this);
                break;
            case TAB_MEMBERS:
                binding.membersTab.setSelected(true);
                binding.membersTabText.setChecked(true);
                // The members tooltip waits one second after the switch and shows once, per the
                // preference flag. It is skipped while the adapter or its members fragment does
                // not exist yet.
                if (pagerAdapter != null && pagerAdapter.membersFragment != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!preferences.hasSeenMembersTooltip()) {
                                pagerAdapter.membersFragment.showMembersTooltip();
                                preferences.markMembersTooltipSeen();
                            }
                        }
                    }, 1000);
                }
                ViewUtils.hideKeyboard(this);
                cancelRefresh();
                break;
            case TAB_CHAT:
                binding.chatTab.setSelected(true);
                binding.chatTabText.setChecked(true);
                startRefresh();
                break;
            case TAB_GAMES:
                // The syrelix button, hidden above for every tab, is shown here only for admins.
                if (groupInfo != null && groupInfo.iHaveAdminRole()) {
                    binding.actionbarGroup.syrelixButton.setVisibility(View.VISIBLE);
                }
                binding.gamesTab.setSelected(true);
                binding.gamesTabText.setChecked(true);
                cancelRefresh();
                ViewUtils.hideKeyboard(this);
                break;
        }
    }


    /**
     * Reloads with progress and passes the Boleto id along so loadAllInfo can open it in the
     * drawer. It then shows the wait dialog and switches to tickets. The drawer opens only if the
     * reload reaches loadAllInfo and the Boleto is in the refreshed session.
     */
    public void openTicket(long boletoId) {
        refreshGroup(boletoId);
        showGeneratingTicketDialog();
        selectTab(GroupTab.TAB_TICKETS);
    }

    /**
     * The wait shown while the group reloads before the new ticket opens; the reload's end
     * (or a reload that brings nothing newer, or an error) closes it.
     */
    private void showGeneratingTicketDialog() {
        DialogConfig config = DialogConfig.create(this, CydaBexApp.strings.withKey.games.play.generatingTicket, null, "", "", com.cydabex.R.layout.dialog_getting_geolocation);
        config.setNotCancelable(true);
        config.setHideOkButton(true);
        config.setHideCancelButton(true);
        // Any dialog already shown is dismissed first, so the dialog passed to setActiveDialog is
        // this wait dialog.
        dismissCurrentDialog();
        Dialog dialog = CustomDialog.create(config, this, typefaceLoader);
        setActiveDialog(dialog);
        dialog.show();
    }

    /**
     * Expects the JugadaInfo to hold at least one Boleto id; only the first one is opened.
     */
    public void openFirstTicket(JugadaInfo jugadaInfo) {
        openTicket(jugadaInfo.getBoletoIds().get(0));
    }

    /**
     * Shows a Boleto in the right drawer. The previous drawer fragment is removed and its bridge
     * callback released before a new PlusFragment without a header takes its place.
     */
    @Override
    public void onTicket(Boleto boleto) {
        Logger.INSTANCE.info("GroupContainerActivity", "Open Boleto " + boleto);
        Logger
                .INSTANCE
                .error("ERROR_BOLETO", "Abrimos el boleto desde el MainActivity: " + boleto.getApuesta().getHash());

        Fragment rightDrawer = getSupportFragmentManager().findFragmentByTag("RIGHT_DRAWER");
        if (rightDrawer != null) {
            getSupportFragmentManager().beginTransaction().remove(rightDrawer).commitAllowingStateLoss();
            if (rightDrawer instanceof PlusFragment) {
                ((PlusFragment) rightDrawer).releaseBridgeCallback();
            }
        }

        PlusFragment plusFragment = new PlusFragment();
        plusFragment.setShowHeader(false);
        plusFragment.setArguments(PlusFragment.putBoletoArgument(new Bundle(), boleto));

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Added to the back stack under the same tag. commitAllowingStateLoss lets this run after
        // the state has been saved without throwing, at the cost of losing the change if that
        // state is later restored.
        beginTransaction.replace(com.cydabex.R.id.drawer, plusFragment, "RIGHT_DRAWER");
        beginTransaction.addToBackStack("RIGHT_DRAWER");
        beginTransaction.commitAllowingStateLoss();
        // Opened and unlocked here; the drawer listener relocks it on close.
        binding.drawerLayout.openDrawer(binding.drawer);
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // The touch filter is enabled only for SELVILIX tickets; onDrawerClosed turns it off
        // again.
        if ("SELVILIX".equals(boleto.getApuesta().getJuego()) && binding.drawerLayout instanceof AllowChildInterceptTouchEventDrawerLayout) {
            binding.drawerLayout.setApplyFilter(true);
        }

        selectedBoleto = boleto;
    }


    /**
     * Request codes: 110 is the edit screen, 51 a transfer, 52 a withdrawal, and 53 and 64 money
     * requests, each answered with its own confirmation text. Branches are checked in order, so
     * result code 46 opens the returned Boleto unless an earlier branch already matched. A non-OK
     * result for 51 without code 46 resumes pending dialogs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 110) {
            if (resultCode == 1) {
                finish();
            }
        } else if (requestCode == 51 && resultCode == Activity.RESULT_OK) {
            Dialog dialog = createMessageDialog(CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.transferOk);
            dialog.setOnDismissListener(dialogInterface -> onTransferDismissed(dialogInterface));
            dialog.show();
        } else if (requestCode == 52 && resultCode == Activity.RESULT_OK) {
            createMessageDialog(CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.divisionOk).show();
        } else if (requestCode == 53 && resultCode == Activity.RESULT_OK) {
            createMessageDialog(CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.requestFunds.ok).show();
        } else if (requestCode == 64 && resultCode == Activity.RESULT_OK) {
            createMessageDialog(CydaBexApp.strings.withKey.groups.detail.balance.subscreens.managed.addAndRequestFunds.confirmationTransferAndRequest.ok).show();
        } else if (resultCode == 46) {
            // An IDBOLETO of -1 means there is no Boleto to open.
            long boletoId = data.getLongExtra("IDBOLETO", -1);
            if (boletoId != -1) {
                openTicket(boletoId);
            }
        } else if (requestCode == 51 && getDialogHandler() != null) {
            getDialogHandler().processPending();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The theme is set before the layout is inflated so the views pick it up. Extras are read
     * before any setup, so currentTab and selectedGroupId are known when onResume starts the first
     * load.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.debug("GroupContainerActivity", "onCreate");
        ((CydaBexApp) this.getApplication()).getComponent().inject(this);
        setTheme(themeService.getTheme2(true));

        binding = ActivityGroupContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Interceptar botón back
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        if (getIntent() != null && getIntent().getExtras() != null) {
            readIntent(getIntent());
        }

        binding.tabbar.setFocusable(true);

        // The progress bar is visible from the start of the screen.
        View waitingView = binding.getRoot().findViewById(com.cydabex.R.id.waitingView);
        ViewWaitingBinding waitingBinding = ViewWaitingBinding.bind(waitingView);
        progressBar = waitingBinding.progressBar;
        progressBar.setVisibility(View.VISIBLE);

        // Clearing focus when the keyboard closes works together with onEvent, which hides the tab
        // bar while an edit has focus.
        KeyboardVisibility.setListener(this, new KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen && focusedView != null) {
                    focusedView.clearFocus();
                }
            }
        });

        if (groupInfo != null) {
            setupTabs();
            updateBalanceView();
            setupPager(currentTab);
            setupHeader();
            showStatusMessage();
            updateStatusBanner();
        }

        setupDrawer();
    }

    @Override
    public void onDestroy() {
        // Stops polling so the Rx pipeline does not outlive the activity.
        cancelRefresh();
        super.onDestroy();
    }

    /**
     * EventBus delivers EditTextFocusChangeEvent here between onResume and onPause. The tab bar is
     * hidden while an edit has focus. Showing it again is posted at the front of the queue so it
     * runs ahead of other pending messages.
     */
    public void onEvent(EditTextFocusChangeEvent editTextFocusChangeEvent) {
        if (editTextFocusChangeEvent.isHasFocus()) {
            focusedView = editTextFocusChangeEvent.getView();
            binding.tabbar.setVisibility(View.GONE);
        } else {
            focusedView = null;
            new Handler().postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    binding.tabbar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * A new intent for the running screen re-reads the tab and open mode and selects the tab. The
     * open mode is acted on by the load that the following onResume starts.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            readIntent(intent);
            selectTab(currentTab);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause undoes the onResume registrations in pairs: EventBus, the refresh receiver and
        // the chat listener.
        EventBus.getDefault().unregister(this);
        if (this.refreshReceiver != null) {
            unregisterReceiver(this.refreshReceiver);
        }

        if (groupRefresher != null) {
            groupRefresher.resetListener();
        }
    }

    /**
     * Every resume reloads with progress, then registers for focus events, chat events and refresh
     * broadcasts. A new receiver is made each time because onPause unregisters the previous one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshGroup(null);
        EventBus.getDefault().register(this);
        // The dispatcher asks through isChatTabSelected whether a chat event for a given group is
        // already on screen.
        groupRefresher.setListener(l -> isChatTabSelected(l));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_REFRESH_GROUP");
        this.refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for other groups are ignored. For this group, the push into
                // refreshSubject happens only while polling and postpones the next poll, and the
                // reload runs at once without progress.
                if (intent.getLongExtra("GROUP_ID", -1) == selectedGroupId) {
                    if (refreshSubject != null) {
                        refreshSubject.onNext(System.currentTimeMillis());
                    }

                    refreshGroupData(null, false);
                }
            }
        };
        registerReceiver(this.refreshReceiver, intentFilter);
        binding.tabbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swipes reach selectTab here. The equality check stops the loop when selectTab itself moved
     * the pager. The position maps to a GroupTab by ordinal.
     */
    @Override
    public void onPageSelected(int position) {

        GroupTab newTab = GroupTab.values()[position];
        if (!newTab.equals(currentTab)) {
            selectTab(newTab);
        }
    }

    /**
     * Fetches the group and, if it is newer or the load is forced, refreshes AllInfo through
     * loadAllInfo, which ends in onGroupLoaded. A pending OpenMode is acted on after any
     * successful fetch, whether or not the group was applied.
     */
    public void loadGroup(final Long boletoId, boolean withProgress, final boolean forceReload) {
        if (withProgress) {
            showProgressIndicator();
        }

        RxUtils.subscribeWithProgress(officeLookup.obtainGroupExtendedInfoSingle2(selectedGroupId), new ProgressSubscriber<GroupExtendedInfo>(this) {
            @Override
            public void onSuccess(final GroupExtendedInfo groupExtendedInfo) {
                super.onSuccess(groupExtendedInfo);

                // Sin forzar, solo se recarga si el grupo recibido es más reciente que el actual
                if (!forceReload && (groupExtendedInfo == null || groupInfo != null
                        && (groupInfo.getGeneratedTimestamp() >= groupExtendedInfo.getGeneratedTimestamp()
                        || groupInfo.getLastUpdateTimestamp() >= groupExtendedInfo.getLastUpdateTimestamp()))) {
                    // Both timestamps must be strictly newer. A current group with generated 100
                    // and updated 50, against a received one with 120 and 50, counts as not newer,
                    // so only the progress and the dialog are closed. With no current group, any
                    // non-null result is loaded.
                    GroupContainerActivity.this.hideProgress();
                    GroupContainerActivity.this.dismissCurrentDialog();
                } else {
                    loadAllInfo(groupExtendedInfo, boletoId, withProgress);
                }

                if (pendingOpenMode != null) {
                    // Falls back to the current group when the fetch returned null.
                    GroupExtendedInfo modeInfo = groupExtendedInfo != null ? groupExtendedInfo : groupInfo;
                    switch (pendingOpenMode) {
                        // Opens the edit screen the same way the edit button does, with request
                        // code 110.
                        case CONFIG:
                            Intent newEditIntent = CreateGroupActivity.newEditIntent(GroupContainerActivity.this, modeInfo);
                            GroupContainerActivity.this.startActivityForResult(newEditIntent, 110);
                            break;
                        // A withdraw-required group can be credited only when there is a pending
                        // transfer; other groups open the free transfer screen.
                        case CREDIT:
                            if (modeInfo.isWithdrawRequiredMode()) {
                                if (modeInfo.iHavePendingTransfer()) {
                                    GroupContainerActivity.this.startActivityForResult(TransferFixedMoneyToGroupActivity.createIntent(getActivity(), modeInfo), 51);
                                } else {
                                    GroupContainerActivity.this.createMessageDialog(CydaBexApp.strings.withKey.groups.detail.balance.movements.noPendingFunds).show();
                                }
                            } else {
                                GroupContainerActivity.this.startActivityForResult(TransferMoneyToGroupActivity.createIntentForGroup(getActivity(), modeInfo, false), 51);
                            }
                            break;
                        // Only admins reach the withdraw screen; other users get a message
                        // instead.
                        case WITHDRAW:
                            if (modeInfo.iHaveAdminRole()) {
                                GroupContainerActivity.this.startActivityForResult(WithdrawMoneyFromGroupActivity.createIntent(getActivity(), modeInfo), 52);
                            } else {
                                GroupContainerActivity.this.createMessageDialog(CydaBexApp.strings.withKey.groups.admins.withdrawGroupOnlyAdmin).show();
                            }
                            break;
                        default:
                            break;
                    }
                    // Cleared after one attempt, whichever branch ran.
                    pendingOpenMode = null;
                }
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
                // Errors also close the progress and the wait dialog, so the dialog from
                // openTicket does not stay up.
                GroupContainerActivity.this.hideProgress();
                GroupContainerActivity.this.dismissCurrentDialog();
            }

        }, this);
    }

    /**
     * Drawer width: the layout bottom in pixels is divided by the density and capped at 85% of the
     * screen width in pixels. Example: a bottom of 1920 with density 3 gives 640, against 1080 ×
     * 0.85 = 918, so the width is 640.
     */
    public void adjustDrawerWidth() {
        int bottom = count();
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        int bottomInDp = Double.valueOf(bottom / getResources().getDisplayMetrics().density).intValue();
        binding.drawer.getLayoutParams().width = Math.min(bottomInDp, width);
    }

    @Override
    public void onDraw(Sorteo sorteo) {
        // A draw without an id is only logged; any other opens as a result detail dialog through
        // onBet.
        if (sorteo.getId() == null) {
            Logger.warning("GroupContainerActivity", "sorteo.getId() is null");
        } else {
            onBet(ResultDetailFragment.newInstanceWithActions(sorteo));
        }
    }

    /**
     * Shows a dialog fragment under the tag dialog and removes any previous one in the same
     * transaction. Adding the transaction to the back stack lets back pop it.
     */
    @Override
    public void onBet(AbstractDialogFragment abstractDialogFragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialogFragment != null) {
            beginTransaction.remove(dialogFragment);
        }
        beginTransaction.addToBackStack(null);
        abstractDialogFragment.show(beginTransaction, "dialog");
    }

    /**
     * Pushes the current group to the tickets page when that page exists.
     */
    @Override
    public void onRefresh() {
        if (pagerAdapter.ticketsFragment != null) {
            pagerAdapter.ticketsFragment.setGroup(groupInfo);
        }
    }

    /**
     * Refreshes the session's AllInfo, then opens the Boleto if an id was given and the refreshed
     * data holds it. doAlways closes the progress and the wait dialog and, while the activity is
     * still attached, hands retrievedGroup to onGroupLoaded.
     */
    public void loadAllInfo(final GroupExtendedInfo retrievedGroup, final Long boletoId, boolean withProgress) {
        if (withProgress) {
            showProgressIndicator();
        }
        RxUtils.subscribeWithProgress(getSession().refreshAllInfoSingle(false), new ProgressSubscriber<AllInfo>(this) {
            @Override
            public void onSuccess(AllInfo allInfo) {
                if (allInfo != null) {
                    GroupContainerActivity.this.session.setRepaintPending(true);
                }
                if (boletoId != null) {
                    Boleto boleto = GroupContainerActivity.this.session.getAllInfoSaved2().getBoleto(boletoId);
                    if (boleto != null) {
                        GroupContainerActivity.this.onTicket(boleto);
                    }
                }
                super.onSuccess(allInfo);
            }

            @Override
            public void doAlways() {
                super.doAlways();
                GroupContainerActivity.this.hideProgress();
                GroupContainerActivity.this.dismissCurrentDialog();
                if (getActivity() != null) {
                    onGroupLoaded(retrievedGroup);
                }
            }
        }, this);
    }


    private void hideMessage() {
        binding.chatCountTextViewTab.setVisibility(View.GONE);
    }


    /**
     * True only for an event of this group while the chat tab is current; a null id gives false.
     */
    private Boolean isChatTabSelected(Long groupId) {
        return groupId != null && groupId.longValue() == selectedGroupId && this.currentTab == GroupTab.TAB_CHAT;
    }


    /**
     * Layout bottom in pixels, read by adjustDrawerWidth.
     */
    @Override
    public int count() {
        return binding.drawerLayout.getBottom();
    }


    /**
     * There are three ways into loadGroup: refreshGroup loads with progress, refreshGroupData
     * takes the progress flag from its caller, and forceRefresh loads with progress and skips the
     * newer-than check.
     */
    public void refreshGroup(Long boletoId) {
        refreshGroupData(boletoId, true);
    }

    public void refreshGroupData(Long boletoId, boolean withProgress) {
        loadGroup(boletoId, withProgress, false);
    }

    public void forceRefresh(Long boletoId) {
        loadGroup(boletoId, true, true);
    }

    @Override
    public void onClear() {
        binding.drawerLayout.closeDrawer(binding.drawer);
    }

    /**
     * Five pages whose positions match GroupTab.value. FragmentPagerAdapter calls getItem only
     * when a page's fragment has to be created, so each field holds the fragment this adapter
     * created for that page, or null.
     */
    private class GroupPagerAdapter extends FragmentPagerAdapter {
        ViewPager pager;
        private GroupBalanceFragment balanceFragment;
        GroupMembersFragment membersFragment;
        private GroupGamesListFragment gamesFragment;
        private GroupTicketsFragment ticketsFragment;
        private GroupChatFragment chatFragment;

        GroupPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager) {
            super(fragmentManager);
            this.pager = viewPager;
        }

        /**
         * Each page gets the group when it is created; later groups arrive through
         * refreshFragments.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                balanceFragment = new GroupBalanceFragment();
                balanceFragment.setArguments(AbstractGroupFragment.putGroupArguments(new Bundle(), groupInfo));
                return this.balanceFragment;
            } else if (position == 1) {
                membersFragment = new GroupMembersFragment();
                membersFragment.setArguments(AbstractGroupFragment.putGroupArguments(new Bundle(), groupInfo));
                return this.membersFragment;
            } else if (position == 2) {
                gamesFragment = new GroupGamesListFragment();
                gamesFragment.setArguments(AbstractGroupFragment.putGroupArguments(new Bundle(), groupInfo));
                return this.gamesFragment;
            } else if (position == 3) {
                GroupTicketsFragment fragment = GroupTicketsFragment.newInstance(groupInfo);
                ticketsFragment = fragment;
                return fragment;
            } else {
                GroupChatFragment fragment = GroupChatFragment.newInstance(groupInfo);
                chatFragment = fragment;
                return fragment;
            }
        }

        @Override
        public int getCount() {
            return 5;
        }

        /**
         * Pushes groupInfo into every page created so far. On the chat tab the messages are also
         * marked read, as startRefresh does on entry.
         */
        public void refreshFragments() {
            if (balanceFragment != null) {
                balanceFragment.setGroup(groupInfo);
            }

            if (membersFragment != null) {
                membersFragment.setGroup(groupInfo);
            }
            if (gamesFragment != null) {
                gamesFragment.setGroup(groupInfo);
            }
            if (ticketsFragment != null) {
                ticketsFragment.setGroup(groupInfo);
            }
            if (chatFragment != null) {
                chatFragment.setGroup(groupInfo);
            }
            if (currentTab.equals(GroupTab.TAB_CHAT)) {
                officeLookup.markAllChatMessagesAsRead2(groupInfo);
            }
        }
    }
}
