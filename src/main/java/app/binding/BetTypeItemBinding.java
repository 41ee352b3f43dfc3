/*
 * Binds one item_selector_tipo_bet row: a RelativeLayout holding two ImageViewCydaBex icons and
 * two TextViewCydaBex texts. Only the three-argument inflate exists, so a caller always supplies
 * the parent and the attach flag. bind then finds the four children in order and throws
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class BetTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewCydaBex circleIcon;

  @NonNull
  public final ImageViewCydaBex selectedTypeIcon;

  @NonNull
  public final TextViewCydaBex subtitleText;

  @NonNull
  public final TextViewCydaBex titleText;

  private BetTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewCydaBex circleIcon, @NonNull ImageViewCydaBex selectedTypeIcon,
      @NonNull TextViewCydaBex subtitleText, @NonNull TextViewCydaBex titleText) {
    this.rootView = rootView;
    this.circleIcon = circleIcon;
    this.selectedTypeIcon = selectedTypeIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the root's layout_ attributes are resolved against it even though
    // the root is not attached yet. addView follows only when attachToParent is true, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selector_tipo_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetTypeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.circle;
      ImageViewCydaBex circleIcon = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }

      // If this is the first absent ID, the message names imgSeleccionActual, and the subtitle and
      // title lookups never run.
      id = R.id.imgSeleccionActual;
      ImageViewCydaBex selectedTypeIcon = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (selectedTypeIcon == null) {
        break missingId;
      }

      // findChildViewById searches only under this row's root, so IDs such as subtitle and title
      // that other layouts also use can't match a view outside the row.
      id = R.id.subtitle;
      TextViewCydaBex subtitleText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex titleText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root throws ClassCastException here.
      return new BetTypeItemBinding((RelativeLayout) rootView, circleIcon, selectedTypeIcon,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
