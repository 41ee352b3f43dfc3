/*
 * Gives typed access to a row whose root is a CardView holding one image view and four text views.
 * inflate creates the tree from row_review_layout and passes it to bind. bind resolves the five
 * children in order, casts the root to CardView and builds the binding, or throws naming the first
 * id it could not find. All fields are final and set once in the private constructor, so a binding
 * always refers to the tree it was built from.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class RowReviewLayoutBinding implements ViewBinding {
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

  private RowReviewLayoutBinding(@NonNull CardView rootView, @NonNull ImageView imageStars,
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
  public static RowReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, yet attaching waits for the
    // addView below so that the returned view is the row itself; a null parent cannot be combined
    // with attachToParent true.
    View root = inflater.inflate(R.layout.row_review_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If imageStars and textTitle were both absent, the block exits at imageStars and only that
      // id appears in the exception.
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

      // The CardView cast comes last, so a mismatched root type surfaces as ClassCastException
      // only after all five children were found.
      return new RowReviewLayoutBinding((CardView) rootView, imageStars, textDate, textNameUser,
          textSubTitle, textTitle);
    }
    // The full resource name, not the bare integer, goes into the message, which makes the absent
    // view easy to find in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
