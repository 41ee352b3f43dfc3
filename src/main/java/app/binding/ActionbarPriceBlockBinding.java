package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * The price block of the play action bar (R.layout.actionbar_price_block): its root and the price
 * text. Instances come only from bind on the included view.
 */
public final class ActionbarPriceBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex priceText;

  private ActionbarPriceBlockBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex priceText) {
    this.rootView = rootView;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarPriceBlockBinding bind(@NonNull View rootView) {
    TextViewCydaBex priceText = ViewBindings.findChildViewById(rootView, R.id.priceText);
    if (priceText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.priceText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActionbarPriceBlockBinding((LinearLayout) rootView, priceText);
  }
}
