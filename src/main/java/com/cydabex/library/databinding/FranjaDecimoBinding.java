package com.cydabex.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Data binding for layout/franja_decimo (a décimo row of the lottery search list); the layout declares no variables.
 */
public abstract class FranjaDecimoBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCydaBex locationText;

  @NonNull
  public final ImageViewCydaBex adminImage;

  @NonNull
  public final CardView adminImageRoundCard;

  @NonNull
  public final TextViewCydaBex addressText;

  @NonNull
  public final AmountSelector amountSelector;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout cancelView;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final View adminInfoView;

  @NonNull
  public final Guideline guideSeparationTextSearchDecimoExtraFromButtonHelp;

  @NonNull
  public final ImageViewCydaBex imageView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout defaultView;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LayoutRowUseFiltersBinding moreIndicator;

  @NonNull
  public final ConstraintLayout reservedView;

  @NonNull
  public final LinearLayout adminClickArea;

  @NonNull
  public final View expandableLayout;

  @NonNull
  public final TextViewCydaBex adminNameText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextViewCydaBex counterText;

  @NonNull
  public final View tooltipPlaceholder;

  /** The same view as contentLayout, under the name the row adapter reads. */
  @NonNull
  public final RelativeLayout container;

  protected FranjaDecimoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewCydaBex locationText,
      ImageViewCydaBex adminImage,
      CardView adminImageRoundCard,
      TextViewCydaBex addressText,
      AmountSelector amountSelector,
      ImageView arrow,
      FrameLayout cancelView,
      LinearLayout distanceLayout,
      View adminInfoView,
      Guideline guideSeparationTextSearchDecimoExtraFromButtonHelp,
      ImageViewCydaBex imageView,
      FrameLayout rootLayout,
      LinearLayout defaultView,
      RelativeLayout layoutMain,
      TextView numberText,
      RelativeLayout contentLayout,
      LayoutRowUseFiltersBinding moreIndicator,
      ConstraintLayout reservedView,
      LinearLayout adminClickArea,
      View expandableLayout,
      TextViewCydaBex adminNameText,
      TextView distanceText,
      TextViewCydaBex counterText,
      View tooltipPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationText = locationText;
    this.adminImage = adminImage;
    this.adminImageRoundCard = adminImageRoundCard;
    this.addressText = addressText;
    this.amountSelector = amountSelector;
    this.arrow = arrow;
    this.cancelView = cancelView;
    this.distanceLayout = distanceLayout;
    this.adminInfoView = adminInfoView;
    this.guideSeparationTextSearchDecimoExtraFromButtonHelp = guideSeparationTextSearchDecimoExtraFromButtonHelp;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.defaultView = defaultView;
    this.layoutMain = layoutMain;
    this.numberText = numberText;
    this.contentLayout = contentLayout;
    this.moreIndicator = moreIndicator;
    this.reservedView = reservedView;
    this.adminClickArea = adminClickArea;
    this.expandableLayout = expandableLayout;
    this.adminNameText = adminNameText;
    this.distanceText = distanceText;
    this.counterText = counterText;
    this.tooltipPlaceholder = tooltipPlaceholder;
    this.container = contentLayout;
  }
}
