package com.cydabex.library.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydabex.beans.Boleto;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Abstract binding for the row_boleto layout that holds one final reference per view, which lets
 * callers reach the row's views without findViewById. Subclasses implement the setters for the
 * layout's variables; obtain instances through inflate rather than constructing them directly.
 */
public abstract class RowBoletoBinding extends ViewDataBinding {
  public final ImageViewCydaBex imageLogo;

  public final ImageViewCydaBex imageBackground;

  public final CardView cardView;

  public final TextViewCydaBex textTitle;

  public final LinearLayout layoutTitle;

  public final TextViewCydaBex textSubtitle;

  public final ImageViewCydaBex imageIcon;

  public final RelativeLayout layoutHeader;

  public final ImageViewCydaBex imageStatus;

  public final LinearLayout layoutTop;

  public final LinearLayout layoutMiddle;

  public final LinearLayout layoutBottom;

  public final LinearLayout layoutDetail;

  public final LinearLayout layoutInfo;

  public final LinearLayout layoutFooter;

  public final LinearLayout layoutLeft;

  public final LinearLayout layoutRight;

  public final LinearLayout layoutCenter;

  public final LinearLayout layoutStart;

  public final LinearLayout layoutEnd;

  public final LinearLayout layoutExtra;

  public final LinearLayout layoutNumbers;

  public final LinearLayout layoutPrize;

  public final LinearLayout layoutDate;

  public final LinearLayout layoutAmount;

  public final ImageViewCydaBex imageWarning;

  public final CheckBox checkSelected;

  public final LinearLayout layoutSelection;

  public final ImageViewCydaBex imageLeftIcon;

  public final TextViewCydaBex textLabelA;

  public final ImageViewCydaBex imageRightIcon;

  public final TextViewCydaBex textLabelB;

  public final LinearLayout layoutBadge;

  public final ImageViewCydaBex imageBadgeA;

  public final ImageViewCydaBex imageBadgeB;

  public final ImageViewCydaBex imageBadgeC;

  public final ImageViewCydaBex imageBadgeD;

  public final TextViewCydaBex textValueA;

  public final TextViewCydaBex textValueB;

  public final RelativeLayout layoutOverlayA;

  public final RelativeLayout layoutOverlayB;

  public final RelativeLayout layoutOverlayC;

  public final ImageViewCydaBex imageSymbolA;

  public final TextViewCydaBex textSymbolA;

  public final TextViewCydaBex textSymbolB;

  public final ImageViewCydaBex imageSymbolB;

  public final ImageViewCydaBex imageSymbolC;

  public final ImageViewCydaBex imageSymbolD;

  public final ImageViewCydaBex imageSymbolE;

  public final ImageViewCydaBex imageSymbolF;

  public final ImageViewCydaBex imageSymbolG;

  public final ImageViewCydaBex imageSymbolH;

  public final ImageViewCydaBex imageStatusA;

  public final ImageViewCydaBex imageStatusB;

  public final ImageViewCydaBex imageStatusC;

  public final ImageViewCydaBex imageStatusD;

  public final ImageView imagePlain;

  public final ImageViewCydaBex imageSlotA;

  public final ImageViewCydaBex imageSlotB;

  public final ImageViewCydaBex imageSlotC;

  public final ImageViewCydaBex imageSlotD;

  public final ImageViewCydaBex imageSlotE;

  public final ImageViewCydaBex imageSlotF;

  public final ImageViewCydaBex imageSlotG;

  public final ImageViewCydaBex imageSlotH;

  public final ImageViewCydaBex imageSlotI;

  public final TextViewCydaBex textSlot;

  public final RelativeLayout layoutSlot;

  public final LinearLayout layoutCombo;

  public final LinearLayout layoutCombo2;

  public final ImageViewCydaBex imageCombo;

  public final LinearLayout layoutCombo3;

  public final TextViewCydaBex textCombo;

  public final ImageViewCydaBex imageCombo2;

  public final LinearLayout layoutCombo4;

  public final RelativeLayout layoutStackA;

  public final RelativeLayout layoutStackB;

  public final View viewDividerTop;

  public final View viewDividerBottom;

  public final TextViewCydaBex textNumber;

  public final ImageViewCydaBex imageNumber;

  public final TextViewCydaBex textDetailA;

  public final TextViewCydaBex textDetailB;

  public final TextViewCydaBex textDetailC;

  public final TextViewCydaBex textDetailD;

  public final TextViewCydaBex textDetailE;

  public final TextViewCydaBex textDetailF;

  public final TextViewCydaBex textDetailG;

  public final TextViewCydaBex textDetailH;

  public final TextViewCydaBex textDetailI;

  public final TextViewCydaBex textDetailJ;

  public final TextViewCydaBex textDetailK;

  public final TextViewCydaBex textDetailL;

  public final TextViewCydaBex textDetailM;

  public final TextViewCydaBex textDetailN;

  public final ConstraintLayout layoutConstraint;

  public final TextViewCydaBex textExtraA;

  public final TextViewCydaBex textExtraB;

