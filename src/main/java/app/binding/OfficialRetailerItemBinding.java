/*
 * Binds one view_official_lottery_retailers entry, whose root is a CardView, to final typed
 * fields. Only the three-argument inflate exists, so callers always state a parent, which may be
 * null, and whether to attach. bind finds five required children in order and throws, naming the
 * first missing id, and the binding holds no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class OfficialRetailerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextViewCydaBex content;

  @NonNull
  public final ImageViewCydaBex icon;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextViewCydaBex title;

  private OfficialRetailerItemBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull TextViewCydaBex content, @NonNull ImageViewCydaBex icon,
      @NonNull LinearLayout layoutTitle, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.address = address;
    this.content = content;
    this.icon = icon;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialRetailerItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the card is appended with addView,
    // otherwise the caller adds it to a parent later.
    View root = inflater.inflate(R.layout.view_official_lottery_retailers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialRetailerItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // address is the only child typed as a plain TextView; the generic lookup result is cast on
    // assignment, so a view of another class under this id throws ClassCastException.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.content;
      TextViewCydaBex content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCydaBex icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView only after all five children are found.
      return new OfficialRetailerItemBinding((CardView) rootView, address, content, icon,
          layoutTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
