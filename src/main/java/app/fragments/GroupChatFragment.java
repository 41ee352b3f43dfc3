/*
 * Shows a group's chat: a list of history messages backed by GroupHistoryAdapter2, plus a message
 * box with a send button. After the view is built, the list scrolls to the user's last read entry.
 * Sending adds the message to the adapter locally at once, then posts it to the server; on success
 * the returned group replaces the shared group field and the adapter, and on error a toast is
 * shown and the view is reset from the current group.
 */
package app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.events.EditTextFocusChangeEvent;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupHistoryInfo;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import app.adapters.GroupHistoryAdapter2;
import app.binding.FragmentGroupChatBinding;

import de.greenrobot.event.EventBus;
import logging.Logger;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupChatFragment extends AbstractGroupFragment {

    private final String tag = "GroupChatFragment";
    private boolean userVisible = false;

    private FragmentGroupChatBinding binding;
    private GroupHistoryAdapter2 chatAdapter;

    /**
     * Packs the group into the argument bundle through putGroupArguments, so the group travels
     * with the fragment's arguments.
     */
    public static final GroupChatFragment newInstance(GroupExtendedInfo extendedInfo) {
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle bundle = new Bundle();
        bundle = putGroupArguments(bundle,extendedInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base view from super is discarded; this fragment's own inflated root is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.log(tag,"onCreateView");

        binding = FragmentGroupChatBinding.inflate(inflater, container, false);

        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        // The adapter is given the list view itself as well as the group, and the same adapter
        // instance is later used by the send callbacks and refreshGroupView.
        chatAdapter = new GroupHistoryAdapter2((AbstractActivity) getActivity(), group, binding.listOfMessagesOfChat);
        binding.listOfMessagesOfChat.setAdapter(chatAdapter);

        //Desplegar la seccion donde estaba leyendo el usuario
        if (group.getProfileInfo() != null && group.getProfileInfo().getLastHistoryEntryIdRead() != null
                && group.getProfileInfo().getLastHistoryEntryIdRead() != 0) {
            long entryId = group.getProfileInfo().getLastHistoryEntryIdRead();
            List<GroupHistoryInfo> entries = new ArrayList<>(group.getLastHistoryEntries().getEntries());
            Collections.reverse(entries);
            boolean found = false;
            for (int i = 0; i < entries.size(); i++) {
                GroupHistoryInfo entryInfo = entries.get(i);
                if (entryInfo.getId() != null && entryInfo.getId().equals(entryId)) {
                    found = true;
                    // Example: a match at index 3 with more entries available selects position 4,
                    // capped at getCount() - 1 so the selection stays inside the list.
                    if (chatAdapter.hasMoreEntries()) {
                        //desplaza el indice si el adaptador tiene mas entradas
                        i++;
                    }
                    if (i > chatAdapter.getCount() - 1) {
                        i = chatAdapter.getCount() - 1;
                    }
                    binding.listOfMessagesOfChat.setSelectionFromTop(i, 15);
                    break;
                }
            }
            // With no match, position 2 is used, or the last index when there are fewer than three
            // entries; an empty list gives index -1.
            if (!found) {
                int index = 2;
                if (index > (entries.size() - 1)) {
                    index = entries.size() - 1;
                }
                binding.listOfMessagesOfChat.setSelectionFromTop(index, 15);
            }
        }

        // The send container stays hidden until the box holds non-blank text.
        binding.messageSendContainer.setVisibility(View.GONE);
        binding.message.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes are broadcast on the default EventBus for any listener outside
                // this fragment.
                EventBus.getDefault().post(new EditTextFocusChangeEvent(v, hasFocus));
            }
        });
        binding.message.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // StringUtils.isNotBlank treats whitespace-only text as empty, so spaces alone
                // never reveal the send button.
                if (StringUtils.isNotBlank(binding.message.getText())) {
                    binding.messageSendContainer.setVisibility(View.VISIBLE);
                    binding.messageSend.setVisibility(View.VISIBLE);
                    binding.sendProgress.setVisibility(View.GONE);
                } else {
                    binding.messageSendContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.messageSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is read for the local echo and the request before setText("") clears
                // it; clearing fires onTextChanged, which hides the send container again. The
                // request keeps running after the button is reset.
                binding.messageSend.setVisibility(View.GONE);
                binding.sendProgress.setVisibility(View.VISIBLE);
                chatAdapter.addLocalMessage(binding.message.getText()
                        .toString());
                RxUtils.subscribe(groupService.postChatMessageSingle(group.getId(), binding.message.getText()
                                .toString()),
                        new ProgressSubscriber<GroupExtendedInfo>(getTuActivity()) {
                            @Override
                            public void onSuccess(
                                    GroupExtendedInfo groupExtendedInfo) {
                                super.onSuccess(groupExtendedInfo);
                                // The server's reply becomes the fragment's group, so later
                                // refreshes use it.
                                group = groupExtendedInfo;
                                chatAdapter.updateGroupInfo(groupExtendedInfo);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                ToastUtils.makeToast(getActivity(),
                                        CydaBexApp.strings.withKey.global.errorSendingMessage,
                                        Toast.LENGTH_SHORT).show();
                                // Resets the adapter to the last known group after a failed send.
                                refreshGroupView();
                            }
                        }, getTuActivity());
                binding.message.setText("");
                binding.messageSend.setVisibility(View.VISIBLE);
                binding.sendProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Records the visibility hint in userVisible.
        userVisible = isVisibleToUser;
    }

    @Override
    protected void refreshGroupView() {
        // Passes the current group to the adapter to rebuild the message list.
        chatAdapter.setGroupInfo(group);
    }


}
