package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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

/**
 * Data binding for layout/row_boleto.
 */
public abstract class RowBoletoBinding extends ViewDataBinding {
    /**
     * The layout variables, set by the concrete subclass's setters. selected and backgroundColor
     * have getters here; background has no accessor in this class.
     */
    protected boolean mSelected;

    protected Boleto mTicket;

    protected ColorDrawable mBackgroundColor;

    protected Drawable mBackground;

    /**
     * Every view reference below is final and assigned exactly once in the constructor. Replacing
     * a view later means building a new binding.
     */
    @NonNull
    public final ImageViewCydaBex imageLogo;

    @NonNull
    public final ImageViewCydaBex imageBadge;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final TextViewCydaBex titleText;

    @NonNull
    public final LinearLayout rowContainer;

    @NonNull
    public final TextViewCydaBex subtitleText;

    @NonNull
    public final ImageViewCydaBex statusIcon;

    @NonNull
    public final RelativeLayout infoContainer;

    @NonNull
    public final ImageViewCydaBex arrowIcon;

    @NonNull
    public final LinearLayout rowTop;

    @NonNull
    public final LinearLayout rowMiddle;

    @NonNull
    public final LinearLayout rowBottom;

    @NonNull
    public final LinearLayout rowFirst;

    @NonNull
    public final LinearLayout rowSecond;

    @NonNull
    public final LinearLayout rowThird;

    @NonNull
    public final LinearLayout rowFourth;

    @NonNull
    public final LinearLayout rowFifth;

    @NonNull
    public final LinearLayout rowSixth;

    @NonNull
    public final LinearLayout rowSeventh;

    @NonNull
    public final LinearLayout rowEighth;

    @NonNull
    public final LinearLayout rowNinth;

    @NonNull
    public final LinearLayout rowTenth;

    @NonNull
    public final LinearLayout rowEleventh;

    @NonNull
    public final LinearLayout rowTwelfth;

    @NonNull
    public final ImageViewCydaBex iconPrimary;

    @NonNull
    public final CheckBox selectCheckBox;

    @NonNull
    public final LinearLayout extraRow;

    @NonNull
    public final ImageViewCydaBex extraIcon;

    @NonNull
    public final TextViewCydaBex extraText;

    @NonNull
    public final ImageViewCydaBex extraImage;

    @NonNull
    public final TextViewCydaBex extraLabel;

    @NonNull
    public final LinearLayout extraContainer;

    @NonNull
    public final ImageViewCydaBex imageDrawnA;

    @NonNull
    public final ImageViewCydaBex imageDrawnB;

    @NonNull
    public final ImageViewCydaBex imageDrawnC;

    @NonNull
    public final ImageViewCydaBex imageDrawnD;

    @NonNull
    public final TextViewCydaBex textDrawnA;

    @NonNull
    public final TextViewCydaBex textDrawnB;

    @NonNull
    public final RelativeLayout overlayOne;

    @NonNull
    public final RelativeLayout overlayTwo;

    @NonNull
    public final RelativeLayout overlayThree;

    @NonNull
    public final ImageViewCydaBex overlayImage;

    @NonNull
    public final TextViewCydaBex overlayTextOne;

    @NonNull
    public final TextViewCydaBex overlayTextTwo;

    @NonNull
    public final ImageViewCydaBex stateIconA;

    @NonNull
    public final ImageViewCydaBex stateIconB;

    @NonNull
    public final ImageViewCydaBex stateIconC;

    @NonNull
    public final ImageViewCydaBex stateIconD;

    @NonNull
    public final ImageViewCydaBex stateIconE;

    @NonNull
    public final ImageViewCydaBex stateIconF;

    @NonNull
    public final ImageViewCydaBex stateIconG;

    @NonNull
    public final ImageViewCydaBex stateIconH;

    @NonNull
    public final ImageViewCydaBex stateIconI;

    @NonNull
    public final ImageViewCydaBex stateIconJ;

    /**
     * plainImage is a plain ImageView, unlike its ImageViewCydaBex neighbours, so casting it to
     * ImageViewCydaBex throws ClassCastException.
     */
    @NonNull
    public final ImageView plainImage;

    @NonNull
    public final ImageViewCydaBex stateIconK;

    @NonNull
    public final ImageViewCydaBex stateIconL;

    @NonNull
    public final ImageViewCydaBex stateIconM;

    @NonNull
    public final ImageViewCydaBex stateIconN;

    @NonNull
    public final ImageViewCydaBex stateIconO;

    @NonNull
    public final ImageViewCydaBex stateIconP;

    @NonNull
    public final ImageViewCydaBex stateIconQ;

    @NonNull
    public final ImageViewCydaBex stateIconR;

