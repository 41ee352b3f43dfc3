/*
 * Binds the chat list, message input, send button, send container and progress view of
 * GroupChatFragment, and nulls them in unbind(), which throws if the binding was already cleared.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class GroupChatFragment_ViewBinding implements Unbinder {
  private GroupChatFragment target;

  public GroupChatFragment_ViewBinding(GroupChatFragment target, View source) {
    this.target = target;

    // The chat list is looked up under the generic list id and assigned to listView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.message_send = Utils.findRequiredViewAsType(source, R.id.message_send, "field 'message_send'", ImageView.class);
    // The send container and progress view are kept as plain View because the fragment only
    // toggles their visibility.
    target.message_send_container = Utils.findRequiredView(source, R.id.message_send_container, "field 'message_send_container'");
    target.send_progress = Utils.findRequiredView(source, R.id.send_progress, "field 'send_progress'");
  }

  @Override
  public void unbind() {
    GroupChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.message = null;
    target.message_send = null;
    target.message_send_container = null;
    target.send_progress = null;
  }
}
