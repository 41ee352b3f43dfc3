/*
 * Wraps the root of another inflated layout: a LinearLayout with two text views, a RecyclerView
 * and a ConstraintLayout. inflate builds the tree and calls bind, and bind fills the final fields
 * or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class SettingsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final TextViewCydaBex notificationsDescription;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final ConstraintLayout titleLayout;

  private SettingsDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextViewCydaBex actionTitle, @NonNull TextViewCydaBex notificationsDescription,
      @NonNull RecyclerView notificationsList, @NonNull ConstraintLayout titleLayout) {
    this.rootLayout = rootLayout;
    this.actionTitle = actionTitle;
    this.notificationsDescription = notificationsDescription;
    this.notificationsList = notificationsList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root, then attaches it by hand
    // when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_settings_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDetailBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The four lookups run in this order, and the first missing one is the one reported. The field
    // actionTitle is bound to the id actiontitle.
    missingId: {
      id = R.id.actiontitle;
      TextViewCydaBex actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.notifications_description;
      TextViewCydaBex notificationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDescription == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, after all four children have
      // been found.
      return new SettingsDetailBinding((LinearLayout) rootView, actionTitle, notificationsDescription,
          notificationsList, titleLayout);
    }
    // Reached only through a break, with id holding the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