  // The same view under its id name, as ImageLevelObserver reads it.
  public final TextViewCydaBex boletoCombinacion;

  protected Boleto mBoleto;

  protected ColorDrawable mColorDrawable;

  protected boolean mChecked;

  protected Drawable mDrawable;

  /**
   * Callers pass the view arguments by position, so their order must match this parameter list
   * exactly. Many neighbouring parameters share a type, such as the runs of ImageViewCydaBex and
   * TextViewCydaBex. Swapping two of them still compiles but wires the wrong view into a field.
   * When adding or removing a view, edit this list, the field and the assignment together.
   */
  protected RowBoletoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageViewCydaBex imageLogo, ImageViewCydaBex imageBackground, CardView cardView,
      TextViewCydaBex textTitle, LinearLayout layoutTitle, TextViewCydaBex textSubtitle,
      ImageViewCydaBex imageIcon, RelativeLayout layoutHeader, ImageViewCydaBex imageStatus,
      LinearLayout layoutTop, LinearLayout layoutMiddle, LinearLayout layoutBottom,
      LinearLayout layoutDetail, LinearLayout layoutInfo, LinearLayout layoutFooter,
      LinearLayout layoutLeft, LinearLayout layoutRight, LinearLayout layoutCenter,
      LinearLayout layoutStart, LinearLayout layoutEnd, LinearLayout layoutExtra,
      LinearLayout layoutNumbers, LinearLayout layoutPrize, LinearLayout layoutDate,
      LinearLayout layoutAmount, ImageViewCydaBex imageWarning, CheckBox checkSelected,
      LinearLayout layoutSelection, ImageViewCydaBex imageLeftIcon, TextViewCydaBex textLabelA,
      ImageViewCydaBex imageRightIcon, TextViewCydaBex textLabelB, LinearLayout layoutBadge,
      ImageViewCydaBex imageBadgeA, ImageViewCydaBex imageBadgeB, ImageViewCydaBex imageBadgeC,
      ImageViewCydaBex imageBadgeD, TextViewCydaBex textValueA, TextViewCydaBex textValueB,
      RelativeLayout layoutOverlayA, RelativeLayout layoutOverlayB, RelativeLayout layoutOverlayC,
      ImageViewCydaBex imageSymbolA, TextViewCydaBex textSymbolA, TextViewCydaBex textSymbolB,
      ImageViewCydaBex imageSymbolB, ImageViewCydaBex imageSymbolC, ImageViewCydaBex imageSymbolD,
      ImageViewCydaBex imageSymbolE, ImageViewCydaBex imageSymbolF, ImageViewCydaBex imageSymbolG,
      ImageViewCydaBex imageSymbolH, ImageViewCydaBex imageStatusA, ImageViewCydaBex imageStatusB,
      ImageViewCydaBex imageStatusC, ImageViewCydaBex imageStatusD, ImageView imagePlain,
      ImageViewCydaBex imageSlotA, ImageViewCydaBex imageSlotB, ImageViewCydaBex imageSlotC,
      ImageViewCydaBex imageSlotD, ImageViewCydaBex imageSlotE, ImageViewCydaBex imageSlotF,
      ImageViewCydaBex imageSlotG, ImageViewCydaBex imageSlotH, ImageViewCydaBex imageSlotI,
      TextViewCydaBex textSlot, RelativeLayout layoutSlot, LinearLayout layoutCombo,
      LinearLayout layoutCombo2, ImageViewCydaBex imageCombo, LinearLayout layoutCombo3,
      TextViewCydaBex textCombo, ImageViewCydaBex imageCombo2, LinearLayout layoutCombo4,
      RelativeLayout layoutStackA, RelativeLayout layoutStackB, View viewDividerTop,
      View viewDividerBottom, TextViewCydaBex textNumber, ImageViewCydaBex imageNumber,
      TextViewCydaBex textDetailA, TextViewCydaBex textDetailB, TextViewCydaBex textDetailC,
      TextViewCydaBex textDetailD, TextViewCydaBex textDetailE, TextViewCydaBex textDetailF,
      TextViewCydaBex textDetailG, TextViewCydaBex textDetailH, TextViewCydaBex textDetailI,
      TextViewCydaBex textDetailJ, TextViewCydaBex textDetailK, TextViewCydaBex textDetailL,
      TextViewCydaBex textDetailM, TextViewCydaBex textDetailN, ConstraintLayout layoutConstraint,
      TextViewCydaBex textExtraA, TextViewCydaBex textExtraB) {
    // Java requires the superclass call first. _localFieldCount is passed through unchanged for
    // ViewDataBinding to size its per-binding bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLogo = imageLogo;
    this.imageBackground = imageBackground;
    this.cardView = cardView;
    this.textTitle = textTitle;
    this.layoutTitle = layoutTitle;
    this.textSubtitle = textSubtitle;
    this.imageIcon = imageIcon;
    this.layoutHeader = layoutHeader;
    this.imageStatus = imageStatus;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.layoutDetail = layoutDetail;
    this.layoutInfo = layoutInfo;
    this.layoutFooter = layoutFooter;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutCenter = layoutCenter;
    this.layoutStart = layoutStart;
    this.layoutEnd = layoutEnd;
    this.layoutExtra = layoutExtra;
    this.layoutNumbers = layoutNumbers;
    this.layoutPrize = layoutPrize;
    this.layoutDate = layoutDate;
    this.layoutAmount = layoutAmount;
    this.imageWarning = imageWarning;
    this.checkSelected = checkSelected;
    this.layoutSelection = layoutSelection;
    this.imageLeftIcon = imageLeftIcon;
    this.textLabelA = textLabelA;
    this.imageRightIcon = imageRightIcon;
    this.textLabelB = textLabelB;
    this.layoutBadge = layoutBadge;
    this.imageBadgeA = imageBadgeA;
    this.imageBadgeB = imageBadgeB;
    this.imageBadgeC = imageBadgeC;
    this.imageBadgeD = imageBadgeD;
    this.textValueA = textValueA;
    this.textValueB = textValueB;
    this.layoutOverlayA = layoutOverlayA;
    this.layoutOverlayB = layoutOverlayB;
    this.layoutOverlayC = layoutOverlayC;
    this.imageSymbolA = imageSymbolA;
    this.textSymbolA = textSymbolA;
    this.textSymbolB = textSymbolB;
    this.imageSymbolB = imageSymbolB;
    this.imageSymbolC = imageSymbolC;
    this.imageSymbolD = imageSymbolD;
    this.imageSymbolE = imageSymbolE;
    this.imageSymbolF = imageSymbolF;
    this.imageSymbolG = imageSymbolG;
    this.imageSymbolH = imageSymbolH;
    this.imageStatusA = imageStatusA;
    this.imageStatusB = imageStatusB;
    this.imageStatusC = imageStatusC;
    this.imageStatusD = imageStatusD;
    this.imagePlain = imagePlain;
    this.imageSlotA = imageSlotA;
    this.imageSlotB = imageSlotB;
    this.imageSlotC = imageSlotC;
    this.imageSlotD = imageSlotD;
    this.imageSlotE = imageSlotE;
    this.imageSlotF = imageSlotF;
    this.imageSlotG = imageSlotG;
    this.imageSlotH = imageSlotH;
    this.imageSlotI = imageSlotI;
    this.textSlot = textSlot;
    this.layoutSlot = layoutSlot;
    this.layoutCombo = layoutCombo;
    this.layoutCombo2 = layoutCombo2;
    this.imageCombo = imageCombo;
    this.layoutCombo3 = layoutCombo3;
    this.textCombo = textCombo;
    this.imageCombo2 = imageCombo2;
    this.layoutCombo4 = layoutCombo4;
    this.layoutStackA = layoutStackA;
    this.layoutStackB = layoutStackB;
    this.viewDividerTop = viewDividerTop;
    this.viewDividerBottom = viewDividerBottom;
    this.textNumber = textNumber;
    this.imageNumber = imageNumber;
    this.textDetailA = textDetailA;
    this.textDetailB = textDetailB;
    this.textDetailC = textDetailC;
    this.textDetailD = textDetailD;
    this.textDetailE = textDetailE;
    this.textDetailF = textDetailF;
    this.textDetailG = textDetailG;
    this.textDetailH = textDetailH;
    this.textDetailI = textDetailI;
    this.textDetailJ = textDetailJ;
    this.textDetailK = textDetailK;
    this.textDetailL = textDetailL;
    this.textDetailM = textDetailM;
    this.textDetailN = textDetailN;
    this.layoutConstraint = layoutConstraint;
    this.textExtraA = textExtraA;
    this.textExtraB = textExtraB;
    this.boletoCombinacion = textTitle;
  }

  /**
   * Uses the process-wide default binding component, which stays null unless the app has set one.
   * Pass a component explicitly through the four-argument overload when needed.
   */
  public static RowBoletoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, root must be non-null, because the inflated row is added to it as a
   * child. When attachToRoot is false, root only supplies layout params, and the row's root view
   * is left detached.
   */
  public static RowBoletoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast holds only while row_boleto is bound to a RowBoletoBinding subclass. If the
    // layout's binding changes to another class, this call fails with a ClassCastException at
    // runtime instead of at compile time.
    return (RowBoletoBinding) ViewDataBinding.inflateInternal(inflater, com.cydabex.R.layout.row_boleto, root,
        attachToRoot, component);
  }

  /**
   * Reads the stored flag rather than the CheckBox in checkSelected, so a tap on the box that does
   * not go through setChecked is not reflected here. The field starts as false, the Java default,
   * and this class never assigns it.
   */
  public boolean isChecked() {
    return mChecked;
  }

  /**
   * Takes the Boleto whose data fills this row. Whether a null value is accepted depends on the
   * subclass implementation.
   */
  public abstract void setBoleto(Boleto boleto);

  /**
   * Sets the ColorDrawable variable kept in mColorDrawable for use by the bound views.
   */
  public abstract void setColorDrawable(ColorDrawable colorDrawable);

  /**
   * Sets the selection flag that isChecked returns.
   */
  public abstract void setChecked(boolean checked);
}
