/*
 * Wraps a layout whose root is itself the single text view, so bind does no child lookups. bind
 * rejects a null root, casts it, and uses the same object for both the root and the text field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class NotificationDividerBinding implements ViewBinding {
  @NonNull
  private final TextViewCydaBex rootView;

  @NonNull
  public final TextViewCydaBex text;

  private NotificationDividerBinding(@NonNull TextViewCydaBex rootView,
      @NonNull TextViewCydaBex text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextViewCydaBex getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here. text and rootView refer to
    // the same view, so a change made through one is seen through the other.
    TextViewCydaBex text = (TextViewCydaBex) rootView;

    return new NotificationDividerBinding((TextViewCydaBex) rootView, text);
  }

  @NonNull
  public static NotificationDividerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_notification_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return NotificationDividerBinding.bind(root);
  }
}
