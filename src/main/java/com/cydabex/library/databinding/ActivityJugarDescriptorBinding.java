/*
 * Gives typed access to every required view of the activity_jugar_descriptor layout through
 * fields, so callers skip repeated id lookups and casts. Both inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind finds each child by id, builds a
 * nested binding for the included action bar, and hands everything to a private constructor that
 * stores it in final fields. If any id is absent, the whole bind stops with a NullPointerException
 * naming that id, so a binding that is returned never has a missing view behind a field.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Instances cannot change: every field is final and assigned once, and the constructor is private,
 * so only bind can create one. A binding keeps every view it references reachable for as long as
 * the binding itself is reachable.
 */
public final class ActivityJugarDescriptorBinding implements ViewBinding {
  /**
   * Private, unlike every view field, and exposed only through getRoot. It is the same object bind
   * received, narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding object, not a view. The included action bar's views are reached through that
   * object's fields, and its root through its own getRoot.
   */
  @NonNull
  public final ActionbarCustomviewJugarBinding actionbarCustomviewJugar;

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
   * The three base play price buttons are plain CheckedTextView. Code that needs the custom
   * CheckedTextViewCydaBex type cannot be pointed at them without a cast that would fail.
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

  @NonNull
  public final View cantidadSeparator;

  /**
   * Typed as AppCompat's LinearLayoutCompat, while the other linear containers here use the
   * framework LinearLayout. The two types are not interchangeable wherever a field type is
   * expected.
   */
  @NonNull
  public final LinearLayoutCompat cotainerAbono;

  @NonNull
  public final HorizontalScrollView dateSelectorScrollView;

  @NonNull
  public final FullRightDrawerLayout drawerLayoutJugar;

  @NonNull
  public final LinearLayout extraBooleanTypes;

  @NonNull
  public final ImageViewCydaBex iconoMultiplicadorTris;

  /**
   * Typed as CurrencyTabView, while saldoTabView is a SaldoTabView, so bind checks these two ids
   * against different classes.
   */
  @NonNull
  public final CurrencyTabView importeTabView;

  @NonNull
  public final LinearLayout jackpotsContainer;

  /**
   * Declared as a text view subclass rather than a Button, so code wiring it sees only TextView
   * methods and whatever the custom class adds.
   */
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

  @NonNull
  public final FrameLayout rightDrawerJugar;

  @NonNull
  public final SaldoTabView saldoTabView;

  /**
   * The one vertical ScrollView in the binding; dateSelectorScrollView is the only horizontal one.
   */
  @NonNull
  public final ScrollView scroll;

  /**
   * Apart from sectionCompartirText, this is the only section-prefixed field not typed as
   * RelativeLayout or LinearLayout. Code that treats every section field as one of those layouts
   * will not compile against it.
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

  /**
   * Keep this list in step with three others: the constructor parameters, the assignments and the
   * arguments in bind. All four follow the same order, which makes it easy to see that a view
   * added to or removed from one list matches the rest.
   */
  @NonNull
  public final View trisMultiplierSeparator;

  private ActivityJugarDescriptorBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewJugarBinding actionbarCustomviewJugar,
      @NonNull LinearLayout ayudaModoJuego, @NonNull CheckedTextViewCydaBex botonAleatorio,
      @NonNull CheckedTextViewCydaBex botonManual,
      @NonNull CheckedTextViewCydaBex botonModoApuesta,
      @NonNull ImageViewCydaBex botonModoJuegoHelp, @NonNull CheckedTextView button1BasePlayPrice,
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
      @NonNull ScrollView scroll, @NonNull SlideSelector sectionAbono,
      @NonNull RelativeLayout sectionAmountBet, @NonNull RelativeLayout sectionBasePlayPrice,
      @NonNull RelativeLayout sectionCompartir, @NonNull TextViewCydaBex sectionCompartirText,
      @NonNull LinearLayout sectionModoJuego, @NonNull RelativeLayout sectionNumApuestas,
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
      @NonNull ImageViewCydaBex trisMultiplierPlus, @NonNull View trisMultiplierSeparator) {
    this.rootView = rootView;
    // The nested binding object is stored here, not the included view it was built from.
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
    this.scroll = scroll;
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
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get
   * FrameLayout methods without a cast. It returns the same stored object on every call and
   * inflates nothing.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent type to become
   * LayoutParams. The container the caller later adds the root to supplies them.
   */
  @NonNull
  public static ActivityJugarDescriptorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ActivityJugarDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because the inflater then returns
    // the layout's own root instead of parent, and that root is what bind needs. Passing parent
    // still lets the inflater build LayoutParams of the parent's type from the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.activity_jugar_descriptor, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If bind then throws, the view tree stays added to parent
      // even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that carries the expected ids, whether it came from inflate or from an
   * existing view; it never inflates anything. Each call builds a new binding, so two calls on the
   * same tree give two objects that share the same views.
   */
  @NonNull
  public static ActivityJugarDescriptorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block so that after break missingId it still holds the
    // resource id of the lookup that failed. That is why each step assigns it just before its own
    // lookup.
    missingId: {
      id = R.id.actionbar_customview_jugar;
      // Every lookup starts from rootView and searches the views below it, so how deeply a view is
      // nested in the layout does not change how it is found here. The null test comes before any
      // use, so an absent view is reported as missing.
      View actionbarCustomviewJugar = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewJugar == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind. Nothing here catches exceptions,
      // so anything that call throws leaves this bind unchanged and stops it before any later id
      // is tried.
      ActionbarCustomviewJugarBinding binding_actionbarCustomviewJugar = ActionbarCustomviewJugarBinding.bind(actionbarCustomviewJugar);

      // The order of the lookups fixes what the error names. For example, if both ayudaModoJuego
      // and scroll are absent, the message names only ayudaModoJuego; once that is restored, the
      // next run names scroll.
      id = R.id.ayudaModoJuego;
      LinearLayout ayudaModoJuego = ViewBindings.findChildViewById(rootView, id);
      if (ayudaModoJuego == null) {
        break missingId;
      }

      id = R.id.botonAleatorio;
      // Assigning the generic result to this variable casts it to the custom checked text view
      // class. If a view of another class sits under this id, this line throws ClassCastException
      // rather than taking the missing-view path.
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
      // The target here is the framework CheckedTextView, so a view of that class or of any
      // subclass passes this cast.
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
      // Assigning to a plain View needs no cast, so this step can fail only when the view is
      // absent, never because of its class. The same holds for the other View-typed separators and
      // for translucentBackgroundTop.
      View cantidadSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cantidadSeparator == null) {
        break missingId;
      }

      id = R.id.cotainer_abono;
      // LinearLayoutCompat does not extend the framework LinearLayout, so a framework LinearLayout
      // under this id fails the cast at this assignment.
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
      // The drawer is looked up from rootView like every other view. Views placed inside it are
      // found later by the same search from rootView, not through this reference.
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
      // Custom tab view classes are checked by the cast at assignment. A layout that swaps the
      // importeTabView and saldoTabView classes fails at whichever of the two assignments runs
      // first.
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

      // right_drawer_jugar is cast only to FrameLayout, so any FrameLayout subclass in the layout
      // passes here.
      id = R.id.right_drawer_jugar;
      FrameLayout rightDrawerJugar = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawerJugar == null) {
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

      id = R.id.sectionAbono;
      // The cast target is SlideSelector, so only that class or a subclass passes. A plain layout
      // container under sectionAbono fails this assignment.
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
      // Each of the four subscription selectors has its own class, so the cast at each assignment
      // checks a different type. Swapping two of these ids in the layout fails with
      // ClassCastException at the first selector reached.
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

      // Of the tris multiplier views, the info, minus and plus ones share the image view type, so
      // swapping their ids in the layout passes every check here and only shows up as the wrong
      // view behind a field.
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

      // This is the last lookup. If it succeeds, every id has been found and control falls through
      // to the constructor call rather than to the error path after the block.
      id = R.id.trisMultiplierSeparator;
      View trisMultiplierSeparator = ViewBindings.findChildViewById(rootView, id);
      if (trisMultiplierSeparator == null) {
        break missingId;
      }

      // The arguments must stay in the same order as the constructor's parameters. Dozens of them
      // share a type (TextViewCydaBex, LinearLayout, ImageViewCydaBex, View), so two swapped
      // neighbours still compile and only show up as the wrong view behind a field. The cast
      // throws ClassCastException if the layout's outermost view is not a FrameLayout, and that
      // check only happens after every child lookup has succeeded.
      return new ActivityJugarDescriptorBinding((FrameLayout) rootView,
          binding_actionbarCustomviewJugar, ayudaModoJuego, botonAleatorio, botonManual,
          botonModoApuesta, botonModoJuegoHelp, button1BasePlayPrice, button2BasePlayPrice,
          button3BasePlayPrice, buttonCantidadMinus, buttonCantidadPlus, buttonNumApuestasMinus,
          buttonNumApuestasPlus, cantidadSeparator, cotainerAbono, dateSelectorScrollView,
          drawerLayoutJugar, extraBooleanTypes, iconoMultiplicadorTris, importeTabView,
          jackpotsContainer, jugarButton, layoutNumApuestas, layoutNumCantidad,
          modoApuestaSeparator, motivoBillete, motivoBilleteImage, motivoJuegoImage,
          notificationContainer, potentialPrizeAmount, potentialPrizeAmountTris,
          potentialPrizeLabel, potentialPrizeLabelTris, premioMultiplicador,
          premioMultiplicadorLabel, premioTris, premioTrisLabel, progressJugarLayout,
          rightDrawerJugar, saldoTabView, scroll, sectionAbono, sectionAmountBet,
          sectionBasePlayPrice, sectionCompartir, sectionCompartirText, sectionModoJuego,
          sectionNumApuestas, sectionPotentialPrize, sectionPotentialPrizeTris, sectionTipoBet,
          sectionTrisMultiplier, selectorDays, selectorGames, selectorOfJackpot,
          selectorTypeSubscription, separatorBasePlayPrice, tabbar, textAyudaModoJuego,
          textModoJuegoCentered, textMotivoBillete, textViewNumApuestas, textViewNumCantidad,
          titleJugarBasePlayPrice, titleJugarEligeApuestas, titleJugarEligeCantidad,
          titleJugarEligeFechas, titleJugarEligeModo, titleJugarModoApuesta, toastReservaContainer,
          translucentBackgroundTop, trisMultiplierInfoButton, trisMultiplierLabel,
          trisMultiplierMinus, trisMultiplierNum, trisMultiplierNumText, trisMultiplierPlus,
          trisMultiplierSeparator);
    }
    // Reached only by a break out of missingId, with id still holding the failing lookup's id.
    // getResourceName turns it into the package:type/entry form, so a missing scroll view gives a
    // string ending in id/scroll. The local variable shares its name with the label, which Java
    // allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and bind never returns a partly
    // filled binding. The message names only the first absent id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
