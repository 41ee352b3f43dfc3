/*
 * Holds final references to eight child views of a data-binding layout, on top of what
 * ViewDataBinding already tracks. The class is abstract, so a subclass creates it and hands every
 * view to the protected constructor. The fields are set once there and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public abstract class AmountSelectorBinding extends ViewDataBinding {
  @NonNull
  public final AmountSelector amountSelector;

  @NonNull
  public final TextViewCydaBex firstText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageViewCydaBex image;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextViewCydaBex secondText;

  @NonNull
  public final TextViewCydaBex thirdText;

  protected AmountSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AmountSelector amountSelector, TextViewCydaBex firstText, LinearLayout firstLayout,
      ImageViewCydaBex image, RelativeLayout containerLayout, LinearLayout secondLayout,
      TextViewCydaBex secondText, TextViewCydaBex thirdText) {
    // The binding component, the root and the count of observable local fields go to
    // ViewDataBinding first, because Java requires the super call before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountSelector = amountSelector;
    this.firstText = firstText;
    this.firstLayout = firstLayout;
    this.image = image;
    this.containerLayout = containerLayout;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
