/*
 * Binds the view_extra_type_result layout, a LinearLayout root with an image child and a text
 * child, imageExtra and textExtra; inflate builds the tree and delegates to bind, which constructs
 * the instance only if both are found.
 */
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
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewExtraTypeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex imageExtra;

  @NonNull
  public final TextViewCydaBex textExtra;

  private ViewExtraTypeResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex imageExtra, @NonNull TextViewCydaBex textExtra) {
    this.rootView = rootView;
    this.imageExtra = imageExtra;
    this.textExtra = textExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the return value is the layout root itself; when attachToParent
   * is true the root is added to parent, which must then be non-null.
   */
  @NonNull
  public static ViewExtraTypeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_extra_type_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExtraTypeResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.imageExtra;
      ImageViewCydaBex imageExtra = ViewBindings.findChildViewById(rootView, id);
      if (imageExtra == null) {
        break missingId;
      }

      id = R.id.textExtra;
      TextViewCydaBex textExtra = ViewBindings.findChildViewById(rootView, id);
      if (textExtra == null) {
        break missingId;
      }

      return new ViewExtraTypeResultBinding((LinearLayout) rootView, imageExtra, textExtra);
    }
    // If imageExtra is missing, id is still R.id.imageExtra and textExtra is never looked up;
    // getResourceName gives the message its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
