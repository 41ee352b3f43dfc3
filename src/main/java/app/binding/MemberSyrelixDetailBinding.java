/*
 * Gives typed access to the views of the activity_member_syrelix_detail layout, whose root is a
 * LinearLayout: a user image card with image, initials and name label, and four action rows, three
 * of which carry their own text view. inflate builds the layout and passes its root to bind. bind
 * resolves eleven children by resource id, one after another, and either hands all of them to the
 * private constructor or throws a NullPointerException naming the first id not found. The instance
 * keeps only these references, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MemberSyrelixDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardUserImage;

  @NonNull
  public final LinearLayout changeRoleAction;

  @NonNull
  public final TextViewCydaBex changeRoleActionText;

  @NonNull
  public final LinearLayout kickAction;

  @NonNull
  public final TextViewCydaBex kickActionText;

  @NonNull
  public final LinearLayout rememberAction;

  @NonNull
  public final TextViewCydaBex rememberActionText;

  @NonNull
  public final LinearLayout transferForAction;

  @NonNull
  public final ImageViewCydaBex userImage;

  @NonNull
  public final TextViewCydaBex userInitials;

  @NonNull
  public final TextViewCydaBex userNameLabel;

  private MemberSyrelixDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardUserImage, @NonNull LinearLayout changeRoleAction,
      @NonNull TextViewCydaBex changeRoleActionText, @NonNull LinearLayout kickAction,
      @NonNull TextViewCydaBex kickActionText, @NonNull LinearLayout rememberAction,
      @NonNull TextViewCydaBex rememberActionText, @NonNull LinearLayout transferForAction,
      @NonNull ImageViewCydaBex userImage, @NonNull TextViewCydaBex userInitials,
      @NonNull TextViewCydaBex userNameLabel) {
    this.rootView = rootView;
    this.cardUserImage = cardUserImage;
    this.changeRoleAction = changeRoleAction;
    this.changeRoleActionText = changeRoleActionText;
    this.kickAction = kickAction;
    this.kickActionText = kickActionText;
    this.rememberAction = rememberAction;
    this.rememberActionText = rememberActionText;
    this.transferForAction = transferForAction;
    this.userImage = userImage;
    this.userInitials = userInitials;
    this.userNameLabel = userNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberSyrelixDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, so when several views are absent the error names whichever
    // comes first here, starting with card_user_image; reordering the checks changes which id a
    // broken layout reports.
    missingId: {
      id = R.id.card_user_image;
      FrameLayout cardUserImage = ViewBindings.findChildViewById(rootView, id);
      if (cardUserImage == null) {
        break missingId;
      }

      id = R.id.changeRoleAction;
      LinearLayout changeRoleAction = ViewBindings.findChildViewById(rootView, id);
      if (changeRoleAction == null) {
        break missingId;
      }

      id = R.id.changeRoleActionText;
      TextViewCydaBex changeRoleActionText = ViewBindings.findChildViewById(rootView, id);
      if (changeRoleActionText == null) {
        break missingId;
      }

      id = R.id.kickAction;
      LinearLayout kickAction = ViewBindings.findChildViewById(rootView, id);
      if (kickAction == null) {
        break missingId;
      }

      id = R.id.kickActionText;
      TextViewCydaBex kickActionText = ViewBindings.findChildViewById(rootView, id);
      if (kickActionText == null) {
        break missingId;
      }

      id = R.id.rememberAction;
      LinearLayout rememberAction = ViewBindings.findChildViewById(rootView, id);
      if (rememberAction == null) {
        break missingId;
      }

      id = R.id.rememberActionText;
      TextViewCydaBex rememberActionText = ViewBindings.findChildViewById(rootView, id);
      if (rememberActionText == null) {
        break missingId;
      }

      // transferForAction is the only action row bound without a text view of its own.
      id = R.id.transferForAction;
      LinearLayout transferForAction = ViewBindings.findChildViewById(rootView, id);
      if (transferForAction == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageViewCydaBex userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The field userInitials is filled from the id user_iniciales; the Java name and the layout
      // id differ, so a rename has to touch both places.
      id = R.id.user_iniciales;
      TextViewCydaBex userInitials = ViewBindings.findChildViewById(rootView, id);
      if (userInitials == null) {
        break missingId;
      }

      id = R.id.user_name_label;
      TextViewCydaBex userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      return new MemberSyrelixDetailBinding((LinearLayout) rootView, cardUserImage,
          changeRoleAction, changeRoleActionText, kickAction, kickActionText, rememberAction,
          rememberActionText, transferForAction, userImage, userInitials, userNameLabel);
    }
    // Reachable only through a break, while id still holds the failed lookup; getResourceName
    // converts it to the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MemberSyrelixDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand keeps root as the inflated
    // LinearLayout itself, whereas inflating with true would return the parent and break the cast
    // in bind. With attachToParent true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_member_syrelix_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
