package app.binding;

import com.cydabex.library.databinding.LayoutRowUseFiltersBinding;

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
 * Abstract base for a data-binding layout that only stores the views it is given. It performs no
 * lookups, so the non-null fields depend on the subclass passing non-null views.
 */
public abstract class BetSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCydaBex amount;

  @NonNull
  public final ImageViewCydaBex icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final AmountSelector amountSelector;

  @NonNull
  public final ImageView syrelixIcon;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageViewCydaBex lotteryIcon;

  @NonNull
  public final FrameLayout actionFrame;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LayoutRowUseFiltersBinding info;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextViewCydaBex secondaryText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextViewCydaBex detailText;

  @NonNull
  public final View bottomSeparator;

  /** The same view as contentLayout, under the name the décimo list reads. */
  @NonNull
  public final ConstraintLayout rootLayout;

  /** The same view as secondaryText, under the name the décimo list reads. */
  @NonNull
  public final TextViewCydaBex label;

  /** The same view as detailText, under the name the décimo list reads. */
  @NonNull
  public final TextViewCydaBex hint;

  /** The same view as labelText, under the name the décimo list reads. */
  @NonNull
  public final TextView detailsText;

  /** The same view as bottomRow, under the name the décimo list reads. */
  @NonNull
  public final LinearLayout buttonRow;

  /** The same view as info, under the name the décimo list reads. */
  @NonNull
  public final LayoutRowUseFiltersBinding content;

  /**
   * All parameters are positional, and many share a type (TextViewCydaBex, LinearLayout,
   * FrameLayout, View). A subclass that passes them out of order still compiles but fills the
   * wrong fields.
   */
  protected BetSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewCydaBex amount, ImageViewCydaBex icon, CardView card, TextViewCydaBex title,
      AmountSelector amountSelector, ImageView syrelixIcon, FrameLayout contentFrame,
      LinearLayout contentRow, View divider, Guideline guideline, ImageViewCydaBex lotteryIcon,
      FrameLayout actionFrame, LinearLayout actionRow, RelativeLayout headerLayout,
      TextView headerText, RelativeLayout footerLayout, LayoutRowUseFiltersBinding info,
      ConstraintLayout contentLayout, LinearLayout bottomRow, View bottomDivider,
      TextViewCydaBex secondaryText, TextView labelText, TextViewCydaBex detailText,
      View bottomSeparator) {
    // The binding component, root and local field count go to ViewDataBinding unchanged. The count
    // must match the number of observable variables the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.icon = icon;
    this.card = card;
    this.title = title;
    this.amountSelector = amountSelector;
    this.syrelixIcon = syrelixIcon;
    this.contentFrame = contentFrame;
    this.contentRow = contentRow;
    this.divider = divider;
    this.guideline = guideline;
    this.lotteryIcon = lotteryIcon;
    this.actionFrame = actionFrame;
    this.actionRow = actionRow;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.footerLayout = footerLayout;
    // info is a binding object rather than a view, so its views are reached through it.
    this.info = info;
    this.contentLayout = contentLayout;
    this.bottomRow = bottomRow;
    this.bottomDivider = bottomDivider;
    this.secondaryText = secondaryText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.bottomSeparator = bottomSeparator;
    this.rootLayout = contentLayout;
    this.label = secondaryText;
    this.hint = detailText;
    this.detailsText = labelText;
    this.buttonRow = bottomRow;
    this.content = info;
  }
}
