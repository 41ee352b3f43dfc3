/*
 * Inflates or binds the selector_of_jackpot layout, a ConstraintLayout root holding an
 * AmountSelectorForJackpot and a title text view. inflate always goes through bind. bind looks up
 * both children by id and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.AmountSelectorForJackpot;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JackpotSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmountSelectorForJackpot amountSelector;

  @NonNull
  public final TextViewCydaBex title;

  private JackpotSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountSelectorForJackpot amountSelector, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.amountSelector = amountSelector;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JackpotSelectorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Only the three-argument form exists here; passing attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.selector_of_jackpot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JackpotSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.amount_selector;
      AmountSelectorForJackpot amountSelector = ViewBindings.findChildViewById(rootView, id);
      if (amountSelector == null) {
        break missingId;
      }

      // In this layout R.id.title must be a TextViewCydaBex; a view of another class under this id
      // fails the generic assignment with ClassCastException.
      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new JackpotSelectorBinding((ConstraintLayout) rootView, amountSelector, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
