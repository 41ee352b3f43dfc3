/*
 * Inflates or binds the view_limits layout: a ConstraintLayout root with daily, weekly and monthly
 * balance text views, an info_limits layout, a title LinearLayout and a titleLimits text. bind
 * looks up six children by id in order and takes container from the root itself rather than by id.
 * The first missing id ends in a NullPointerException naming it. container and getRoot therefore
 * return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LimitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The balance fields are typed as plain TextView, so any TextView subclass in the layout is
   * accepted for them.
   */
  @NonNull
  public final TextView balanceDaily;

  @NonNull
  public final TextView balanceMonthly;

  @NonNull
  public final TextView balanceWeekly;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout infoLimits;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextViewCydaBex titleLimits;

  private LimitsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceDaily,
      @NonNull TextView balanceMonthly, @NonNull TextView balanceWeekly,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout infoLimits,
      @NonNull LinearLayout title, @NonNull TextViewCydaBex titleLimits) {
    this.rootView = rootView;
    this.balanceDaily = balanceDaily;
    this.balanceMonthly = balanceMonthly;
    this.balanceWeekly = balanceWeekly;
    this.container = container;
    this.infoLimits = infoLimits;
    this.title = title;
    this.titleLimits = titleLimits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so the parent can supply layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.balance_daily;
      TextView balanceDaily = ViewBindings.findChildViewById(rootView, id);
      if (balanceDaily == null) {
        break missingId;
      }

      id = R.id.balance_monthly;
      TextView balanceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (balanceMonthly == null) {
        break missingId;
      }

      id = R.id.balance_weekly;
      TextView balanceWeekly = ViewBindings.findChildViewById(rootView, id);
      if (balanceWeekly == null) {
        break missingId;
      }

      // This cast runs before info_limits is looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException here, ahead of any later missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.info_limits;
      ConstraintLayout infoLimits = ViewBindings.findChildViewById(rootView, id);
      if (infoLimits == null) {
        break missingId;
      }

      // Here R.id.title must be a LinearLayout, while selector_of_jackpot uses the same id for a
      // TextViewCydaBex. The type depends on which layout is bound.
      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_limits;
      TextViewCydaBex titleLimits = ViewBindings.findChildViewById(rootView, id);
      if (titleLimits == null) {
        break missingId;
      }

      // The root is cast again here and also passed as container, so both fields point at the same
      // ConstraintLayout.
      return new LimitsBinding((ConstraintLayout) rootView, balanceDaily, balanceMonthly,
          balanceWeekly, container, infoLimits, title, titleLimits);
    }
    // getResourceName turns the numeric id left in id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
