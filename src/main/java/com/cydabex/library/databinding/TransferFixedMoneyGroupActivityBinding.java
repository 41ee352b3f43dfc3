/*
 * Connects the views of the transfer_fixed_money_group_activity layout, rooted at a FrameLayout,
 * to typed final fields so callers can reach each one without their own id lookups. Either inflate
 * overload turns the layout resource into a view tree and hands it to bind. bind looks up every
 * required id in a fixed order and binds the two included sections through their own binding
 * classes. Only after all lookups succeed does it build the instance through the private
 * constructor, so an instance never exists with a field unset.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the bound views never change for the life of one binding object.
 */
public final class TransferFixedMoneyGroupActivityBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout; bind casts it to FrameLayout, so binding a tree whose
   * root is another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding of an included layout rather than a plain view, so its children are reached
   * through this object's own fields.
   */
  @NonNull
  public final ActionbarGroupSimpleBinding actionbarGroupSimple;

  @NonNull
  public final TextViewCydaBex amountToLoad;

  @NonNull
  public final ImageViewCydaBex botonHelp;

  @NonNull
  public final TextViewCydaBex cargarButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ElroRoView exclusionView;

  @NonNull
  public final TextViewCydaBex formulaBottom;

  @NonNull
  public final TextViewCydaBex formulaResult;

  @NonNull
  public final TextViewCydaBex formulaTop;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final LinearLayout infoExclusionLayout;

  @NonNull
  public final RelativeLayout progressCargarLayout;

  @NonNull
  public final CurrencyTabView saldoGroupTabView;

  @NonNull
  public final SaldoTabView saldoTabView;

  /**
   * Another included layout, reached through its own binding object; any views it requires have
   * already been checked by SectionAutoCreditBinding.bind before this instance exists.
   */
  @NonNull
  public final SectionAutoCreditBinding sectionAutoCredit;

  @NonNull
  public final LinearLayout tabbar;

  /**
   * Only stores the references; all presence and type checks happen in bind before this runs.
   */
  private TransferFixedMoneyGroupActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupSimpleBinding actionbarGroupSimple,
      @NonNull TextViewCydaBex amountToLoad, @NonNull ImageViewCydaBex botonHelp,
      @NonNull TextViewCydaBex cargarButton, @NonNull LinearLayout content,
      @NonNull ElroRoView exclusionView, @NonNull TextViewCydaBex formulaBottom,
      @NonNull TextViewCydaBex formulaResult, @NonNull TextViewCydaBex formulaTop,
      @NonNull LinearLayout helpLayout, @NonNull LinearLayout infoExclusionLayout,
      @NonNull RelativeLayout progressCargarLayout, @NonNull CurrencyTabView saldoGroupTabView,
      @NonNull SaldoTabView saldoTabView, @NonNull SectionAutoCreditBinding sectionAutoCredit,
      @NonNull LinearLayout tabbar) {
    this.rootView = rootView;
    this.actionbarGroupSimple = actionbarGroupSimple;
    this.amountToLoad = amountToLoad;
    this.botonHelp = botonHelp;
    this.cargarButton = cargarButton;
    this.content = content;
    this.exclusionView = exclusionView;
    this.formulaBottom = formulaBottom;
    this.formulaResult = formulaResult;
    this.formulaTop = formulaTop;
    this.helpLayout = helpLayout;
    this.infoExclusionLayout = infoExclusionLayout;
    this.progressCargarLayout = progressCargarLayout;
    this.saldoGroupTabView = saldoGroupTabView;
    this.saldoTabView = saldoTabView;
    this.sectionAutoCredit = sectionAutoCredit;
    this.tabbar = tabbar;
  }

  /**
   * Returns the same root view that was passed to bind, typed as FrameLayout, for use as the
   * content view of the screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated root gets no layout parameters from a
   * container and is never attached anywhere.
   */
  @NonNull
  public static TransferFixedMoneyGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFixedMoneyGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when the caller asks for attachment, so the inflater returns
    // the layout's own root rather than the parent; a given parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.transfer_fixed_money_group_activity, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the caller receives fields for the same tree that is
    // now inside the parent.
    return bind(root);
  }

  @NonNull
  public static TransferFixedMoneyGroupActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup updates id first, so when a break leaves this block, id still names the view
    // that was not found; for example a missing amount_to_load leaves id set to
    // R.id.amount_to_load.
    missingId: {
      id = R.id.actionbar_group_simple;
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      // The included layout is looked up as a plain View and then bound; this nested bind can
      // itself throw for a view missing inside the included section.
      ActionbarGroupSimpleBinding binding_actionbarGroupSimple = ActionbarGroupSimpleBinding.bind(actionbarGroupSimple);

      id = R.id.amount_to_load;
      TextViewCydaBex amountToLoad = ViewBindings.findChildViewById(rootView, id);
      if (amountToLoad == null) {
        break missingId;
      }

      id = R.id.botonHelp;
      ImageViewCydaBex botonHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonHelp == null) {
        break missingId;
      }

      id = R.id.cargar_button;
      TextViewCydaBex cargarButton = ViewBindings.findChildViewById(rootView, id);
      if (cargarButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.exclusion_view;
      ElroRoView exclusionView = ViewBindings.findChildViewById(rootView, id);
      if (exclusionView == null) {
        break missingId;
      }

      id = R.id.formula_bottom;
      TextViewCydaBex formulaBottom = ViewBindings.findChildViewById(rootView, id);
      if (formulaBottom == null) {
        break missingId;
      }

      id = R.id.formula_result;
      TextViewCydaBex formulaResult = ViewBindings.findChildViewById(rootView, id);
      if (formulaResult == null) {
        break missingId;
      }

      id = R.id.formula_top;
      TextViewCydaBex formulaTop = ViewBindings.findChildViewById(rootView, id);
      if (formulaTop == null) {
        break missingId;
      }

      id = R.id.help_layout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.info_exclusion_layout;
      LinearLayout infoExclusionLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoExclusionLayout == null) {
        break missingId;
      }

      id = R.id.progressCargarLayout;
      RelativeLayout progressCargarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressCargarLayout == null) {
        break missingId;
      }

      id = R.id.saldoGroupTabView;
      CurrencyTabView saldoGroupTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoGroupTabView == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.section_auto_credit;
      // Typed as a plain View because only its binding class, not the view itself, is stored.
      View sectionAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (sectionAutoCredit == null) {
        break missingId;
      }
      SectionAutoCreditBinding binding_sectionAutoCredit = SectionAutoCreditBinding.bind(sectionAutoCredit);

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      // The root cast happens only after all child lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new TransferFixedMoneyGroupActivityBinding((FrameLayout) rootView,
          binding_actionbarGroupSimple, amountToLoad, botonHelp, cargarButton, content,
          exclusionView, formulaBottom, formulaResult, formulaTop, helpLayout, infoExclusionLayout,
          progressCargarLayout, saldoGroupTabView, saldoTabView, binding_sectionAutoCredit,
          tabbar);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended, for example "Missing
    // required view with ID: <package>:id/cargar_button".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
