/*
 * Holds typed references to the views of R.layout.activity_jugar_loteria so a screen can reach
 * them without doing its own lookups. inflate builds the view tree from that layout and hands it
 * to bind. bind finds each required view by id in a fixed order, wraps the four included layouts
 * in their own binding classes, and passes everything to the private constructor. If any id is
 * absent, bind throws before an instance exists, so a constructed binding never carries a null
 * field. The binding holds no state beyond these final references, and getRoot returns the
 * FrameLayout that bind received.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * The class is final and its constructor private, so every instance comes from bind; inflate also
 * goes through bind. Fields are public final and set once, so callers read them directly but
 * cannot reassign them.
 */
public final class ActivityJugarLoteriaBinding implements ViewBinding {
  /**
   * This field is private and exposed only through getRoot. bind casts the given root to
   * FrameLayout, so a layout whose top view is another class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a view but the binding object of an included layout. bind built it with
   * ActionbarCustomviewJugarBinding.bind from the view with id actionbar_customview_jugar, and
   * that layout's own views are reached through its fields.
   */
  @NonNull
  public final ActionbarCustomviewJugarBinding actionbarCustomview;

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
   * Like actionbarCustomview, this field and the next one hold bindings of included layouts rather
   * than views.
   */
  @NonNull
  public final LayoutHelpBannerEnvioBinding layoutHelpBannerEnvio;

  @NonNull
  public final LayoutHelpBannerRecogidaBinding layoutHelpBannerRecogida;

  @NonNull
  public final LinearLayout layoutJugarContent;

  @NonNull
  public final LinearLayout layoutNumApuestas;

  /**
   * This is the binding of the include found by id layout_service_selector, built in bind the same
   * way as the other included layouts.
   */
  @NonNull
  public final LayoutServiceSelectorBinding layoutServiceSelector;

