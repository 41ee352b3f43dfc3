/*
 * Shows a group's chat history and sends new messages. onViewCreated builds a ChatMessagesAdapter,
 * scrolls to the last message the user read (or near the start when that message is not found),
 * and wires the input field. Focus changes go out on the EventBus, text changes toggle the send
 * controls, and tapping send adds the message to the adapter locally before the request is sent
 * through groupService. A successful response replaces groupInfo and updates the adapter, while an
 * error shows a toast and reloads the adapter from groupInfo.
 */
package com.cydabex.fragments;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.adapters.ChatMessagesAdapter;
import com.cydabex.beans.events.EditTextFocusChangeEvent;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupHistoryInfo;
import com.cydabex.utils.ActivitySubscriber;
import com.cydabex.utils.ObservableHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupChatFragment extends BaseFragment2 {

    @BindView
    ListView listView;

    @BindView
    EditText message;

    @BindView
    ImageView message_send;

    @BindView
    View send_progress;

    @BindView
    View message_send_container;

    private ChatMessagesAdapter chatAdapter;
    /**
     * Mirrors the visibility hint passed to setUserVisibleHint.
     */
    private boolean userVisible = false;


    public static final GroupChatFragment newInstance(GroupExtendedInfo groupExtendedInfo) {
        GroupChatFragment f = new GroupChatFragment();

        Bundle bundle = new Bundle();
        f.setArguments(createGroupArguments(bundle, groupExtendedInfo));

        return f;
    }

    public GroupChatFragment(){
        super();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_group_chat, container, false);

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter receives the list view itself as well as the group.
        chatAdapter = new ChatMessagesAdapter((BaseActivity)getActivity(), groupInfo, listView);

        //List view with chat messages
        listView.setAdapter(chatAdapter);
        // Scrolling to unread messages happens only when profile info exists and the last-read
        // entry id is present and non-zero; otherwise the list keeps its default position.
        if (groupInfo.getProfileInfo() != null && groupInfo.getProfileInfo().getLastHistoryEntryIdRead() != null && groupInfo.getProfileInfo().getLastHistoryEntryIdRead() != 0) {
            //Mostramos desde el mensaje que aún no ha sido leido
            long lastHistoryEntryIdRead = groupInfo.getProfileInfo().getLastHistoryEntryIdRead();


            // A copy of the history entries is reversed so that the index order can be used as a
            // list position; the group's own list is left unchanged.
            List<GroupHistoryInfo> entries = new ArrayList<>(groupInfo.getLastHistoryEntries().getEntries());
            Collections.reverse(entries);
            boolean foundEntry = false;
            for(int i=0;i<entries.size(); i++){
                GroupHistoryInfo entry = entries.get(i);
                if (entry.getId() != null && entry.getId().equals(lastHistoryEntryIdRead)){
                    //Si hay cabecera hay que sumar 1 porque la pintamos
                    if (chatAdapter.hasHeader()){
                        i = i + 1;
                    }
                    //Evitamos una posicion mayor a las existentes
                    int selection = i > chatAdapter.getCount()-1? chatAdapter.getCount()-1 : i;
                    listView.setSelectionFromTop(selection, 15);
                    foundEntry = true;
                    break;
                }
            }
            // When the last-read id is absent from the entries, the list is placed at position 2,
            // or at the last entry if there are fewer rows: 10 entries give 2, while 2 entries
            // give 1.
            if (!foundEntry){
                //Vamos a mostrar los ultimos mensajes no leidos
                int n_messages = 2;
                int selection = n_messages > entries.size()-1 ? entries.size()-1 : n_messages;

                listView.setSelectionFromTop(selection, 15);
            }

        }


        //Send message container
        message_send_container.setVisibility(View.GONE);


        // Focus changes are published on the default EventBus so that other components can react
        // to the input gaining or losing focus.
        message.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EventBus.getDefault().post(new EditTextFocusChangeEvent(v, hasFocus));
            }
        });

        message.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When this call on the current text returns true, the send container and button
                // are shown and the progress is hidden; when it returns false, the whole container
                // is hidden.
                if(org.a.a.a.b_2.c(GroupChatFragment.this.message.getText())){
                    message_send_container.setVisibility(View.VISIBLE);
                    message_send.setVisibility(View.VISIBLE);
                    send_progress.setVisibility(View.GONE);
                }  else{
                    message_send_container.setVisibility(View.GONE);
                }
            }
        });



        this.message_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress indicator replaces the button, and the message is added to the
                // adapter at once, before the server replies.
                message_send.setVisibility(View.GONE);
                send_progress.setVisibility(View.VISIBLE);
                chatAdapter.addMessage(message.getText().toString());
                // The message text goes into the request here, before the field is cleared below;
                // the subscriber is tied to the base activity.
                ObservableHelper.subscribe(groupService.sendMessage(groupInfo.getId(), message.getText().toString()), new ActivitySubscriber<GroupExtendedInfo>(getBaseActivity(), null) {
                    public void onSuccess(GroupExtendedInfo response) {
                        super.onSuccess(response);
                        // The server's updated group replaces the local one, so later loadData
                        // calls use it, and the adapter is told the send completed.
                        GroupChatFragment.this.groupInfo = response;
                        GroupChatFragment.this.chatAdapter.onMessageSent(response);
                    }

                    // On failure the adapter is rebuilt from groupInfo, which the failed request
                    // left unchanged.
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(), "Error al enviar el mensaje", Toast.LENGTH_SHORT).show();
                        GroupChatFragment.this.loadData();
                    }
                }, getBaseActivity());
                // Clearing the input fires onTextChanged, which sets the send container's
                // visibility from the now-empty text; the button is restored without waiting for
                // the response.
                message.setText("");
                message_send.setVisibility(View.VISIBLE);
                send_progress.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void loadData() {
        // Refreshes the existing adapter with the current groupInfo.
        chatAdapter.updateGroup(groupInfo);
    }
}
