/*
 * Binds a code-entry block inside a ConstraintLayout: a PrefixEditTextView for the code, three
 * ImageViews and a hint text view. bind takes a view the caller has already inflated, resolves the
 * children by id and reuses the root itself as container. It throws a NullPointerException that
 * names the first id it cannot find.
 */
package app.binding;

import com.cydabex.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.PrefixEditTextView;

public final class SyrelixCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.editCodeSyrelix. The other fields also differ from their ids (hastag,
   * imageTick, imageWrong, textViewHint), so search the layout by id.
   */
  @NonNull
  public final PrefixEditTextView codeInput;

  @NonNull
  public final ImageView hashtagIcon;

  @NonNull
  public final ImageView tickImage;

  @NonNull
  public final ImageView wrongImage;

  /**
   * Not a child view; it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewCydaBex hint;

  private SyrelixCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrefixEditTextView codeInput, @NonNull ImageView hashtagIcon,
      @NonNull ImageView tickImage, @NonNull ImageView wrongImage,
      @NonNull ConstraintLayout container, @NonNull TextViewCydaBex hint) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.hashtagIcon = hashtagIcon;
    this.tickImage = tickImage;
    this.wrongImage = wrongImage;
    this.container = container;
    this.hint = hint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyrelixCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.editCodeSyrelix;
      PrefixEditTextView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.hastag;
      ImageView hashtagIcon = ViewBindings.findChildViewById(rootView, id);
      if (hashtagIcon == null) {
        break missingId;
      }

      id = R.id.imageTick;
      ImageView tickImage = ViewBindings.findChildViewById(rootView, id);
      if (tickImage == null) {
        break missingId;
      }

      id = R.id.imageWrong;
      ImageView wrongImage = ViewBindings.findChildViewById(rootView, id);
      if (wrongImage == null) {
        break missingId;
      }

      // container is the root, not a child. This cast makes a root of another type throw
      // ClassCastException before textViewHint is even checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textViewHint;
      TextViewCydaBex hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // rootView and container refer to one object, so getRoot and container are interchangeable.
      return new SyrelixCodeBinding((ConstraintLayout) rootView, codeInput, hashtagIcon, tickImage,
          wrongImage, container, hint);
    }
    // For example, a layout without imageWrong passes three lookups and fails with a message
    // ending in id/imageWrong.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
