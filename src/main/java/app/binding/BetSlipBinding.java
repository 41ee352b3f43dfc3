/*
 * Declares the abstract base for a data-binding layout of a card. The card has a title, icon,
 * amount selector, two sections, three rows with dividers, an extra area with a nested row
 * binding, a bottom container and four labels. The class only holds the references handed to its
 * constructor and does no lookups of its own. The constructor forwards the binding component, root
 * view and local field count to ViewDataBinding, then stores each reference. Because the class is
 * abstract, ViewDataBinding's abstract methods, such as executeBindings, are left to a subclass.
 */
package app.binding;

import com.cydabex.library.databinding.LayoutRowUseFiltersBinding;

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
 * Unlike the ViewBinding classes beside it, this class has no bind or inflate. Its views arrive
 * already resolved through the constructor.
 */
public abstract class BetSlipBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final ImageViewCydaBex icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final AmountSelector amountSelector;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final ExtraTypeResultView extraTypeResultView;

  @NonNull
  public final ImageViewCydaBex extraIcon;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final LinearLayout containerExtra;

  /**
   * extraInfo is a nested binding for an included row layout, not a view, so its inner views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final LayoutRowUseFiltersBinding extraInfo;

  @NonNull
  public final LinearLayout containerBottom;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final TextViewCydaBex labelOne;

  @NonNull
  public final TextViewCydaBex labelTwo;

  @NonNull
  public final TextViewCydaBex labelThree;

  @NonNull
  public final TextViewCydaBex labelFour;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed local
   * fields. The 24 references that follow are stored one to one. Many of them share a type in
   * runs, such as the three rows, the four dividers and the four labels. A caller must therefore
   * pass them in exactly this order, because swapped arguments of the same type would still
   * compile.
   */
  protected BetSlipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewCydaBex title, ImageViewCydaBex icon, CardView card, TextViewCydaBex subtitle,
      AmountSelector amountSelector, ImageView image, LinearLayout sectionOne,
      LinearLayout sectionTwo, ExtraTypeResultView extraTypeResultView,
      ImageViewCydaBex extraIcon, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree,
      View dividerOne, View dividerTwo, LinearLayout containerExtra, LayoutRowUseFiltersBinding extraInfo,
      LinearLayout containerBottom, View dividerThree, View dividerFour,
      TextViewCydaBex labelOne, TextViewCydaBex labelTwo, TextViewCydaBex labelThree,
      TextViewCydaBex labelFour) {
    // The super call has to come first in a Java constructor, so the base class is set up before
    // any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.card = card;
    this.subtitle = subtitle;
    this.amountSelector = amountSelector;
    this.image = image;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.extraTypeResultView = extraTypeResultView;
    this.extraIcon = extraIcon;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.containerExtra = containerExtra;
    this.extraInfo = extraInfo;
    this.containerBottom = containerBottom;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