    @NonNull
    public final ImageViewCydaBex stateIconS;

    @NonNull
    public final TextViewCydaBex amountText;

    @NonNull
    public final RelativeLayout footerRow;

    @NonNull
    public final LinearLayout footerLeft;

    @NonNull
    public final LinearLayout footerRight;

    @NonNull
    public final ImageViewCydaBex footerIcon;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final TextViewCydaBex footerText;

    @NonNull
    public final ImageViewCydaBex footerImage;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout headerRow;

    @NonNull
    public final RelativeLayout headerContainer;

    /**
     * The dividers are typed only as View, so only View methods apply to them without a cast.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final TextViewCydaBex textHeaderA;

    @NonNull
    public final ImageViewCydaBex iconHeader;

    @NonNull
    public final TextViewCydaBex textHeaderB;

    @NonNull
    public final TextViewCydaBex textHeaderC;

    @NonNull
    public final TextViewCydaBex textHeaderD;

    @NonNull
    public final TextViewCydaBex textNumberA;

    @NonNull
    public final TextViewCydaBex textNumberB;

    @NonNull
    public final TextViewCydaBex textNumberC;

    @NonNull
    public final TextViewCydaBex textNumberD;

    @NonNull
    public final TextViewCydaBex textNumberE;

    @NonNull
    public final TextViewCydaBex textNumberF;

    @NonNull
    public final TextViewCydaBex textNumberG;

    @NonNull
    public final TextViewCydaBex textNumberH;

    @NonNull
    public final TextViewCydaBex textNumberI;

    @NonNull
    public final TextViewCydaBex textNumberJ;

    @NonNull
    public final TextViewCydaBex textNumberK;

    /**
     * rootLayout is an ordinary child field, kept separate from the root_ argument handed to the
     * super constructor.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextViewCydaBex textFooterB;

  // The same views under the names the ticket list (app.adapters) reads.
  @NonNull
  public final LinearLayout abonableButton;

  @NonNull
  public final LinearLayout botonEnviarCasa;

  @NonNull
  public final LinearLayout editButton;

  @NonNull
  public final ImageViewCydaBex expandArrow;

  @NonNull
  public final LinearLayout expandButton;

  @NonNull
  public final RelativeLayout expandedContainer;

  @NonNull
  public final ImageViewCydaBex footerView;

  @NonNull
  public final ImageViewCydaBex imageBadgeFrame;

  @NonNull
  public final ImageViewCydaBex imagenBoleto;

  @NonNull
  public final ImageViewCydaBex imagenBoletoRounded;

  @NonNull
  public final LinearLayout rowBottomMore;

  @NonNull
  public final TextViewCydaBex secondaryText;

  @NonNull
  public final ImageViewCydaBex sendIcon;

  @NonNull
  public final TextViewCydaBex sendText;

  @NonNull
  public final TextViewCydaBex statusText;

  @NonNull
  public final ImageViewCydaBex whatsappButton;

  @NonNull
  public final TextViewCydaBex boletoCombinacion;

    /** The same view as rootLayout, under the name the screen reads. */
    @NonNull
    public final ConstraintLayout rowContainerTop;

