package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.EditTextCydaBex;
/**
 * Holds the minus and plus buttons and the amount text of amount_selector_with_decimals, or of the
 * amount selector (AmountSelectorWithDecimals) the deposit screen binds it to.
 */
public final class AmountSelectorWithDecimalsBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageViewCydaBex buttonMinus;

  @NonNull
  public final EditTextCydaBex amountText;

  @NonNull
  public final ImageViewCydaBex buttonPlus;




  private AmountSelectorWithDecimalsBinding(@NonNull ViewGroup rootView,
      @NonNull ImageViewCydaBex buttonMinus,
      @NonNull EditTextCydaBex amountText,
      @NonNull ImageViewCydaBex buttonPlus) {
    this.rootView = rootView;
    this.buttonMinus = buttonMinus;
    this.amountText = amountText;
    this.buttonPlus = buttonPlus;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountSelectorWithDecimalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountSelectorWithDecimalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amount_selector_with_decimals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountSelectorWithDecimalsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonMinus;
      ImageViewCydaBex buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.amountText;
      EditTextCydaBex amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      ImageViewCydaBex buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      return new AmountSelectorWithDecimalsBinding((ViewGroup) rootView, buttonMinus, amountText, buttonPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
