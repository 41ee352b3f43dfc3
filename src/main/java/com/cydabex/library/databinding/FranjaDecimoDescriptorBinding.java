package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ExtraTypeResultView;

/**
 * Data binding for layout/franja_decimo_descriptor (a décimo row built from the game descriptor); the layout declares no variables.
 */
public abstract class FranjaDecimoDescriptorBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCydaBex cityText;

  @NonNull
  public final ImageViewCydaBex logoImage;

  @NonNull
  public final CardView adminImageRoundCard;

  @NonNull
  public final TextViewCydaBex addressText;

  @NonNull
  public final AmountSelector amountSelector;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final LinearLayout fractionBox;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final ExtraTypeResultView extraTypeView;

  @NonNull
  public final ImageViewCydaBex lotteryImage;

  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final LinearLayout expandPanel;

  @NonNull
  public final View popularLabel;

  @NonNull
  public final View fractionRow;

  @NonNull
  public final LinearLayout numbersContainer;

  @NonNull
  public final LayoutRowUseFiltersBinding selectorRow;

  @NonNull
  public final LinearLayout adminSelectRow;

  @NonNull
  public final View separator;

  @NonNull
  public final View classicLabel;

  @NonNull
  public final TextViewCydaBex administracionName;

  @NonNull
  public final TextViewCydaBex descriptionText;

  @NonNull
  public final TextViewCydaBex firstAmountText;

  @NonNull
  public final TextViewCydaBex secondAmountText;

  protected FranjaDecimoDescriptorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewCydaBex cityText,
      ImageViewCydaBex logoImage,
      CardView adminImageRoundCard,
      TextViewCydaBex addressText,
      AmountSelector amountSelector,
      ImageView expandArrow,
      LinearLayout fractionBox,
      LinearLayout infoRow,
      ExtraTypeResultView extraTypeView,
      ImageViewCydaBex lotteryImage,
      LinearLayout extraRow,
      LinearLayout rowContainer,
      LinearLayout expandPanel,
      View popularLabel,
      View fractionRow,
      LinearLayout numbersContainer,
      LayoutRowUseFiltersBinding selectorRow,
      LinearLayout adminSelectRow,
      View separator,
      View classicLabel,
      TextViewCydaBex administracionName,
      TextViewCydaBex descriptionText,
      TextViewCydaBex firstAmountText,
      TextViewCydaBex secondAmountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityText = cityText;
    this.logoImage = logoImage;
    this.adminImageRoundCard = adminImageRoundCard;
    this.addressText = addressText;
    this.amountSelector = amountSelector;
    this.expandArrow = expandArrow;
    this.fractionBox = fractionBox;
    this.infoRow = infoRow;
    this.extraTypeView = extraTypeView;
    this.lotteryImage = lotteryImage;
    this.extraRow = extraRow;
    this.rowContainer = rowContainer;
    this.expandPanel = expandPanel;
    this.popularLabel = popularLabel;
    this.fractionRow = fractionRow;
    this.numbersContainer = numbersContainer;
    this.selectorRow = selectorRow;
    this.adminSelectRow = adminSelectRow;
    this.separator = separator;
    this.classicLabel = classicLabel;
    this.administracionName = administracionName;
    this.descriptionText = descriptionText;
    this.firstAmountText = firstAmountText;
    this.secondAmountText = secondAmountText;
  }
}
