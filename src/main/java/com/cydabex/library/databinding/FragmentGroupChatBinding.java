/*
 * Binds the fragment_group_chat layout, whose root must be a LinearLayout, to five child views:
 * messagesList, messageInput, messageSend, messageSendContainer and sendProgress. inflate creates
 * the tree and hands the root to bind. bind searches for each view by id in that order and
 * constructs the binding only when all five are found. The first missing id ends the search and is
 * reported by name in a NullPointerException. Every field is final, so a binding keeps the views
 * it was built with.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;

@SuppressWarnings("ClassCanBeRecord")
public final class FragmentGroupChatBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Field names differ from their ids: messagesList is found under R.id.list_of_messages_of_chat
     * and messageInput under R.id.message, so search the layout by id, not by field name.
     */
    @NonNull
    public final ListView messagesList;

    @NonNull
    public final EditTextCydaBex messageInput;

    @NonNull
    public final ImageViewCydaBex messageSend;

    @NonNull
    public final FrameLayout messageSendContainer;

    @NonNull
    public final ProgressBar sendProgress;

    /**
     * Argument order has to match the call in bind. messageSend and messageSendContainer have
     * different types, so a swap between them would not compile.
     */
    private FragmentGroupChatBinding(
            @NonNull LinearLayout rootView,
            @NonNull ListView messagesList,
            @NonNull EditTextCydaBex messageInput,
            @NonNull ImageViewCydaBex messageSend,
            @NonNull FrameLayout messageSendContainer,
            @NonNull ProgressBar sendProgress) {
        this.rootView = rootView;
        this.messagesList = messagesList;
        this.messageInput = messageInput;
        this.messageSend = messageSend;
        this.messageSendContainer = messageSendContainer;
        this.sendProgress = sendProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @SuppressWarnings("all")
    public static FragmentGroupChatBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the call return the layout root rather than parent, and parent only
        // supplies layout params. Attaching by addView below requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("all")
    public static FragmentGroupChatBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Because id is reassigned just before each lookup, a break carries the id of the missing
        // view out of the block. For instance, if message_send is absent, id is R.id.message_send,
        // and message_send_container and send_progress are never searched.
        missingId: {
            id = R.id.list_of_messages_of_chat;
            ListView messagesList = ViewBindings.findChildViewById(rootView, id);
            if (messagesList == null) {
                break missingId;
            }

            id = R.id.message;
            EditTextCydaBex messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.message_send;
            ImageViewCydaBex messageSend = ViewBindings.findChildViewById(rootView, id);
            if (messageSend == null) {
                break missingId;
            }

            id = R.id.message_send_container;
            FrameLayout messageSendContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageSendContainer == null) {
                break missingId;
            }

            id = R.id.send_progress;
            ProgressBar sendProgress = ViewBindings.findChildViewById(rootView, id);
            if (sendProgress == null) {
                break missingId;
            }

            // Reached only after all five lookups pass. The cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new FragmentGroupChatBinding((LinearLayout) rootView, messagesList, messageInput,
                    messageSend, messageSendContainer, sendProgress);
        }
        // getResourceName turns the integer id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
