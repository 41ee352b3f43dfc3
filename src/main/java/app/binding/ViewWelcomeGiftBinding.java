/*
 * Binds the view_welcome_gift layout, giving typed access to a background icon, an icon, a title,
 * a get-gift button and a loading indicator, along with the root. inflate creates the unattached
 * tree, attaches it on request, and then calls bind. bind looks up each child by ID in a fixed
 * order and throws naming the first one missing. It also stores the root twice, as the private
 * rootView and the public root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewWelcomeGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex backgroundIcon;

  @NonNull
  public final TextViewCydaBex buttonGetGift;

  @NonNull
  public final ImageViewCydaBex icon;

  /**
   * The same ConstraintLayout object as rootView, exposed as a public field; root and getRoot()
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextViewCydaBex title;

  private ViewWelcomeGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex backgroundIcon, @NonNull TextViewCydaBex buttonGetGift,
      @NonNull ImageViewCydaBex icon, @NonNull ConstraintLayout root,
      @NonNull ProgressBar loading, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.backgroundIcon = backgroundIcon;
    this.buttonGetGift = buttonGetGift;
    this.icon = icon;
    this.root = root;
    this.loading = loading;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout params during inflation; when attachToParent is true it must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ViewWelcomeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_welcome_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelcomeGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a null result leaves id naming the missing view when control
      // breaks to the throw below.
      id = R.id.background_icon;
      ImageViewCydaBex backgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.button_get_gift;
      TextViewCydaBex buttonGetGift = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetGift == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCydaBex icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast between the child lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException before loading and title are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; both constructor arguments end up
      // referring to the same object.
      return new ViewWelcomeGiftBinding((ConstraintLayout) rootView, backgroundIcon, buttonGetGift,
          icon, root, loading, title);
    }
    // Reached only when a lookup returned null; getResourceName turns the stored ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
