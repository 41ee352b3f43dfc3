/*
 * Gives callers typed, immutable references to the views of an already inflated method-selection
 * layout: a header, three option rows, three title and three most-popular labels, and a main
 * title. The static bind method is the only way to get an instance. It looks up each of the eleven
 * child views by ID, in a fixed order, and hands them with the root to the private constructor. If
 * any of them is absent, it throws an exception naming the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ChooseMethodBinding implements ViewBinding {
  /**
   * Root view as passed to bind, cast to ConstraintLayout; getRoot returns this same object rather
   * than a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextViewCydaBex mostPopular1;

  @NonNull
  public final TextViewCydaBex mostPopular2;

  @NonNull
  public final TextViewCydaBex mostPopular3;

  @NonNull
  public final LinearLayout option1;

  @NonNull
  public final LinearLayout option2;

  @NonNull
  public final LinearLayout option3;

  @NonNull
  public final TextViewCydaBex title1;

  @NonNull
  public final TextViewCydaBex title2;

  @NonNull
  public final TextViewCydaBex title3;

  @NonNull
  public final TextViewCydaBex titleChooseMethod;

  private ChooseMethodBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header,
      @NonNull TextViewCydaBex mostPopular1, @NonNull TextViewCydaBex mostPopular2,
      @NonNull TextViewCydaBex mostPopular3, @NonNull LinearLayout option1,
      @NonNull LinearLayout option2, @NonNull LinearLayout option3,
      @NonNull TextViewCydaBex title1, @NonNull TextViewCydaBex title2,
      @NonNull TextViewCydaBex title3, @NonNull TextViewCydaBex titleChooseMethod) {
    this.rootView = rootView;
    this.header = header;
    this.mostPopular1 = mostPopular1;
    this.mostPopular2 = mostPopular2;
    this.mostPopular3 = mostPopular3;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.titleChooseMethod = titleChooseMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view whose layout is already inflated; this method neither inflates nor attaches
   * anything, and the caller keeps ownership of the view tree.
   */
  @NonNull
  public static ChooseMethodBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the ID of the view that was
    // missing.
    int id;
    // Each null check breaks out of this labeled block and skips the remaining lookups, so only
    // the first absent view is reported. Example: if header and mostPopular1 are found but
    // mostPopular2 is not, id holds R.id.mostPopular2 and the message names that ID.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mostPopular1;
      TextViewCydaBex mostPopular1 = ViewBindings.findChildViewById(rootView, id);
      if (mostPopular1 == null) {
        break missingId;
      }

      id = R.id.mostPopular2;
      TextViewCydaBex mostPopular2 = ViewBindings.findChildViewById(rootView, id);
      if (mostPopular2 == null) {
        break missingId;
      }

      id = R.id.mostPopular3;
      TextViewCydaBex mostPopular3 = ViewBindings.findChildViewById(rootView, id);
      if (mostPopular3 == null) {
        break missingId;
      }

      id = R.id.option_1;
      LinearLayout option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option_2;
      LinearLayout option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option_3;
      LinearLayout option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextViewCydaBex title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextViewCydaBex title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextViewCydaBex title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title_cargar_elige_metodo;
      TextViewCydaBex titleChooseMethod = ViewBindings.findChildViewById(rootView, id);
      if (titleChooseMethod == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ChooseMethodBinding((ConstraintLayout) rootView, header, mostPopular1, mostPopular2,
          mostPopular3, option1, option2, option3, title1, title2, title3, titleChooseMethod);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, which ends in id/ followed by the layout's ID, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
