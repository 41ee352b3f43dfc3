/*
 * Shows the user's private groups as a list, or an empty view when there are none. Its toolbar's
 * new and join buttons open group creation or join by code, but a self-excluded user gets an
 * exclusion dialog instead. updateContent reads the inherited info to switch views and to reuse or
 * create the adapter. Scroll callbacks slide the toolbar out on upward scrolls and back in on
 * downward ones. An EventBus group-deleted event shows one dialog for each unshown closed-group
 * record while the fragment's menu is visible. OK removes that record from preferences. onPause
 * records the exclusion state so onResume can redraw if it changed.
 */
package com.cydabex.fragments;

import de.greenrobot.event.EventBus;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import app.adapters.GroupListAdapter;
import app.binding.SyrelixPrivateFragmentBinding;
import app.fragments.AbstractMainFragment;
import app.image.ImageLoader;
import app.elroro.ElroRoService;
import administracion.GroupCodeJoiner;
import dialogs2.ConfirmCallback;
import dialogs2.DialogConfig;
import logging.Logger;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.CreateGroupActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.GroupClosedMX;
import com.cydabex.beans.events.EventShowDialogGroupDeletedMX;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TrimInputFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupsListFragment extends AbstractMainFragment implements ObservableScrollViewCallbacks {
    private final String logTag = "GroupsListFragment";
    /**
     * Holds the toolbar's current translation: 0 when shown, minus its height when hidden. It
     * keeps the same animation from being restarted.
     */
    private int headerOffset = 0;
    /**
     * Null until the first onPause, so hasExclusionChanged reports false before then.
     */
    private Boolean lastExclusionState = null;
    /**
     * Mirrors setMenuVisibility and gates the deleted-group dialogs.
     */
    private boolean menuVisible = false;
    /**
     * Cached closed-group records, loaded lazily in showDeletedGroupDialogs and replaced by
     * removeGroup.
     */
    private List<GroupClosedMX> closedGroups = null;
    /**
     * Non-null only between onCreateView and onDestroyView. Code that touches it must run while
     * the view exists.
     */
    private SyrelixPrivateFragmentBinding binding;

    public GroupsListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; keep the two in matching lifecycle callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SyrelixPrivateFragmentBinding.inflate(inflater, container, false);
        Logger.log(logTag, "onCreateView");
        // A restored state bundle goes through the same onArgumentsReceived hook that handles the
        // arguments in onCreate.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(GroupsListFragment.this);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created once per view and captured by the join listener below.
        final GroupCodeJoiner joiner = new GroupCodeJoiner((MainActivity) getActivity());
        // A self-excluded user gets an exclusion dialog instead. Its title is
        // the indefinite one if the exclusion type equals UNDEFINED's value; otherwise it names
        // the exclusion date.
        View.OnClickListener newGroupListener = v -> {
            if (((AbstractActivity) getActivity()).isSelfExcluded()) {
                ((AbstractActivity) getActivity()).showExclusionDialog(preferencesService.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())
                        ? CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction
                        : CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", preferencesService.getUserElroRoDate())));
            } else {
                // A user who is not excluded goes to the group creation screen.
                Intent intent = new Intent(getActivity(), CreateGroupActivity.class);
                startActivity(intent);
            }
        };
        binding.toolbarPrivateGroups.setOnClickListenerOnNewButton(newGroupListener);

        // Repeats the new-group exclusion check. Otherwise it joins with the code typed in the
        // toolbar.
        binding.toolbarPrivateGroups.setOnClickListenerOnJoinButton(v -> {
            if (((AbstractActivity) getActivity()).isSelfExcluded()) {
                ((AbstractActivity) getActivity()).showExclusionDialog(preferencesService.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())
                        ? CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction
                        : CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", preferencesService.getUserElroRoDate())));
            } else {
                joiner.joinGroup(binding.toolbarPrivateGroups.getSyrelixCode(true));
            }
        });

        // Forces the code input to upper case and applies the trim filter.
        binding.toolbarPrivateGroups.setFiltersToSyrelixCodeTextView(new InputFilter[]{new InputFilter.AllCaps(), new TrimInputFilter()});
        // The empty view reuses the new-group listener, so tapping it behaves like the toolbar's
        // new button.
        binding.privateEmpty.setOnClickListener(newGroupListener);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // UP hides the toolbar and DOWN shows it. Any other state leaves it where it is.
        if (scrollState == ScrollState.UP) {
            hideHeader();
        } else if (scrollState == ScrollState.DOWN) {
            showHeader();
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    protected void updateContent(boolean escondido) {

        List<GroupInfo> groups = this.info.getGroups();

        // A null or empty list shows the empty view and hides the list.
        if (groups != null && groups.size() > 0) {
            this.binding.privateEmpty.setVisibility(View.GONE);
            this.binding.list.setVisibility(View.VISIBLE);
            // Scroll callbacks are registered again each time the list is shown.
            this.binding.list.setScrollViewCallbacks(this);
            if (this.binding.list != null && this.binding.list.getAdapter() != null) {
                Logger.LoggerInstance.logMessage("GROUPS", "Refrescando list de groups mediante notifyDataSetChanged");
                GroupListAdapter adapter = (GroupListAdapter) this.binding.list.getAdapter();
                // When escondido is true, the adapter gets the current info. Otherwise it only
                // redraws from the data it already holds.
                if (escondido) {
                    adapter.updateGroups(info);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // On first display a new adapter is built from info, with false as its third
                // argument.
                GroupListAdapter groupListAdapter = new GroupListAdapter((MainActivity) getActivity(), info, false);
                this.binding.list.setAdapter(groupListAdapter);
            }
        } else {
            this.binding.privateEmpty.setVisibility(View.VISIBLE);
            this.binding.list.setVisibility(View.GONE);
        }
    }

    private void showHeader() {
        if (headerOffset != 0) {
            // Cancelling first stops a running hide animation from fighting this one.
            this.binding.toolbarPrivateGroups.animate().cancel();
            this.binding.toolbarPrivateGroups.animate().translationY(0).setDuration(200).start();
            headerOffset = 0;
        }
    }

    private void hideHeader() {
        // The height is read at each call. With a 120 px toolbar the target is -120, and a second
        // call at -120 does nothing.
        int h = this.binding.toolbarPrivateGroups.getHeight();
        if (headerOffset != -h) {
            this.binding.toolbarPrivateGroups.animate().cancel();
            this.binding.toolbarPrivateGroups.animate().translationY(-h).setDuration(200).start();
            headerOffset = -h;
        }
    }

    private boolean hasExclusionChanged() {
        // The null check comes first so lastExclusionState is never unboxed while null.
        return lastExclusionState != null && preferencesService.userIsSelfExcluded() != lastExclusionState;
    }

    @Override
    public void onResume() {
        super.onResume();

        //Ajustes header
        showHeader();

        //Cambio de exclusion
        if (hasExclusionChanged()) {
            // Reapplies the current info with the flag set to true when the exclusion state
            // differs from the one saved at pause.
            this.setAllInfo(info, true);
        }
    }

    @Override
    public void onPause() {
        // Saved before super.onPause so the next onResume can compare against it.
        lastExclusionState = preferencesService.userIsSelfExcluded();
        super.onPause();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        this.menuVisible = menuVisible;
    }

    /**
     * greenrobot EventBus delivers onEvent on the posting thread, so the dialogs are moved onto
     * the UI thread.
     */
    public void onEvent(EventShowDialogGroupDeletedMX event) {
        if (menuVisible && hasClosedGroups()) {
            getTuActivity().runOnUiThread(this::showDeletedGroupDialogs);
        }
    }

    private boolean hasClosedGroups() {
        // A null or empty stored list counts as no closed groups.
        return preferencesService.getInfoForGroupClosedInMX() != null && !preferencesService.getInfoForGroupClosedInMX().isEmpty();
    }

    private void showDeletedGroupDialogs() {
        Logger.log(logTag, "showDialogDeletedGroup");

        // The cache is reloaded only when it is null or empty; otherwise the held list and its
        // shown flags are reused.
        if (this.closedGroups == null || this.closedGroups.isEmpty()) {
            this.closedGroups = preferencesService.getInfoForGroupClosedInMX();
        }

        for (final GroupClosedMX group : this.closedGroups) {

            // Marking each record shown keeps a later event from opening a second dialog for the
            // same cached group.
            if (!group.isShown()) {
                String title = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.deleted.title, Collections.singletonMap("group", group.getGroupName()));
                String message = buildDeletedGroupMessage(group);
                // The cancel text is empty because the cancel button is hidden below.
                DialogConfig dialogConfig = DialogConfig.create(getTuActivity(), title,
                        message, CydaBexApp.strings.withKey.global.understood,
                        "", R.layout.dialog_deleted_group_mx);
                dialogConfig.setOkCallback(new ConfirmCallback() {
                    @Override
                    public void ok(Dialog dialog) {
                        // OK drops the record from the cache and from preferences before closing.
                        removeGroup(group);
                        dialog.dismiss();
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return false;
                    }
                });
                dialogConfig.setHideCancelButton(true);
                // With the cancel button hidden as well, OK is the only way this code closes the
                // dialog.
                dialogConfig.setNotCancelable(true);
                Dialog dialog = getTuActivity().createCustomDialog(dialogConfig);
                // Loads the group image in grayscale into the layout's image_group view.
                ImageLoader.loadGrayscaleImage((ImageViewCydaBex) dialog.findViewById(R.id.image_group), group.getGroupImageUrl(), 0, 150, 150);

                group.setShown(true);
                dialog.show();
            }
        }
    }

    private void removeGroup(GroupClosedMX group) {
        List<GroupClosedMX> newList = new ArrayList<>();
        for (GroupClosedMX e : closedGroups) {
            // Keeps entries whose id is non-null and differs from the removed one. For ids [A, B,
            // null], removing B leaves [A]; if the removed group's id is null, nothing is kept.
            if (e.getGroupId() != null && group.getGroupId() != null && !e.getGroupId().equals(group.getGroupId())) {
                newList.add(e);
            }
        }

        closedGroups = newList;
        // Persisted so hasClosedGroups and later reloads see the removal.
        preferencesService.setInfoForGroupClosedInMX(newList);
    }

    private String buildDeletedGroupMessage(GroupClosedMX group) {

        String res = null;
        // A null or zero balance, e.g. 0.0, uses the free-balance message with no placeholders.
        if (group.getGroupBalance() == null || group.getGroupBalance().doubleValue() == 0) {
            res = CydaBexApp.strings.withKey.groups.deleted.messageFreeBalance;
        } else {

            // Mode "FREE" fills only the amount. Any other mode, null included, also needs a
            // non-null member count.
            if (group.getGroupBalanceMode() != null && group.getGroupBalanceMode().equals("FREE")) {
                Map<String, String> mapAmount = new HashMap<>();
                // The amount is formatted as currency with two decimals.
                mapAmount.put("amountWithCurrency", endPointConfig.formatCurrencyWithDecimals(group.getGroupBalance(), 2));
                res = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.deleted.messageMandatoryBalanceAndFreeCharge, mapAmount);
            } else {
                Map<String, String> mapAmount = new HashMap<>();
                mapAmount.put("amountWithCurrency", endPointConfig.formatCurrencyWithDecimals(group.getGroupBalance(), 2));
                mapAmount.put("numMembers", group.getGroupNumMembers().toString());
                // The member count is passed both as the quantity and as the numMembers
                // placeholder.
                res = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.groups.deleted.messageMandatoryBalance, group.getGroupNumMembers().intValue(), mapAmount);
            }
        }

        return res;
    }
}
