/*
 * Binds the fragment_group_chat layout to typed fields. inflate creates the view tree, and bind
 * resolves five children by id (a ListView, an EditTextCydaBex, an ImageViewCydaBex, a FrameLayout
 * and a ProgressBar) before storing them with the LinearLayout root. Callers go through inflate or
 * bind, since the constructor is private and bind is the only place that checks each view exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;

public final class FragmentGroupChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listOfMessagesOfChat;

  @NonNull
  public final EditTextCydaBex message;

  @NonNull
  public final ImageViewCydaBex messageSend;

  @NonNull
  public final FrameLayout messageSendContainer;

  @NonNull
  public final ProgressBar sendProgress;

  private FragmentGroupChatBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listOfMessagesOfChat, @NonNull EditTextCydaBex message,
      @NonNull ImageViewCydaBex messageSend, @NonNull FrameLayout messageSendContainer,
      @NonNull ProgressBar sendProgress) {
    this.rootView = rootView;
    this.listOfMessagesOfChat = listOfMessagesOfChat;
    this.message = message;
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
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the layout's own root, which bind needs in order to cast it
    // to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupChatBinding bind(@NonNull View rootView) {
    // Lookups run in the order below and stop at the first null. For example, if only
    // send_progress is absent, the first four succeed, id still holds R.id.send_progress at the
    // break, and the thrown message ends with id/send_progress. A view found under the right id
    // but of another class fails with ClassCastException at its assignment instead.
    int id;
    missingId: {
      id = R.id.list_of_messages_of_chat;
      ListView listOfMessagesOfChat = ViewBindings.findChildViewById(rootView, id);
      if (listOfMessagesOfChat == null) {
        break missingId;
      }

      id = R.id.message;
      EditTextCydaBex message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      return new FragmentGroupChatBinding((LinearLayout) rootView, listOfMessagesOfChat, message,
          messageSend, messageSendContainer, sendProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
