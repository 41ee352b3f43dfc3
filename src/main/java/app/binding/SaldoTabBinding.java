/*
 * Wraps the view_tab_saldo layout: its ConstraintLayout root, which also serves as the container
 * field, plus two text labels found by id. inflate creates the tree, and bind fills the fields,
 * throwing with the resource name of the first missing label.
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

public final class SaldoTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextViewCydaBex saldoTabText;

  @NonNull
  public final TextViewCydaBex saldoText;

  private SaldoTabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextViewCydaBex saldoTabText, @NonNull TextViewCydaBex saldoText) {
    this.rootView = rootView;
    this.container = container;
    this.saldoTabText = saldoTabText;
    this.saldoText = saldoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaldoTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException first. container and the root are the same object, so getRoot and
      // container give one view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.saldoTabText;
      TextViewCydaBex saldoTabText = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabText == null) {
        break missingId;
      }

      id = R.id.saldoText;
      TextViewCydaBex saldoText = ViewBindings.findChildViewById(rootView, id);
      if (saldoText == null) {
        break missingId;
      }

      // saldoTabText is looked up before saldoText, so if both are missing, only saldoTabText is
      // named in the exception.
      return new SaldoTabBinding((ConstraintLayout) rootView, container, saldoTabText, saldoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SaldoTabBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when attachToParent is set, so parent may be null when it
    // is false. addView runs before bind, so a bind failure leaves the root already attached.
    View root = inflater.inflate(R.layout.view_tab_saldo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SaldoTabBinding.bind(root);
  }
}
