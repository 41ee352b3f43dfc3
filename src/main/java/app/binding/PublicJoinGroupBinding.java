/*
 * Inflates or wraps activity_public_join_group and exposes its root FrameLayout, thirty child
 * views found by id, and two nested bindings built over included views. Both inflate overloads end
 * in bind, which searches below the root one id at a time in field order. bind hands the two
 * included views to ActionBarBinding2.bind and InfoPanelBinding.bind and then calls the private
 * constructor. The first absent id stops the search with a NullPointerException that names it, so
 * a caller gets either a binding with every field set or no binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

/**
 * Holds thirty-three final references, the root plus thirty-two children, all fixed at
 * construction. The class is final and its constructor private, so every instance comes from bind.
 */
public final class PublicJoinGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Keeps the ActionBarBinding2 built from the view with id actionbar_customview_compartir, not
   * that view itself.
   */
  @NonNull
  public final ActionBarBinding2 actionbarCustomviewCompartir;

  @NonNull
  public final TextViewCydaBex activeBoletos;

  @NonNull
  public final TextViewCydaBex amountToLoad;

  @NonNull
  public final ImageViewCydaBex backGroundImage;

  @NonNull
  public final ImageViewCydaBex botonHelp;

  @NonNull
  public final CardView cardHelp;

  @NonNull
  public final TextViewCydaBex cargarButton;

  @NonNull
  public final TextViewCydaBex creationLabel;

  @NonNull
  public final FrameLayout flInfoGroupPayments;

  @NonNull
  public final TextViewCydaBex formulaBottom;

  /**
   * Typed as plain View, so the layout may use any View class for this id without the lookup
   * failing.
   */
  @NonNull
  public final View formulaDivider;

  @NonNull
  public final TextViewCydaBex formulaResult;

  @NonNull
  public final TextViewCydaBex formulaTop;

  @NonNull
  public final TextViewCydaBex groupCode;

  @NonNull
  public final ImageViewCydaBex groupImage;

  @NonNull
  public final TextViewCydaBex groupName;

  @NonNull
  public final TextViewCydaBex groupSaldoEnteroText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextViewCydaBex joinTitle;

  /**
   * Keeps the InfoPanelBinding built from the view with id layout_info_group_payments.
   * flInfoGroupPayments is looked up under its own id as a FrameLayout.
   */
  @NonNull
  public final InfoPanelBinding layoutInfoGroupPayments;

  @NonNull
  public final CardView managedFields;

  @NonNull
  public final TextViewCydaBex membersGroup;

  @NonNull
  public final TextViewCydaBex membersGroupInfo;

  @NonNull
  public final TextViewCydaBex onlyJoin;

  /**
   * Looked up as a LinearLayout, while managedFields is a CardView. Changing either tag in the
   * layout means changing the matching field type, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout privateFields;

  @NonNull
  public final RelativeLayout progressCargarLayout;

  @NonNull
  public final TextViewCydaBex saldoLabel;

  /**
   * saldoTabGroupView and saldoTabView are looked up as different classes. Swapping the two ids in
   * the layout would throw ClassCastException in bind unless one class extends the other.
   */
  @NonNull
  public final CurrencyTabView saldoTabGroupView;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final TextViewCydaBex tvCantidadCargar;

  private PublicJoinGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding2 actionbarCustomviewCompartir,
      @NonNull TextViewCydaBex activeBoletos, @NonNull TextViewCydaBex amountToLoad,
      @NonNull ImageViewCydaBex backGroundImage, @NonNull ImageViewCydaBex botonHelp,
      @NonNull CardView cardHelp, @NonNull TextViewCydaBex cargarButton,
      @NonNull TextViewCydaBex creationLabel, @NonNull FrameLayout flInfoGroupPayments,
      @NonNull TextViewCydaBex formulaBottom, @NonNull View formulaDivider,
      @NonNull TextViewCydaBex formulaResult, @NonNull TextViewCydaBex formulaTop,
      @NonNull TextViewCydaBex groupCode, @NonNull ImageViewCydaBex groupImage,
      @NonNull TextViewCydaBex groupName, @NonNull TextViewCydaBex groupSaldoEnteroText,
      @NonNull LinearLayout headerContainer, @NonNull TextViewCydaBex joinTitle,
      @NonNull InfoPanelBinding layoutInfoGroupPayments, @NonNull CardView managedFields,
      @NonNull TextViewCydaBex membersGroup, @NonNull TextViewCydaBex membersGroupInfo,
      @NonNull TextViewCydaBex onlyJoin, @NonNull LinearLayout privateFields,
      @NonNull RelativeLayout progressCargarLayout, @NonNull TextViewCydaBex saldoLabel,
      @NonNull CurrencyTabView saldoTabGroupView, @NonNull SaldoTabView saldoTabView,
      @NonNull ScrollView scroll, @NonNull LinearLayout tabbar,
      @NonNull TextViewCydaBex tvCantidadCargar) {
    this.rootView = rootView;
    this.actionbarCustomviewCompartir = actionbarCustomviewCompartir;
    this.activeBoletos = activeBoletos;
    this.amountToLoad = amountToLoad;
    this.backGroundImage = backGroundImage;
    this.botonHelp = botonHelp;
    this.cardHelp = cardHelp;
    this.cargarButton = cargarButton;
    this.creationLabel = creationLabel;
    this.flInfoGroupPayments = flInfoGroupPayments;
    this.formulaBottom = formulaBottom;
    this.formulaDivider = formulaDivider;
    this.formulaResult = formulaResult;
    this.formulaTop = formulaTop;
    this.groupCode = groupCode;
    this.groupImage = groupImage;
    this.groupName = groupName;
    this.groupSaldoEnteroText = groupSaldoEnteroText;
    this.headerContainer = headerContainer;
    this.joinTitle = joinTitle;
    this.layoutInfoGroupPayments = layoutInfoGroupPayments;
    this.managedFields = managedFields;
    this.membersGroup = membersGroup;
    this.membersGroupInfo = membersGroupInfo;
    this.onlyJoin = onlyJoin;
    this.privateFields = privateFields;
    this.progressCargarLayout = progressCargarLayout;
    this.saldoLabel = saldoLabel;
    this.saldoTabGroupView = saldoTabGroupView;
    this.saldoTabView = saldoTabView;
    this.scroll = scroll;
    this.tabbar = tabbar;
    this.tvCantidadCargar = tvCantidadCargar;
  }

  /**
   * Returns FrameLayout instead of View, which narrows the ViewBinding return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the inflated root gets no parent layout params and is not attached
    // anywhere; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView below does it. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_public_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicJoinGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is the error path: each failed lookup leaves id set and jumps past the
    // return to the throw below. For example, if active_boletos and amount_to_load are found but
    // backGroundImage is not, id holds R.id.backGroundImage when the block is left, and the
    // remaining twenty-eight ids are never searched.
    missingId: {
      id = R.id.actionbar_customview_compartir;
      // Found as a plain View because only the nested binding needs its concrete type. The null
      // check must come before the view is handed to ActionBarBinding2.bind.
      View actionbarCustomviewCompartir = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewCompartir == null) {
        break missingId;
      }
      // The nested bind runs immediately, before any later id is checked, so whatever that call
      // does with this view happens ahead of the checks for missing views further down.
      ActionBarBinding2 binding_actionbarCustomviewCompartir = ActionBarBinding2.bind(actionbarCustomviewCompartir);

      id = R.id.active_boletos;
      // findChildViewById searches below the root, so a match may sit inside the ScrollView or any
      // other container, at any depth.
      TextViewCydaBex activeBoletos = ViewBindings.findChildViewById(rootView, id);
      if (activeBoletos == null) {
        break missingId;
      }

      id = R.id.amount_to_load;
      TextViewCydaBex amountToLoad = ViewBindings.findChildViewById(rootView, id);
      if (amountToLoad == null) {
        break missingId;
      }

      id = R.id.backGroundImage;
      // The assignment fixes the expected class. A view with this id that is not an
      // ImageViewCydaBex throws ClassCastException here instead of breaking out, so that case is
      // not reported by name.
      ImageViewCydaBex backGroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backGroundImage == null) {
        break missingId;
      }

      id = R.id.botonHelp;
      ImageViewCydaBex botonHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonHelp == null) {
        break missingId;
      }

      id = R.id.card_help;
      CardView cardHelp = ViewBindings.findChildViewById(rootView, id);
      if (cardHelp == null) {
        break missingId;
      }

      id = R.id.cargar_button;
      TextViewCydaBex cargarButton = ViewBindings.findChildViewById(rootView, id);
      if (cargarButton == null) {
        break missingId;
      }

      id = R.id.creation_label;
      TextViewCydaBex creationLabel = ViewBindings.findChildViewById(rootView, id);
      if (creationLabel == null) {
        break missingId;
      }

      id = R.id.fl_info_group_payments;
      FrameLayout flInfoGroupPayments = ViewBindings.findChildViewById(rootView, id);
      if (flInfoGroupPayments == null) {
        break missingId;
      }

      id = R.id.formula_bottom;
      TextViewCydaBex formulaBottom = ViewBindings.findChildViewById(rootView, id);
      if (formulaBottom == null) {
        break missingId;
      }

      id = R.id.formula_divider;
      View formulaDivider = ViewBindings.findChildViewById(rootView, id);
      if (formulaDivider == null) {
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

      id = R.id.groupCode;
      TextViewCydaBex groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.groupImage;
      ImageViewCydaBex groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextViewCydaBex groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupSaldoEnteroText;
      TextViewCydaBex groupSaldoEnteroText = ViewBindings.findChildViewById(rootView, id);
      if (groupSaldoEnteroText == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.join_title;
      TextViewCydaBex joinTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinTitle == null) {
        break missingId;
      }

      id = R.id.layout_info_group_payments;
      // Same pattern as the action bar: the view is looked up as plain View and checked for null
      // before being wrapped.
      View layoutInfoGroupPayments = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoGroupPayments == null) {
        break missingId;
      }
      // Only the resulting InfoPanelBinding is kept; this raw view goes into no field.
      InfoPanelBinding binding_layoutInfoGroupPayments = InfoPanelBinding.bind(layoutInfoGroupPayments);

      id = R.id.managedFields;
      CardView managedFields = ViewBindings.findChildViewById(rootView, id);
      if (managedFields == null) {
        break missingId;
      }

      id = R.id.members_group;
      TextViewCydaBex membersGroup = ViewBindings.findChildViewById(rootView, id);
      if (membersGroup == null) {
        break missingId;
      }

      id = R.id.members_group_info;
      TextViewCydaBex membersGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (membersGroupInfo == null) {
        break missingId;
      }

      id = R.id.onlyJoin;
      TextViewCydaBex onlyJoin = ViewBindings.findChildViewById(rootView, id);
      if (onlyJoin == null) {
        break missingId;
      }

      id = R.id.privateFields;
      LinearLayout privateFields = ViewBindings.findChildViewById(rootView, id);
      if (privateFields == null) {
        break missingId;
      }

      id = R.id.progressCargarLayout;
      RelativeLayout progressCargarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressCargarLayout == null) {
        break missingId;
      }

      id = R.id.saldo_label;
      TextViewCydaBex saldoLabel = ViewBindings.findChildViewById(rootView, id);
      if (saldoLabel == null) {
        break missingId;
      }

      id = R.id.saldoTabGroupView;
      CurrencyTabView saldoTabGroupView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabGroupView == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.tv_cantidad_cargar;
      // This is the last of the thirty-two lookups. Control reaches the return only when it
      // succeeds, so every child has been found by that point.
      TextViewCydaBex tvCantidadCargar = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadCargar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share the type
      // TextViewCydaBex, so swapping two of them still compiles but puts a view into the wrong
      // field.
      return new PublicJoinGroupBinding((FrameLayout) rootView, binding_actionbarCustomviewCompartir,
          activeBoletos, amountToLoad, backGroundImage, botonHelp, cardHelp, cargarButton,
          creationLabel, flInfoGroupPayments, formulaBottom, formulaDivider, formulaResult,
          formulaTop, groupCode, groupImage, groupName, groupSaldoEnteroText, headerContainer,
          joinTitle, binding_layoutInfoGroupPayments, managedFields, membersGroup, membersGroupInfo,
          onlyJoin, privateFields, progressCargarLayout, saldoLabel, saldoTabGroupView, saldoTabView,
          scroll, tabbar, tvCantidadCargar);
    }
    // The id held when the block was left is turned into its full resource name, which tells which
    // entry in the layout is missing. The exception type is NullPointerException, although nothing
    // here was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