    /**
     * Callers must pass arguments in exactly this order. Many neighbouring parameters share a
     * type, for example the nineteen stateIcon views (A to S) and the twelve rowFirst to
     * rowTwelfth layouts. A swapped pair still compiles and silently wires the wrong view.
     */
    protected RowBoletoBinding(Object _bindingComponent, @NonNull View root_, int localFieldCount,
            @NonNull ImageViewCydaBex imageLogo, @NonNull ImageViewCydaBex imageBadge,
            @NonNull CardView cardContainer, @NonNull TextViewCydaBex titleText,
            @NonNull LinearLayout rowContainer, @NonNull TextViewCydaBex subtitleText,
            @NonNull ImageViewCydaBex statusIcon, @NonNull RelativeLayout infoContainer,
            @NonNull ImageViewCydaBex arrowIcon, @NonNull LinearLayout rowTop,
            @NonNull LinearLayout rowMiddle, @NonNull LinearLayout rowBottom,
            @NonNull LinearLayout rowFirst, @NonNull LinearLayout rowSecond,
            @NonNull LinearLayout rowThird, @NonNull LinearLayout rowFourth,
            @NonNull LinearLayout rowFifth, @NonNull LinearLayout rowSixth,
            @NonNull LinearLayout rowSeventh, @NonNull LinearLayout rowEighth,
            @NonNull LinearLayout rowNinth, @NonNull LinearLayout rowTenth,
            @NonNull LinearLayout rowEleventh, @NonNull LinearLayout rowTwelfth,
            @NonNull ImageViewCydaBex iconPrimary, @NonNull CheckBox selectCheckBox,
            @NonNull LinearLayout extraRow, @NonNull ImageViewCydaBex extraIcon,
            @NonNull TextViewCydaBex extraText, @NonNull ImageViewCydaBex extraImage,
            @NonNull TextViewCydaBex extraLabel, @NonNull LinearLayout extraContainer,
            @NonNull ImageViewCydaBex imageDrawnA, @NonNull ImageViewCydaBex imageDrawnB,
            @NonNull ImageViewCydaBex imageDrawnC, @NonNull ImageViewCydaBex imageDrawnD,
            @NonNull TextViewCydaBex textDrawnA, @NonNull TextViewCydaBex textDrawnB,
            @NonNull RelativeLayout overlayOne, @NonNull RelativeLayout overlayTwo,
            @NonNull RelativeLayout overlayThree, @NonNull ImageViewCydaBex overlayImage,
            @NonNull TextViewCydaBex overlayTextOne, @NonNull TextViewCydaBex overlayTextTwo,
            @NonNull ImageViewCydaBex stateIconA, @NonNull ImageViewCydaBex stateIconB,
            @NonNull ImageViewCydaBex stateIconC, @NonNull ImageViewCydaBex stateIconD,
            @NonNull ImageViewCydaBex stateIconE, @NonNull ImageViewCydaBex stateIconF,
            @NonNull ImageViewCydaBex stateIconG, @NonNull ImageViewCydaBex stateIconH,
            @NonNull ImageViewCydaBex stateIconI, @NonNull ImageViewCydaBex stateIconJ,
            @NonNull ImageView plainImage, @NonNull ImageViewCydaBex stateIconK,
            @NonNull ImageViewCydaBex stateIconL, @NonNull ImageViewCydaBex stateIconM,
            @NonNull ImageViewCydaBex stateIconN, @NonNull ImageViewCydaBex stateIconO,
            @NonNull ImageViewCydaBex stateIconP, @NonNull ImageViewCydaBex stateIconQ,
            @NonNull ImageViewCydaBex stateIconR, @NonNull ImageViewCydaBex stateIconS,
            @NonNull TextViewCydaBex amountText, @NonNull RelativeLayout footerRow,
            @NonNull LinearLayout footerLeft, @NonNull LinearLayout footerRight,
            @NonNull ImageViewCydaBex footerIcon, @NonNull LinearLayout footerContainer,
            @NonNull TextViewCydaBex footerText, @NonNull ImageViewCydaBex footerImage,
            @NonNull LinearLayout footerLayout, @NonNull RelativeLayout headerRow,
            @NonNull RelativeLayout headerContainer, @NonNull View dividerTop,
            @NonNull View dividerBottom, @NonNull TextViewCydaBex textHeaderA,
            @NonNull ImageViewCydaBex iconHeader, @NonNull TextViewCydaBex textHeaderB,
            @NonNull TextViewCydaBex textHeaderC, @NonNull TextViewCydaBex textHeaderD,
            @NonNull TextViewCydaBex textNumberA, @NonNull TextViewCydaBex textNumberB,
            @NonNull TextViewCydaBex textNumberC, @NonNull TextViewCydaBex textNumberD,
            @NonNull TextViewCydaBex textNumberE, @NonNull TextViewCydaBex textNumberF,
            @NonNull TextViewCydaBex textNumberG, @NonNull TextViewCydaBex textNumberH,
            @NonNull TextViewCydaBex textNumberI, @NonNull TextViewCydaBex textNumberJ,
            @NonNull TextViewCydaBex textNumberK, @NonNull ConstraintLayout rootLayout,
            @NonNull TextViewCydaBex textFooterB) {
        // The super call must come first. localFieldCount sets how many observable local fields
        // ViewDataBinding tracks. _bindingComponent may be null when no default component is set.
        super(_bindingComponent, root_, localFieldCount);
        this.imageLogo = imageLogo;
        this.imageBadge = imageBadge;
        this.cardContainer = cardContainer;
        this.titleText = titleText;
        this.rowContainer = rowContainer;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
        this.infoContainer = infoContainer;
        this.arrowIcon = arrowIcon;
        this.rowTop = rowTop;
        this.rowMiddle = rowMiddle;
        this.rowBottom = rowBottom;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.rowFifth = rowFifth;
        this.rowSixth = rowSixth;
        this.rowSeventh = rowSeventh;
        this.rowEighth = rowEighth;
        this.rowNinth = rowNinth;
        this.rowTenth = rowTenth;
        this.rowEleventh = rowEleventh;
        this.rowTwelfth = rowTwelfth;
        this.iconPrimary = iconPrimary;
        this.selectCheckBox = selectCheckBox;
        this.extraRow = extraRow;
        this.extraIcon = extraIcon;
        this.extraText = extraText;
        this.extraImage = extraImage;
        this.extraLabel = extraLabel;
        this.extraContainer = extraContainer;
        this.imageDrawnA = imageDrawnA;
        this.imageDrawnB = imageDrawnB;
        this.imageDrawnC = imageDrawnC;
        this.imageDrawnD = imageDrawnD;
        this.textDrawnA = textDrawnA;
        this.textDrawnB = textDrawnB;
        this.overlayOne = overlayOne;
        this.overlayTwo = overlayTwo;
        this.overlayThree = overlayThree;
        this.overlayImage = overlayImage;
        this.overlayTextOne = overlayTextOne;
        this.overlayTextTwo = overlayTextTwo;
        this.stateIconA = stateIconA;
        this.stateIconB = stateIconB;
        this.stateIconC = stateIconC;
        this.stateIconD = stateIconD;
        this.stateIconE = stateIconE;
        this.stateIconF = stateIconF;
        this.stateIconG = stateIconG;
        this.stateIconH = stateIconH;
        this.stateIconI = stateIconI;
        this.stateIconJ = stateIconJ;
        this.plainImage = plainImage;
        this.stateIconK = stateIconK;
        this.stateIconL = stateIconL;
        this.stateIconM = stateIconM;
        this.stateIconN = stateIconN;
        this.stateIconO = stateIconO;
        this.stateIconP = stateIconP;
        this.stateIconQ = stateIconQ;
        this.stateIconR = stateIconR;
        this.stateIconS = stateIconS;
        this.amountText = amountText;
        this.footerRow = footerRow;
        this.footerLeft = footerLeft;
        this.footerRight = footerRight;
        this.footerIcon = footerIcon;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
        this.footerImage = footerImage;
        this.footerLayout = footerLayout;
        this.headerRow = headerRow;
        this.headerContainer = headerContainer;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.textHeaderA = textHeaderA;
        this.iconHeader = iconHeader;
        this.textHeaderB = textHeaderB;
        this.textHeaderC = textHeaderC;
        this.textHeaderD = textHeaderD;
        this.textNumberA = textNumberA;
        this.textNumberB = textNumberB;
        this.textNumberC = textNumberC;
        this.textNumberD = textNumberD;
        this.textNumberE = textNumberE;
        this.textNumberF = textNumberF;
        this.textNumberG = textNumberG;
        this.textNumberH = textNumberH;
        this.textNumberI = textNumberI;
        this.textNumberJ = textNumberJ;
        this.textNumberK = textNumberK;
        this.rootLayout = rootLayout;
        this.rowContainerTop = this.rootLayout;
        this.textFooterB = textFooterB;
        this.abonableButton = rowTenth;
        this.botonEnviarCasa = rowEighth;
        this.editButton = rowSeventh;
        this.expandArrow = stateIconS;
        this.expandButton = rowNinth;
        this.expandedContainer = footerRow;
        this.footerView = stateIconO;
        this.imageBadgeFrame = stateIconJ;
        this.imagenBoleto = stateIconL;
        this.imagenBoletoRounded = stateIconM;
        this.rowBottomMore = footerRight;
        this.secondaryText = subtitleText;
        this.sendIcon = imageDrawnD;
        this.sendText = textNumberF;
        this.statusText = textNumberJ;
        this.whatsappButton = iconHeader;
        this.boletoCombinacion = titleText;
    }

