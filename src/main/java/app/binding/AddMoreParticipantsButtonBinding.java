/*
 * Holds typed references to the views of the add_more_participants_button layout, a
 * ConstraintLayout root with two TextViewCydaBex children. Both inflate overloads inflate the
 * layout and hand its root to bind. bind looks up each child by id and either builds the binding
 * or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class AddMoreParticipantsButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex plus;

  @NonNull
  public final TextViewCydaBex text;

  private AddMoreParticipantsButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex plus, @NonNull TextViewCydaBex text) {
    this.rootView = rootView;
    this.plus = plus;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMoreParticipantsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMoreParticipantsButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflated root is returned rather than the parent;
    // attaching is done by hand below, and a null parent with attachToParent true throws from
    // addView.
    View root = inflater.inflate(R.layout.add_more_participants_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMoreParticipantsButtonBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this labeled block, which skips the constructor and
    // falls through to the exception with id still set to the missing view's id.
    missingId: {
      id = R.id.plus;
      TextViewCydaBex plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AddMoreParticipantsButtonBinding((ConstraintLayout) rootView, plus, text);
    }
    // getResourceName turns the numeric id into its full package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
