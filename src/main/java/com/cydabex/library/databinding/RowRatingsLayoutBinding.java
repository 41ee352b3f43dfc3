/*
 * Binds the row_ratings_layout card to typed fields for three images and two text views. inflate
 * creates the card detached, optionally adds it to the parent and passes it to bind. bind looks up
 * the five children in a fixed order, stops at the first one that is missing and throws a
 * NullPointerException with that view's resource name; otherwise it returns a binding whose root
 * is the CardView.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class RowRatingsLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconAppStore;

  @NonNull
  public final ImageView iconPlayStore;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextViewCydaBex textRatings;

  @NonNull
  public final TextViewCydaBex valueGlobal;

  private RowRatingsLayoutBinding(@NonNull CardView rootView, @NonNull ImageView iconAppStore,
      @NonNull ImageView iconPlayStore, @NonNull ImageView start,
      @NonNull TextViewCydaBex textRatings, @NonNull TextViewCydaBex valueGlobal) {
    this.rootView = rootView;
    this.iconAppStore = iconAppStore;
    this.iconPlayStore = iconPlayStore;
    this.start = start;
    this.textRatings = textRatings;
    this.valueGlobal = valueGlobal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRatingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so that root is the card itself; addView then attaches it only
    // when the caller asks.
    View root = inflater.inflate(R.layout.row_ratings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRatingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after any break, it names the view that was
    // not found and not one found earlier.
    missingId: {
      id = R.id.icon_appStore;
      ImageView iconAppStore = ViewBindings.findChildViewById(rootView, id);
      if (iconAppStore == null) {
        break missingId;
      }

      id = R.id.icon_playStore;
      ImageView iconPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayStore == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The field is named textRatings but is looked up under R.id.textRantings; renaming the ID
      // in the layout means changing this line too, or bind throws for this view.
      id = R.id.textRantings;
      TextViewCydaBex textRatings = ViewBindings.findChildViewById(rootView, id);
      if (textRatings == null) {
        break missingId;
      }

      id = R.id.valueGlobal;
      TextViewCydaBex valueGlobal = ViewBindings.findChildViewById(rootView, id);
      if (valueGlobal == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; getRoot returns it with that type,
      // so callers can use card APIs without casting.
      return new RowRatingsLayoutBinding((CardView) rootView, iconAppStore, iconPlayStore, start,
          textRatings, valueGlobal);
    }
    // Reached only through a break, so id is always the ID of a view that was absent from
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
