/*
 * Binds the review row layout: a CardView holding a star image and four text views for date, user
 * name, subtitle and title. inflate builds R.layout.row_review_layout and attaches it to parent
 * only on request. bind then fetches the five children by id in a fixed order. A missing child
 * ends bind with a NullPointerException carrying the resource name of the first id not found.
 */
package app.binding;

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

public final class ReviewRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageStars;

  @NonNull
  public final TextViewCydaBex textDate;

  @NonNull
  public final TextViewCydaBex textNameUser;

  @NonNull
  public final TextViewCydaBex textSubTitle;

  @NonNull
  public final TextViewCydaBex textTitle;

  private ReviewRowBinding(@NonNull CardView rootView, @NonNull ImageView imageStars,
      @NonNull TextViewCydaBex textDate, @NonNull TextViewCydaBex textNameUser,
      @NonNull TextViewCydaBex textSubTitle, @NonNull TextViewCydaBex textTitle) {
    this.rootView = rootView;
    this.imageStars = imageStars;
    this.textDate = textDate;
    this.textNameUser = textNameUser;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is passed as false here so that the row's own root is returned. If attachToParent
    // were passed through, inflate would return parent, and bind would receive parent instead of
    // the row.
    View root = inflater.inflate(R.layout.row_review_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageStars;
      ImageView imageStars = ViewBindings.findChildViewById(rootView, id);
      if (imageStars == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextViewCydaBex textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textNameUser;
      TextViewCydaBex textNameUser = ViewBindings.findChildViewById(rootView, id);
      if (textNameUser == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextViewCydaBex textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextViewCydaBex textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The CardView cast comes last, so a root of another type passes every lookup and only then
      // fails with ClassCastException.
      return new ReviewRowBinding((CardView) rootView, imageStars, textDate, textNameUser,
          textSubTitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
