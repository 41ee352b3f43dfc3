/*
 * Binds the currency tab layout: a ConstraintLayout root holding two text views and a LinearLayout
 * container. Only the three-argument inflate exists, so callers always pass a parent and an attach
 * flag. inflate builds the tree and passes it to bind. bind casts the root to containerCurrency,
 * then checks the three children in order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
public final class CurrencyTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerCurrency;

  @NonNull
  public final TextViewCydaBex currencyTabText;

  @NonNull
  public final TextViewCydaBex currencyText;

  @NonNull
  public final LinearLayout container;

  private CurrencyTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerCurrency, @NonNull TextViewCydaBex currencyTabText,
      @NonNull TextViewCydaBex currencyText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.containerCurrency = containerCurrency;
    this.currencyTabText = currencyTabText;
    this.currencyText = currencyText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attachment happens only through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used as containerCurrency because the child search does not cover the root.
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // first.
      ConstraintLayout containerCurrency = (ConstraintLayout) rootView;

      id = R.id.currencyTabText;
      TextViewCydaBex currencyTabText = ViewBindings.findChildViewById(rootView, id);
      if (currencyTabText == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextViewCydaBex currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      // This id is searched only below the root, so a container id placed on the root itself would
      // not satisfy it and would raise the missing-view error.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new CurrencyTabBinding((ConstraintLayout) rootView, containerCurrency, currencyTabText,
          currencyText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
