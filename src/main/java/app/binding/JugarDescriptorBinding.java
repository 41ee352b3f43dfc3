/*
 * Binds the views of the activity_jugar_descriptor layout to typed final fields, so callers reach
 * each widget without their own findViewById calls and casts. A caller gets an instance in one of
 * two ways: from inflate, which inflates the layout and passes the new root to bind, or from bind
 * directly on a root that is already inflated. bind looks up every required id under the root in a
 * fixed order and stops at the first one that is absent, throwing an exception that names it. The
 * private constructor is called only after every lookup has succeeded. The constructor just stores
 * the references, and getRoot hands back the root FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.FullRightDrawerLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.SelectorDaysSubscription;
import com.cydabex.utils.SelectorGamesSubscription;
import com.cydabex.utils.SelectorJackpotsSubscription;
import com.cydabex.utils.SelectorTypeSubscription;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

/**
 * Implements ViewBinding, so generic code can call getRoot without knowing this layout. Every
 * field is final and set once in the constructor. The binding holds only view references and keeps
 * no other state of its own.
 */
public final class JugarDescriptorBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout. The cast runs only after all child lookups
   * succeed, so a layout whose top view is another class fails with ClassCastException at that
   * late point.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a view but a nested binding, which ActionBarBinding3.bind builds from the view with id
   * actionbar_customview_jugar. The field actionbarCustom holds this same object.
   */
  @NonNull
  public final ActionBarBinding3 actionbarCustomviewJugar;

  @NonNull
  public final LinearLayout ayudaModoJuego;

  @NonNull
  public final CheckedTextViewCydaBex botonAleatorio;

  @NonNull
  public final CheckedTextViewCydaBex botonManual;

  @NonNull
  public final CheckedTextViewCydaBex botonModoApuesta;

  @NonNull
  public final ImageViewCydaBex botonModoJuegoHelp;

  /**
   * Typed as the platform CheckedTextView, unlike the CheckedTextViewCydaBex buttons above. The
   * layout may still declare a subclass here, because bind only needs the found view to be
   * assignable to this type.
   */
  @NonNull
  public final CheckedTextView button1BasePlayPrice;

  @NonNull
  public final CheckedTextView button2BasePlayPrice;

  @NonNull
  public final CheckedTextView button3BasePlayPrice;

  @NonNull
  public final ImageViewCydaBex buttonCantidadMinus;

  @NonNull
  public final ImageViewCydaBex buttonCantidadPlus;

  @NonNull
  public final ImageViewCydaBex buttonNumApuestasMinus;

  @NonNull
  public final ImageViewCydaBex buttonNumApuestasPlus;

  /**
   * Held as a plain View, so the layout may use any view class for this id, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View cantidadSeparator;

  /**
   * An androidx LinearLayoutCompat, not the platform LinearLayout used by most containers here.
   * The two types are not assignable to each other, so switching the XML between them must be
   * matched in this field and in bind.
   */
  @NonNull
  public final LinearLayoutCompat cotainerAbono;

  @NonNull
  public final HorizontalScrollView dateSelectorScrollView;

  /**
   * Found as a descendant of the root, not as the root itself. The root stays the FrameLayout in
   * rootView.
   */
  @NonNull
  public final FullRightDrawerLayout drawerLayoutJugar;

  @NonNull
  public final LinearLayout extraBooleanTypes;

  @NonNull
  public final ImageViewCydaBex iconoMultiplicadorTris;

  @NonNull
  public final CurrencyTabView importeTabView;

  @NonNull
  public final LinearLayout jackpotsContainer;

  @NonNull
  public final TextViewCydaBex jugarButton;

  @NonNull
  public final LinearLayout layoutNumApuestas;

  @NonNull
  public final LinearLayout layoutNumCantidad;

  @NonNull
  public final View modoApuestaSeparator;

  @NonNull
  public final LinearLayout motivoBillete;

  @NonNull
  public final ImageViewCydaBex motivoBilleteImage;

  @NonNull
  public final ImageViewCydaBex motivoJuegoImage;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final TextViewCydaBex potentialPrizeAmount;

  @NonNull
  public final TextViewCydaBex potentialPrizeAmountTris;

  @NonNull
  public final TextViewCydaBex potentialPrizeLabel;

  @NonNull
  public final TextViewCydaBex potentialPrizeLabelTris;

  @NonNull
  public final TextViewCydaBex premioMultiplicador;

  @NonNull
  public final TextViewCydaBex premioMultiplicadorLabel;

  @NonNull
  public final TextViewCydaBex premioTris;

  @NonNull
  public final TextViewCydaBex premioTrisLabel;

  @NonNull
  public final RelativeLayout progressJugarLayout;

  /**
   * A second FrameLayout, separate from rootView. bind finds it by its own id anywhere under the
   * root.
   */
  @NonNull
  public final FrameLayout rightDrawerJugar;

  @NonNull
  public final SaldoTabView saldoTabView;

  /**
   * Holds a SlideSelector, not a plain layout like the other section fields. bind throws
   * ClassCastException if the view with this id is of another class.
   */
  @NonNull
  public final SlideSelector sectionAbono;

  @NonNull
  public final RelativeLayout sectionAmountBet;

  @NonNull
  public final RelativeLayout sectionBasePlayPrice;

  @NonNull
  public final RelativeLayout sectionCompartir;

  @NonNull
  public final TextViewCydaBex sectionCompartirText;

  @NonNull
  public final LinearLayout sectionModoJuego;

  @NonNull
  public final RelativeLayout sectionNumApuestas;

  @NonNull
  public final LinearLayout sectionPotentialPrize;

  @NonNull
  public final LinearLayout sectionPotentialPrizeTris;

  @NonNull
  public final RelativeLayout sectionTipoBet;

  @NonNull
  public final RelativeLayout sectionTrisMultiplier;

  /**
   * The four subscription selectors are custom view classes. bind only finds and casts them, and
   * sets no data or listeners on any of them.
   */
  @NonNull
  public final SelectorDaysSubscription selectorDays;

  @NonNull
  public final SelectorGamesSubscription selectorGames;

  @NonNull
  public final SelectorJackpotsSubscription selectorOfJackpot;

  @NonNull
  public final SelectorTypeSubscription selectorTypeSubscription;

  @NonNull
  public final View separatorBasePlayPrice;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final TextViewCydaBex textAyudaModoJuego;

  @NonNull
  public final TextViewCydaBex textModoJuegoCentered;

  @NonNull
  public final TextViewCydaBex textMotivoBillete;

  @NonNull
  public final TextViewCydaBex textViewNumApuestas;

  @NonNull
  public final TextViewCydaBex textViewNumCantidad;

  @NonNull
  public final TextViewCydaBex titleJugarBasePlayPrice;

  @NonNull
  public final TextViewCydaBex titleJugarEligeApuestas;

  @NonNull
  public final TextViewCydaBex titleJugarEligeCantidad;

  @NonNull
  public final TextViewCydaBex titleJugarEligeFechas;

  @NonNull
  public final TextViewCydaBex titleJugarEligeModo;

  @NonNull
  public final TextViewCydaBex titleJugarModoApuesta;

  @NonNull
  public final LinearLayout toastReservaContainer;

  /**
   * A plain View, like the separators, so only View methods such as visibility and background are
   * available without a cast.
   */
  @NonNull
  public final View translucentBackgroundTop;

  @NonNull
  public final ImageViewCydaBex trisMultiplierInfoButton;

  @NonNull
  public final TextViewCydaBex trisMultiplierLabel;

  @NonNull
  public final ImageViewCydaBex trisMultiplierMinus;

  @NonNull
  public final LinearLayout trisMultiplierNum;

  @NonNull
  public final TextViewCydaBex trisMultiplierNumText;

  @NonNull
  public final ImageViewCydaBex trisMultiplierPlus;

  @NonNull
  public final View trisMultiplierSeparator;

  /**
   * Private, so bind() is the only way to build an instance, and the non-null guarantee on every
   * field holds. Many parameters share a type: dozens are TextViewCydaBex, ImageViewCydaBex or
   * LinearLayout. Passing two of them in swapped order still compiles and silently wires the wrong
   * view to a field. The argument order in bind() must match this list one for one.
   */

  @NonNull
  public final ActionBarBinding3 actionbarCustom;

  /**
   * This field and sectionDailyNumbers are checked last in bind. If one of them is missing along
   * with an earlier id, the exception names the earlier id instead.
   */
  @NonNull
  public final LinearLayout modeChoiceLayout;

  /**
   * Declared as a plain View, so bind accepts a view of any class for this id.
   */
  @NonNull
  public final View sectionDailyNumbers;
  private JugarDescriptorBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding3 actionbarCustomviewJugar, @NonNull LinearLayout ayudaModoJuego,
      @NonNull CheckedTextViewCydaBex botonAleatorio, @NonNull CheckedTextViewCydaBex botonManual,
      @NonNull CheckedTextViewCydaBex botonModoApuesta,
      @NonNull ImageViewCydaBex botonModoJuegoHelp,
      @NonNull CheckedTextView button1BasePlayPrice,
      @NonNull CheckedTextView button2BasePlayPrice,
      @NonNull CheckedTextView button3BasePlayPrice,
      @NonNull ImageViewCydaBex buttonCantidadMinus,
      @NonNull ImageViewCydaBex buttonCantidadPlus,
      @NonNull ImageViewCydaBex buttonNumApuestasMinus,
      @NonNull ImageViewCydaBex buttonNumApuestasPlus, @NonNull View cantidadSeparator,
      @NonNull LinearLayoutCompat cotainerAbono,
      @NonNull HorizontalScrollView dateSelectorScrollView,
      @NonNull FullRightDrawerLayout drawerLayoutJugar, @NonNull LinearLayout extraBooleanTypes,
      @NonNull ImageViewCydaBex iconoMultiplicadorTris, @NonNull CurrencyTabView importeTabView,
      @NonNull LinearLayout jackpotsContainer, @NonNull TextViewCydaBex jugarButton,
      @NonNull LinearLayout layoutNumApuestas, @NonNull LinearLayout layoutNumCantidad,
      @NonNull View modoApuestaSeparator, @NonNull LinearLayout motivoBillete,
      @NonNull ImageViewCydaBex motivoBilleteImage,
      @NonNull ImageViewCydaBex motivoJuegoImage, @NonNull LinearLayout notificationContainer,
      @NonNull TextViewCydaBex potentialPrizeAmount,
      @NonNull TextViewCydaBex potentialPrizeAmountTris,
      @NonNull TextViewCydaBex potentialPrizeLabel,
      @NonNull TextViewCydaBex potentialPrizeLabelTris,
      @NonNull TextViewCydaBex premioMultiplicador,
      @NonNull TextViewCydaBex premioMultiplicadorLabel, @NonNull TextViewCydaBex premioTris,
      @NonNull TextViewCydaBex premioTrisLabel, @NonNull RelativeLayout progressJugarLayout,
      @NonNull FrameLayout rightDrawerJugar, @NonNull SaldoTabView saldoTabView,
      @NonNull SlideSelector sectionAbono, @NonNull RelativeLayout sectionAmountBet,
      @NonNull RelativeLayout sectionBasePlayPrice, @NonNull RelativeLayout sectionCompartir,
      @NonNull TextViewCydaBex sectionCompartirText, @NonNull LinearLayout sectionModoJuego,
      @NonNull RelativeLayout sectionNumApuestas,
      @NonNull LinearLayout sectionPotentialPrize,
      @NonNull LinearLayout sectionPotentialPrizeTris, @NonNull RelativeLayout sectionTipoBet,
      @NonNull RelativeLayout sectionTrisMultiplier,
      @NonNull SelectorDaysSubscription selectorDays,
      @NonNull SelectorGamesSubscription selectorGames,
      @NonNull SelectorJackpotsSubscription selectorOfJackpot,
      @NonNull SelectorTypeSubscription selectorTypeSubscription,
      @NonNull View separatorBasePlayPrice, @NonNull LinearLayout tabbar,
      @NonNull TextViewCydaBex textAyudaModoJuego,
      @NonNull TextViewCydaBex textModoJuegoCentered,
      @NonNull TextViewCydaBex textMotivoBillete, @NonNull TextViewCydaBex textViewNumApuestas,
      @NonNull TextViewCydaBex textViewNumCantidad,
      @NonNull TextViewCydaBex titleJugarBasePlayPrice,
      @NonNull TextViewCydaBex titleJugarEligeApuestas,
      @NonNull TextViewCydaBex titleJugarEligeCantidad,
      @NonNull TextViewCydaBex titleJugarEligeFechas,
      @NonNull TextViewCydaBex titleJugarEligeModo,
      @NonNull TextViewCydaBex titleJugarModoApuesta,
      @NonNull LinearLayout toastReservaContainer, @NonNull View translucentBackgroundTop,
      @NonNull ImageViewCydaBex trisMultiplierInfoButton,
      @NonNull TextViewCydaBex trisMultiplierLabel,
      @NonNull ImageViewCydaBex trisMultiplierMinus, @NonNull LinearLayout trisMultiplierNum,
      @NonNull TextViewCydaBex trisMultiplierNumText,
      @NonNull ImageViewCydaBex trisMultiplierPlus,
      @NonNull View trisMultiplierSeparator,
      @NonNull ActionBarBinding3 actionbarCustom,
      @NonNull LinearLayout modeChoiceLayout,
      @NonNull View sectionDailyNumbers) {
    // The assignments follow the parameter list, so each field gets the argument of the same name.
    // The last three fields are set after the tris multiplier views, in the same order that bind
    // passes them.
    this.rootView = rootView;
    this.actionbarCustomviewJugar = actionbarCustomviewJugar;
    this.ayudaModoJuego = ayudaModoJuego;
    this.botonAleatorio = botonAleatorio;
    this.botonManual = botonManual;
    this.botonModoApuesta = botonModoApuesta;
    this.botonModoJuegoHelp = botonModoJuegoHelp;
    this.button1BasePlayPrice = button1BasePlayPrice;
    this.button2BasePlayPrice = button2BasePlayPrice;
    this.button3BasePlayPrice = button3BasePlayPrice;
    this.buttonCantidadMinus = buttonCantidadMinus;
    this.buttonCantidadPlus = buttonCantidadPlus;
    this.buttonNumApuestasMinus = buttonNumApuestasMinus;
    this.buttonNumApuestasPlus = buttonNumApuestasPlus;
    this.cantidadSeparator = cantidadSeparator;
    this.cotainerAbono = cotainerAbono;
    this.dateSelectorScrollView = dateSelectorScrollView;
    this.drawerLayoutJugar = drawerLayoutJugar;
    this.extraBooleanTypes = extraBooleanTypes;
    this.iconoMultiplicadorTris = iconoMultiplicadorTris;
    this.importeTabView = importeTabView;
    this.jackpotsContainer = jackpotsContainer;
    this.jugarButton = jugarButton;
    this.layoutNumApuestas = layoutNumApuestas;
    this.layoutNumCantidad = layoutNumCantidad;
    this.modoApuestaSeparator = modoApuestaSeparator;
    this.motivoBillete = motivoBillete;
    this.motivoBilleteImage = motivoBilleteImage;
    this.motivoJuegoImage = motivoJuegoImage;
    this.notificationContainer = notificationContainer;
    this.potentialPrizeAmount = potentialPrizeAmount;
    this.potentialPrizeAmountTris = potentialPrizeAmountTris;
    this.potentialPrizeLabel = potentialPrizeLabel;
    this.potentialPrizeLabelTris = potentialPrizeLabelTris;
    this.premioMultiplicador = premioMultiplicador;
    this.premioMultiplicadorLabel = premioMultiplicadorLabel;
    this.premioTris = premioTris;
    this.premioTrisLabel = premioTrisLabel;
    this.progressJugarLayout = progressJugarLayout;
    this.rightDrawerJugar = rightDrawerJugar;
    this.saldoTabView = saldoTabView;
    this.sectionAbono = sectionAbono;
    this.sectionAmountBet = sectionAmountBet;
    this.sectionBasePlayPrice = sectionBasePlayPrice;
    this.sectionCompartir = sectionCompartir;
    this.sectionCompartirText = sectionCompartirText;
    this.sectionModoJuego = sectionModoJuego;
    this.sectionNumApuestas = sectionNumApuestas;
    this.sectionPotentialPrize = sectionPotentialPrize;
    this.sectionPotentialPrizeTris = sectionPotentialPrizeTris;
    this.sectionTipoBet = sectionTipoBet;
    this.sectionTrisMultiplier = sectionTrisMultiplier;
    this.selectorDays = selectorDays;
    this.selectorGames = selectorGames;
    this.selectorOfJackpot = selectorOfJackpot;
    this.selectorTypeSubscription = selectorTypeSubscription;
    this.separatorBasePlayPrice = separatorBasePlayPrice;
    this.tabbar = tabbar;
    this.textAyudaModoJuego = textAyudaModoJuego;
    this.textModoJuegoCentered = textModoJuegoCentered;
    this.textMotivoBillete = textMotivoBillete;
    this.textViewNumApuestas = textViewNumApuestas;
    this.textViewNumCantidad = textViewNumCantidad;
    this.titleJugarBasePlayPrice = titleJugarBasePlayPrice;
    this.titleJugarEligeApuestas = titleJugarEligeApuestas;
    this.titleJugarEligeCantidad = titleJugarEligeCantidad;
    this.titleJugarEligeFechas = titleJugarEligeFechas;
    this.titleJugarEligeModo = titleJugarEligeModo;
    this.titleJugarModoApuesta = titleJugarModoApuesta;
    this.toastReservaContainer = toastReservaContainer;
    this.translucentBackgroundTop = translucentBackgroundTop;
    this.trisMultiplierInfoButton = trisMultiplierInfoButton;
    this.trisMultiplierLabel = trisMultiplierLabel;
    this.trisMultiplierMinus = trisMultiplierMinus;
    this.trisMultiplierNum = trisMultiplierNum;
    this.trisMultiplierNumText = trisMultiplierNumText;
    this.trisMultiplierPlus = trisMultiplierPlus;
    this.trisMultiplierSeparator = trisMultiplierSeparator;
    // Receives the same ActionBarBinding3 instance as actionbarCustomviewJugar, because bind
    // passes binding_actionbarCustomviewJugar for both parameters. Work done through either field
    // reaches the same views.
    this.actionbarCustom = actionbarCustom;
    this.modeChoiceLayout = modeChoiceLayout;
    this.sectionDailyNumbers = sectionDailyNumbers;
  }

  /**
   * Returns the FrameLayout stored by bind, which is the top view of the inflated layout, and the
   * same object on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JugarDescriptorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the layout_* attributes on the XML root are not resolved
    // against any container, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent serves two purposes: it builds the root's layout params, and it is the target of the
   * attach step. parent may be null only when attachToParent is false, because the attach step
   * calls parent.addView.
   */
  @NonNull
  public static JugarDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. With true it
    // would return parent, and bind would search the wrong view and cast parent to FrameLayout.
    View root = inflater.inflate(R.layout.activity_jugar_descriptor, parent, false);
    // Attaching is a separate step after inflating. It adds the view as the last child of parent,
    // keeping the layout params built from parent on the previous line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a required view is missing, the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, including one inflated elsewhere. It fails with
   * NullPointerException naming the first id not found. It fails with ClassCastException if a
   * found view, or the root at the end, has an incompatible class. No instance is returned in
   * either case.
   */
  @NonNull
  public static JugarDescriptorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labeled block: any break missingId jumps past the return straight to the throw below, with
    // id still holding the lookup that failed. The block ends in a return, so the code after it
    // runs only through a break.
    missingId: {
      id = R.id.actionbar_customview_jugar;
      // findChildViewById searches the subtrees of the root's children, not the root itself. It
      // returns null when rootView is not a ViewGroup, so such a root already fails at this first
      // lookup.
      View actionbarCustomviewJugar = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewJugar == null) {
        break missingId;
      }
      // The included action bar is bound right after it is found, so ActionBarBinding3.bind runs
      // before any other id of this layout is checked.
      ActionBarBinding3 binding_actionbarCustomviewJugar = ActionBarBinding3.bind(actionbarCustomviewJugar);
      id = R.id.ayudaModoJuego;
      // The generic return type is inferred from the local variable, so the cast happens at this
      // assignment. If the view with this id is not a LinearLayout, a ClassCastException is thrown
      // here rather than the missing-view exception.
      LinearLayout ayudaModoJuego = ViewBindings.findChildViewById(rootView, id);
      if (ayudaModoJuego == null) {
        break missingId;
      }
      id = R.id.botonAleatorio;
      // The three mode buttons are checked in a fixed order. For example, if botonAleatorio and
      // botonModoApuesta are both absent, the message names only botonAleatorio.
      CheckedTextViewCydaBex botonAleatorio = ViewBindings.findChildViewById(rootView, id);
      if (botonAleatorio == null) {
        break missingId;
      }
      id = R.id.botonManual;
      CheckedTextViewCydaBex botonManual = ViewBindings.findChildViewById(rootView, id);
      if (botonManual == null) {
        break missingId;
      }
      id = R.id.botonModoApuesta;
      CheckedTextViewCydaBex botonModoApuesta = ViewBindings.findChildViewById(rootView, id);
      if (botonModoApuesta == null) {
        break missingId;
      }
      id = R.id.botonModoJuegoHelp;
      ImageViewCydaBex botonModoJuegoHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonModoJuegoHelp == null) {
        break missingId;
      }
      id = R.id.button_1_base_play_price;
      // Assigned to the platform CheckedTextView type, so any subclass declared in the layout
      // passes this check.
      CheckedTextView button1BasePlayPrice = ViewBindings.findChildViewById(rootView, id);
      if (button1BasePlayPrice == null) {
        break missingId;
      }
      id = R.id.button_2_base_play_price;
      CheckedTextView button2BasePlayPrice = ViewBindings.findChildViewById(rootView, id);
      if (button2BasePlayPrice == null) {
        break missingId;
      }
      id = R.id.button_3_base_play_price;
      CheckedTextView button3BasePlayPrice = ViewBindings.findChildViewById(rootView, id);
      if (button3BasePlayPrice == null) {
        break missingId;
      }
      id = R.id.buttonCantidadMinus;
      ImageViewCydaBex buttonCantidadMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonCantidadMinus == null) {
        break missingId;
      }
      id = R.id.buttonCantidadPlus;
      ImageViewCydaBex buttonCantidadPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonCantidadPlus == null) {
        break missingId;
      }
      id = R.id.buttonNumApuestasMinus;
      ImageViewCydaBex buttonNumApuestasMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumApuestasMinus == null) {
        break missingId;
      }
      id = R.id.buttonNumApuestasPlus;
      ImageViewCydaBex buttonNumApuestasPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumApuestasPlus == null) {
        break missingId;
      }
      id = R.id.cantidadSeparator;
      View cantidadSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cantidadSeparator == null) {
        break missingId;
      }
      id = R.id.cotainer_abono;
      // If this id is removed from every layout, R.id.cotainer_abono disappears and this line
      // stops compiling. A view removed only from this layout while its id is still declared
      // elsewhere compiles, and fails only at runtime through the break below.
      LinearLayoutCompat cotainerAbono = ViewBindings.findChildViewById(rootView, id);
      if (cotainerAbono == null) {
        break missingId;
      }
      id = R.id.dateSelectorScrollView;
      HorizontalScrollView dateSelectorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorScrollView == null) {
        break missingId;
      }
      id = R.id.drawer_layout_jugar;
      // The drawer is found anywhere under the root, so nesting it deeper in the XML does not
      // break this lookup.
      FullRightDrawerLayout drawerLayoutJugar = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayoutJugar == null) {
        break missingId;
      }
      id = R.id.extraBooleanTypes;
      LinearLayout extraBooleanTypes = ViewBindings.findChildViewById(rootView, id);
      if (extraBooleanTypes == null) {
        break missingId;
      }
      id = R.id.icono_multiplicador_tris;
      ImageViewCydaBex iconoMultiplicadorTris = ViewBindings.findChildViewById(rootView, id);
      if (iconoMultiplicadorTris == null) {
        break missingId;
      }
      id = R.id.importeTabView;
      CurrencyTabView importeTabView = ViewBindings.findChildViewById(rootView, id);
      if (importeTabView == null) {
        break missingId;
      }
      id = R.id.jackpots_container;
      LinearLayout jackpotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (jackpotsContainer == null) {
        break missingId;
      }
      id = R.id.jugar_button;
      TextViewCydaBex jugarButton = ViewBindings.findChildViewById(rootView, id);
      if (jugarButton == null) {
        break missingId;
      }
      id = R.id.layoutNumApuestas;
      LinearLayout layoutNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumApuestas == null) {
        break missingId;
      }
      id = R.id.layoutNumCantidad;
      LinearLayout layoutNumCantidad = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumCantidad == null) {
        break missingId;
      }
      id = R.id.modoApuestaSeparator;
      View modoApuestaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (modoApuestaSeparator == null) {
        break missingId;
      }
      id = R.id.motivo_billete;
      LinearLayout motivoBillete = ViewBindings.findChildViewById(rootView, id);
      if (motivoBillete == null) {
        break missingId;
      }
      id = R.id.motivo_billete_image;
      ImageViewCydaBex motivoBilleteImage = ViewBindings.findChildViewById(rootView, id);
      if (motivoBilleteImage == null) {
        break missingId;
      }
      id = R.id.motivo_juego_image;
      ImageViewCydaBex motivoJuegoImage = ViewBindings.findChildViewById(rootView, id);
      if (motivoJuegoImage == null) {
        break missingId;
      }
      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }
      id = R.id.potentialPrizeAmount;
      TextViewCydaBex potentialPrizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (potentialPrizeAmount == null) {
        break missingId;
      }
      id = R.id.potentialPrizeAmountTris;
      TextViewCydaBex potentialPrizeAmountTris = ViewBindings.findChildViewById(rootView, id);
      if (potentialPrizeAmountTris == null) {
        break missingId;
      }
      id = R.id.potentialPrizeLabel;
      TextViewCydaBex potentialPrizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (potentialPrizeLabel == null) {
        break missingId;
      }
      id = R.id.potentialPrizeLabelTris;
      TextViewCydaBex potentialPrizeLabelTris = ViewBindings.findChildViewById(rootView, id);
      if (potentialPrizeLabelTris == null) {
        break missingId;
      }
      id = R.id.premio_multiplicador;
      TextViewCydaBex premioMultiplicador = ViewBindings.findChildViewById(rootView, id);
      if (premioMultiplicador == null) {
        break missingId;
      }
      id = R.id.premio_multiplicador_label;
      TextViewCydaBex premioMultiplicadorLabel = ViewBindings.findChildViewById(rootView, id);
      if (premioMultiplicadorLabel == null) {
        break missingId;
      }
      id = R.id.premio_tris;
      TextViewCydaBex premioTris = ViewBindings.findChildViewById(rootView, id);
      if (premioTris == null) {
        break missingId;
      }
      id = R.id.premio_tris_label;
      TextViewCydaBex premioTrisLabel = ViewBindings.findChildViewById(rootView, id);
      if (premioTrisLabel == null) {
        break missingId;
      }
      id = R.id.progressJugarLayout;
      RelativeLayout progressJugarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressJugarLayout == null) {
        break missingId;
      }
      id = R.id.right_drawer_jugar;
      // Found independently of drawerLayoutJugar. bind does not check that this FrameLayout sits
      // inside the drawer.
      FrameLayout rightDrawerJugar = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawerJugar == null) {
        break missingId;
      }
      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }
      id = R.id.sectionAbono;
      SlideSelector sectionAbono = ViewBindings.findChildViewById(rootView, id);
      if (sectionAbono == null) {
        break missingId;
      }
      id = R.id.sectionAmountBet;
      RelativeLayout sectionAmountBet = ViewBindings.findChildViewById(rootView, id);
      if (sectionAmountBet == null) {
        break missingId;
      }
      id = R.id.section_base_play_price;
      RelativeLayout sectionBasePlayPrice = ViewBindings.findChildViewById(rootView, id);
      if (sectionBasePlayPrice == null) {
        break missingId;
      }
      id = R.id.sectionCompartir;
      RelativeLayout sectionCompartir = ViewBindings.findChildViewById(rootView, id);
      if (sectionCompartir == null) {
        break missingId;
      }
      id = R.id.sectionCompartirText;
      TextViewCydaBex sectionCompartirText = ViewBindings.findChildViewById(rootView, id);
      if (sectionCompartirText == null) {
        break missingId;
      }
      id = R.id.sectionModoJuego;
      LinearLayout sectionModoJuego = ViewBindings.findChildViewById(rootView, id);
      if (sectionModoJuego == null) {
        break missingId;
      }
      id = R.id.sectionNumApuestas;
      RelativeLayout sectionNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (sectionNumApuestas == null) {
        break missingId;
      }
      id = R.id.section_potential_prize;
      LinearLayout sectionPotentialPrize = ViewBindings.findChildViewById(rootView, id);
      if (sectionPotentialPrize == null) {
        break missingId;
      }
      id = R.id.section_potential_prize_tris;
      LinearLayout sectionPotentialPrizeTris = ViewBindings.findChildViewById(rootView, id);
      if (sectionPotentialPrizeTris == null) {
        break missingId;
      }
      id = R.id.sectionTipoBet;
      RelativeLayout sectionTipoBet = ViewBindings.findChildViewById(rootView, id);
      if (sectionTipoBet == null) {
        break missingId;
      }
      id = R.id.sectionTrisMultiplier;
      RelativeLayout sectionTrisMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (sectionTrisMultiplier == null) {
        break missingId;
      }
      id = R.id.selector_days;
      // The four selector lookups run one after another. Only the first absent one among them is
      // reported, and any of them is reported only after every earlier id in this block was found.
      SelectorDaysSubscription selectorDays = ViewBindings.findChildViewById(rootView, id);
      if (selectorDays == null) {
        break missingId;
      }
      id = R.id.selector_games;
      SelectorGamesSubscription selectorGames = ViewBindings.findChildViewById(rootView, id);
      if (selectorGames == null) {
        break missingId;
      }
      id = R.id.selector_of_jackpot;
      SelectorJackpotsSubscription selectorOfJackpot = ViewBindings.findChildViewById(rootView, id);
      if (selectorOfJackpot == null) {
        break missingId;
      }
      id = R.id.selector_type_subscription;
      SelectorTypeSubscription selectorTypeSubscription = ViewBindings.findChildViewById(rootView, id);
      if (selectorTypeSubscription == null) {
        break missingId;
      }
      id = R.id.separator_base_play_price;
      View separatorBasePlayPrice = ViewBindings.findChildViewById(rootView, id);
      if (separatorBasePlayPrice == null) {
        break missingId;
      }
      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      id = R.id.textAyudaModoJuego;
      TextViewCydaBex textAyudaModoJuego = ViewBindings.findChildViewById(rootView, id);
      if (textAyudaModoJuego == null) {
        break missingId;
      }
      id = R.id.textModoJuegoCentered;
      TextViewCydaBex textModoJuegoCentered = ViewBindings.findChildViewById(rootView, id);
      if (textModoJuegoCentered == null) {
        break missingId;
      }
      id = R.id.text_motivo_billete;
      TextViewCydaBex textMotivoBillete = ViewBindings.findChildViewById(rootView, id);
      if (textMotivoBillete == null) {
        break missingId;
      }
      id = R.id.textViewNumApuestas;
      TextViewCydaBex textViewNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumApuestas == null) {
        break missingId;
      }
      id = R.id.textViewNumCantidad;
      TextViewCydaBex textViewNumCantidad = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumCantidad == null) {
        break missingId;
      }
      id = R.id.title_jugar_base_play_price;
      TextViewCydaBex titleJugarBasePlayPrice = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarBasePlayPrice == null) {
        break missingId;
      }
      id = R.id.title_jugar_elige_apuestas;
      TextViewCydaBex titleJugarEligeApuestas = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeApuestas == null) {
        break missingId;
      }
      id = R.id.title_jugar_elige_cantidad;
      TextViewCydaBex titleJugarEligeCantidad = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeCantidad == null) {
        break missingId;
      }
      id = R.id.title_jugar_elige_fechas;
      TextViewCydaBex titleJugarEligeFechas = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeFechas == null) {
        break missingId;
      }
      id = R.id.title_jugar_elige_modo;
      TextViewCydaBex titleJugarEligeModo = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeModo == null) {
        break missingId;
      }
      id = R.id.title_jugar_modo_apuesta;
      TextViewCydaBex titleJugarModoApuesta = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarModoApuesta == null) {
        break missingId;
      }
      id = R.id.toastReservaContainer;
      LinearLayout toastReservaContainer = ViewBindings.findChildViewById(rootView, id);
      if (toastReservaContainer == null) {
        break missingId;
      }
      id = R.id.translucent_background_top;
      View translucentBackgroundTop = ViewBindings.findChildViewById(rootView, id);
      if (translucentBackgroundTop == null) {
        break missingId;
      }
      id = R.id.trisMultiplierInfoButton;
      ImageViewCydaBex trisMultiplierInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierInfoButton == null) {
        break missingId;
      }
      id = R.id.trisMultiplierLabel;
      TextViewCydaBex trisMultiplierLabel = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierLabel == null) {
        break missingId;
      }
      id = R.id.trisMultiplierMinus;
      ImageViewCydaBex trisMultiplierMinus = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierMinus == null) {
        break missingId;
      }
      id = R.id.trisMultiplierNum;
      LinearLayout trisMultiplierNum = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierNum == null) {
        break missingId;
      }
      id = R.id.trisMultiplierNumText;
      TextViewCydaBex trisMultiplierNumText = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierNumText == null) {
        break missingId;
      }
      id = R.id.trisMultiplierPlus;
      ImageViewCydaBex trisMultiplierPlus = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierPlus == null) {
        break missingId;
      }
      id = R.id.trisMultiplierSeparator;
      View trisMultiplierSeparator = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierSeparator == null) {
        break missingId;
      }

      // When several ids are missing at once, only the first in this sequence is reported. So this
      // id appears in the message only after every earlier id is present.
      id = R.id.modeChoiceLayout;
      LinearLayout modeChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeChoiceLayout == null) {
        break missingId;
      }

      id = R.id.sectionDailyNumbers;
      // Declared as a plain View, so this lookup succeeds for a view of any class with this id.
      View sectionDailyNumbers = ViewBindings.findChildViewById(rootView, id);
      if (sectionDailyNumbers == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to FrameLayout only here.
      // binding_actionbarCustomviewJugar is passed twice, once for actionbarCustomviewJugar and
      // once for actionbarCustom. Every argument lines up with the constructor parameters by
      // position alone.
      return new JugarDescriptorBinding((FrameLayout) rootView, binding_actionbarCustomviewJugar,
          ayudaModoJuego, botonAleatorio, botonManual, botonModoApuesta, botonModoJuegoHelp,
          button1BasePlayPrice, button2BasePlayPrice, button3BasePlayPrice, buttonCantidadMinus,
          buttonCantidadPlus, buttonNumApuestasMinus, buttonNumApuestasPlus, cantidadSeparator,
          cotainerAbono, dateSelectorScrollView, drawerLayoutJugar, extraBooleanTypes,
          iconoMultiplicadorTris, importeTabView, jackpotsContainer, jugarButton, layoutNumApuestas,
          layoutNumCantidad, modoApuestaSeparator, motivoBillete, motivoBilleteImage,
          motivoJuegoImage, notificationContainer, potentialPrizeAmount, potentialPrizeAmountTris,
          potentialPrizeLabel, potentialPrizeLabelTris, premioMultiplicador,
          premioMultiplicadorLabel, premioTris, premioTrisLabel, progressJugarLayout, rightDrawerJugar, saldoTabView,
          sectionAbono, sectionAmountBet, sectionBasePlayPrice, sectionCompartir,
          sectionCompartirText, sectionModoJuego, sectionNumApuestas, sectionPotentialPrize,
          sectionPotentialPrizeTris, sectionTipoBet, sectionTrisMultiplier, selectorDays,
          selectorGames, selectorOfJackpot, selectorTypeSubscription, separatorBasePlayPrice,
          tabbar, textAyudaModoJuego, textModoJuegoCentered, textMotivoBillete,
          textViewNumApuestas, textViewNumCantidad, titleJugarBasePlayPrice,
          titleJugarEligeApuestas, titleJugarEligeCantidad, titleJugarEligeFechas,
          titleJugarEligeModo, titleJugarModoApuesta, toastReservaContainer,
          translucentBackgroundTop, trisMultiplierInfoButton, trisMultiplierLabel,
          trisMultiplierMinus, trisMultiplierNum, trisMultiplierNumText, trisMultiplierPlus,
          trisMultiplierSeparator, binding_actionbarCustomviewJugar, modeChoiceLayout, sectionDailyNumbers);
    }
    // Reached only through break missingId. getResourceName turns the numeric id into its full
    // resource name in package:type/entry form, for example one ending in id/tabbar when the
    // tabbar lookup failed. It throws Resources.NotFoundException instead if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed text. Nothing here catches the exception, so
    // the caller's bind or inflate call fails with it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
