package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

import com.cydabex.utils.TextViewCydaBex;
/**
 * Holds the friend-code text of whatsapp_info.
 */
public final class WhatsappInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex friendCodeText;

  private WhatsappInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex friendCodeText) {
    this.rootView = rootView;
    this.friendCodeText = friendCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whatsapp_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.friendCodeText;
      TextViewCydaBex friendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (friendCodeText == null) {
        break missingId;
      }

      return new WhatsappInfoBinding((LinearLayout) rootView, friendCodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