  /**
   * This field is declared as the plain platform TextView, unlike most text fields here, which use
   * TextViewCydaBex. Members that exist only on the custom class cannot be called through this
   * field without a cast.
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

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so each argument is
   * already non-null. It stores one field per argument, in the same order that bind passes them.
   */
  private ActivityJugarLoteriaBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewJugarBinding actionbarCustomview,
      @NonNull LinearLayout ayudaModoJuego, @NonNull CheckedTextViewCydaBex botonAleatorio,
      @NonNull CheckedTextViewCydaBex botonEmpresas, @NonNull CheckedTextViewCydaBex botonManual,
      @NonNull ImageViewCydaBex botonModoJuegoHelp,
      @NonNull ImageViewCydaBex buttonNumApuestasMinus,
      @NonNull ImageViewCydaBex buttonNumApuestasPlus, @NonNull LinearLayout containerBanners,
      @NonNull LinearLayout containerBotones, @NonNull LinearLayout containerExtraSections,
      @NonNull LinearLayout containerSections,
      @NonNull HorizontalScrollView dateSelectorScrollView,
      @NonNull FullRightDrawerLayout drawerLayoutJugar, @NonNull LinearLayout fechaSorteoLayout,
      @NonNull ImageViewCydaBex imageArrow, @NonNull TextViewCydaBex jugarButton,
      @NonNull TextViewCydaBex labelJugarEligeApuestas,
      @NonNull LayoutHelpBannerEnvioBinding layoutHelpBannerEnvio,
      @NonNull LayoutHelpBannerRecogidaBinding layoutHelpBannerRecogida,
      @NonNull LinearLayout layoutJugarContent, @NonNull LinearLayout layoutNumApuestas,
      @NonNull LayoutServiceSelectorBinding layoutServiceSelector, @NonNull TextView outOfDecimos,
      @NonNull CurrencyTabView precioTabView, @NonNull RelativeLayout progressJugarLayout,
      @NonNull ProgressBar progressSorteo, @NonNull FrameLayout rightDrawerJugar,
      @NonNull SaldoTabView saldoTabView, @NonNull RelativeLayout sectionCompartir,
      @NonNull TextViewCydaBex sectionCompartirText, @NonNull LinearLayout sectionModoJuego,
      @NonNull RelativeLayout sectionNumApuestas, @NonNull LinearLayout sectionSindecimos,
      @NonNull LinearLayout tabbar, @NonNull TextViewCydaBex textAyudaModoJuego,
      @NonNull TextViewCydaBex textModoJuegoCentered, @NonNull TextViewCydaBex textViewNumApuestas,
      @NonNull TextViewCydaBex titleJugarEligeApuestas,
      @NonNull TextViewCydaBex titleJugarEligeFechas,
      @NonNull TextViewCydaBex titleJugarEligeModo) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.ayudaModoJuego = ayudaModoJuego;
    this.botonAleatorio = botonAleatorio;
    this.botonEmpresas = botonEmpresas;
    this.botonManual = botonManual;
    this.botonModoJuegoHelp = botonModoJuegoHelp;
    this.buttonNumApuestasMinus = buttonNumApuestasMinus;
    this.buttonNumApuestasPlus = buttonNumApuestasPlus;
    this.containerBanners = containerBanners;
    this.containerBotones = containerBotones;
    this.containerExtraSections = containerExtraSections;
    this.containerSections = containerSections;
    this.dateSelectorScrollView = dateSelectorScrollView;
    this.drawerLayoutJugar = drawerLayoutJugar;
    this.fechaSorteoLayout = fechaSorteoLayout;
    this.imageArrow = imageArrow;
    this.jugarButton = jugarButton;
    this.labelJugarEligeApuestas = labelJugarEligeApuestas;
    this.layoutHelpBannerEnvio = layoutHelpBannerEnvio;
    this.layoutHelpBannerRecogida = layoutHelpBannerRecogida;
    this.layoutJugarContent = layoutJugarContent;
    this.layoutNumApuestas = layoutNumApuestas;
    this.layoutServiceSelector = layoutServiceSelector;
    this.outOfDecimos = outOfDecimos;
    this.precioTabView = precioTabView;
    this.progressJugarLayout = progressJugarLayout;
    this.progressSorteo = progressSorteo;
    this.rightDrawerJugar = rightDrawerJugar;
    this.saldoTabView = saldoTabView;
    this.sectionCompartir = sectionCompartir;
    this.sectionCompartirText = sectionCompartirText;
    this.sectionModoJuego = sectionModoJuego;
    this.sectionNumApuestas = sectionNumApuestas;
    this.sectionSindecimos = sectionSindecimos;
    this.tabbar = tabbar;
    this.textAyudaModoJuego = textAyudaModoJuego;
    this.textModoJuegoCentered = textModoJuegoCentered;
    this.textViewNumApuestas = textViewNumApuestas;
    this.titleJugarEligeApuestas = titleJugarEligeApuestas;
    this.titleJugarEligeFechas = titleJugarEligeFechas;
    this.titleJugarEligeModo = titleJugarEligeModo;
  }

  /**
   * Returns the same FrameLayout that was given to bind, typed more narrowly than the View
   * declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams and the
   * root is not attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ActivityJugarLoteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityJugarLoteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // without attaching. If attachToRoot were true, the inflater would return the parent instead
    // of the layout's own root, and bind would search the wrong view. Attaching is done explicitly
    // below instead.
    View root = inflater.inflate(R.layout.activity_jugar_loteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws here, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * bind works on any tree that is already inflated, as long as rootView is a FrameLayout and
   * contains every id below. It throws NullPointerException naming the first absent id, or
   * ClassCastException if a found view or rootView is not of the declared class.
   */
  @NonNull
  public static ActivityJugarLoteriaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets each failed lookup jump straight past the return to the error code
    // after it. Only the return at the end of the block leaves bind normally, so reaching the code
    // after the block means id holds the id that was not found.
    missingId: {
      id = R.id.actionbar_customview_jugar;
      // This result is held as a plain View because it is only passed on to the included layout's
      // bind.
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required views and throws its own
      // NullPointerException if one is absent. A failure here therefore names an id inside the
      // include, not one in this layout.
      ActionbarCustomviewJugarBinding binding_actionbarCustomview = ActionbarCustomviewJugarBinding.bind(actionbarCustomview);

      id = R.id.ayudaModoJuego;
      // findChildViewById returns a generic type that is cast to the declared class on assignment.
      // A view that has this id but a different class throws ClassCastException here instead of
      // yielding null.
      LinearLayout ayudaModoJuego = ViewBindings.findChildViewById(rootView, id);
      if (ayudaModoJuego == null) {
        break missingId;
      }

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

      // FullRightDrawerLayout is an app class. The layout must declare this id with that class, or
      // a subclass of it, or the implicit cast fails.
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

      id = R.id.layout_help_banner_envio;
      View layoutHelpBannerEnvio = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpBannerEnvio == null) {
        break missingId;
      }
      // This follows the same pattern as the action bar include: the found view is handed to the
      // included layout's binding, and its contents are then reached through
      // layoutHelpBannerEnvio.
      LayoutHelpBannerEnvioBinding binding_layoutHelpBannerEnvio = LayoutHelpBannerEnvioBinding.bind(layoutHelpBannerEnvio);

      id = R.id.layout_help_banner_recogida;
      View layoutHelpBannerRecogida = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpBannerRecogida == null) {
        break missingId;
      }
      LayoutHelpBannerRecogidaBinding binding_layoutHelpBannerRecogida = LayoutHelpBannerRecogidaBinding.bind(layoutHelpBannerRecogida);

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

      id = R.id.layout_service_selector;
      View layoutServiceSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceSelector == null) {
        break missingId;
      }
      LayoutServiceSelectorBinding binding_layoutServiceSelector = LayoutServiceSelectorBinding.bind(layoutServiceSelector);

      id = R.id.out_of_decimos;
      // Because the field is typed as a plain TextView, any TextView subclass with this id also
      // passes the cast.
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

      // This is the last lookup; once it passes, every local holds a non-null value and the block
      // returns.
      id = R.id.title_jugar_elige_modo;
      TextViewCydaBex titleJugarEligeModo = ViewBindings.findChildViewById(rootView, id);
      if (titleJugarEligeModo == null) {
        break missingId;
      }

      // The cast to FrameLayout is not checked until this point, so a wrong root class is only
      // detected after all lookups have passed. Arguments must stay in the constructor's order.
      // Several adjacent ones share a type, such as the three CheckedTextViewCydaBex buttons, so a
      // swap would still compile but bind the wrong views.
      return new ActivityJugarLoteriaBinding((FrameLayout) rootView, binding_actionbarCustomview,
          ayudaModoJuego, botonAleatorio, botonEmpresas, botonManual, botonModoJuegoHelp,
          buttonNumApuestasMinus, buttonNumApuestasPlus, containerBanners, containerBotones,
          containerExtraSections, containerSections, dateSelectorScrollView, drawerLayoutJugar,
          fechaSorteoLayout, imageArrow, jugarButton, labelJugarEligeApuestas,
          binding_layoutHelpBannerEnvio, binding_layoutHelpBannerRecogida, layoutJugarContent,
          layoutNumApuestas, binding_layoutServiceSelector, outOfDecimos, precioTabView,
          progressJugarLayout, progressSorteo, rightDrawerJugar, saldoTabView, sectionCompartir,
          sectionCompartirText, sectionModoJuego, sectionNumApuestas, sectionSindecimos, tabbar,
          textAyudaModoJuego, textModoJuegoCentered, textViewNumApuestas, titleJugarEligeApuestas,
          titleJugarEligeFechas, titleJugarEligeModo);
    }
    // Worked example: if botonEmpresas is absent, the block breaks with id = R.id.botonEmpresas.
    // getResourceName then yields the full name in package:id/botonEmpresas form, which becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try/catch. A layout that does not match
    // makes creation of the binding fail immediately, rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
