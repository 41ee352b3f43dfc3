package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Data binding for layout/franja_decimo_noresults (the row shown when a search finds no décimo); the layout declares no variables.
 */
public abstract class FranjaDecimoNoresultsBinding extends ViewDataBinding {
  @NonNull
  public final AmountSelector amountDecimosSelector;

  @NonNull
  public final TextViewCydaBex buttonAskForLotteryNumber;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageViewCydaBex imagenDecimo;

  @NonNull
  public final RelativeLayout layoutFranjaDecimo;

  @NonNull
  public final LinearLayout numerosDecimo;

  @NonNull
  public final TextViewCydaBex prizeText;

  @NonNull
  public final TextViewCydaBex textAskForLotteryNumber;

  protected FranjaDecimoNoresultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AmountSelector amountDecimosSelector,
      TextViewCydaBex buttonAskForLotteryNumber,
      LinearLayout rootLayout,
      ImageViewCydaBex imagenDecimo,
      RelativeLayout layoutFranjaDecimo,
      LinearLayout numerosDecimo,
      TextViewCydaBex prizeText,
      TextViewCydaBex textAskForLotteryNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountDecimosSelector = amountDecimosSelector;
    this.buttonAskForLotteryNumber = buttonAskForLotteryNumber;
    this.rootLayout = rootLayout;
    this.imagenDecimo = imagenDecimo;
    this.layoutFranjaDecimo = layoutFranjaDecimo;
    this.numerosDecimo = numerosDecimo;
    this.prizeText = prizeText;
    this.textAskForLotteryNumber = textAskForLotteryNumber;
  }
}
