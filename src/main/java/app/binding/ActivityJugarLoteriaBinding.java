/*
 * Holds direct references to the views of the lottery play layout, so screen code can reach each
 * one without repeated id lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up every required id in a fixed sequence and wraps the three included
 * sub-layouts in their own binding objects. It then builds the instance through the private
 * constructor, or throws at the first id it cannot find. Several views are exposed under two field
 * names that hold the same object, so either name can be used interchangeably.
 */
package app.binding;

import com.cydabex.library.databinding.ActionbarCustomviewJugarBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.FullRightDrawerLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

/**
 * Instances come only from bind, directly or through inflate, so every field is non-null once an
 * instance exists; all fields are final and never reassigned.
 */
public final class ActivityJugarLoteriaBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts it to FrameLayout, so the layout resource must keep a
   * FrameLayout at its top.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Wraps the included action bar; its inner views are reached through this binding rather than as
   * fields of this class.
   */
  @NonNull
  public final ActionbarCustomviewJugarBinding actionBar;

  @NonNull
  public final LinearLayout ayudaModoJuego;

  @NonNull
  public final CheckedTextViewCydaBex botonAleatorio;

  @NonNull
  public final CheckedTextViewCydaBex botonEmpresas;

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
  public final LinearLayout containerBotones;

  @NonNull
  public final LinearLayout containerExtraSections;

  @NonNull
  public final LinearLayout containerSections;

  @NonNull
  public final HorizontalScrollView dateSelectorScrollView;

  @NonNull
  public final FullRightDrawerLayout drawerLayoutJugar;

  @NonNull
  public final LinearLayout fechaSorteoLayout;

  @NonNull
  public final ImageViewCydaBex imageArrow;

  @NonNull
  public final TextViewCydaBex jugarButton;

  @NonNull
  public final TextViewCydaBex labelJugarEligeApuestas;

  /**
   * Binding for an included help banner, built in bind from the view found under its own id; the
   * same holds for helpBannerRecogida.
   */
  @NonNull
  public final HelpBannerEnvioBinding helpBannerEnvio;

  @NonNull
  public final HelpBannerRecogidaBinding helpBannerRecogida;

  @NonNull
  public final LinearLayout layoutJugarContent;

  @NonNull
  public final LinearLayout layoutNumApuestas;

  /**
   * Binding for the included row of action buttons, found under a different id from
   * serviceSelectorLayout, which is a separate LinearLayout lookup.
   */
  @NonNull
  public final ActionButtonsRowBinding serviceSelector;

  /**
   * Typed as a plain TextView, unlike most text fields here, so only the standard TextView API is
   * available without a cast.
   */
  @NonNull
  public final TextView outOfDecimos;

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
  public final RelativeLayout sectionCompartir;

  @NonNull
  public final TextViewCydaBex sectionCompartirText;

  @NonNull
  public final LinearLayout sectionModoJuego;

  @NonNull
  public final RelativeLayout sectionNumApuestas;

  @NonNull
  public final LinearLayout sectionSindecimos;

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

  /** The same view as serviceSelector, under the name the screen reads. */
  @NonNull
  public final ActionButtonsRowBinding actionButtonsRow;

  /** The same view as botonAleatorio, under the name the screen reads. */
  @NonNull
  public final CheckedTextViewCydaBex aleatorioButton;

  /** The same view as botonManual, under the name the screen reads. */
  @NonNull
  public final CheckedTextViewCydaBex manualButton;

  /** The same view as botonEmpresas, under the name the screen reads. */
  @NonNull
  public final CheckedTextViewCydaBex quadalioButton;

  /** The same view as drawerLayoutJugar, under the name the screen reads. */
  @NonNull
  public final FullRightDrawerLayout drawerLayout;

  /** The same view as jugarButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex playButton;

  /** The same view as progressSorteo, under the name the screen reads. */
  @NonNull
  public final ProgressBar progressBar;

  /** The same view as progressJugarLayout, under the name the screen reads. */
  @NonNull
  public final RelativeLayout progressLayout;

  /** The same view as sectionCompartir, under the name the screen reads. */
  @NonNull
  public final RelativeLayout compartirLayout;

  /** The same view as sectionCompartirText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex compartirText;

  /** The same view as precioTabView, under the name the screen reads. */
  @NonNull
  public final CurrencyTabView currencyTabView;

  /** The same view as textAyudaModoJuego, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex helpText;

  /** The same view as layoutJugarContent, under the name the screen reads. */
  @NonNull
  public final LinearLayout jugadaLayout;

  /** The same view as sectionSindecimos, under the name the screen reads. */
  @NonNull
  public final LinearLayout sinStockLayout;

  /** The same view as sectionModoJuego, under the name the screen reads. */
  @NonNull
  public final LinearLayout tipoCompraLayout;


  /**
   * Looked up after the title views and, unlike the earlier controls, exposed under one name only;
   * a missing id among these still makes bind throw.
   */
  @NonNull
  public final LinearLayout aleatorioContainer;

  @NonNull
  public final ImageViewCydaBex aleatorioIcon;

  @NonNull
  public final LinearLayout manualContainer;

  @NonNull
  public final ImageViewCydaBex manualIcon;

  @NonNull
  public final LinearLayout quadalioContainer;

  @NonNull
  public final ImageViewCydaBex quadalioIcon;

  /**
   * Held as a plain View, so only the base View API is available through this field.
   */
  @NonNull
  public final View quadalioSpacer;

  @NonNull
  public final TextViewCydaBex hasAhorradoText;

  @NonNull
  public final TextViewCydaBex impuestosText;

  @NonNull
  public final TextViewCydaBex noImpuestosText;

  @NonNull
  public final TextViewCydaBex vueltaAbonadoText;

  /**
   * Looked up under its own id, distinct from the view bound into serviceSelector; the two fields
   * are different objects.
   */
  @NonNull
  public final LinearLayout serviceSelectorLayout;
  /**
   * Private, so bind is the only caller and supplies arguments in exactly this order. Many
   * parameters share a type, so a swapped pair would still compile and silently point fields at
   * the wrong views.
   */
  private ActivityJugarLoteriaBinding(@NonNull FrameLayout root, @NonNull ActionbarCustomviewJugarBinding actionBar,
      @NonNull LinearLayout ayudaModoJuego, @NonNull CheckedTextViewCydaBex botonAleatorio,
      @NonNull CheckedTextViewCydaBex botonEmpresas, @NonNull CheckedTextViewCydaBex botonManual,
      @NonNull ImageViewCydaBex botonModoJuegoHelp, @NonNull ImageViewCydaBex buttonNumApuestasMinus,
      @NonNull ImageViewCydaBex buttonNumApuestasPlus, @NonNull LinearLayout containerBanners,
      @NonNull LinearLayout containerBotones, @NonNull LinearLayout containerExtraSections,
      @NonNull LinearLayout containerSections, @NonNull HorizontalScrollView dateSelectorScrollView,
      @NonNull FullRightDrawerLayout drawerLayoutJugar, @NonNull LinearLayout fechaSorteoLayout,
      @NonNull ImageViewCydaBex imageArrow, @NonNull TextViewCydaBex jugarButton,
      @NonNull TextViewCydaBex labelJugarEligeApuestas, @NonNull HelpBannerEnvioBinding helpBannerEnvio,
      @NonNull HelpBannerRecogidaBinding helpBannerRecogida, @NonNull LinearLayout layoutJugarContent,
      @NonNull LinearLayout layoutNumApuestas, @NonNull ActionButtonsRowBinding serviceSelector,
      @NonNull TextView outOfDecimos, @NonNull CurrencyTabView precioTabView,
      @NonNull RelativeLayout progressJugarLayout, @NonNull ProgressBar progressSorteo,
      @NonNull FrameLayout rightDrawerJugar, @NonNull SaldoTabView saldoTabView,
      @NonNull RelativeLayout sectionCompartir, @NonNull TextViewCydaBex sectionCompartirText,
      @NonNull LinearLayout sectionModoJuego, @NonNull RelativeLayout sectionNumApuestas,
      @NonNull LinearLayout sectionSindecimos, @NonNull LinearLayout tabbar,
      @NonNull TextViewCydaBex textAyudaModoJuego, @NonNull TextViewCydaBex textModoJuegoCentered,
      @NonNull TextViewCydaBex textViewNumApuestas, @NonNull TextViewCydaBex titleJugarEligeApuestas,
      @NonNull TextViewCydaBex titleJugarEligeFechas, @NonNull TextViewCydaBex titleJugarEligeModo,
      @NonNull LinearLayout aleatorioContainer,
      @NonNull ImageViewCydaBex aleatorioIcon,
      @NonNull LinearLayout manualContainer,
      @NonNull ImageViewCydaBex manualIcon,
      @NonNull LinearLayout quadalioContainer,
      @NonNull ImageViewCydaBex quadalioIcon,
      @NonNull View quadalioSpacer,
      @NonNull TextViewCydaBex hasAhorradoText,
      @NonNull TextViewCydaBex impuestosText,
      @NonNull TextViewCydaBex noImpuestosText,
      @NonNull TextViewCydaBex vueltaAbonadoText,
      @NonNull LinearLayout serviceSelectorLayout) {
    this.root = root;
    this.actionBar = actionBar;
    this.ayudaModoJuego = ayudaModoJuego;
    this.botonAleatorio = botonAleatorio;
    // Each alias is assigned after its source field, because Java will not compile a read of a
    // blank final field through this before it is definitely assigned. Both names then refer to
    // one view object, so a listener set through either name applies to the same view.
    this.aleatorioButton = this.botonAleatorio;
    this.botonEmpresas = botonEmpresas;
    this.quadalioButton = this.botonEmpresas;
    this.botonManual = botonManual;
    this.manualButton = this.botonManual;
    this.botonModoJuegoHelp = botonModoJuegoHelp;
    this.buttonNumApuestasMinus = buttonNumApuestasMinus;
    this.buttonNumApuestasPlus = buttonNumApuestasPlus;
    this.containerBanners = containerBanners;
    this.containerBotones = containerBotones;
    this.containerExtraSections = containerExtraSections;
    this.containerSections = containerSections;
    this.dateSelectorScrollView = dateSelectorScrollView;
    this.drawerLayoutJugar = drawerLayoutJugar;
    // drawerLayout and drawerLayoutJugar name the same drawer, so opening or closing it through
    // one is visible through the other.
    this.drawerLayout = this.drawerLayoutJugar;
    this.fechaSorteoLayout = fechaSorteoLayout;
    this.imageArrow = imageArrow;
    this.jugarButton = jugarButton;
    this.playButton = this.jugarButton;
    this.labelJugarEligeApuestas = labelJugarEligeApuestas;
    this.helpBannerEnvio = helpBannerEnvio;
    this.helpBannerRecogida = helpBannerRecogida;
    this.layoutJugarContent = layoutJugarContent;
    // Aliases are set in the same step as their source, so reordering the assignments must keep
    // each alias below the field it copies.
    this.jugadaLayout = this.layoutJugarContent;
    this.layoutNumApuestas = layoutNumApuestas;
    this.serviceSelector = serviceSelector;
    this.actionButtonsRow = this.serviceSelector;
    this.outOfDecimos = outOfDecimos;
    this.precioTabView = precioTabView;
    this.currencyTabView = this.precioTabView;
    this.progressJugarLayout = progressJugarLayout;
    this.progressLayout = this.progressJugarLayout;
    this.progressSorteo = progressSorteo;
    this.progressBar = this.progressSorteo;
    this.rightDrawerJugar = rightDrawerJugar;
    this.saldoTabView = saldoTabView;
    this.sectionCompartir = sectionCompartir;
    this.compartirLayout = this.sectionCompartir;
    this.sectionCompartirText = sectionCompartirText;
    this.compartirText = this.sectionCompartirText;
    this.sectionModoJuego = sectionModoJuego;
    this.tipoCompraLayout = this.sectionModoJuego;
    this.sectionNumApuestas = sectionNumApuestas;
    this.sectionSindecimos = sectionSindecimos;
    this.sinStockLayout = this.sectionSindecimos;
    this.tabbar = tabbar;
    this.textAyudaModoJuego = textAyudaModoJuego;
    this.helpText = this.textAyudaModoJuego;
    this.textModoJuegoCentered = textModoJuegoCentered;
    this.textViewNumApuestas = textViewNumApuestas;
    this.titleJugarEligeApuestas = titleJugarEligeApuestas;
    this.titleJugarEligeFechas = titleJugarEligeFechas;
    this.titleJugarEligeModo = titleJugarEligeModo;
    this.aleatorioContainer = aleatorioContainer;
    this.aleatorioIcon = aleatorioIcon;
    this.manualContainer = manualContainer;
    this.manualIcon = manualIcon;
    this.quadalioContainer = quadalioContainer;
    this.quadalioIcon = quadalioIcon;
    this.quadalioSpacer = quadalioSpacer;
    this.hasAhorradoText = hasAhorradoText;
    this.impuestosText = impuestosText;
    this.noImpuestosText = noImpuestosText;
    this.vueltaAbonadoText = vueltaAbonadoText;
    // After this line every field is assigned; a final field left unassigned would stop the class
    // from compiling.
    this.serviceSelectorLayout = serviceSelectorLayout;
  }

  /**
   * Returns the same view that was passed to bind, now typed as FrameLayout; this is the view to
   * hand to the hosting screen or to add to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so layout parameters on the layout's top element that need a parent
   * are not applied until the view is attached somewhere.
   */
  @NonNull
  public static ActivityJugarLoteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives addView directly.
   */
  @NonNull
  public static ActivityJugarLoteriaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false as the attach flag, so the parent only supplies layout parameters here;
    // attaching is done separately below. This keeps the returned view the layout's own root and
    // not the parent, which bind needs in order to cast it to FrameLayout.
    View root = inflater.inflate(R.layout.activity_jugar_loteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, but it searches only below root, so attaching does not change
    // which views it finds.
    return bind(root);
  }

  /**
   * Accepts an already inflated view tree. Every id in the sequence below must be present under
   * rootView, or a NullPointerException names the first one missing.
   */
  @NonNull
  public static ActivityJugarLoteriaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block separates success from failure. The success path returns from inside the
    // block, so the code after it runs only when some break missingId leaves early with id set to
    // the lookup that failed. Example: if only botonManual is absent, the lookups before it
    // succeed, id holds R.id.botonManual at the break, and the message names that resource.
    missingId: {
      id = R.id.actionbar_customview_jugar;
      // Searches rootView's descendants for the id. A null result means the layout lacks it, which
      // is the only case treated as missing.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The included view is bound through its own binding class before the next lookup, so its
      // binding exists by the time the constructor runs.
      ActionbarCustomviewJugarBinding binding_actionBar = ActionbarCustomviewJugarBinding.bind(actionBar);

      id = R.id.ayudaModoJuego;
      // The result is cast to the declared local type at this assignment, so a view of another
      // class under this id throws ClassCastException here instead of taking the missing-view
      // path.
      LinearLayout ayudaModoJuego = ViewBindings.findChildViewById(rootView, id);
      if (ayudaModoJuego == null) {
        break missingId;
      }

      // The sequence of lookups decides which id is reported when several are absent: only the
      // first failure is named, so reordering these steps changes the error message but not the
      // outcome.
      id = R.id.botonAleatorio;
      CheckedTextViewCydaBex botonAleatorio = ViewBindings.findChildViewById(rootView, id);
      if (botonAleatorio == null) {
        break missingId;
      }

      id = R.id.botonEmpresas;
      CheckedTextViewCydaBex botonEmpresas = ViewBindings.findChildViewById(rootView, id);
      if (botonEmpresas == null) {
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

      id = R.id.containerBotones;
      LinearLayout containerBotones = ViewBindings.findChildViewById(rootView, id);
      if (containerBotones == null) {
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

      id = R.id.dateSelectorScrollView;
      HorizontalScrollView dateSelectorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorScrollView == null) {
        break missingId;
      }

      id = R.id.drawer_layout_jugar;
      FullRightDrawerLayout drawerLayoutJugar = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayoutJugar == null) {
        break missingId;
      }

      id = R.id.fecha_sorteo_layout;
      LinearLayout fechaSorteoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fechaSorteoLayout == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      ImageViewCydaBex imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.jugar_button;
      TextViewCydaBex jugarButton = ViewBindings.findChildViewById(rootView, id);
      if (jugarButton == null) {
        break missingId;
      }

      id = R.id.label_jugar_elige_apuestas;
      TextViewCydaBex labelJugarEligeApuestas = ViewBindings.findChildViewById(rootView, id);
      if (labelJugarEligeApuestas == null) {
        break missingId;
      }

      // Both help banners are included layouts: each is found as a plain View and then wrapped, so
      // a missing include takes the same break path as any other view.
      id = R.id.layout_help_banner_envio;
      View helpBannerEnvio = ViewBindings.findChildViewById(rootView, id);
      if (helpBannerEnvio == null) {
        break missingId;
      }
      HelpBannerEnvioBinding binding_helpBannerEnvio = HelpBannerEnvioBinding.bind(helpBannerEnvio);

      id = R.id.layout_help_banner_recogida;
      View helpBannerRecogida = ViewBindings.findChildViewById(rootView, id);
      if (helpBannerRecogida == null) {
        break missingId;
      }
      HelpBannerRecogidaBinding binding_helpBannerRecogida = HelpBannerRecogidaBinding.bind(helpBannerRecogida);

      id = R.id.layout_jugar_content;
      LinearLayout layoutJugarContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutJugarContent == null) {
        break missingId;
      }

      id = R.id.layoutNumApuestas;
      LinearLayout layoutNumApuestas = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumApuestas == null) {
        break missingId;
      }

      // This id is bound as an ActionButtonsRowBinding; serviceSelectorLayout, looked up later
      // under a separate id, is held as a LinearLayout instead.
      id = R.id.layout_service_selector;
      View serviceSelector = ViewBindings.findChildViewById(rootView, id);
      if (serviceSelector == null) {
        break missingId;
      }
      ActionButtonsRowBinding binding_serviceSelector = ActionButtonsRowBinding.bind(serviceSelector);

      // Declared as a plain TextView, matching the field's type; a view of a subclass under this
      // id would still be accepted.
      id = R.id.out_of_decimos;
      TextView outOfDecimos = ViewBindings.findChildViewById(rootView, id);
      if (outOfDecimos == null) {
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
      ProgressBar progressSorteo = ViewBindings.findChildViewById(rootView, id);
      if (progressSorteo == null) {
        break missingId;
      }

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

      id = R.id.sectionSindecimos;
      LinearLayout sectionSindecimos = ViewBindings.findChildViewById(rootView, id);
      if (sectionSindecimos == null) {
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

      // These later lookups are required like the earlier ones, so a layout variant lacking any of
      // them makes bind throw even if all earlier views exist.
      id = R.id.aleatorioContainer;
      LinearLayout aleatorioContainer = ViewBindings.findChildViewById(rootView, id);
      if (aleatorioContainer == null) {
        break missingId;
      }

      id = R.id.aleatorioIcon;
      ImageViewCydaBex aleatorioIcon = ViewBindings.findChildViewById(rootView, id);
      if (aleatorioIcon == null) {
        break missingId;
      }

      id = R.id.manualContainer;
      LinearLayout manualContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualContainer == null) {
        break missingId;
      }

      id = R.id.manualIcon;
      ImageViewCydaBex manualIcon = ViewBindings.findChildViewById(rootView, id);
      if (manualIcon == null) {
        break missingId;
      }

      id = R.id.quadalioContainer;
      LinearLayout quadalioContainer = ViewBindings.findChildViewById(rootView, id);
      if (quadalioContainer == null) {
        break missingId;
      }

      id = R.id.quadalioIcon;
      ImageViewCydaBex quadalioIcon = ViewBindings.findChildViewById(rootView, id);
      if (quadalioIcon == null) {
        break missingId;
      }

      // Held as a plain View, so any view class under this id is accepted without a type mismatch.
      id = R.id.quadalioSpacer;
      View quadalioSpacer = ViewBindings.findChildViewById(rootView, id);
      if (quadalioSpacer == null) {
        break missingId;
      }

      id = R.id.hasAhorradoText;
      TextViewCydaBex hasAhorradoText = ViewBindings.findChildViewById(rootView, id);
      if (hasAhorradoText == null) {
        break missingId;
      }

      id = R.id.impuestosText;
      TextViewCydaBex impuestosText = ViewBindings.findChildViewById(rootView, id);
      if (impuestosText == null) {
        break missingId;
      }

      id = R.id.noImpuestosText;
      TextViewCydaBex noImpuestosText = ViewBindings.findChildViewById(rootView, id);
      if (noImpuestosText == null) {
        break missingId;
      }

      id = R.id.vueltaAbonadoText;
      TextViewCydaBex vueltaAbonadoText = ViewBindings.findChildViewById(rootView, id);
      if (vueltaAbonadoText == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor call means every id above was found.
      id = R.id.serviceSelectorLayout;
      LinearLayout serviceSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceSelectorLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or this throws ClassCastException
      // even though every lookup succeeded. Arguments must follow the constructor's parameter
      // order exactly: many share a type such as TextViewCydaBex, so a swap would still compile.
      return new ActivityJugarLoteriaBinding((FrameLayout) rootView, binding_actionBar, ayudaModoJuego,
          botonAleatorio, botonEmpresas, botonManual, botonModoJuegoHelp, buttonNumApuestasMinus,
          buttonNumApuestasPlus, containerBanners, containerBotones, containerExtraSections,
          containerSections, dateSelectorScrollView, drawerLayoutJugar, fechaSorteoLayout, imageArrow,
          jugarButton, labelJugarEligeApuestas, binding_helpBannerEnvio, binding_helpBannerRecogida,
          layoutJugarContent, layoutNumApuestas, binding_serviceSelector, outOfDecimos, precioTabView,
          progressJugarLayout, progressSorteo, rightDrawerJugar, saldoTabView, sectionCompartir,
          sectionCompartirText, sectionModoJuego, sectionNumApuestas, sectionSindecimos, tabbar,
          textAyudaModoJuego, textModoJuegoCentered, textViewNumApuestas, titleJugarEligeApuestas,
          titleJugarEligeFechas, titleJugarEligeModo, aleatorioContainer, aleatorioIcon, manualContainer, manualIcon, quadalioContainer, quadalioIcon, quadalioSpacer, hasAhorradoText, impuestosText, noImpuestosText, vueltaAbonadoText, serviceSelectorLayout);
    }
    // Reached only through a break, so id holds the id that was not found. The id is turned into
    // its full resource name so the message identifies the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that wants to recover from an
    // incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
