/*
 * Holds typed references to the forty required views of R.layout.activity_jugar, one of which is
 * wrapped in a nested ActionbarCustomviewJugarBinding, while the FrameLayout root is kept
 * privately and returned by getRoot. Control flows from either inflate overload into bind: the
 * one-argument form delegates with no parent, and the three-argument form inflates against a
 * parent and optionally attaches the root. bind looks up each id in turn and builds the holder
 * only once all of them succeed. The first absent id ends the search and becomes a
 * NullPointerException naming that resource. All fields are final, so a binding describes one
 * hierarchy for its whole life.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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

public final class ActivityJugarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the nested binding rather than as a View, so the children of that included part are
   * reached through this object.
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
  public final ImageViewCydaBex botonModoJuegoHelp;

  @NonNull
  public final ImageViewCydaBex buttonNumApuestasMinus;

  @NonNull
  public final ImageViewCydaBex buttonNumApuestasPlus;

  @NonNull
  public final LinearLayout containerBanners;

  @NonNull
  public final LinearLayout containerExtraSections;

  @NonNull
  public final LinearLayout containerSections;

  @NonNull
  public final LinearLayoutCompat cotainerAbono;

  @NonNull
  public final HorizontalScrollView dateSelectorScrollView;

  @NonNull
  public final FullRightDrawerLayout drawerLayoutJugar;

  @NonNull
  public final ImageViewCydaBex imageArrow;

  @NonNull
  public final TextViewCydaBex jugarButton;

  @NonNull
  public final LinearLayout layoutNumApuestas;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final CurrencyTabView precioTabView;

  @NonNull
  public final RelativeLayout progressJugarLayout;

  @NonNull
  public final ProgressBar progressSorteo;

  @NonNull
  public final FrameLayout rightDrawerJugar;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final SlideSelector sectionAbono;

  @NonNull
  public final RelativeLayout sectionCompartir;

  @NonNull
  public final TextViewCydaBex sectionCompartirText;

  @NonNull
  public final SlideSelector sectionElige8;

  @NonNull
  public final SlideSelector sectionJoker;

  @NonNull
  public final LinearLayout sectionModoJuego;

  @NonNull
  public final RelativeLayout sectionNumApuestas;

  @NonNull
  public final SelectorDaysSubscription selectorDays;

  @NonNull
  public final SelectorGamesSubscription selectorGames;

  @NonNull
  public final SelectorJackpotsSubscription selectorOfJackpot;

  @NonNull
  public final SelectorTypeSubscription selectorTypeSubscription;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final TextViewCydaBex textAyudaModoJuego;

  @NonNull
  public final TextViewCydaBex textModoJuegoCentered;

  @NonNull
  public final TextViewCydaBex textViewNumApuestas;

  @NonNull
  public final TextViewCydaBex titleJugarEligeApuestas;

  @NonNull
  public final TextViewCydaBex titleJugarEligeFechas;

  @NonNull
  public final TextViewCydaBex titleJugarEligeModo;

  /**
   * Private; bind is the sole caller and passes a found, non-null view for each of the 41
   * parameters, the root plus forty children.
   */
  private ActivityJugarBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewJugarBinding actionbarCustomviewJugar,
      @NonNull LinearLayout ayudaModoJuego, @NonNull CheckedTextViewCydaBex botonAleatorio,
      @NonNull CheckedTextViewCydaBex botonManual,
      @NonNull ImageViewCydaBex botonModoJuegoHelp,
      @NonNull ImageViewCydaBex buttonNumApuestasMinus,
      @NonNull ImageViewCydaBex buttonNumApuestasPlus, @NonNull LinearLayout containerBanners,
      @NonNull LinearLayout containerExtraSections, @NonNull LinearLayout containerSections,
      @NonNull LinearLayoutCompat cotainerAbono,
      @NonNull HorizontalScrollView dateSelectorScrollView,
      @NonNull FullRightDrawerLayout drawerLayoutJugar, @NonNull ImageViewCydaBex imageArrow,
      @NonNull TextViewCydaBex jugarButton, @NonNull LinearLayout layoutNumApuestas,
      @NonNull LinearLayout notificationContainer, @NonNull CurrencyTabView precioTabView,
      @NonNull RelativeLayout progressJugarLayout, @NonNull ProgressBar progressSorteo,
      @NonNull FrameLayout rightDrawerJugar, @NonNull SaldoTabView saldoTabView,
      @NonNull SlideSelector sectionAbono, @NonNull RelativeLayout sectionCompartir,
      @NonNull TextViewCydaBex sectionCompartirText, @NonNull SlideSelector sectionElige8,
      @NonNull SlideSelector sectionJoker, @NonNull LinearLayout sectionModoJuego,
      @NonNull RelativeLayout sectionNumApuestas, @NonNull SelectorDaysSubscription selectorDays,
      @NonNull SelectorGamesSubscription selectorGames,
      @NonNull SelectorJackpotsSubscription selectorOfJackpot,
      @NonNull SelectorTypeSubscription selectorTypeSubscription, @NonNull LinearLayout tabbar,
      @NonNull TextViewCydaBex textAyudaModoJuego,
      @NonNull TextViewCydaBex textModoJuegoCentered,
      @NonNull TextViewCydaBex textViewNumApuestas,
      @NonNull TextViewCydaBex titleJugarEligeApuestas,
      @NonNull TextViewCydaBex titleJugarEligeFechas,
      @NonNull TextViewCydaBex titleJugarEligeModo) {
    // Plain reference assignment with no checks; non-null values are guaranteed only because bind
    // rejected every missing view before calling.
    this.rootView = rootView;
    this.actionbarCustomviewJugar = actionbarCustomviewJugar;
    this.ayudaModoJuego = ayudaModoJuego;
    this.botonAleatorio = botonAleatorio;
    this.botonManual = botonManual;
    this.botonModoJuegoHelp = botonModoJuegoHelp;
    this.buttonNumApuestasMinus = buttonNumApuestasMinus;
    this.buttonNumApuestasPlus = buttonNumApuestasPlus;
    this.containerBanners = containerBanners;
    this.containerExtraSections = containerExtraSections;
    this.containerSections = containerSections;
    this.cotainerAbono = cotainerAbono;
    this.dateSelectorScrollView = dateSelectorScrollView;
    this.drawerLayoutJugar = drawerLayoutJugar;
    this.imageArrow = imageArrow;
    this.jugarButton = jugarButton;
    this.layoutNumApuestas = layoutNumApuestas;
    this.notificationContainer = notificationContainer;
    this.precioTabView = precioTabView;
    this.progressJugarLayout = progressJugarLayout;
    this.progressSorteo = progressSorteo;
    this.rightDrawerJugar = rightDrawerJugar;
    this.saldoTabView = saldoTabView;
    this.sectionAbono = sectionAbono;
    this.sectionCompartir = sectionCompartir;
    this.sectionCompartirText = sectionCompartirText;
    this.sectionElige8 = sectionElige8;
    this.sectionJoker = sectionJoker;
    this.sectionModoJuego = sectionModoJuego;
    this.sectionNumApuestas = sectionNumApuestas;
    this.selectorDays = selectorDays;
    this.selectorGames = selectorGames;
    this.selectorOfJackpot = selectorOfJackpot;
    this.selectorTypeSubscription = selectorTypeSubscription;
    this.tabbar = tabbar;
    this.textAyudaModoJuego = textAyudaModoJuego;
    this.textModoJuegoCentered = textModoJuegoCentered;
    this.textViewNumApuestas = textViewNumApuestas;
    this.titleJugarEligeApuestas = titleJugarEligeApuestas;
    this.titleJugarEligeFechas = titleJugarEligeFechas;
    this.titleJugarEligeModo = titleJugarEligeModo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get the
    // root's concrete class without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityJugarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached and the inflater turns
    // none of its XML layout_ attributes into layout parameters; the caller decides where to put
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below makes inflate return the layout's own root,
    // which bind needs, while the parent still lets the inflater build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_jugar, parent, false);
    // Requires a non-null parent whenever attachToParent is true, as addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, as do callers that inflated the layout elsewhere, so all
    // validation of the hierarchy lives in bind.
    return bind(root);
  }

  /**
   * Accepts any hierarchy containing these ids whose root is a FrameLayout; the root is cast only
   * after all forty lookups, so a wrong root type shows up after the children have passed.
   */
  @NonNull
  public static ActivityJugarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is overwritten just before every lookup, so after a break it holds exactly the failing
      // one: with imageArrow and tabbar both absent, the search stops at imageArrow and tabbar is
      // never examined.
      id = R.id.actionbar_customview_jugar;
      // Looked up as a plain View because the view itself is not kept; only its wrapper binding is
      // stored.
      View actionbarCustomviewJugar = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewJugar == null) {
        break missingId;
      }
      // Wraps the found view in its own binding; an exception thrown from that call is not caught
      // here, so it propagates as it is rather than as this method's missing-id message.
      ActionbarCustomviewJugarBinding binding_actionbarCustomviewJugar = ActionbarCustomviewJugarBinding.bind(actionbarCustomviewJugar);

      id = R.id.ayudaModoJuego;
      LinearLayout ayudaModoJuego = ViewBindings.findChildViewById(rootView, id);
      if (ayudaModoJuego == null) {
        break missingId;
      }

      id = R.id.botonAleatorio;
      CheckedTextViewCydaBex botonAleatorio = ViewBindings.findChildViewById(rootView, id);
      if (botonAleatorio == null) {
        break missingId;
      }

      id = R.id.botonManual;
      CheckedTextViewCydaBex botonManual = ViewBindings.findChildViewById(rootView, id);
      if (botonManual == null) {
        break missingId;
      }

      id = R.id.botonModoJuegoHelp;
      ImageViewCydaBex botonModoJuegoHelp = ViewBindings.findChildViewById(rootView, id);
      if (botonModoJuegoHelp == null) {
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

      id = R.id.containerBanners;
      LinearLayout containerBanners = ViewBindings.findChildViewById(rootView, id);
      if (containerBanners == null) {
        break missingId;
      }

      id = R.id.containerExtraSections;
      LinearLayout containerExtraSections = ViewBindings.findChildViewById(rootView, id);
      if (containerExtraSections == null) {
        break missingId;
      }

      id = R.id.containerSections;
      LinearLayout containerSections = ViewBindings.findChildViewById(rootView, id);
      if (containerSections == null) {
        break missingId;
      }

      // The id is written as it stands in the layout, cotainer_abono, and the field name
      // cotainerAbono is independent of it, so renaming one leaves the other unchanged.
      id = R.id.cotainer_abono;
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
      // If the view under drawer_layout_jugar is not a FullRightDrawerLayout, the implicit cast of
      // this generic lookup throws ClassCastException here and bypasses the missing-id report.
      FullRightDrawerLayout drawerLayoutJugar = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayoutJugar == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      ImageViewCydaBex imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.jugar_button;
      // Resolved as a TextViewCydaBex, so the field offers that class's API and not a Button's.
      TextViewCydaBex jugarButton = ViewBindings.findChildViewById(rootView, id);
      if (jugarButton == null) {
        break missingId;
      }

      id = R.id.layoutNumApuestas;
      LinearLayout layoutNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumApuestas == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.precioTabView;
      CurrencyTabView precioTabView = ViewBindings.findChildViewById(rootView, id);
      if (precioTabView == null) {
        break missingId;
      }

      id = R.id.progressJugarLayout;
      RelativeLayout progressJugarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressJugarLayout == null) {
        break missingId;
      }

      id = R.id.progressSorteo;
      // Typed as the framework ProgressBar, so any ProgressBar subclass placed under this id also
      // binds.
      ProgressBar progressSorteo = ViewBindings.findChildViewById(rootView, id);
      if (progressSorteo == null) {
        break missingId;
      }

      id = R.id.right_drawer_jugar;
      // Matched as a FrameLayout, the same class as the root, but it is a separate lookup stored
      // in its own field; the root itself is never found by id.
      FrameLayout rightDrawerJugar = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawerJugar == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, id);
      if (saldoTabView == null) {
        break missingId;
      }

      // The three SlideSelector lookups, this one plus sectionElige8 and sectionJoker, share a
      // type, so only the id tells them apart and a wrong id here would bind the wrong selector
      // without any error.
      id = R.id.sectionAbono;
      SlideSelector sectionAbono = ViewBindings.findChildViewById(rootView, id);
      if (sectionAbono == null) {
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

      id = R.id.sectionElige8;
      SlideSelector sectionElige8 = ViewBindings.findChildViewById(rootView, id);
      if (sectionElige8 == null) {
        break missingId;
      }

      id = R.id.sectionJoker;
      SlideSelector sectionJoker = ViewBindings.findChildViewById(rootView, id);
      if (sectionJoker == null) {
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

      id = R.id.selector_days;
      // Each of the four selector lookups in this run expects its own class, so a layout that
      // swaps two of their ids fails with ClassCastException unless one class extends the other.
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

      id = R.id.textViewNumApuestas;
      TextViewCydaBex textViewNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumApuestas == null) {
        break missingId;
      }

      id = R.id.title_jugar_elige_apuestas;
      // The last three lookups use title_jugar_elige_ ids and all expect TextViewCydaBex, so, as
      // with the sections, a mixed-up id among them is not detected here.
      TextViewCydaBex titleJugarEligeApuestas = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeApuestas == null) {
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

      // Reached only when all 40 lookups succeeded. Arguments must follow the constructor's
      // parameter order exactly. Many neighbouring parameters share a type, such as the six
      // TextViewCydaBex at the end or the three SlideSelector sections. A swap would still
      // compile and silently bind the wrong views.
      return new ActivityJugarBinding((FrameLayout) rootView, binding_actionbarCustomviewJugar,
          ayudaModoJuego, botonAleatorio, botonManual, botonModoJuegoHelp, buttonNumApuestasMinus,
          buttonNumApuestasPlus, containerBanners, containerExtraSections, containerSections,
          cotainerAbono, dateSelectorScrollView, drawerLayoutJugar, imageArrow, jugarButton,
          layoutNumApuestas, notificationContainer, precioTabView, progressJugarLayout,
          progressSorteo, rightDrawerJugar, saldoTabView, sectionAbono, sectionCompartir,
          sectionCompartirText, sectionElige8, sectionJoker, sectionModoJuego, sectionNumApuestas,
          selectorDays, selectorGames, selectorOfJackpot, selectorTypeSubscription, tabbar,
          textAyudaModoJuego, textModoJuegoCentered, textViewNumApuestas, titleJugarEligeApuestas,
          titleJugarEligeFechas, titleJugarEligeModo);
    }
    // Reached only through a break; getResourceName turns the integer in id into its
    // package:type/entry name, for example one ending in id/tabbar when that view was the first
    // one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying this message, so a handler cannot tell it apart
    // from other null dereferences by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