    /**
     * Implemented by the concrete subclass. Passing null is not rejected here.
     */
    public abstract void setTicket(Boleto value);

    /**
     * Implemented by the concrete subclass. The value is typed as ColorDrawable, unlike the plain
     * Drawable background field.
     */
    public abstract void setBackgroundColor(ColorDrawable value);

    /**
     * Returns the protected field as it stands. It stays false until an implementation of
     * setSelected, or other subclass code, assigns it.
     */
    public boolean isSelected() {
        return mSelected;
    }

    public ColorDrawable getBackgroundColor() {
        return mBackgroundColor;
    }

    @NonNull
    public static RowBoletoBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Delegates using DataBindingUtil's default binding component, which is null unless the
        // app has installed one.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowBoletoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent, Object _bindingComponent) {
        // inflateInternal returns ViewDataBinding, and the cast holds only if row_boleto is bound
        // to a RowBoletoBinding subclass. Unlike the view bindings above, attachToParent goes
        // straight to the inflater rather than being applied afterwards.
        return (RowBoletoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_boleto, parent,
                attachToParent, _bindingComponent);
    }

    /**
     * isSelected reads the protected selected field. An implementation that does not assign that
     * field leaves isSelected returning false.
     */
    public abstract void setSelected(boolean value);
}
