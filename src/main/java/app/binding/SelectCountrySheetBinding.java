/*
 * Binds a sheet layout with a single required child, a cancel action, plus the root itself.
 * inflate builds the layout detached, adds it to the parent only when asked, and passes the root
 * to bind. bind throws if cancel_action is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

/**
 * Root LinearLayout fragment_select_country_sheet.xml
 */
public final class SelectCountrySheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelAction;

  /**
   * Equal to getRoot(): bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private SelectCountrySheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelAction, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static SelectCountrySheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_country_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountrySheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only id checked, so it is the only name the error can report.
      id = R.id.cancel_action;
      LinearLayout cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the root is cast instead; a non-LinearLayout root
      // throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new SelectCountrySheetBinding((LinearLayout) rootView, cancelAction, rootLayout);
    }
    // For example, without cancel_action the message ends in id/cancel_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
