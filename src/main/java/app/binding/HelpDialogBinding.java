/*
 * Wraps an already inflated help-dialog layout whose root must be a ConstraintLayout, giving typed
 * access to seven of its children. bind looks up every child by resource id and builds the binding
 * through the private constructor only when all of them are found. No inflate method is offered,
 * so callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class HelpDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextViewCydaBex extraTextLeft;

  @NonNull
  public final TextViewCydaBex extraTextRight;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout helpText;

  @NonNull
  public final View line;

  private HelpDialogBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout content, @NonNull TextViewCydaBex extraTextLeft,
      @NonNull TextViewCydaBex extraTextRight, @NonNull FrameLayout header,
      @NonNull LinearLayout helpText, @NonNull View line) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.extraTextLeft = extraTextLeft;
    this.extraTextRight = extraTextRight;
    this.header = header;
    this.helpText = helpText;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the id that was not found. Reaching the return leaves the method without ever
    // running that path.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.extra_text_left;
      TextViewCydaBex extraTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (extraTextLeft == null) {
        break missingId;
      }

      id = R.id.extra_text_right;
      TextViewCydaBex extraTextRight = ViewBindings.findChildViewById(rootView, id);
      if (extraTextRight == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.help_text;
      LinearLayout helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new HelpDialogBinding((ConstraintLayout) rootView, container, content, extraTextLeft,
          extraTextRight, header, helpText, line);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view. For example, a failed header lookup yields a message ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
