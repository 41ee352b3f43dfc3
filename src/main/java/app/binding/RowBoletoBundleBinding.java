/*
 * Declares the typed view fields and bindable variables for the boleto bundle row, a layout driven
 * by data binding rather than by direct ID lookups. Subclasses supply every resolved view through
 * the constructor and implement the three abstract setters. The protected m-fields are where
 * subclasses can keep the bound values, and getSelected reads one of them back. The inflate
 * overloads build the row through ViewDataBinding from the row_boleto_bundle layout.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydabex.R;
import com.cydabex.beans.Boleto;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public abstract class RowBoletoBundleBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTop;

  @NonNull
  public final CardView cardMiddle;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final TextViewCydaBex titleView;

  @NonNull
  public final TextViewCydaBex priceView;

  @NonNull
  public final TextViewCydaBex dateView;

  @NonNull
  public final TextViewCydaBex statusView;

  @NonNull
  public final TextViewCydaBex amountView;

  @NonNull
  public final TextViewCydaBex numberView;

  @NonNull
  public final TextViewCydaBex nameView;

  @NonNull
  public final ImageViewCydaBex logoImage;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageViewCydaBex iconImage1;

  @NonNull
  public final ImageViewCydaBex iconImage2;

  @NonNull
  public final ImageViewCydaBex iconImage3;

  @NonNull
  public final ImageViewCydaBex iconImage4;

  @NonNull
  public final ImageViewCydaBex iconImage5;

  @NonNull
  public final ImageViewCydaBex iconImage6;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final View divider;

  @NonNull
  public final TextViewCydaBex footerView;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Nothing in this class assigns these protected fields; they exist for subclasses, and only
   * mSelected is read here, by getSelected.
   */
  protected Boleto mBoleto;

  protected ColorDrawable mColorDrawable;

  protected Drawable mDrawable;

  protected boolean mSelected;

  /**
   * Receives every view already resolved, so it performs no lookups; the binding component, root
   * and local field count go unchanged to the ViewDataBinding constructor before the views are
   * stored.
   */
  protected RowBoletoBundleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTop, CardView cardMiddle, CardView cardBottom, TextViewCydaBex titleView,
      TextViewCydaBex priceView, TextViewCydaBex dateView, TextViewCydaBex statusView,
      TextViewCydaBex amountView, TextViewCydaBex numberView, TextViewCydaBex nameView,
      ImageViewCydaBex logoImage, FrameLayout overlayFrame, ImageViewCydaBex iconImage1,
      ImageViewCydaBex iconImage2, ImageViewCydaBex iconImage3, ImageViewCydaBex iconImage4,
      ImageViewCydaBex iconImage5, ImageViewCydaBex iconImage6, LinearLayout contentLayout,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
      View divider, TextViewCydaBex footerView, ConstraintLayout constraintLayout1,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTop = cardTop;
    this.cardMiddle = cardMiddle;
    this.cardBottom = cardBottom;
    this.titleView = titleView;
    this.priceView = priceView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.amountView = amountView;
    this.numberView = numberView;
    this.nameView = nameView;
    this.logoImage = logoImage;
    this.overlayFrame = overlayFrame;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.iconImage3 = iconImage3;
    this.iconImage4 = iconImage4;
    this.iconImage5 = iconImage5;
    this.iconImage6 = iconImage6;
    this.contentLayout = contentLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.divider = divider;
    this.footerView = footerView;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
  }

  /**
   * Abstract: the concrete binding decides how a new Boleto, color drawable or selection flag
   * reaches the row's views.
   */
  public abstract void setBoleto(Boleto boleto);

  public abstract void setColorDrawable(ColorDrawable colorDrawable);

  public abstract void setSelected(boolean selected);

  /**
   * Returns mSelected as last stored by a subclass; before any assignment it is false, the default
   * for a boolean field.
   */
  public boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static RowBoletoBundleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default binding component, so
    // callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowBoletoBundleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates row_boleto_bundle and returns the binding object for it as this
    // type; with attachToRoot true the row is added to root.
    return ViewDataBinding.<RowBoletoBundleBinding>inflateInternal(inflater, R.layout.row_boleto_bundle, root, attachToRoot, component);
  }
}
