/*
 * Binds a screen layout with a FrameLayout root. The root holds a toolbar include, an auto credit
 * include, amount, formula and minimum credit texts, help and exclusion containers, a progress
 * layout and two tab views. inflate builds the tree and passes it to bind. bind resolves seventeen
 * children in a fixed order and wraps the two includes with ToolbarBinding4.bind and
 * AutoCreditBinding.bind. The constructor stores every view and sets twelve alias fields that
 * share objects with the original fields, so screen code can use either name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ElroRoView;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransferFixedMoneyGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToolbarBinding4 actionbarGroupSimple;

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

  @NonNull
  public final AutoCreditBinding sectionAutoCredit;

  @NonNull
  public final LinearLayout tabbar;
  /** The same view as cargarButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex addFundsButton;

  /** The same view as sectionAutoCredit, under the name the screen reads. */
  @NonNull
  public final AutoCreditBinding autoCreditSection;

  /** The same view as saldoTabView, under the name the screen reads. */
  @NonNull
  public final SaldoTabView balanceView;

  /** The same view as content, under the name the screen reads. */
  @NonNull
  public final LinearLayout contentContainer;

  /** The same view as infoExclusionLayout, under the name the screen reads. */
  @NonNull
  public final LinearLayout exclusionContainer;

  /** The same view as exclusionView, under the name the screen reads. */
  @NonNull
  public final ElroRoView exclusionMessage;

  /** The same view as helpLayout, under the name the screen reads. */
  @NonNull
  public final LinearLayout extraInfoContainer;

  /** The same view as formulaBottom, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex formulaDenominatorText;

  /** The same view as formulaTop, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex formulaNumeratorText;

  /** The same view as botonHelp, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex infoButton;

  /** The same view as formulaResult, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex requiredCreditText;

  /** The same view as actionbarGroupSimple, under the name the screen reads. */
  @NonNull
  public final ToolbarBinding4 toolbar;

  /**
   * minimumCreditText has its own id and is not an alias. It is looked up last in bind and passed
   * last to the constructor.
   */
  @NonNull
  public final TextViewCydaBex minimumCreditText;


  /**
   * The argument order here must match the call in bind. formulaBottom, formulaResult and
   * formulaTop are all TextViewCydaBex, so swapping them still compiles but wires the wrong view
   * to each field.
   */
  private TransferFixedMoneyGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarBinding4 actionbarGroupSimple, @NonNull TextViewCydaBex amountToLoad,
      @NonNull ImageViewCydaBex botonHelp, @NonNull TextViewCydaBex cargarButton,
      @NonNull LinearLayout content, @NonNull ElroRoView exclusionView,
      @NonNull TextViewCydaBex formulaBottom, @NonNull TextViewCydaBex formulaResult,
      @NonNull TextViewCydaBex formulaTop, @NonNull LinearLayout helpLayout,
      @NonNull LinearLayout infoExclusionLayout, @NonNull RelativeLayout progressCargarLayout,
      @NonNull CurrencyTabView saldoGroupTabView, @NonNull SaldoTabView saldoTabView,
      @NonNull AutoCreditBinding sectionAutoCredit, @NonNull LinearLayout tabbar,
      @NonNull TextViewCydaBex minimumCreditText) {
    this.rootView = rootView;
    this.actionbarGroupSimple = actionbarGroupSimple;
    // Each alias is copied from its field just after that field is set. Both names then refer to
    // one view, so code can read either without checking.
    this.toolbar = this.actionbarGroupSimple;
    this.amountToLoad = amountToLoad;
    this.botonHelp = botonHelp;
    this.infoButton = this.botonHelp;
    this.cargarButton = cargarButton;
    this.addFundsButton = this.cargarButton;
    this.content = content;
    this.contentContainer = this.content;
    this.exclusionView = exclusionView;
    this.exclusionMessage = this.exclusionView;
    this.formulaBottom = formulaBottom;
    this.formulaDenominatorText = this.formulaBottom;
    this.formulaResult = formulaResult;
    this.requiredCreditText = this.formulaResult;
    this.formulaTop = formulaTop;
    this.formulaNumeratorText = this.formulaTop;
    this.helpLayout = helpLayout;
    this.extraInfoContainer = this.helpLayout;
    this.infoExclusionLayout = infoExclusionLayout;
    this.exclusionContainer = this.infoExclusionLayout;
    this.progressCargarLayout = progressCargarLayout;
    this.saldoGroupTabView = saldoGroupTabView;
    this.saldoTabView = saldoTabView;
    this.balanceView = this.saldoTabView;
    this.sectionAutoCredit = sectionAutoCredit;
    this.autoCreditSection = this.sectionAutoCredit;
    this.tabbar = tabbar;
    // minimumCreditText, amountToLoad, progressCargarLayout, saldoGroupTabView and tabbar get no
    // alias and are reached only under their own names.
    this.minimumCreditText = minimumCreditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFixedMoneyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams until the view is
    // later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFixedMoneyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout root. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.transfer_fixed_money_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferFixedMoneyGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_group_simple;
      // The include is found as a plain View and then wrapped. A failure inside
      // ToolbarBinding4.bind is raised from there, not with this method's message.
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      ToolbarBinding4 binding_actionbarGroupSimple = ToolbarBinding4.bind(actionbarGroupSimple);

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
      // This is the same include pattern as the toolbar. The wrapped AutoCreditBinding, not the
      // raw view, is what gets stored.
      View sectionAutoCredit = ViewBindings.findChildViewById(rootView, id);
      if (sectionAutoCredit == null) {
        break missingId;
      }
      AutoCreditBinding binding_sectionAutoCredit = AutoCreditBinding.bind(sectionAutoCredit);

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      // This is checked last. For example, if only this id is absent, the sixteen views already
      // found are discarded and the error names minimumCreditText.
      id = R.id.minimumCreditText;
      TextViewCydaBex minimumCreditText = ViewBindings.findChildViewById(rootView, id);
      if (minimumCreditText == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all seventeen lookups. A root of another type throws
      // ClassCastException here, not the missing-view error.
      return new TransferFixedMoneyGroupBinding((FrameLayout) rootView, binding_actionbarGroupSimple,
          amountToLoad, botonHelp, cargarButton, content, exclusionView, formulaBottom, formulaResult,
          formulaTop, helpLayout, infoExclusionLayout, progressCargarLayout, saldoGroupTabView,
          saldoTabView, binding_sectionAutoCredit, tabbar, minimumCreditText);
    }
    // id holds the first failing lookup. For example, if cargar_button is absent, the message ends
    // with id/cargar_button and nothing after it was checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
